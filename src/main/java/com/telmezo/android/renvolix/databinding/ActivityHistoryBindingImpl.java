/*
 * Fills the history binding's fields. A static table assigns each child view id a slot from 1 to
 * 20. The library's mapBindings collects those views into a 21-slot array, and the constructor
 * passes slots 1 to 20 to the parent while keeping slot 0, the root LinearLayout. The layout has
 * no variables and no observed fields, so rebinding only tracks a dirty flag: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tech.renlefen.mgp.wrapper.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is left out of the
        // table and is read below as the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131371967, 1);
        sViewsWithIds.put(2131365722, 2);
        sViewsWithIds.put(2131365721, 3);
        sViewsWithIds.put(2131373219, 4);
        // The only key taken from the R class rather than a literal. Its slot, 5, is passed on as
        // rootContainer.
        sViewsWithIds.put(R.id.root_container, 5);
        sViewsWithIds.put(2131370366, 6);
        sViewsWithIds.put(2131370363, 7);
        sViewsWithIds.put(2131365717, 8);
        sViewsWithIds.put(2131364442, 9);
        sViewsWithIds.put(2131368032, 10);
        sViewsWithIds.put(2131366892, 11);
        sViewsWithIds.put(2131372926, 12);
        sViewsWithIds.put(2131369515, 13);
        sViewsWithIds.put(2131363671, 14);
        sViewsWithIds.put(2131367027, 15);
        sViewsWithIds.put(2131373156, 16);
        sViewsWithIds.put(2131373157, 17);
        sViewsWithIds.put(2131368029, 18);
        sViewsWithIds.put(2131366878, 19);
        sViewsWithIds.put(2131372907, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: slot 0 for the root plus the 20 table entries. The count must grow with any
        // entry added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 14 becomes clSelectDesc, slot 9 becomes emptyView and slot 1 becomes statusBarView.
        // The 0 tells the parent that no local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[13]
            , (com.telmezo.android.renvolix.widget.recyclerview.KaraRefreshHeader) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag then records this binding on root so the library
        // can find it again for that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with all bits set, and this call leaves one bit set. hasPendingBindings
        // therefore stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locking on this guards the flag against a concurrent executeBindings clearing
                // it.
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, under the same lock invalidateAll uses; there is no expression to
        // apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
