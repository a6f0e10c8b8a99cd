/*
 * Implements the family search binding. It maps the inflated view tree into a slot array, wires
 * the included toolbar binding in as a child, and keeps a dirty-flag word guarded by synchronized
 * blocks. Setting either view model only stores the reference; the one change it reacts to is the
 * toolbar binding reporting that all its properties changed, which sets a flag. executeBindings
 * clears the flags and forwards the pass to the toolbar binding, so all binding work happens
 * there.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.family.ui.FamilySearchViewModel;
import com.telmezo.android.renvolix.section.search.SearchMainViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFamilySearchBindingImpl extends ActivityFamilySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root, 1 the top container, 2 the included toolbar binding,
        // and 3 to 6 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Marks the view at slot 1 as hosting one include, whose binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"search_layout_toolbar"},
            new int[] {2},
            new int[] {2131560533});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot; for example, the id mapped to 5 fills the
        // RecyclerView passed as commonRv.
        sViewsWithIds.put(2131371967, 3);
        sViewsWithIds.put(2131370366, 4);
        sViewsWithIds.put(2131363831, 5);
        sViewsWithIds.put(2131364448, 6);
    }

    public ActivityFamilySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFamilySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observed field 0 is the included toolbar binding,
        // matching the case in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (EmptyView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (SearchLayoutToolbarBinding) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (SmartRefreshLayout) bindings[4]
            , (View) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.familySearchContainer.setTag(null);
        // Registers the toolbar binding as a child, so it shares this binding's rebind scheduling.
        setContainedBinding(this.familySearchTop);
        this.familySearchTopContainer.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags has
        // been replaced by 0x8 by the time construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping any earlier flag such as the toolbar's 0x1.
                mDirtyFlags = 0x8L;
        }
        familySearchTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (familySearchTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFamilySearchVM((FamilySearchViewModel) variable);
        }
        else if (3 == variableId) {
            setSearchVM((SearchMainViewModel) variable);
        }
        else {
            // Any id other than 1 or 3 returns false, so callers know this layout has no such
            // variable; a value of the wrong type for 1 or 3 fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamilySearchVM(@Nullable FamilySearchViewModel FamilySearchVM) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mFamilySearchVM = FamilySearchVM;
    }
    @Override
    public void setSearchVM(@Nullable SearchMainViewModel SearchVM) {
        this.mSearchVM = SearchVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFamilySearchTop((SearchLayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamilySearchTop(SearchLayoutToolbarBinding FamilySearchTop, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property returns false and sets no flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar's pass, so a change that arrives
            // during the pass sets fresh flags for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(familySearchTop);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the toolbar binding observes lifecycle-aware data with the same
        // owner as this binding.
        familySearchTop.setLifecycleOwner(lifecycleOwner);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
