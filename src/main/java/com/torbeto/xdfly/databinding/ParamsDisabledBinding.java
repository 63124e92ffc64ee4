/*
 * Gives typed access to the params_disabled layout, whose root is a CardView holding a
 * ConstraintLayout itemLayout and two TextViews, itemName and itemValue. Both inflate overloads
 * end in bind. bind looks the three children up in order and constructs the binding only once all
 * are found, otherwise it throws naming the first missing id.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class ParamsDisabledBinding implements ViewBinding {
  /**
   * The root here is a CardView, not a ConstraintLayout, and getRoot returns it with that type.
   */
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  public ParamsDisabledBinding(CardView rootCard, ConstraintLayout itemLayout, TextView itemName,
      TextView itemValue) {
    this.rootCard = rootCard;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ParamsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while
    // deferring attachment. Attachment then happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.params_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run itemLayout, itemName, then itemValue. If itemName and itemValue are both
      // missing, the exception names itemName.
      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemValue;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The unchecked cast requires the root view to be a CardView, or a ClassCastException
      // follows.
      return new ParamsDisabledBinding((CardView) rootView, itemLayout, itemName, itemValue);
    }
    // id holds the first id that was not found, and its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
