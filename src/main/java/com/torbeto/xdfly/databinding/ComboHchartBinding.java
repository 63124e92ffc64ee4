/*
 * Binds the combo_hchart layout, which pairs a hellocharts LineChartView with a checked text label
 * inside a ConstraintLayout. Inflating always goes through bind, where each required child is
 * found by id and the first missing one becomes a NullPointerException carrying its resource name.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class ComboHchartBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's top element must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChartView itemChart;

  @NonNull
  public final AppCompatCheckedTextView itemName;

  public ComboHchartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChartView itemChart,
      @NonNull AppCompatCheckedTextView itemName) {
    this.rootView = rootView;
    this.itemChart = itemChart;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboHchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboHchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; addView below attaches it, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.combo_hchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboHchartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run itemChart then itemName; a miss breaks to the throw with id still on the failed
    // view, so the message names that view.
    missingId: {
      id = R.id.itemChart;
      LineChartView itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      id = R.id.itemName;
      AppCompatCheckedTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ComboHchartBinding((ConstraintLayout) rootView, itemChart, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
