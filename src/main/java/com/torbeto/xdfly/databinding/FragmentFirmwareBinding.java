/*
 * Binds the fragment_firmware layout: inflate loads it, bind finds the two required children by ID
 * and builds the binding, and getRoot hands back the layout root. btnBack is checked before
 * status, so if both are absent the NullPointerException names btnBack.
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

public final class FragmentFirmwareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * A ConstraintLayout child found by ID, separate from the root.
   */
  @NonNull
  public final ConstraintLayout status;

  public FragmentFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ConstraintLayout status) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; a root of any type other than ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentFirmwareBinding((ConstraintLayout) rootView, btnBack, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
