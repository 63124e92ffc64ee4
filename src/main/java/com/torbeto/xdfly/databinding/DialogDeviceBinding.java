/*
 * Gives typed access to the dialog_device layout: a title, a SmartRefreshLayout and a RecyclerView
 * named rvDevices. bind checks rvDevices, srl and title in that order and throws with the resource
 * name of the first one not found, so a caller gets either all three views or an exception.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogDeviceBinding implements ViewBinding {
  /**
   * The bound root, taken as a ConstraintLayout; getRoot hands back this same instance.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView title;

  public DialogDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDevices,
      @NonNull SmartRefreshLayout srl, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
    this.srl = srl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; a null parent with attachToParent true fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBinding bind(@NonNull View rootView) {
    int id;
    // If srl is missing, the break leaves id equal to R.id.srl, title is never looked up, and the
    // message names srl.
    missingId: {
      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDeviceBinding((ConstraintLayout) rootView, rvDevices, srl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
