/*
 * Concrete binding for fans_refresh_list. It maps the layout's views into slots once, at
 * construction. Because it tracks no observable fields and stores no variables, a rebind only
 * clears the dirty flags. The constructor marks the binding dirty and requests a rebind;
 * executeBindings then resets the flags, and hasPendingBindings stays false until invalidateAll
 * runs again.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FansRefreshListBindingImpl extends FansRefreshListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slot indices for mapBindings: slot 0 is the root and the three views
        // land in slots 1 to 3, matching the casts in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.fans_rv, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    @NonNull
    private final LinearLayout boundView;
    /**
     * Non-zero means a rebind is pending; every bit starts set, so the binding counts as pending
     * from creation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FansRefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FansRefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmptyView) bindings[3]
            , (SwipeRecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.boundView = (LinearLayout) bindings[0];
        // Clears the root's own view tag, then setRootTag stores this binding on root so it can be
        // found again from that view.
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the write ordered with the reads in hasPendingBindings and the
        // clear in executeBindings.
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
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only resets the flags to
        // zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
