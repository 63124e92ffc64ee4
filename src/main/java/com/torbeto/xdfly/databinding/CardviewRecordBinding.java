/*
 * Declares the views and the item variable for a record card showing a NormalRecordItem, and
 * leaves change tracking and text binding to a concrete subclass. Each inflate overload ends in
 * inflateInternal with the cardview_record layout. bind returns the binding the base class finds
 * or creates for an existing view. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalRecordItem;

public abstract class CardviewRecordBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setItem. It is null until something is set, and getItem returns
   * it unchanged.
   */
  public NormalRecordItem mItem;

  /**
   * The card root is exposed as a field in addition to the binding's root view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  public CardviewRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout itemLayout, TextView itemName, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind. Null is accepted
   * and empties both texts.
   */
  public abstract void setItem(@Nullable NormalRecordItem item);

  @Nullable
  public NormalRecordItem getItem() {
    return mItem;
  }

  @NonNull
  public static CardviewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardviewRecordBinding>inflateInternal(inflater, R.layout.cardview_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<CardviewRecordBinding>inflateInternal(inflater, R.layout.cardview_record, null, false, component);
  }

  public static CardviewRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from cardview_record.
    return (CardviewRecordBinding)bind(component, view, R.layout.cardview_record);
  }
}
