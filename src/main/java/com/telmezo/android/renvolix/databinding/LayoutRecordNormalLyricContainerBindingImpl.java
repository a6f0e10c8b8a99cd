/*
 * Binds the music whole-duration LiveData of a SingMainViewModel to the LyricView's duration, in a
 * layout whose root is a DragContainer. setVm and LiveData changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * the observer on the current model's LiveData, and pushes its value to the view. Only that one
 * LiveData is observed, in local field slot 0.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;

public class LayoutRecordNormalLyricContainerBindingImpl extends LayoutRecordNormalLyricContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 2 in the bindings array receives this id's view, which is the FrameLayout passed
        // as the third view; index 0 is the root and index 1 the tagged lyric view.
        sViewsWithIds.put(R.id.voice_guide_score_container, 2);
    }

    public LayoutRecordNormalLyricContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root, the lyric view and the id-mapped FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutRecordNormalLyricContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the one LiveData watched at slot
        // 0.
        super(bindingComponent, root, 1
            , (com.telmezo.android.renvolix.widget.DragContainer) bindings[0]
            , (com.telmezo.basic.view.lyric.LyricView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The layout marks bound views with tags; clearing them stops these views from being taken
        // for binding markers later.
        this.dragContainer.setTag(null);
        this.viewLyric.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing it replaces the all-ones starting value; any
                // set bit makes executeBindings refresh the duration.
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
        // Id 10 is the same variable id that setVm passes to notifyPropertyChanged; any other id
        // returns false, so callers know the value was not applied.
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
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMusicWholeDuration((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMusicWholeDuration(androidx.lifecycle.MutableLiveData<java.lang.Long> VmMusicWholeDuration, int fieldId) {
        // Only a BR._all notification, meaning the LiveData's whole value changed, marks it dirty;
        // other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step, so changes made while binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Long> vmMusicWholeDuration = null;
        java.lang.Long vmMusicWholeDurationGet = null;
        com.telmezo.android.renvolix.section.singnew.SingMainViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.musicWholeDuration
                    vmMusicWholeDuration = vm.getMusicWholeDuration();
                }
                // Registration runs even when the LiveData is null, so replacing or clearing vm
                // also drops the observer on the previous model's LiveData.
                updateLiveDataRegistration(0, vmMusicWholeDuration);


                if (vmMusicWholeDuration != null) {
                    // read vm.musicWholeDuration.getValue()
                    vmMusicWholeDurationGet = vmMusicWholeDuration.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Long into 0, so with no vm, or no value yet, the lyric view
            // gets a duration of 0.
            this.viewLyric.setDuration(androidx.databinding.ViewDataBinding.safeUnbox(vmMusicWholeDurationGet));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.musicWholeDuration
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
