/*
 * Declares the views and the item variable for a card that shows one EscParams.Item, and leaves
 * change tracking and value formatting to a concrete subclass. All inflate overloads end in
 * inflateInternal with the cardview_params layout. bind looks up or creates the binding for an
 * existing view. Overloads without a component argument use DataBindingUtil's default one.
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

import com.torbeto.core.base.EscParams;
import com.torbeto.xdfly.R;

public abstract class CardviewParamsBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setItem. getItem returns it as is, and it is null until
   * something is set.
   */
  public EscParams.Item mItem;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  public CardviewParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout itemLayout, TextView itemName, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable EscParams.Item item);

  @Nullable
  public EscParams.Item getItem() {
    return mItem;
  }

  @NonNull
  public static CardviewParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardviewParamsBinding>inflateInternal(inflater, R.layout.cardview_params, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a hierarchy itself.
    return ViewDataBinding.<CardviewParamsBinding>inflateInternal(inflater, R.layout.cardview_params, null, false, component);
  }

  public static CardviewParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base class returns for this layout. The view must come from
    // cardview_params for the cast to hold.
    return (CardviewParamsBinding)bind(component, view, R.layout.cardview_params);
  }
}
