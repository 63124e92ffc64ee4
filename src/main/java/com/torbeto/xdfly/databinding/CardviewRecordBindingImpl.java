/*
 * Concrete binding for the record card: it copies the item's name and value into the two text
 * views. setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits under the object lock and, when the item changed or everything
 * was invalidated, rewrites both texts.
 */
package com.torbeto.xdfly.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torbeto.xdfly.BR;
import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalRecordItem;

public class CardviewRecordBindingImpl extends CardviewRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemLayout has no binding tag, so it is found by its ID and placed in slot 3.
        sViewsWithIds.put(R.id.itemLayout, 3);
    }

    public CardviewRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the card, 1 and 2 are the text views, and 3 is the
        // layout located by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CardviewRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.card.setTag(null);
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        setRootTag(root);
        // Everything starts dirty so that the first binding pass sets both texts even without an
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x2 already forces a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports false for any variable other than BR.item and leaves the binding untouched.
        if (BR.item == variableId) {
            setItem((NormalRecordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NormalRecordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so an update made during binding
            // stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ItemName = null;
        NormalRecordItem Item = mItem;
        String ItemValue = null;

        // The mask 0x3 covers either an item change or a full invalidation. Otherwise, both views
        // keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name and value null, which clears the text of both views.
                if (Item != null) {
                    // read Item.value
                    ItemValue = Item.getValue();
                    // read Item.name
                    ItemName = Item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemName, ItemName);
            TextViewBindingAdapter.setText(this.itemValue, ItemValue);
        }
    }
    // dirty flags: 0x1L item changed, 0x2L everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
