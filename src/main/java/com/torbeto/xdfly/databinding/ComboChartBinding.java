/*
 * Holds typed references to the combo_chart layout, an MPAndroidChart LineChart and a checked text
 * label under a ConstraintLayout root. inflate creates the view tree and hands it to bind, which
 * resolves both children by id in order and throws, naming the first one that is absent.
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
import com.github.mikephil.charting.charts.LineChart;

public final class ComboChartBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that bind casts to; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart itemChart;

  @NonNull
  public final AppCompatCheckedTextView itemName;

  public ComboChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart itemChart,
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
  public static ComboChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so addView below does the attaching;
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.combo_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboChartBinding bind(@NonNull View rootView) {
    int id;
    // A lookup miss breaks to the throw with id left on the failed id, so if itemChart is absent,
    // itemName is never searched.
    missingId: {
      id = R.id.itemChart;
      LineChart itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      id = R.id.itemName;
      AppCompatCheckedTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ComboChartBinding((ConstraintLayout) rootView, itemChart, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
