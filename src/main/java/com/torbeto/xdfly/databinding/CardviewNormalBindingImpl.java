/*
 * Concrete binding for the name/value card. It maps the inflated views, tracks pending changes in
 * mDirtyFlags, and copies the item's realName and realValue into the two text views. setItems and
 * invalidateAll set flag bits and request a rebind. executeBindings later takes and clears those
 * bits and updates the views. Inside this class, mDirtyFlags is only read or written within
 * synchronized(this) blocks.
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
import com.torbeto.xdfly.bean.NormalItem;

public class CardviewNormalBindingImpl extends CardviewNormalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // itemLayout has no binding tag, so it is located by its ID and stored at slot 3 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemLayout, 3);
    }
    @NonNull
    public final CardView mboundView0;

    public CardviewNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root card, 1 and 2 are the two text views, and 3
        // is the layout found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CardviewNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the base class can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills both texts even if no item
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, since 0x2 alone already forces every
                // expression to be recomputed.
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
        // Any other variable ID is ignored, and the method reports false for it.
        if (BR.items == variableId) {
            setItems((NormalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable NormalItem Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setItems call that arrives
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemsRealValue = null;
        String itemsRealName = null;
        NormalItem items = mItems;

        // The mask 0x3 covers both an item change and a full invalidation. With neither bit set,
        // no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, which clears the text of both views.
                if (items != null) {
                    // read items.realValue
                    itemsRealValue = items.getRealValue();
                    // read items.realName
                    itemsRealName = items.getRealName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemName, itemsRealName);
            TextViewBindingAdapter.setText(this.itemValue, itemsRealValue);
        }
    }
    // dirty flags: 0x1L items changed, 0x2L everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
