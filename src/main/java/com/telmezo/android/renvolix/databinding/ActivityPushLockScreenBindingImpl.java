/*
 * Concrete binding for the push lock-screen layout. Its constructor maps the view tree into a
 * ten-slot array, hands slots 1 to 9 to the base type as its typed view fields, and keeps slot 0
 * as the root. The layout has no variables or observable fields, so the rebind cycle only sets and
 * clears dirty flags. invalidateAll marks the binding dirty and requests a rebind; executeBindings
 * later clears the flag without updating any view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public class ActivityPushLockScreenBindingImpl extends ActivityPushLockScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so nine ids need a ten-entry array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lock_screen_bg, 1);
        sViewsWithIds.put(R.id.lock_screen_date, 2);
        sViewsWithIds.put(R.id.lock_screen_time, 3);
        sViewsWithIds.put(R.id.lock_screen_content_wrapper, 4);
        sViewsWithIds.put(R.id.lock_screen_ic, 5);
        sViewsWithIds.put(R.id.lock_screen_img, 6);
        sViewsWithIds.put(R.id.lock_screen_content, 7);
        sViewsWithIds.put(R.id.lock_screen_close, 8);
        sViewsWithIds.put(R.id.lock_screen_more, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll sets it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPushLockScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and places each view whose id appears in sViewsWithIds at that
        // view's slot, giving the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPushLockScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not parameter order. For example, the second
        // argument, lockScreenClose, comes from slot 8 because lock_screen_close was mapped to 8.
        // Reordering either side without the other would cast the wrong view. The 0 is the number
        // of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root so the binding can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All flag access is synchronized on this, so invalidateAll, hasPendingBindings and
        // executeBindings never see a half-written long.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // This layout has no variables, so nothing is stored and every variableId reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no id can match, so every change reports false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. With nothing to bind, the copied value
            // goes unused, and hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
