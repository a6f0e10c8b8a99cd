/*
 * Fills the record binding's fields. A static table assigns nine child view ids slots 1 to 9, and
 * mapBindings gathers those views plus the root into a ten-slot array. The constructor hands the
 * slots to the parent and keeps the root LinearLayout itself. With no variables and no observed
 * fields, rebinding only sets and clears a dirty flag under a lock.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tech.renlefen.mgp.wrapper.R;

public class ActivityHitRecordBindingImpl extends ActivityHitRecordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131371967, 1);
        // Slot 2 comes from R.id.toolbar and is passed on as the toolbar field.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131365726, 3);
        sViewsWithIds.put(2131365729, 4);
        sViewsWithIds.put(2131365728, 5);
        sViewsWithIds.put(2131365727, 6);
        sViewsWithIds.put(2131370366, 7);
        sViewsWithIds.put(2131365730, 8);
        sViewsWithIds.put(2131364448, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHitRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is root slot 0 plus the nine table entries; the count must match the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHitRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. For example, slot
        // 9 becomes emptyView, slot 7 becomes refreshLayout and slot 2 becomes toolbar.
        super(bindingComponent, root, 0
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
        // Stores nothing and returns true for any variable id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
