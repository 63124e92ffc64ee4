/*
 * Binds the fragment_params layout, giving typed access to its back TextView, two MyBtnLR buttons,
 * three MyItemText views, a RecyclerView, a status ConstraintLayout and a WheelPicker. inflate
 * loads the layout and passes the root to bind. bind finds the nine children by ID in a fixed
 * order and, only if all are present, casts the root to ConstraintLayout and calls the
 * constructor. The first absent child stops bind with a NullPointerException carrying that ID's
 * resource name.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.torbeto.xdfly.R;
import com.torbeto.xdfly.widget.MyBtnLR;
import com.torbeto.xdfly.widget.MyItemText;

public final class FragmentParamsBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this object, and bind supplies it by casting the view it
   * receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MyBtnLR btnReset;

  @NonNull
  public final MyBtnLR btnSave;

  @NonNull
  public final MyItemText firmware;

  @NonNull
  public final MyItemText hardware;

  @NonNull
  public final MyItemText model;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final WheelPicker wheel;

  /**
   * Assigns each view as given with no null checks; bind is the checked way to build one.
   */
  public FragmentParamsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull MyBtnLR btnReset, @NonNull MyBtnLR btnSave, @NonNull MyItemText firmware,
      @NonNull MyItemText hardware, @NonNull MyItemText model, @NonNull RecyclerView rvSettings,
      @NonNull ConstraintLayout status, @NonNull WheelPicker wheel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.firmware = firmware;
    this.hardware = hardware;
    this.model = model;
    this.rvSettings = rvSettings;
    this.status = status;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. Any attaching happens below
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Example: if only wheel is absent, all eight earlier lookups succeed and the final break
    // leaves id at R.id.wheel, so the message ends with id/wheel.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MyBtnLR btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MyBtnLR btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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
      MyItemText model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelPicker wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentParamsBinding((ConstraintLayout) rootView, btnBack, btnReset, btnSave,
          firmware, hardware, model, rvSettings, status, wheel);
    }
    // id still holds the ID whose lookup failed; getResourceName converts it to a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
