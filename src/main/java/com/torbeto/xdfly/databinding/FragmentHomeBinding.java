/*
 * Binds the fragment_home layout, exposing its buttons, RecyclerView, SmartRefreshLayout and text
 * views. inflate loads the layout and calls bind, which checks ten children by ID, takes the root
 * itself as home, and passes all of them to the constructor. The first missing child ends bind
 * with a NullPointerException naming its ID. btnSetting takes another path: the constructor looks
 * it up itself, so bind's missing-ID check never covers it. When built through bind, rootView and
 * home refer to the same object.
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
import com.torbeto.xdfly.widget.MyBtnTB;
import com.github.nikartm.button.FitButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final FitButton btnConnect;

  @NonNull
  public final MyBtnTB btnData;

  @NonNull
  public final MyBtnTB btnFirmware;

  @NonNull
  public final MyBtnTB btnParams;

  /**
   * Not a constructor argument; it is set by a lookup inside the constructor and holds whatever
   * that lookup returns.
   */
  @NonNull
  public final MyBtnTB btnSetting;

  /**
   * The same object as rootView when the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final ConstraintLayout layoutRv;

  @NonNull
  public final RecyclerView rvBle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ConstraintLayout status;

  @NonNull
  public final TextView version;

  /**
   * Takes a view for every field except btnSetting, which is found here under the given rootView
   * instead.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleName,
      @NonNull FitButton btnConnect, @NonNull MyBtnTB btnData, @NonNull MyBtnTB btnFirmware,
      @NonNull MyBtnTB btnParams, @NonNull ConstraintLayout home,
      @NonNull ConstraintLayout layoutRv, @NonNull RecyclerView rvBle,
      @NonNull SmartRefreshLayout srl, @NonNull ConstraintLayout status, @NonNull TextView version) {
    this.rootView = rootView;
    this.bleName = bleName;
    this.btnConnect = btnConnect;
    this.btnData = btnData;
    this.btnFirmware = btnFirmware;
    this.btnParams = btnParams;
    // Looked up here rather than in bind, so no missing-ID exception is raised for it, and the
    // field takes the lookup's result as is.
    this.btnSetting = ViewBindings.findChildViewById(rootView, R.id.btnSetting);
    this.home = home;
    this.layoutRv = layoutRv;
    this.rvBle = rvBle;
    this.srl = srl;
    this.status = status;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Example: if btnParams is missing, the lookups for bleName, btnConnect and btnData pass, id
    // is left at R.id.btnParams, and the message ends with id/btnParams.
    missingId: {
      id = R.id.bleName;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      FitButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnData;
      MyBtnTB btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btnFirmware;
      MyBtnTB btnFirmware = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmware == null) {
        break missingId;
      }

      id = R.id.btnParams;
      MyBtnTB btnParams = ViewBindings.findChildViewById(rootView, id);
      if (btnParams == null) {
        break missingId;
      }

      // The root layout itself carries the "home" ID.
      ConstraintLayout home = (ConstraintLayout) rootView;

      // home needs no lookup because findChildViewById searches only below the root and would
      // never return the root itself; id is not changed for it.
      id = R.id.layoutRv;
      ConstraintLayout layoutRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutRv == null) {
        break missingId;
      }

      id = R.id.rvBle;
      RecyclerView rvBle = ViewBindings.findChildViewById(rootView, id);
      if (rvBle == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.status;
      ConstraintLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as home; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bleName, btnConnect, btnData,
          btnFirmware, btnParams, home, layoutRv, rvBle, srl, status, version);
    }
    // Only reached through a break, with id holding the last ID tried; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
