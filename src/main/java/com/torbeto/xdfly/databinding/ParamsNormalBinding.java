/*
 * Gives typed access to the params_normal layout, whose root is a CardView holding a
 * ConstraintLayout itemLayout and the TextViews itemName and itemValue. Both inflate overloads end
 * in bind. bind checks the three children in order and constructs the binding only when every one
 * is found, otherwise it throws naming the first missing id.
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

public final class ParamsNormalBinding implements ViewBinding {
  /**
   * The root is a CardView, and getRoot returns it with that type rather than as a
   * ConstraintLayout.
   */
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  public ParamsNormalBinding(CardView rootCard, ConstraintLayout itemLayout, TextView itemName,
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
  public static ParamsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while
    // leaving attachment to the next step. That step runs only when attachToParent is true and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.params_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run itemLayout, itemName, then itemValue. If only itemValue is missing, the first
      // two are found and the message names itemValue.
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

      // The unchecked cast requires the layout's root to be a CardView.
      return new ParamsNormalBinding((CardView) rootView, itemLayout, itemName, itemValue);
    }
    // id holds the first id whose lookup returned null. Its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
