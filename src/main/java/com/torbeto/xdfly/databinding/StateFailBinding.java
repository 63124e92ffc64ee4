/*
 * Gives typed access to the state_fail layout: a ConstraintLayout root holding one TextView,
 * btnClick. Both inflate overloads end in bind, which finds that TextView by id and constructs the
 * binding only when it exists, otherwise it throws with the missing view's resource name.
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

public final class StateFailBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnClick;

  public StateFailBinding(ConstraintLayout rootLayout, TextView btnClick) {
    this.rootLayout = rootLayout;
    this.btnClick = btnClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StateFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout parameters without
    // attaching. The manual addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.state_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btnClick is the only required child, so a null here always ends in the exception.
      id = R.id.btnClick;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a ConstraintLayout.
      return new StateFailBinding((ConstraintLayout) rootView, btnClick);
    }
    // id is R.id.btnClick at this point. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
