/*
 * Drives the playback comment layout from a PlaybackViewModel. Setting the model, or a change in
 * the model's comment load state, marks dirty bits, and requestRebind schedules executeBindings.
 * That method reads the current load state and pushes it into the empty view. mDirtyFlags keeps
 * three bits: 0x1 for a change in the observed LiveData, 0x2 for a new model and 0x4 for
 * invalidateAll. The field is only read or written while holding the lock on the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;

public class FragmentPlaybackCommentBindingImpl extends FragmentPlaybackCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the refresh layout and list are found through this table; slots 0 and 1, the
        // container and empty view, are not listed, and the constructor clears their tags after
        // mapping.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_comment, 3);
    }

    public FragmentPlaybackCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlaybackCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared: the comment load state LiveData, watched at local index
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.container.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit; executeBindings tests the mask 0x7, so this alone forces
                // a full re-read.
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
            if (10 == variableId) {
                setVm((com.telmezo.android.renvolix.section.playback.PlaybackViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the model as changed, so the next executeBindings re-reads its load state even
            // when no LiveData fired.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only field registered in executeBindings; other indices fall
                // through to false.
                return onChangeVmCommentLoadState((androidx.lifecycle.MutableLiveData<com.telmezo.android.renvolix.widget.EmptyView.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCommentLoadState(androidx.lifecycle.MutableLiveData<com.telmezo.android.renvolix.widget.EmptyView.ViewState> VmCommentLoadState, int fieldId) {
        // Only a whole-value change of the LiveData counts; it sets the 0x1 bit and returns true
        // so a rebind follows.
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
            // Copying and clearing under the lock means a flag set while the bindings run is kept
            // for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telmezo.android.renvolix.widget.EmptyView.ViewState> vmCommentLoadState = null;
        com.telmezo.android.renvolix.widget.EmptyView.ViewState vmCommentLoadStateGetValue = null;
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the LiveData null; updateLiveDataRegistration then drops any
                // earlier observation, and the empty view is given a null state.
                if (vm != null) {
                    // read vm.commentLoadState
                    vmCommentLoadState = vm.getCommentLoadState();
                }
                // Registering on each pass moves the observer to the current model's LiveData
                // after setVm, so only that one triggers onFieldChange.
                updateLiveDataRegistration(0, vmCommentLoadState);


                if (vmCommentLoadState != null) {
                    // read vm.commentLoadState.getValue()
                    vmCommentLoadStateGetValue = vmCommentLoadState.getValue();
                }
        }
        // Example: setVm sets 0x2, and 0x2 & 0x7 is nonzero, so the state read above is applied;
        // with flags at 0 the view is not touched.
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyView.setState(vmCommentLoadStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
