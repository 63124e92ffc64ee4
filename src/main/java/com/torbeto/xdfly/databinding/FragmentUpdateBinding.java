/*
 * Gives typed access to the fragment_update layout: a ConstraintLayout root holding a TextView
 * btnBack, a SmartProgressBar, a nested ConstraintLayout status and a TextView tips. Both inflate
 * overloads end in bind. bind looks up the four children in a fixed order and constructs the
 * binding only once every one is found, so a caller never receives an instance with a null child
 * field.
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
import com.fphoenixcorneae.progressbar.SmartProgressBar;

public final class FragmentUpdateBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final SmartProgressBar spbVertical;

  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final TextView tips;

  public FragmentUpdateBinding(ConstraintLayout rootLayout, TextView btnBack,
      SmartProgressBar spbVertical, ConstraintLayout status, TextView tips) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.spbVertical = spbVertical;
    this.status = status;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. Attaching is done here only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btnBack, spb_vertical, status, then tips, and id is overwritten before each.
      // If spb_vertical and tips are both absent, the exception names spb_vertical and tips is
      // never searched.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.spb_vertical;
      SmartProgressBar spbVertical = ViewBindings.findChildViewById(rootView, id);
      if (spbVertical == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root must be a ConstraintLayout or a
      // ClassCastException follows.
      return new FragmentUpdateBinding((ConstraintLayout) rootView, btnBack, spbVertical, status,
          tips);
    }
    // id holds the first id whose lookup returned null. It is turned into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
