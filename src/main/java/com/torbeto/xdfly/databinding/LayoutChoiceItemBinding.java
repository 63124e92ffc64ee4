/*
 * Gives typed access to the layout_choice_item layout: a ConstraintLayout root with a TextView
 * name and a RadioButton radio. Both inflate overloads end in bind. bind finds the two children by
 * id and constructs the binding only when both exist, otherwise it throws naming the first one
 * missing.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class LayoutChoiceItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton radio;

  public LayoutChoiceItemBinding(ConstraintLayout rootLayout, TextView name, RadioButton radio) {
    this.rootLayout = rootLayout;
    this.name = name;
    this.radio = radio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching it. Attaching happens here only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // name is searched before radio. If both are absent, the exception reports name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The unchecked cast requires the root view to be a ConstraintLayout.
      return new LayoutChoiceItemBinding((ConstraintLayout) rootView, name, radio);
    }
    // Reached only by a break, so id is the id of the view that was not found. Its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
