/*
 * Binds a local-playback screen's views to three variables (a LocalPlaybackViewModel, a click
 * listener and a toolbar view model) and keeps them in step with the view model's LiveData.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads only the values whose bits are set, and writes them to
 * the seek bar, text views, click targets and the included toolbar binding. Seek bar touch start
 * and stop come back through two callback objects into the _internalCallback methods, which
 * forward to whatever view model is current at that moment.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both tracking-touch listener interfaces so that mCallback5 and mCallback6 can hand
 * seek bar touch events back to this binding, which then forwards them to mVm.
 */
public class FragmentLocalPlaybackBindingImpl extends FragmentLocalPlaybackBinding implements com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch.Listener, com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch.Listener {

    /**
     * Describes the included toolbar layout so that mapBindings can place its child binding in the
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 30 matches the slot count passed to mapBindings. Index 1 (the
        // ConstraintLayout) contains the toolbar_image_new layout, and that child binding goes
        // into slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_image_new"},
            new int[] {13},
            new int[] {com.telmezo.android.renvolix.R.layout.toolbar_image_new});
        // Maps the resource IDs of views that are reached only by ID to their fixed slots 14
        // through 29 in the bindings array; these views carry no bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362254, 14);
        sViewsWithIds.put(2131369659, 15);
        sViewsWithIds.put(2131369692, 16);
        sViewsWithIds.put(2131365047, 17);
        sViewsWithIds.put(2131369668, 18);
        sViewsWithIds.put(2131369663, 19);
        sViewsWithIds.put(2131369698, 20);
        sViewsWithIds.put(2131369667, 21);
        sViewsWithIds.put(2131362958, 22);
        sViewsWithIds.put(2131367512, 23);
        sViewsWithIds.put(2131373538, 24);
        sViewsWithIds.put(2131364254, 25);
        sViewsWithIds.put(2131368402, 26);
        sViewsWithIds.put(2131373413, 27);
        sViewsWithIds.put(2131370335, 28);
        sViewsWithIds.put(2131364442, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The root's first child; only its tag is cleared, and nothing is ever bound to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Reused across rebinds; executeBindings only swaps its target view model through setValue, so
     * no new wrapper is created on each vm change.
     */
    private OnProgressChangedImpl mVmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch mCallback6;
    /**
     * Both callbacks are created once in the constructor and stay attached across vm changes,
     * because they read mVm only when a touch event arrives.
     */
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback5;
    // State variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 30-slot array, using sIncludes and
     * sViewsWithIds to decide which view lands in which slot.
     */
    public FragmentLocalPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentLocalPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields (toolbar plus three LiveData), matching
        // cases 0 to 3 in onFieldChange. The remaining arguments pass the typed views by slot
        // index.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[25]
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[29]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (com.telmezo.android.renvolix.section.singnew.view.AIChorusEnterView) bindings[3]
            , (com.telmezo.android.renvolix.widget.SingleLineLyricView) bindings[26]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackMV) bindings[15]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackAIChorus) bindings[19]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackControl) bindings[21]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackAIDuet) bindings[18]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer) bindings[16]
            , (com.telmezo.android.renvolix.section.playback.opt.PlaybackVisualizer) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.telmezo.android.renvolix.databinding.ToolbarImageNewBinding) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared on the views that mapBindings found by tag, since they are now held
        // directly in fields.
        this.layoutCover.setTag(null);
        this.localAI.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recordEdit.setTag(null);
        this.recordRetry.setTag(null);
        this.sbProgress.setTag(null);
        this.scoreLayout.setTag(null);
        this.textPublish.setTag(null);
        this.textPublishPrivate.setTag(null);
        // Registers the toolbar as a child binding so that its changes can reach onFieldChange
        // case 0.
        setContainedBinding(this.toolbar);
        this.txtDuration.setTag(null);
        this.txtLimitShare.setTag(null);
        this.txtProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch(this, 2);
        // The source IDs 1 and 2 come back as sourceId in the _internalCallback methods, but
        // neither method reads them.
        mCallback5 = new com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch(this, 1);
        // Marks every flag dirty so that the first executeBindings pass writes all views, even if
        // no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the catch-all flag 7. Every mask tested in executeBindings (0x9e, 0x90,
                // 0x92, 0x94, 0x98, 0xa0, 0xc0) includes it, so this one bit forces every branch
                // to run.
                mDirtyFlags = 0x80L;
        }
        // The toolbar is invalidated as well, so that a full rebind also refreshes the included
        // layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or if the included toolbar has pending
            // bindings of its own.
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
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel) variable);
        }
        else if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setToolbarvm((com.telmezo.android.renvolix.section.singnew.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x10 makes the next pass re-read every vm-derived value, rewire the progress
            // listener and re-register the three LiveData observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 0x20 reapplies the listener to all nine click targets, including the toolbar.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setToolbarvm(@Nullable com.telmezo.android.renvolix.section.singnew.ToolbarViewModel Toolbarvm) {
        this.mToolbarvm = Toolbarvm;
        synchronized(this) {
            // Flag 0x40 causes only the toolbar's view model to be pushed again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also forwarded to the toolbar binding, so its LiveData observers follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar binding, and 1 to 3 are the slots used by
        // updateLiveDataRegistration in executeBindings. Returning true tells the caller that a
        // dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.telmezo.android.renvolix.databinding.ToolbarImageNewBinding) object, fieldId);
            case 1 :
                return onChangeVmProgressPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmDurationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telmezo.android.renvolix.databinding.ToolbarImageNewBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar flag; any other fieldId leaves the flags alone and
        // returns false. The three LiveData handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDurationText(androidx.lifecycle.MutableLiveData<java.lang.String> VmDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> VmProgressText, int fieldId) {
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
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives while views are being
        // written therefore sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) are what the views receive when vm or a LiveData is null, so
        // the seek bar resets to 0 and the texts are cleared.
        int vmProgressPercentGetValue = 0;
        com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgressPercent = null;
        java.lang.String vmDurationTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDurationText = null;
        java.lang.String vmProgressTextGetValue = null;
        android.view.View.OnClickListener listener = mListener;
        OnProgressChangedImpl vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmProgressText = null;
        com.telmezo.android.renvolix.section.singnew.ToolbarViewModel toolbarvm = mToolbarvm;

        // 0x9e covers flags 1 to 4 plus 0x80, meaning any vm-derived value. For example, a
        // progressText change sets only 0x8: this block runs, but only the 0x98 branch inside it
        // matches.
        if ((dirtyFlags & 0x9eL) != 0) {


            // Runs only when vm itself changed or on a full invalidate. When vm is null the
            // wrapper is not fetched and the local stays null, so the seek bar gets no progress
            // listener.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (vm != null) {
                        // read vm::onProgressChanged
                        vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((mVmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mVmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mVmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(vm));
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {


                    if (vm != null) {
                        // read vm.progressPercent
                        vmProgressPercent = vm.getProgressPercent();
                    }
                    // Points observer slot 1 at the current LiveData, or at null when vm is null,
                    // so that later value changes come back through onFieldChange case 1 as flag
                    // 0x2.
                    updateLiveDataRegistration(1, vmProgressPercent);


                    if (vmProgressPercent != null) {
                        // read vm.progressPercent.getValue()
                        vmProgressPercentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressPercent.getValue());
                    }
            }
            if ((dirtyFlags & 0x94L) != 0) {


                    if (vm != null) {
                        // read vm.durationText
                        vmDurationText = vm.getDurationText();
                    }
                    // Slot 2 is tied to durationText, so updates to it raise flag 0x4.
                    updateLiveDataRegistration(2, vmDurationText);


                    if (vmDurationText != null) {
                        // read vm.durationText.getValue()
                        vmDurationTextGetValue = vmDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {


                    if (vm != null) {
                        // read vm.progressText
                        vmProgressText = vm.getProgressText();
                    }
                    // Slot 3 is tied to progressText, so updates to it raise flag 0x8.
                    updateLiveDataRegistration(3, vmProgressText);


                    if (vmProgressText != null) {
                        // read vm.progressText.getValue()
                        vmProgressTextGetValue = vmProgressText.getValue();
                    }
            }
        }
        // 0xa0 is the listener flag plus the catch-all flag. A null listener is passed through as
        // well, which removes the click handling from all of these views.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.layoutCover.setOnClickListener(listener);
            this.localAI.setOnClickListener(listener);
            this.recordEdit.setOnClickListener(listener);
            this.recordRetry.setOnClickListener(listener);
            this.scoreLayout.setOnClickListener(listener);
            this.textPublish.setOnClickListener(listener);
            this.textPublishPrivate.setOnClickListener(listener);
            this.toolbar.setListener(listener);
            this.txtLimitShare.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Runs on a progressPercent change (0x2), on a vm change (0x10) or on a full
            // invalidate.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbProgress, vmProgressPercentGetValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Start and stop touch go through the fixed callbacks, and progress changes go through
            // the vm-backed wrapper. The null InverseBindingListener means the seek bar never
            // writes its progress back into a bound value.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbProgress, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)mCallback6, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)mCallback5
                    ,  vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs only for a toolbarvm change or a full invalidate (0xc0).
            this.toolbar.setViewmodel(toolbarvm);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDuration, vmDurationTextGetValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProgress, vmProgressTextGetValue);
        }
        // Lets the included toolbar binding run its own pending work after this binding's views
        // are written.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnStartTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // mVm is read at event time rather than captured, so the current view model receives the
        // call. With no vm the touch is ignored, and the SeekBar argument is not used.
        com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onStartTrackingTouch();
        }
    }
    /**
     * Mirrors the start-tracking handler: it forwards to the current vm's onStopTrackingTouch and
     * does nothing when vm is null.
     */
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onStopTrackingTouch();
        }
    }
    // Listener Impl
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The view model that receives progress events; it is replaced in place by setValue on
         * each vm rebind.
         */
        private com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel value;
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // All three arguments pass through unchanged: the seek bar, the new progress and
            // whether the change came from the user.
            this.value.onProgressChanged(arg0, arg1, arg2); 
        }
        public OnProgressChangedImpl setValue(com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel value) {
            this.value = value;
            // Returns null for a null value so the adapter would get no listener. In this file it
            // is only called with a non-null vm.
            return value == null ? null : this;
        }
    }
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
