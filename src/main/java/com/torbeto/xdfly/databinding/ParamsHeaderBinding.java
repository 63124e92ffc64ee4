/*
 * Gives typed access to the params_header layout: a ConstraintLayout root with one TextView,
 * sectionName. Both inflate overloads end in bind, which finds that TextView by id and constructs
 * the binding only when it exists, otherwise it throws with the missing view's resource name.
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

public final class ParamsHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sectionName;

  public ParamsHeaderBinding(ConstraintLayout rootLayout, TextView sectionName) {
    this.rootLayout = rootLayout;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ParamsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout parameters without
    // attaching. The addView below runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.params_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // sectionName is the only required child, so a null here always leads to the exception.
      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a ConstraintLayout.
      return new ParamsHeaderBinding((ConstraintLayout) rootView, sectionName);
    }
    // id is R.id.section_name when this is reached. It is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
