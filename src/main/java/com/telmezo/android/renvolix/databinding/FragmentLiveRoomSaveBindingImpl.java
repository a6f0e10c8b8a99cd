/*
 * Binds the live-room save screen's view model to its views: a progress view shows the progress
 * percentage, and a hint text fades in or out with the completion flag. The view model comes in
 * through setVm, and executeBindings registers two LiveData observers (slot 0 for progress, slot 1
 * for completion), so each change reaches onFieldChange and sets a dirty bit. The dirty bits are
 * read and cleared under the object's lock, and executeBindings updates only the views whose bits
 * are set. Construction maps the five views, clears their tags and marks everything dirty, so the
 * first pass fills every bound view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

import app.binding.BindingAdapters;

public class FragmentLiveRoomSaveBindingImpl extends FragmentLiveRoomSaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no bindings come after the three bound views in the five-slot
        // array: content is at 3 and txt_progress at 4.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.txt_progress, 4);
    }

    public FragmentLiveRoomSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a five-element array; the three bound views take
        // slots 0 to 2 from their layout tags, and the others come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLiveRoomSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per LiveData slot used in
        // executeBindings; the casts follow slot order: 3 content, 1 progress, 0 root, 2 hint, 4
        // txtProgress.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (com.telmezo.basic.view.DownloadProgressView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The bound views' tags were only needed for mapBindings to find them, so they are cleared
        // before the root receives the binding's own tag.
        this.progress.setTag(null);
        this.root.setTag(null);
        this.txtHint.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both views even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 alone is in both update masks (0x15 and 0x16),
                // so it forces a full pass and makes finer bits redundant.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 10 and 2 return false, telling the caller this binding does not hold that
        // variable.
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSaveViewModel) variable);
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
    public void setVm(@Nullable com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSaveViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both update masks, so a new view model re-reads both LiveData values
            // and moves both observer registrations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Only the field is stored; no dirty bit is set and no rebind is requested.
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for progress, 1 for
        // completion; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmIsComplete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgressPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressPercent, int fieldId) {
        // Field id 0 stands for a change of the whole value, the only change a LiveData reports;
        // returning true lets the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsComplete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsComplete, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmIsCompleteGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsCompleteGetValue = false;
        int vmProgressPercentValue = 0;
        com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSaveViewModel vm = mVm;
        java.lang.Integer vmProgressPercentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressPercent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsComplete = null;

        // 0x17 joins every bit this pass can act on: 0x1, 0x2, 0x4 and 0x10.
        if ((dirtyFlags & 0x17L) != 0) {


                // Example: with dirtyFlags 0x2 (only completion changed), 0x2 & 0x15 is 0 so this
                // progress block is skipped, while 0x2 & 0x16 is nonzero and only the hint is
                // updated.
                if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.progressPercent
                        vmProgressPercent = vm.getProgressPercent();
                    }
                    // Runs even when vm is null, so clearing the view model also drops the old
                    // observer in slot 0.
                    updateLiveDataRegistration(0, vmProgressPercent);

                    // A null LiveData or null value leaves the getter result null, and safeUnbox
                    // then gives 0, so with no view model the progress shows zero.
                    if (vmProgressPercent != null) {
                        // read vm.progressPercent.getValue()
                        vmProgressPercentGetValue = vmProgressPercent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressPercent.getValue())
                    vmProgressPercentValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressPercentGetValue);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.isComplete
                        vmIsComplete = vm.isComplete();
                    }
                    updateLiveDataRegistration(1, vmIsComplete);

                    // Likewise a null completion value unboxes to false, the not-complete state.
                    if (vmIsComplete != null) {
                        // read vm.isComplete.getValue()
                        vmIsCompleteGetValue = vmIsComplete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isComplete.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsCompleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCompleteGetValue);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Runs only when bit 0x1, 0x4 or 0x10 was set, using the value computed above.
            this.progress.setProgress(vmProgressPercentValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The hint's visibility follows the completion flag through the shared BindingAdapters
            // alpha-transition adapter.
            BindingAdapters.bindAlphaTransitionVisible(this.txtHint, androidxDatabindingViewDataBindingSafeUnboxVmIsCompleteGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressPercent
        flag 1 (0x2L): vm.isComplete
        flag 2 (0x4L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
