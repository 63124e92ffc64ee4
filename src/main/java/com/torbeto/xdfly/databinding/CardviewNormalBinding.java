/*
 * Declares the typed views and the items variable for the plain name/value card layout, and leaves
 * change tracking and the actual binding to a concrete subclass. Every inflate overload ends in
 * inflateInternal with the cardview_normal layout, and the bind overloads cast the binding that
 * the base class finds or creates for a view. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalItem;

public abstract class CardviewNormalBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setItems. getItems returns it unchanged, and it stays null until
   * something is set.
   */
  public NormalItem mItems;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  public CardviewNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, TextView itemName, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind. Null is accepted and
   * leaves both texts empty on the next binding pass.
   */
  public abstract void setItems(@Nullable NormalItem items);

  @Nullable
  public NormalItem getItems() {
    return mItems;
  }

  @NonNull
  public static CardviewNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardviewNormalBinding>inflateInternal(inflater, R.layout.cardview_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // root to a hierarchy.
    return ViewDataBinding.<CardviewNormalBinding>inflateInternal(inflater, R.layout.cardview_normal, null, false, component);
  }

  public static CardviewNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cardview_normal, so the binding the base class
    // returns for that layout is a CardviewNormalBinding.
    return (CardviewNormalBinding)bind(component, view, R.layout.cardview_normal);
  }
}
