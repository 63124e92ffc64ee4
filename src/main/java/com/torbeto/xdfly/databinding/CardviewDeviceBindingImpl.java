/*
 * Shows a NormalDevice on the device card through dirty flags. setItems stores the value and sets
 * bit 0x1, invalidateAll sets 0x2, and both ask for a rebind. executeBindings later takes and
 * clears the flags under the object lock. When either bit is set, it follows items, then device,
 * then name, and writes the result to itemName, so a null item or device leaves null text.
 */
package com.torbeto.xdfly.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torbeto.core.bean.MyDevice;
import com.torbeto.xdfly.BR;
import com.torbeto.xdfly.R;
import com.torbeto.xdfly.bean.NormalDevice;

/**
 * Copies the device name of a NormalDevice into itemName. itemState is left to the adapter.
 */
public class CardviewDeviceBindingImpl extends CardviewDeviceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        // itemState has no expression and is found by id, after the root card (0) and the name (1).
        sViewsWithIds.put(R.id.itemState, 2);
    }

    public CardviewDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count, one above the highest slot, which itemState holds at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CardviewDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the marker tags mapBindings used to find these views; setRootTag then ties this
        // binding to the root so bind(view) can find it again.
        this.card.setTag(null);
        this.itemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, yet 0x2 alone still passes
                // the 0x3 mask in executeBindings.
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
            setItems((NormalDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable NormalDevice Items) {
        this.mItems = Items;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        // Rebinds are scheduled, not run now: setItems(a) then setItems(b) before the next frame
        // give one executeBindings that shows b.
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
            // Read and cleared in one locked step, so a setItems made during binding marks a new
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        String itemsDeviceName = null;
        NormalDevice items = mItems;

        if ((dirtyFlags & 0x3L) != 0) {
                if (items != null) {
                    // read items.device
                    MyDevice itemsDevice = items.getDevice();
                    if (itemsDevice != null) {
                        // read items.device.name
                        itemsDeviceName = itemsDevice.getName();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, itemsDeviceName);
        }
    }
    // dirty flags: 0x1L items changed, 0x2L everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
