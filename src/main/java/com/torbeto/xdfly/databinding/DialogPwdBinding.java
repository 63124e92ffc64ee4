/*
 * Binds the dialog_pwd layout, a SeparatedEditText named pinEditText and a TextView named tvTips
 * under a ConstraintLayout. Both inflate overloads end in bind, which resolves pinEditText then
 * tvTips and throws with the resource name of the first one missing.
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
import com.kenny.separatededittext.SeparatedEditText;

public final class DialogPwdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The SeparatedEditText comes from an external library, so its API is whatever that widget
   * exposes.
   */
  @NonNull
  public final SeparatedEditText pinEditText;

  @NonNull
  public final TextView tvTips;

  public DialogPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText pinEditText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.pinEditText = pinEditText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself; attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdBinding bind(@NonNull View rootView) {
    int id;
    // A miss on pinEditText breaks out before tvTips is searched, leaving id on R.id.pinEditText
    // for the message.
    missingId: {
      id = R.id.pinEditText;
      SeparatedEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogPwdBinding((ConstraintLayout) rootView, pinEditText, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
