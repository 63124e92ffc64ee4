/*
 * Shows a NormalItem's realName on the firmware card through dirty flags. setItems stores the item
 * and sets bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and
 * clears the flags under the lock and, if either bit is set, writes realName to itemName, or null
 * when no item is set. btnUpdate gets no value from here.
 */
package com.torbeto.xdfly.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torbeto.xdfly.BR;
import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalItem;

/**
 * Copies NormalItem's realName into itemName. The click on btnUpdate is set by the adapter.
 */
public class CardviewFirmwareBindingImpl extends CardviewFirmwareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnUpdate has no expression and is found by id, after the root (0) and the name (1).
        sViewsWithIds.put(R.id.btnUpdate, 2);
    }
    /**
     * The root has no typed field in the parent class, so it is kept here as a plain View.
     */
    @NonNull
    public final View mboundView0;

    public CardviewFirmwareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots, so mapping another view means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CardviewFirmwareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes btnUpdate before itemName, the reverse of their slot order, so these
        // indexes must not be swapped.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.itemName.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which alone is enough to pass the 0x3 mask.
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
        // Only id 2, the id notified for items, is handled.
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
        // Several setItems calls before the next frame lead to one executeBindings with the last
        // item.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemsRealName = null;
        NormalItem items = mItems;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no item, itemsRealName stays null and the name is cleared.
                if (items != null) {
                    // read items.realName
                    itemsRealName = items.getRealName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.itemName, itemsRealName);
        }
    }
    // dirty flags: 0x1L items changed, 0x2L everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
