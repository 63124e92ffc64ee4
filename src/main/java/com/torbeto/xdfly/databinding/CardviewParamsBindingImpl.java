/*
 * Binds an EscParams.Item to the card. The name goes to itemName, and the entry of values at index
 * now goes to itemValue, with "(*)" appended when now equals defaultValue. setItem and
 * invalidateAll mark mDirtyFlags and request a rebind, and executeBindings consumes the flags
 * under the object lock. Two extra bits, 0x4 and 0x8, are set only on executeBindings' local copy,
 * where they choose between building the marked text and the plain text.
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

import com.torbeto.core.base.EscParams;
import com.torbeto.xdfly.BR;
import com.torbeto.xdfly.R;

import java.util.List;

public class CardviewParamsBindingImpl extends CardviewParamsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemLayout carries no binding tag, so it is located by ID and stored in slot 3.
        sViewsWithIds.put(R.id.itemLayout, 3);
    }

    public CardviewParamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has four slots: 0 is the card, 1 and 2 are the text views, and 3 is
        // the layout found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CardviewParamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that were used to find these views during mapping.
        this.card.setTag(null);
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so that the card is filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any variable ID other than BR.item, leaving the binding unchanged.
        if (BR.item == variableId) {
            setItem((EscParams.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable EscParams.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so bits set by a concurrent setItem
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EscParams.Item Item = mItem;
        String ItemName = null;
        int ItemNow = 0;
        boolean nowIsDefault = false;
        String nowValueText = null;
        String nowValueTextMarked = null;
        String displayedValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, every read keeps its initial value: the name is null, and both
                // now and defaultValue are 0.
                int ItemDefaultValue = 0;

                if (Item != null) {
                    // read Item.defaultValue
                    ItemDefaultValue = Item.getDefaultValue();
                    // read Item.name
                    ItemName = Item.getName();
                    // read Item.now
                    ItemNow = Item.getNow();
                }

                // read Item.now == Item.defaultValue
                nowIsDefault = ItemNow == ItemDefaultValue;

                // For example, now 2 with defaultValue 2 sets 0x8, and now 1 with defaultValue 2
                // sets 0x4. A null item compares 0 with 0 and takes the 0x8 branch.
                if(nowIsDefault) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
        }
        // This block runs only when the block above set 0x4 or 0x8, which happens only when 0x3
        // was dirty.
        if ((dirtyFlags & 0xcL) != 0) {
                List<String> ItemValues = null;

                if (Item != null) {
                    // read Item.values
                    ItemValues = Item.getValues();
                }

                // getFromList returns the element at index now, or null when now lies outside the
                // list.
                if (ItemValues != null) {
                    // read Item.values[Item.now]
                    nowValueText = ViewDataBinding.getFromList(ItemValues, ItemNow);
                }

                // the default value is marked with "(*)"
                nowValueTextMarked = ((dirtyFlags & 0x8L) != 0) ? (nowValueText + "(*)") : null;
        }
        // For values ["Off","On"] with defaultValue 1, now 1 shows "On(*)" and now 0 shows "Off".
        // If now equals the default but the lookup gives null, concatenation produces "null(*)".
        if ((dirtyFlags & 0x3L) != 0) {
            displayedValue = nowIsDefault ? nowValueTextMarked : nowValueText;

            TextViewBindingAdapter.setText(this.itemName, ItemName);
            TextViewBindingAdapter.setText(this.itemValue, displayedValue);
        }
    }
    // dirty flags: 0x1L item changed, 0x2L everything invalidated,
    // 0x4L now differs from default, 0x8L now equals default
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
