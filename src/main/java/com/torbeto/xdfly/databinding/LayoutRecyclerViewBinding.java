/*
 * Gives typed access to the layout_recycler_view layout: a ConstraintLayout root holding one
 * RecyclerView, rvChoice. Both inflate overloads end in bind, which finds that RecyclerView by id
 * and constructs the binding only when it exists.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvChoice;

  public LayoutRecyclerViewBinding(ConstraintLayout rootLayout, RecyclerView rvChoice) {
    this.rootLayout = rootLayout;
    this.rvChoice = rvChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout parameters while
    // leaving attachment to the next step. That step runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only one child is required here, so a null result can only mean rvChoice is missing.
      id = R.id.rvChoice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      // The unchecked cast means a root of any type other than ConstraintLayout throws
      // ClassCastException.
      return new LayoutRecyclerViewBinding((ConstraintLayout) rootView, rvChoice);
    }
    // id still holds R.id.rvChoice at this point. Its full resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
