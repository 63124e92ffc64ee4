/*
 * Wraps the cardview_seekbar layout, a card holding a name label, a seek bar, a value label and a
 * default label, as typed view references. Both inflate overloads lead to bind, which looks up
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find. The root view doubles as the card field, so rootView and card refer to one CardView.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class CardviewSeekbarBinding implements ViewBinding {
  /**
   * The inflated root, cast to CardView in bind, so a layout whose top element is of another type
   * fails there with ClassCastException.
   */
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView itemDefault;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final AppCompatSeekBar itemSeekbar;

  @NonNull
  public final TextView itemValue;

  /**
   * Stores the views as given and checks none of them; bind is the path that confirms they exist.
   */
  public CardviewSeekbarBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView itemDefault, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemName, @NonNull AppCompatSeekBar itemSeekbar,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.card = card;
    this.itemDefault = itemDefault;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemSeekbar = itemSeekbar;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens by hand below, while a passed parent still
    // supplies layout params; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.cardview_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSeekbarBinding bind(@NonNull View rootView) {
    // The card is the root itself rather than a looked-up child, which is why card and rootView
    // hold the same object.
    CardView card = (CardView) rootView;

    int id;
    // A failed lookup breaks out of this labeled block straight to the throw, with id still set to
    // the failed id; a missing itemName, for example, ends the search before itemSeekbar and
    // itemValue are tried.
    missingId: {
      id = R.id.itemDefault;
      TextView itemDefault = ViewBindings.findChildViewById(rootView, id);
      if (itemDefault == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSeekbar;
      AppCompatSeekBar itemSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.itemValue;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      return new CardviewSeekbarBinding((CardView) rootView, card, itemDefault, itemLayout,
          itemName, itemSeekbar, itemValue);
    }
    // getResourceName turns the int id into a readable "package:id/name" string, such as
    // "com.torbeto.xdfly:id/itemValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
