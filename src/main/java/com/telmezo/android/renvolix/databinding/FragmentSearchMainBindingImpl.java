/*
 * Implements the search main binding by mapping the layout's four views into an array, wiring the
 * included toolbar binding as an observed child, and passing vm into that toolbar. Its state is
 * mDirtyFlags, a bit set guarded by synchronized(this). Setters and child changes set bits and
 * request a rebind, and executeBindings later reads and clears them to decide what to push. The
 * toolbar binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchMainBindingImpl extends FragmentSearchMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root LinearLayout, 1 the included toolbar, 2 the suggestion
        // RecyclerView and 3 the sub-fragment container. setIncludes records that slot 0 holds the
        // search_layout_toolbar include in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"search_layout_toolbar"},
            new int[] {1},
            new int[] {com.telmezo.android.renvolix.R.layout.search_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.suggest_recycler, 2);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sub_fragment_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included toolbar binding, observed as local field id 0.
        super(bindingComponent, root, 1
            , (SearchLayoutToolbarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so its changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.searchTopView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit stands for a full invalidation, and
                // executeBindings treats it like a vm change.
                mDirtyFlags = 0x4L;
        }
        searchTopView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchTopView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding variable id of vm
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.search.SearchMainViewModel) variable);
        }
        else {
            // Ids other than 10 are left alone and reported as false, so the caller can tell the
            // variable does not belong here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.search.SearchMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting 0x2 before requesting a rebind makes the next executeBindings pass the new
            // model to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case +            0 :
                return onChangeSearchTopView((SearchLayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchTopView(SearchLayoutToolbarBinding SearchTopView, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change sets 0x1; any other field id returns false and leaves
            // the flags untouched.
            case com.telmezo.android.renvolix.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change made during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmezo.android.renvolix.section.search.SearchMainViewModel vm = mVm;
        // 0x6 is vm (0x2) plus full invalidation (0x4). After setVm the flags are 0x2, and 0x2 &
        // 0x6 = 0x2, so the model is pushed. A toolbar-only change (0x1) gives 0, so this step is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            searchTopView.setViewModel(vm);
        }
        // Runs whatever the flags are, so the toolbar applies its own pending bindings in the same
        // pass.
        executeBindingsOn(searchTopView);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        searchTopView.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchTopView
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
