/*
 * Binds the fragment_history layout, giving typed access to a back TextView and six ComboChart
 * views. inflate loads the layout and delegates to bind. bind looks up each chart by ID and stops
 * at the first one not found, throwing a NullPointerException with that ID's resource name;
 * otherwise it builds the binding through the constructor. The constructor stores its arguments
 * unchanged, so an instance made through bind refers only to views under rootView.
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
import com.torbeto.xdfly.widget.ComboChart;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ComboChart ccCurrent;

  @NonNull
  public final ComboChart ccEscTemp;

  @NonNull
  public final ComboChart ccMotorTemp;

  @NonNull
  public final ComboChart ccRpm;

  @NonNull
  public final ComboChart ccTh;

  @NonNull
  public final ComboChart ccVolt;

  /**
   * No checks here; callers that skip bind must pass non-null views themselves.
   */
  public FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ComboChart ccCurrent, @NonNull ComboChart ccEscTemp,
      @NonNull ComboChart ccMotorTemp, @NonNull ComboChart ccRpm, @NonNull ComboChart ccTh,
      @NonNull ComboChart ccVolt) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ccCurrent = ccCurrent;
    this.ccEscTemp = ccEscTemp;
    this.ccMotorTemp = ccMotorTemp;
    this.ccRpm = ccRpm;
    this.ccTh = ccTh;
    this.ccVolt = ccVolt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no parent-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run in field order, so if both ccRpm and ccVolt are absent, the error names ccRpm,
    // the earlier one.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ccCurrent;
      ComboChart ccCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ccCurrent == null) {
        break missingId;
      }

      id = R.id.ccEscTemp;
      ComboChart ccEscTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccEscTemp == null) {
        break missingId;
      }

      id = R.id.ccMotorTemp;
      ComboChart ccMotorTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccMotorTemp == null) {
        break missingId;
      }

      id = R.id.ccRpm;
      ComboChart ccRpm = ViewBindings.findChildViewById(rootView, id);
      if (ccRpm == null) {
        break missingId;
      }

      id = R.id.ccTh;
      ComboChart ccTh = ViewBindings.findChildViewById(rootView, id);
      if (ccTh == null) {
        break missingId;
      }

      id = R.id.ccVolt;
      ComboChart ccVolt = ViewBindings.findChildViewById(rootView, id);
      if (ccVolt == null) {
        break missingId;
      }

      // All seven children were found; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, btnBack, ccCurrent, ccEscTemp,
          ccMotorTemp, ccRpm, ccTh, ccVolt);
    }
    // Only a break reaches this; id still holds the ID that failed, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
