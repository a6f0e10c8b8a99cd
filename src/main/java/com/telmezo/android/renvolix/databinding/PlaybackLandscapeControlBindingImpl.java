/*
 * Keeps the landscape playback controls in step with a PlaybackViewModel. Setting the vm, or a
 * change to any of its three LiveData values (progress percent, duration text, progress text),
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits. It re-reads only the values whose bits are set, re-registers the LiveData observers, and
 * writes the results into two TextViews and the SeekBar. Seek-bar touch start and stop come back
 * through the two callback objects made in the constructor and go to the current vm. Progress
 * changes go through one reused OnProgressChangedImpl.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;

public class PlaybackLandscapeControlBindingImpl extends PlaybackLandscapeControlBinding implements com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch.Listener, com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch.Listener {

    /**
     * Both are null because this layout has no included layouts and no views mapped by id alone,
     * so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private PlaybackLandscapeControlBindingImpl.OnProgressChangedImpl mProgressChangedListener;
    /**
     * Made once in the constructor with source id 2, so start-of-touch events arrive in
     * _internalCallbackOnStartTrackingTouch.
     */
    @Nullable
    private final SeekBarBindingAdapter.OnStartTrackingTouch mStartTrackingCallback;
    @Nullable
    private final SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingCallback;

    public PlaybackLandscapeControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 12 is the size of the bindings array, covering indices 0 to 11 that the private
        // constructor casts.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private PlaybackLandscapeControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange. Index 0, the Group, becomes
        // playbackLandscapeViewGroup.
        super(bindingComponent, roots[0]
            , 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[0]
            );
        // The views' tags were only needed to find them in mapBindings, so they are cleared here.
        this.playbackLandscapeBack.setTag(null);
        this.playbackLandscapeBooks.setTag(null);
        this.playbackLandscapeCycle.setTag(null);
        this.playbackLandscapeDuration.setTag(null);
        this.playbackLandscapeNext.setTag(null);
        this.playbackLandscapePlay.setTag(null);
        this.playbackLandscapePrevious.setTag(null);
        this.playbackLandscapeProgress.setTag(null);
        this.playbackLandscapeProgressDivider.setTag(null);
        this.playbackLandscapeProgressbar.setTag(null);
        this.playbackLandscapeTitle.setTag(null);
        this.playbackLandscapeViewGroup.setTag(null);
        setRootTag(roots);
        // listeners
        mStartTrackingCallback = new com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch(this, 2);
        mStopTrackingCallback = new com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 (0x10) is set. Every mask tested in executeBindings (0x18, 0x19,
                // 0x1a, 0x1c) contains it, so all values are recomputed. Plain assignment replaces
                // the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a full invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the vm's variable id, the same one setVm reports to notifyPropertyChanged. Any
        // other id returns false, meaning the layout has no such variable.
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
        // The field is written before the flag, so the rebind reads the new vm. Bit 0x8 is in
        // every mask in executeBindings, so a new vm re-reads all three LiveData values and
        // re-attaches the seek-bar listener.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is progressPercent, 1 is
        // durationText, 2 is progressText. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmDurationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgressPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressPercent, int fieldId) {
        // Only a change of the LiveData value itself (fieldId 0) marks a bit. With dirty = 0x1,
        // the test 0x1 & 0x19 is non-zero but 0x1 & 0x1a is zero, so only the seek-bar progress is
        // redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDurationText(androidx.lifecycle.MutableLiveData<java.lang.String> VmDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> VmProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressPercent = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDurationText = null;
        java.lang.String vmProgressTextGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmProgressPercentGetValue = 0;
        java.lang.Integer vmProgressPercentGetValue = null;
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        java.lang.String vmDurationTextGetValue = null;
        PlaybackLandscapeControlBindingImpl.OnProgressChangedImpl vmOnProgressChangedListener = null;
        androidx.lifecycle.LiveData<java.lang.String> vmProgressText = null;

        // 0x1f is the union of all five flags.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listener depends only on the vm or a full invalidate. With no vm it stays null,
            // so the seek bar gets no progress listener.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm::onProgressChanged
                        if (mProgressChangedListener == null) {
                            mProgressChangedListener = new PlaybackLandscapeControlBindingImpl.OnProgressChangedImpl();
                        }
                        vmOnProgressChangedListener = mProgressChangedListener.setValue(vm);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.progressPercent
                        vmProgressPercent = vm.getProgressPercent();
                    }
                    // This runs even when vmProgressPercent is null, so slot 0 follows whatever
                    // the current vm provides, or nothing.
                    updateLiveDataRegistration(0, vmProgressPercent);


                    if (vmProgressPercent != null) {
                        // read vm.progressPercent.getValue()
                        vmProgressPercentGetValue = vmProgressPercent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressPercent.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmProgressPercentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressPercentGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.durationText
                        vmDurationText = vm.getDurationText();
                    }
                    updateLiveDataRegistration(1, vmDurationText);


                    if (vmDurationText != null) {
                        // read vm.durationText.getValue()
                        vmDurationTextGetValue = vmDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.progressText
                        vmProgressText = vm.getProgressText();
                    }
                    updateLiveDataRegistration(2, vmProgressText);


                    if (vmProgressText != null) {
                        // read vm.progressText.getValue()
                        vmProgressTextGetValue = vmProgressText.getValue();
                    }
            }
        }
        // Each view is written under the same mask that computed its value. A progressText-only
        // change (0x4) leaves the duration text untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playbackLandscapeDuration, vmDurationTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playbackLandscapeProgress, vmProgressTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackLandscapeProgressbar, androidxDatabindingViewDataBindingSafeUnboxVmProgressPercentGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The inverse listener is null, so progress flows one way, from vm to bar. User drags
            // reach the vm only through these callbacks, whose handlers check for a missing vm.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.playbackLandscapeProgressbar, mStartTrackingCallback, mStopTrackingCallback, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged) vmOnProgressChangedListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnStartTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onStartTrackingTouch();
        }
    }
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onStopTrackingTouch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressPercent
        flag 1 (0x2L): vm.durationText
        flag 2 (0x4L): vm.progressText
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/

    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged {
        /**
         * The vm bound on the last pass that saw flag 0x8 or 0x10.
         */
        private PlaybackViewModel value;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Forwards every change, including those caused by setProgress in executeBindings.
            // fromUser is false for those.
            value.onProgressChanged(bar, progress, fromUser);
        }

        // Returns null when no view model is given, so no listener gets attached.
        public OnProgressChangedImpl setValue(PlaybackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
