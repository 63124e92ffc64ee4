package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalEmpty;

/**
 * Binding for the cardview_empty layout, the blank filler of the parameter grid. card is the
 * root CardView; the NormalEmpty it holds shows nothing.
 */
public abstract class CardviewEmptyBinding extends ViewDataBinding {
  /**
   * Read by the subclass when bindings execute. getParams returns whatever was last set, which may
   * be null.
   */
  public NormalEmpty mParams;

  @NonNull
  public final CardView card;

  public CardviewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }

  public abstract void setParams(@Nullable NormalEmpty params);

  @Nullable
  public NormalEmpty getParams() {
    return mParams;
  }

  @NonNull
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardviewEmptyBinding>inflateInternal(inflater, R.layout.cardview_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardviewEmptyBinding>inflateInternal(inflater, R.layout.cardview_empty, null, false, component);
  }

  public static CardviewEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardviewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id. The cast holds only for views inflated from
    // cardview_empty.
    return (CardviewEmptyBinding)bind(component, view, R.layout.cardview_empty);
  }
}
