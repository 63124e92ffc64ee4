/*
 * Wraps the params_hide layout and exposes only its ConstraintLayout root. bind looks up no
 * children, so it fails only on a null root or a root of another type.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbeto.xdfly.R;

public final class ParamsHideBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public ParamsHideBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ParamsHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent.
    // Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.params_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsHideBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException.
    return new ParamsHideBinding((ConstraintLayout) rootView);
  }
}
