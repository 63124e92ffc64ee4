/*
 * Wraps a list-item layout that holds one text label in typed fields, either by inflating the
 * layout or by looking up views inside a root that is already inflated. Both inflate overloads end
 * in bind, which checks that the label exists and throws otherwise. The root view fills both
 * rootLayout and itemParent.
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

public final class CardviewMyBtnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ConstraintLayout itemParent;

    public CardviewMyBtnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemName,
            @NonNull ConstraintLayout itemParent) {
        this.rootLayout = rootView;
        this.itemName = itemName;
        this.itemParent = itemParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardviewMyBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewMyBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout params, and the
        // add happens below. parent must be non-null when attachToParent is true, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.cardview_my_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewMyBtnBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path below while id
        // still holds the ID that was not found.
        missingId: {
            id = R.id.itemName;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type fails this cast with a
            // ClassCastException rather than the missing-view error.
            ConstraintLayout itemParent = (ConstraintLayout) rootView;

            return new CardviewMyBtnBinding((ConstraintLayout) rootView, itemName, itemParent);
        }
        // getResourceName turns the numeric ID into its package-qualified name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
