/*
 * Wraps a list-item layout with an image and a text label in typed fields, either by inflating the
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up the image and then the label and stops at the first one that is absent. rootLayout and
 * itemParent refer to the same root view.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbeto.xdfly.R;

public final class CardviewMyBtnLrBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ConstraintLayout itemParent;

    public CardviewMyBtnLrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImage,
            @NonNull TextView itemName, @NonNull ConstraintLayout itemParent) {
        this.rootLayout = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemParent = itemParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardviewMyBtnLrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewMyBtnLrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and then added by hand when attachToParent is true. In
        // that case parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.cardview_my_btn_lr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewMyBtnLrBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a failure names the first missing view. Because
        // the image is checked before the label, a layout that lacks both reports the image.
        missingId: {
            id = R.id.itemImage;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.itemName;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // The root itself is used as itemParent and must be a ConstraintLayout. Any other root
            // type throws a ClassCastException here.
            ConstraintLayout itemParent = (ConstraintLayout) rootView;

            return new CardviewMyBtnLrBinding((ConstraintLayout) rootView, itemImage, itemName, itemParent);
        }
        // The numeric ID is resolved to its resource name, so the message shows which view was
        // missing instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
