/*
 * Binds the dialog_privacy_policy layout, two TextViews named btnAccept and tvContent under a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which looks up btnAccept first
 * and tvContent second and throws, naming the first id it cannot find.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so callers reach the accept control only through TextView and View methods.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView tvContent;

  public DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // If btnAccept is absent, the break skips the tvContent lookup and the message reports
    // btnAccept.
    missingId: {
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Built only once both lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, btnAccept, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
