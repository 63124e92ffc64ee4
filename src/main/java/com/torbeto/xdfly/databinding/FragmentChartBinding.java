/*
 * Binds the fragment_chart layout, which holds six ComboHChart widgets, a LinearLayoutCompat named
 * flow and a back TextView under a ConstraintLayout. bind searches the eight ids in alphabetical
 * field order, btnBack first and voltChart last, and builds the holder only after every one
 * resolves. The first missing id ends the search and becomes a NullPointerException carrying its
 * resource name.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.widget.ComboHChart;

public final class FragmentChartBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * Six fields share the ComboHChart type, so the type alone cannot tell them apart; each is tied
   * to its chart only by the id bind looked it up with.
   */
  @NonNull
  public final ComboHChart currentChart;

  @NonNull
  public final ComboHChart escChart;

  @NonNull
  public final LinearLayoutCompat flow;

  @NonNull
  public final ComboHChart motorChart;

  @NonNull
  public final ComboHChart rpmChart;

  @NonNull
  public final ComboHChart thChart;

  @NonNull
  public final ComboHChart voltChart;

  /**
   * Parameters follow bind's lookup order; swapping two ComboHChart arguments still compiles but
   * would bind a chart to the wrong field.
   */
  public FragmentChartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ComboHChart currentChart, @NonNull ComboHChart escChart,
      @NonNull LinearLayoutCompat flow, @NonNull ComboHChart motorChart,
      @NonNull ComboHChart rpmChart, @NonNull ComboHChart thChart, @NonNull ComboHChart voltChart) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.currentChart = currentChart;
    this.escChart = escChart;
    this.flow = flow;
    this.motorChart = motorChart;
    this.rpmChart = rpmChart;
    this.thChart = thChart;
    this.voltChart = voltChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below attaches and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if thChart is absent, the six earlier lookups succeed, the
    // break leaves id at R.id.thChart, and voltChart is never searched.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.currentChart;
      ComboHChart currentChart = ViewBindings.findChildViewById(rootView, id);
      if (currentChart == null) {
        break missingId;
      }

      id = R.id.escChart;
      ComboHChart escChart = ViewBindings.findChildViewById(rootView, id);
      if (escChart == null) {
        break missingId;
      }

      id = R.id.flow;
      LinearLayoutCompat flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.motorChart;
      ComboHChart motorChart = ViewBindings.findChildViewById(rootView, id);
      if (motorChart == null) {
        break missingId;
      }

      id = R.id.rpmChart;
      ComboHChart rpmChart = ViewBindings.findChildViewById(rootView, id);
      if (rpmChart == null) {
        break missingId;
      }

      id = R.id.thChart;
      ComboHChart thChart = ViewBindings.findChildViewById(rootView, id);
      if (thChart == null) {
        break missingId;
      }

      id = R.id.voltChart;
      ComboHChart voltChart = ViewBindings.findChildViewById(rootView, id);
      if (voltChart == null) {
        break missingId;
      }

      // Passes the eight views in constructor order; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new FragmentChartBinding((ConstraintLayout) rootView, btnBack, currentChart, escChart,
          flow, motorChart, rpmChart, thChart, voltChart);
    }
    // id is whatever the last attempted lookup set, so the message always names the view that
    // ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
