/*
 * Data-binding implementation for a layout with a ConstraintLayout root and one TextView,
 * imageComment, whose only live binding is the click listener. Setters record changes as bits in
 * mDirtyFlags under the object lock and call requestRebind; executeBindings later takes and clears
 * those bits and applies the listener when any relevant bit is set. The constructor must run
 * mapBindings first, then clear tags and call invalidateAll, so the first pass always applies the
 * listener.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPlaybackLimitShareMeBindingImpl extends LayoutPlaybackLimitShareMeBinding {

    /**
     * Both tables are null because this layout has no included layouts and no extra id-only views
     * for mapBindings to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPlaybackLimitShareMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two slots from the tagged views: index 0 is the root
        // ConstraintLayout and index 1 the TextView passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackLimitShareMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has a field to react
        // to.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, now that
        // they are held in fields.
        this.imageComment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; it lies inside the 0x6 mask checked in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Ids 10 and 2 are the only variables this layout accepts; any other id leaves the binding
        // untouched and returns false.
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.playback.PlaybackViewModel) variable);
        }
        else if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm) {
        // Only the field is stored; no dirty bit is set and no rebind is requested, so a new model
        // alone changes nothing on screen.
        this.mVm = Vm;
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed; OR-ing keeps any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a setter running after this
            // point sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // 0x6 is 0x2 | 0x4. After construction the flags are 0x4, so the listener, even a null
        // one, is applied; after setListener alone they are 0x2, which also passes.
        if ((dirtyFlags & 0x6L) != 0) {
                this.imageComment.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
