/*
 * Data-binding base for one device card. inflate and bind return a generated subclass that
 * implements setItems, while this class keeps the three views from the layout. Each inflate
 * overload without a component falls back to DataBindingUtil's default component and ends in
 * inflateInternal with cardview_device.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalDevice;

/**
 * Binding for the cardview_device layout, exposing a NormalDevice. card is the root CardView,
 * itemName shows the device name and itemState is set by the adapter.
 */
public abstract class CardviewDeviceBinding extends ViewDataBinding {
  /**
   * getItems returns this field unchanged, so it is null until something assigns it.
   */
  public NormalDevice mItems;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemState;

  public CardviewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card,
      TextView itemName,
      TextView itemState) {
    // The superclass takes the component, the root view and the subclass's count of observed local
    // fields. The views are stored in final fields, so they stay the same for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.itemName = itemName;
    this.itemState = itemState;
  }

  public abstract void setItems(@Nullable NormalDevice items);

  @Nullable
  public NormalDevice getItems() {
    return mItems;
  }

  @NonNull
  public static CardviewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot lets the inflater give the card layout params from that
    // parent; the result is the binding, not the view.
    return ViewDataBinding.<CardviewDeviceBinding>inflateInternal(inflater, R.layout.cardview_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card's root gets no layout params from a container, and it is left
    // unattached.
    return ViewDataBinding.<CardviewDeviceBinding>inflateInternal(inflater, R.layout.cardview_device, null, false, component);
  }

  public static CardviewDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id. The cast holds only for views inflated from
    // cardview_device.
    return (CardviewDeviceBinding)bind(component, view, R.layout.cardview_device);
  }
}
