/*
 * Binds the fragment_ble layout: a back TextView, a MyBtnTB from the app's widget package and an
 * MPAndroidChart LineChart, all under a ConstraintLayout. inflate builds the tree and bind looks
 * up btnBack, btnSetting and lineChart in that order, throwing with the resource name of the first
 * one not found.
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
import com.torbeto.xdfly.widget.MyBtnTB;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentBleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * MyBtnTB comes from the app's own widget package; bind only requires a view of that type under
   * the btnSetting id.
   */
  @NonNull
  public final MyBtnTB btnSetting;

  @NonNull
  public final LineChart lineChart;

  public FragmentBleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull MyBtnTB btnSetting, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params; attaching is done below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleBinding bind(@NonNull View rootView) {
    int id;
    // If btnSetting is missing, id stays R.id.btnSetting, lineChart is skipped, and the thrown
    // message names btnSetting.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MyBtnTB btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The holder exists only when all three lookups succeed; the root must be a ConstraintLayout
      // or the cast throws.
      return new FragmentBleBinding((ConstraintLayout) rootView, btnBack, btnSetting, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
