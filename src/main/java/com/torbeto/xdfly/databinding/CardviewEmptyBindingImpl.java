/*
 * Binds the blank card, which has no expressions: setParams stores the NormalEmpty and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and executeBindings only clears the flags. hasPendingBindings
 * is true from construction until the first executeBindings runs.
 */
package com.torbeto.xdfly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.BR;
import com.torbeto.xdfly.bean.NormalEmpty;

/**
 * The empty card binds no expression: setParams only keeps the value.
 */
public class CardviewEmptyBindingImpl extends CardviewEmptyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; the root card is the only mapped view, slot 0 of a one-slot
        // array.
        sViewsWithIds = null;
    }

    public CardviewEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CardviewEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            );
        this.card.setTag(null);
        // Tags the root with this binding so bind(view) on the same card returns it.
        setRootTag(root);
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
        // Only id 3, the id notified for params, is handled.
        if (BR.params == variableId) {
            // A value of another type throws ClassCastException; null is accepted.
            setParams((NormalEmpty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParams(@Nullable NormalEmpty Params) {
        this.mParams = Params;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding still hear of params changes, though nothing here
        // reads mParams.
        notifyPropertyChanged(BR.params);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the local field count is 0, so nothing ever
        // reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, as no view depends on params.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L params changed, 0x2L everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
