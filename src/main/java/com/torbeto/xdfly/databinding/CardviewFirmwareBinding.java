/*
 * Data-binding base for one firmware row. The generated subclass returned by inflate and bind
 * implements setItems, and this class holds btnUpdate and itemName. Overloads without a component
 * pass DataBindingUtil's default component on, and bind looks up the binding by the
 * cardview_firmware layout id.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalItem;

/**
 * Binding for the cardview_firmware layout, exposing a NormalItem: itemName shows its name and
 * btnUpdate starts the update of that firmware.
 */
public abstract class CardviewFirmwareBinding extends ViewDataBinding {
  /**
   * getItems returns this field unchanged, so it is null until it is assigned.
   */
  public NormalItem mItems;

  @NonNull
  public final ImageView btnUpdate;

  @NonNull
  public final TextView itemName;

  public CardviewFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUpdate,
      TextView itemName) {
    // The views are assigned after the super constructor has taken the root. Being final, they
    // stay the same for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.itemName = itemName;
  }

  public abstract void setItems(@Nullable NormalItem items);

  @Nullable
  public NormalItem getItems() {
    return mItems;
  }

  @NonNull
  public static CardviewFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, so cardview_firmware is the only
    // layout this binding inflates.
    return ViewDataBinding.<CardviewFirmwareBinding>inflateInternal(inflater, R.layout.cardview_firmware, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardviewFirmwareBinding>inflateInternal(inflater, R.layout.cardview_firmware, null, false, component);
  }

  public static CardviewFirmwareBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id. The cast holds only for views inflated from
    // cardview_firmware.
    return (CardviewFirmwareBinding)bind(component, view, R.layout.cardview_firmware);
  }
}
