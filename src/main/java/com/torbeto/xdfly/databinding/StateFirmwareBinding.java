/*
 * Gives typed access to the state_firmware layout: a ConstraintLayout root holding a TextView
 * btnCheck, three MyItemText views (database, firmware, hardware), a TextView model and a
 * RecyclerView rvFirmware. Both inflate overloads end in bind. bind looks up the six children in a
 * fixed order and constructs the binding only once all are found. If any is missing, it throws
 * naming the first absent id, so every public field of a returned instance refers to a live view.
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
import com.torbeto.xdfly.widget.MyItemText;

public final class StateFirmwareBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final MyItemText database;

  @NonNull
  public final MyItemText firmware;

  @NonNull
  public final MyItemText hardware;

  @NonNull
  public final TextView model;

  @NonNull
  public final RecyclerView rvFirmware;

  public StateFirmwareBinding(ConstraintLayout rootLayout, TextView btnCheck,
      MyItemText database, MyItemText firmware, MyItemText hardware, TextView model,
      RecyclerView rvFirmware) {
    this.rootLayout = rootLayout;
    this.btnCheck = btnCheck;
    this.database = database;
    this.firmware = firmware;
    this.hardware = hardware;
    this.model = model;
    this.rvFirmware = rvFirmware;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. Attaching happens here only when attachToParent is true and requires parent to be
    // non-null then.
    View root = inflater.inflate(R.layout.state_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btnCheck, database, firmware, hardware, model, then rvFirmware, overwriting id
      // before each. If firmware and rvFirmware are both missing, the exception names firmware and
      // the last three lookups never run.
      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.database;
      // The result is typed as MyItemText purely from the declared variable. A view with this id
      // of another class would fail with a ClassCastException here instead of a null.
      MyItemText database = ViewBindings.findChildViewById(rootView, id);
      if (database == null) {
        break missingId;
      }

      id = R.id.firmware;
      MyItemText firmware = ViewBindings.findChildViewById(rootView, id);
      if (firmware == null) {
        break missingId;
      }

      id = R.id.hardware;
      MyItemText hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.rvFirmware;
      RecyclerView rvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (rvFirmware == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout, or a
      // ClassCastException follows.
      return new StateFirmwareBinding((ConstraintLayout) rootView, btnCheck, database, firmware,
          hardware, model, rvFirmware);
    }
    // Reached only through a break, so id holds the first child that was not found. Its full
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
