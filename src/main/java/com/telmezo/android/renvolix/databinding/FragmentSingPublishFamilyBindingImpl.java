/*
 * Binds one layout and wires a single click listener onto four of its views. The constructor maps
 * ten views out of the inflated tree, passes nine of them to the base class, keeps the root itself
 * and requests a first bind. setListener stores the listener, sets a dirty bit and asks for a
 * rebind. executeBindings then copies the listener onto the four views. The dirty-flag long is
 * shared between the setters and executeBindings, and both read or write it only under the
 * object's lock.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSingPublishFamilyBindingImpl extends FragmentSingPublishFamilyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array: slots 5 to 9 are found by id, while
     * slots 0 to 4 are the root and the views whose tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364723, 5);
        sViewsWithIds.put(2131364724, 6);
        sViewsWithIds.put(2131364807, 7);
        sViewsWithIds.put(2131370366, 8);
        sViewsWithIds.put(2131364729, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSingPublishFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers slots 0 to 9, the root plus the four tagged views plus the five
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSingPublishFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telmezo.android.renvolix.section.singnew.view.FamilyPublishItemView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.telmezo.android.renvolix.widget.KaraSwitch) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telmezo.android.renvolix.section.singnew.view.FamilyPublishItemView) bindings[4]
            , (com.telmezo.android.renvolix.section.singnew.view.FamilyPublishItemView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that the mapping step read, now that each view is held in a field.
        this.allFamilyContainer.setTag(null);
        this.joinedFamilyContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meFamilyContainer.setTag(null);
        this.toolbarBack.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit, so the first executeBindings applies the listener even if none was
        // set, writing null to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Any id other than the two handled here returns false, so the caller learns this layout has
     * no such variable; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.telmezo.android.renvolix.section.singnew.SingPublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the view model: no dirty bit is set and no rebind is requested, so this call
     * changes nothing on screen.
     */
    public void setViewModel(@Nullable com.telmezo.android.renvolix.section.singnew.SingPublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observable fields, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // 0x5 covers the listener bit 0x1 and the full-rebind bit 0x4; after the constructor the
        // flags are 0x4, and 0x4 & 0x5 = 0x4, so the listener is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.allFamilyContainer.setOnClickListener(listener);
            this.joinedFamilyContainer.setOnClickListener(listener);
            this.meFamilyContainer.setOnClickListener(listener);
            this.toolbarBack.setOnClickListener(listener);
        }
    }
    // 0x1: listener changed, 0x4: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
