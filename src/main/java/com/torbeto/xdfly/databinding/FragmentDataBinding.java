/*
 * Holds typed references to the views of the fragment_data layout, so callers need not search for
 * them by ID. The static inflate methods load the layout and pass its root to bind. bind finds
 * each of the fourteen child views by ID and only then calls the constructor, which just stores
 * what it is given. A missing child makes bind throw a NullPointerException naming the first
 * absent ID, and a root that is not a ConstraintLayout makes its cast fail. Every field is final,
 * so a binding stays tied to the one view tree it was built from.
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
import com.torbeto.xdfly.widget.MyDigital;
import com.torbeto.xdfly.widget.NoSpaceTextView;

public final class FragmentDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, and getRoot
   * returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final TextView btnSave;

  /**
   * A child ConstraintLayout found by ID, a separate view from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final MyDigital mdCurrent;

  @NonNull
  public final MyDigital mdEscTemp;

  @NonNull
  public final MyDigital mdMahUsed;

  @NonNull
  public final MyDigital mdMotorTemp;

  @NonNull
  public final MyDigital mdRpm;

  @NonNull
  public final MyDigital mdState;

  @NonNull
  public final MyDigital mdThInput;

  @NonNull
  public final MyDigital mdThOutput;

  @NonNull
  public final MyDigital mdVolt;

  @NonNull
  public final NoSpaceTextView nowValue;

  /**
   * Stores the views without checking them; bind is the path that confirms every one exists before
   * calling this.
   */
  public FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnHistory, @NonNull TextView btnSave,
      @NonNull ConstraintLayout frameLayout, @NonNull MyDigital mdCurrent,
      @NonNull MyDigital mdEscTemp, @NonNull MyDigital mdMahUsed, @NonNull MyDigital mdMotorTemp,
      @NonNull MyDigital mdRpm, @NonNull MyDigital mdState, @NonNull MyDigital mdThInput,
      @NonNull MyDigital mdThOutput, @NonNull MyDigital mdVolt, @NonNull NoSpaceTextView nowValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.btnSave = btnSave;
    this.frameLayout = frameLayout;
    this.mdCurrent = mdCurrent;
    this.mdEscTemp = mdEscTemp;
    this.mdMahUsed = mdMahUsed;
    this.mdMotorTemp = mdMotorTemp;
    this.mdRpm = mdRpm;
    this.mdState = mdState;
    this.mdThInput = mdThInput;
    this.mdThOutput = mdThOutput;
    this.mdVolt = mdVolt;
    this.nowValue = nowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, while the parent still supplies layout params. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The labeled block lets each failed lookup jump straight past the return, with id still
    // holding the ID just tried; only a full pass reaches the constructor call.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mdCurrent;
      MyDigital mdCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mdCurrent == null) {
        break missingId;
      }

      id = R.id.mdEscTemp;
      MyDigital mdEscTemp = ViewBindings.findChildViewById(rootView, id);
      if (mdEscTemp == null) {
        break missingId;
      }

      id = R.id.mdMahUsed;
      MyDigital mdMahUsed = ViewBindings.findChildViewById(rootView, id);
      if (mdMahUsed == null) {
        break missingId;
      }

      id = R.id.mdMotorTemp;
      MyDigital mdMotorTemp = ViewBindings.findChildViewById(rootView, id);
      if (mdMotorTemp == null) {
        break missingId;
      }

      // Example: if mdRpm is absent, the eight lookups before it succeed, the break leaves id
      // equal to R.id.mdRpm, and the exception message ends with id/mdRpm.
      id = R.id.mdRpm;
      MyDigital mdRpm = ViewBindings.findChildViewById(rootView, id);
      if (mdRpm == null) {
        break missingId;
      }

      id = R.id.mdState;
      MyDigital mdState = ViewBindings.findChildViewById(rootView, id);
      if (mdState == null) {
        break missingId;
      }

      id = R.id.mdThInput;
      MyDigital mdThInput = ViewBindings.findChildViewById(rootView, id);
      if (mdThInput == null) {
        break missingId;
      }

      id = R.id.mdThOutput;
      MyDigital mdThOutput = ViewBindings.findChildViewById(rootView, id);
      if (mdThOutput == null) {
        break missingId;
      }

      id = R.id.mdVolt;
      MyDigital mdVolt = ViewBindings.findChildViewById(rootView, id);
      if (mdVolt == null) {
        break missingId;
      }

      id = R.id.nowValue;
      NoSpaceTextView nowValue = ViewBindings.findChildViewById(rootView, id);
      if (nowValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentDataBinding((ConstraintLayout) rootView, btnBack, btnHistory, btnSave,
          frameLayout, mdCurrent, mdEscTemp, mdMahUsed, mdMotorTemp, mdRpm, mdState, mdThInput,
          mdThOutput, mdVolt, nowValue);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
