/*
 * Wires the views of the ugc lyric container into the abstract binding, with no view expression
 * and no observed field. The model given through setVariable or setVm is only stored, and
 * executeBindings just clears the dirty flags, so a rebind changes no view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public class LayoutRecordUgcLyricContainerBindingImpl extends LayoutRecordUgcLyricContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 4 receive the tip, lyric, hint and drag-hint views; index 0 is the root
        // FrameLayout, hence the five slots below.
        sViewsWithIds.put(R.id.ugc_lyric_tip, 1);
        sViewsWithIds.put(R.id.ugc_lyric, 2);
        sViewsWithIds.put(R.id.ugc_lyric_hint, 3);
        sViewsWithIds.put(R.id.ugc_lyric_drag_hint, 4);
    }

    public LayoutRecordUgcLyricContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutRecordUgcLyricContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange: nothing is observed.
        super(bindingComponent, root, 0
            , (com.telmezo.basic.view.lyric.LyricView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.telmezo.basic.view.HintBubbleView) bindings[1]
            );
        // Only the root carries a binding tag to clear; the other views are found by id.
        this.ugcLyricLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; hasPendingBindings then stays true until
                // the next executeBindings.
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
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.singnew.SingMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.singnew.SingMainViewModel Vm) {
        // Stores the model only; no flag is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change notification ever schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
