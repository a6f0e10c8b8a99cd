/*
 * Binds a live-playback screen to a LivePlaybackViewModel, a click listener and a
 * ToolbarViewModel, and drives an included toolbar binding. Setters and LiveData change handlers
 * only record bits in mDirtyFlags; executeBindings later takes and clears those bits and pushes
 * just the affected values into the views. The seek bar's position and the duration and progress
 * texts follow three LiveData fields read from the view model, while touch start, touch stop and
 * progress changes are forwarded back to that model. Invalidation, pending-binding checks,
 * lifecycle owner and binding execution are all passed on to the toolbar binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch;
import com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch;
import com.telmezo.android.renvolix.liveplayback.LivePlaybackViewModel;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackControl;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer;
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

/**
 * Implements both seek-bar touch listener interfaces so the two callback objects built in the
 * constructor can route back into this instance.
 */
public class FragmentLivePlaybackBindingImpl extends FragmentLivePlaybackBinding implements OnStartTrackingTouch.Listener, OnStopTrackingTouch.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The hierarchy is mapped into a 21-slot array. Index 1 hosts the included toolbar layout,
        // and that layout's binding lands at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_image_new"},
            new int[] {9},
            new int[] {2131560635});
        // Each put pairs a view resource ID with its slot (10 to 20) in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362254, 10);
        sViewsWithIds.put(2131369692, 11);
        sViewsWithIds.put(2131369667, 12);
        sViewsWithIds.put(2131362958, 13);
        sViewsWithIds.put(2131370317, 14);
        sViewsWithIds.put(2131370314, 15);
        sViewsWithIds.put(2131364254, 16);
        sViewsWithIds.put(2131368402, 17);
        sViewsWithIds.put(2131373413, 18);
        sViewsWithIds.put(2131370335, 19);
        sViewsWithIds.put(2131364442, 20);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final SeekBarBindingAdapter.OnStartTrackingTouch mCallbackStartTracking;
    @Nullable
    private final SeekBarBindingAdapter.OnStopTrackingTouch mCallbackStopTracking;
    // listeners
    private OnProgressChangedImpl mProgressChangedImpl;

    public FragmentLivePlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the layout into the 21-entry array once, then hands it to the private
        // constructor, which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentLivePlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching the four localFieldId cases in
        // onFieldChange. Each cast relies on the slot indices set up in the static block.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (View) bindings[16]
            , (EmptyView) bindings[20]
            , (FrameLayout) bindings[2]
            , (SingleLineLyricView) bindings[17]
            , (PlaybackControl) bindings[12]
            , (PlaybackPlayer) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[19]
            , (SeekBar) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ToolbarImageNewBinding) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Views located by tag have their tag cleared after lookup, so the tag no longer carries
        // binding data.
        this.layoutCover.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.sbProgress.setTag(null);
        this.textPublish.setTag(null);
        this.textPublishPrivate.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.txtDuration.setTag(null);
        this.txtLimitShare.setTag(null);
        this.txtProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackStartTracking = new OnStartTrackingTouch(this, 2);
        mCallbackStopTracking = new OnStopTrackingTouch(this, 1);
        // Forces a first full bind, so the views are populated even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every group mask in executeBindings includes 0x80, so this single bit makes the
                // next pass re-read every value and reapply every view update. Assigning the bit
                // rather than OR-ing it loses nothing.
                mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Numeric IDs 10, 2 and 6 select vm, listener and toolbarvm. Any other ID stores nothing
        // and returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((LivePlaybackViewModel) variable);
        }
        else if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setToolbarvm((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LivePlaybackViewModel Vm) {
        // Bit 0x10 is part of every vm-derived mask (0x90, 0x92, 0x94, 0x98). A new model
        // therefore re-reads all three LiveData fields and rebuilds the progress listener.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable View.OnClickListener Listener) {
        // Bit 0x20 only matches the 0xa0 group. That group reassigns the click listener on the
        // cover, both publish texts, the share-limit text and the toolbar.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setToolbarvm(@Nullable ToolbarViewModel Toolbarvm) {
        // Bit 0x40 only matches the 0xc0 group, which passes the model on to the toolbar binding.
        this.mToolbarvm = Toolbarvm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar, and 1 to 3 are the LiveData slots registered by
        // updateLiveDataRegistration in executeBindings. An unknown ID returns false, which
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarImageNewBinding) object, fieldId);
            case 1 :
                return onChangeVmProgressPercent((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeVmDurationText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmProgressText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarImageNewBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other field ID reported by the toolbar is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressPercent(MutableLiveData<Integer> VmProgressPercent, int fieldId) {
        // Sets bit 0x2, which the 0x92 mask picks up to re-read the percent and move the seek bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDurationText(MutableLiveData<String> VmDurationText, int fieldId) {
        // Sets bit 0x4, which the 0x94 mask picks up to refresh the duration text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressText(MutableLiveData<String> VmProgressText, int fieldId) {
        // Sets bit 0x8, which the 0x98 mask picks up to refresh the progress text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock. A change that arrives
        // while the views are being updated then sets fresh bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> vmProgressPercent = null;
        LiveData<String> vmDurationText = null;
        LivePlaybackViewModel vm = mVm;
        LiveData<String> vmProgressText = null;
        // These locals start at defaults. When vm or one of its LiveData fields is null, the views
        // receive 0 or null rather than stale values.
        int vmProgressPercentGet = 0;
        View.OnClickListener listener = mListener;
        String vmDurationTextGet = null;
        ToolbarViewModel toolbarvm = mToolbarvm;
        String vmProgressTextGet = null;
        OnProgressChangedImpl vmProgressChangedInVmJavaLangObjectAndroidWidgetSeekBarBindingAdapterOnProgressChangedNull = null;

        // The progress listener is rebuilt only when vm changes or after a full invalidate. The
        // single OnProgressChangedImpl instance is reused, and with a null vm the local stays
        // null.
        if ((dirtyFlags & 0x90L) != 0) {

                if (vm != null) {
                    // read vm::progressChanged
                    vmProgressChangedInVmJavaLangObjectAndroidWidgetSeekBarBindingAdapterOnProgressChangedNull = (((mProgressChangedImpl == null) ? (mProgressChangedImpl = new OnProgressChangedImpl()) : mProgressChangedImpl).setValue(vm));
                }
        }

        if ((dirtyFlags & 0x92L) != 0) {

                if (vm != null) {
                    // read vm.progressPercent
                    vmProgressPercent = vm.getProgressPercent();
                }
                // Runs even when the LiveData is null, so slot 1 always tracks the current model's
                // field and not an earlier one.
                updateLiveDataRegistration(1, vmProgressPercent);


                // safeUnbox turns a null value into 0, so an unset percent puts the seek bar at 0.
                if (vmProgressPercent != null) {
                    // read vm.progressPercent.getValue()
                    vmProgressPercentGet = ViewDataBinding.safeUnbox(vmProgressPercent.getValue());
                }
        }
        if ((dirtyFlags & 0x94L) != 0) {

                if (vm != null) {
                    // read vm.durationText
                    vmDurationText = vm.getDurationText();
                }
                updateLiveDataRegistration(2, vmDurationText);


                if (vmDurationText != null) {
                    // read vm.durationText.getValue()
                    vmDurationTextGet = vmDurationText.getValue();
                }
        }
        if ((dirtyFlags & 0x98L) != 0) {

                if (vm != null) {
                    // read vm.progressText
                    vmProgressText = vm.getProgressText();
                }
                updateLiveDataRegistration(3, vmProgressText);


                if (vmProgressText != null) {
                    // read vm.progressText.getValue()
                    vmProgressTextGet = vmProgressText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.layoutCover.setOnClickListener(listener);
            this.textPublish.setOnClickListener(listener);
            this.textPublishPrivate.setOnClickListener(listener);
            this.toolbar.setListener(listener);
            this.txtLimitShare.setOnClickListener(listener);
        }
        // Example: a new progressPercent value sets 0x2. Since 0x2 & 0x92 is nonzero, the seek bar
        // moves, while 0x2 & 0x94 and 0x2 & 0x98 are zero, so both text views stay untouched.
        if ((dirtyFlags & 0x92L) != 0) {

            SeekBarBindingAdapter.setProgress(this.sbProgress, vmProgressPercentGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Installs the start and stop callbacks and the progress-change listener together. The
            // inverse listener is null, so user drags reach the view model only through these
            // callbacks.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbProgress, (SeekBarBindingAdapter.OnStartTrackingTouch)mCallbackStartTracking, (SeekBarBindingAdapter.OnStopTrackingTouch)mCallbackStopTracking, (SeekBarBindingAdapter.OnProgressChanged)vmProgressChangedInVmJavaLangObjectAndroidWidgetSeekBarBindingAdapterOnProgressChangedNull, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.toolbar.setViewmodel(toolbarvm);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.txtDuration, vmDurationTextGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.txtProgress, vmProgressTextGet);
        }
        // Runs the toolbar's pending bindings after its listener and model were assigned above, so
        // it binds the current values.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged{
        /**
         * Holds the view model that receives each seek-bar progress change.
         */
        private LivePlaybackViewModel value;
        public OnProgressChangedImpl setValue(LivePlaybackViewModel value) {
            this.value = value;
            // Returning null for a null model means no progress listener is installed at all,
            // instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser) {
            this.value.onProgressChanged(seekBar, progress, fromUser); 
        }
    }
    @Override
    public final void _internalCallbackOnStartTrackingTouch(int sourceId , SeekBar seekBar) {
        // localize variables for thread safety
        // vm
        LivePlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is copied into a local before the null check, so a concurrent setVm cannot swap it
        // between the check and the call. With no model set, the touch start is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onStartTrackingTouch();
        }
    }
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , SeekBar seekBar) {
        // localize variables for thread safety
        // vm
        LivePlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Touch stop follows the same local-copy pattern. Without a model, the event is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onStopTrackingTouch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): vm.progressPercent
        flag 2 (0x4L): vm.durationText
        flag 3 (0x8L): vm.progressText
        flag 4 (0x10L): vm
        flag 5 (0x20L): listener
        flag 6 (0x40L): toolbarvm
        flag 7 (0x80L): null
    flag mapping end*/
}
