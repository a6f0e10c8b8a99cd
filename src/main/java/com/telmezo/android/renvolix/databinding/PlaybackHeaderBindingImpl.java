/*
 * Binds the playback header layout to a PlaybackViewModel and a click listener. It keeps the seek
 * bar, the progress and duration texts and the danmaku view's playing state in step with the
 * model's LiveData. Setters and LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind; executeBindings later reads and clears those bits and updates just the views whose
 * inputs changed. Seek bar touch start and stop events come back through the two generated
 * callback objects into the _internalCallback methods, which forward them to whichever view model
 * is current. After its own views, each rebind pass also runs the bindings of the view stubs that
 * have already been inflated.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.generated.callback.OnStartTrackingTouch;
import com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIChorus;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIDuet;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackControl;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLyricWidget;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackMV;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackVisualizer;
import com.telmezo.android.renvolix.section.playback.quickgift.PlaybackGift;
import com.telmezo.android.renvolix.widget.danmaku.DanmakuView;

/**
 * Implements both tracking-touch listener interfaces so the callback objects built in the
 * constructor can route seek bar events back into this instance.
 */
public class PlaybackHeaderBindingImpl extends PlaybackHeaderBinding implements OnStartTrackingTouch.Listener, OnStopTrackingTouch.Listener {

    /**
     * Null tells mapBindings that this layout has no include layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 8–28 of the bindings array; slots 0–7 hold the expression-bound views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with source id 2 and handed to the seek bar adapter again on
     * every view model rebind.
     */
    @Nullable
    private final SeekBarBindingAdapter.OnStartTrackingTouch mCallback4;
    /**
     * Stop-tracking counterpart of mCallback4, created with source id 1.
     */
    @Nullable
    private final SeekBarBindingAdapter.OnStopTrackingTouch mCallback3;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created lazily on the first rebind that has a view model, then reused; it holds the current
     * view model that progress changes are sent to.
     */
    private OnProgressChangedImpl onProgressChangedImpl;
    // dirty flag
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = null;
        // Slot numbers 8–28 continue after the eight expression-bound views, which gives the 29
        // slots requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_danmu, 8);
        sViewsWithIds.put(R.id.playback_mv, 9);
        sViewsWithIds.put(R.id.playback_player, 10);
        sViewsWithIds.put(R.id.playback_mv_thumb_bar, 11);
        sViewsWithIds.put(R.id.player_container, 12);
        sViewsWithIds.put(R.id.playback_karaoke_container, 13);
        sViewsWithIds.put(R.id.playback_ai_chorus, 14);
        sViewsWithIds.put(R.id.viewStubReward, 15);
        sViewsWithIds.put(R.id.playback_visualizer, 16);
        sViewsWithIds.put(R.id.player_mask, 17);
        sViewsWithIds.put(R.id.control_lyric_widget, 18);
        sViewsWithIds.put(R.id.playback_ai_control, 19);
        sViewsWithIds.put(R.id.playback_ai_duet, 20);
        sViewsWithIds.put(R.id.playback_lyric_widget, 21);
        sViewsWithIds.put(R.id.viewStubQuickSendGift, 22);
        sViewsWithIds.put(R.id.playback_gift, 23);
        sViewsWithIds.put(R.id.widgetPlayerSvga, 24);
        sViewsWithIds.put(R.id.viewStubSeriesGiftLayer, 25);
        sViewsWithIds.put(R.id.playback_hash_tag, 26);
        sViewsWithIds.put(R.id.playback_play_tag, 27);
        sViewsWithIds.put(R.id.viewStubPlayTagLayout, 28);
    }

    public PlaybackHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 29 is the total number of slots, 0 through 28, that mapBindings fills from the root's
        // hierarchy.
        this(component, root, mapBindings(component, root, 29, sIncludes, sViewsWithIds));
    }

    private PlaybackHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData slots, 0–3, used by onFieldChange
        // and updateLiveDataRegistration. Slot 8 becomes a nested binding only when that view
        // exists, otherwise null. Every ViewStub is wrapped in a ViewStubProxy.
        super(component, root, 4,  (ImageView) bindings[6],  (View) bindings[18],  (FrameLayout) bindings[1],  (DanmakuView) bindings[2],  (FrameLayout) bindings[12],  (View) bindings[17],  (View) bindings[11],  (PlaybackMV) bindings[9],  (FrameLayout) bindings[20],  (ImageView) bindings[7],  (PlaybackAIChorus) bindings[14],  (PlaybackControl) bindings[19],  (PlaybackAIDuet) bindings[13],  (PlaybackGift) bindings[23],  (PlaybackLyricWidget) bindings[21],  (PlaybackPlayer) bindings[10],  (PlaybackVisualizer) bindings[16],  (SeekBar) bindings[3],  new ViewStubProxy((ViewStub) bindings[24]), bindings[8] != null ? ItemTeachSingMvPlayFreeUseWidgetBinding.bind((android.view.View) bindings[8]) : null,  (TextView) bindings[5],  (TextView) bindings[4],  new ViewStubProxy((ViewStub) bindings[15]),  new ViewStubProxy((ViewStub) bindings[22]),  new ViewStubProxy((ViewStub) bindings[28]),  new ViewStubProxy((ViewStub) bindings[26]),  new ViewStubProxy((ViewStub) bindings[25]),  new ViewStubProxy((ViewStub) bindings[27]));
        // Resets the tags of the views found by mapping to null; the root then receives its own
        // tag from setRootTag.
        this.btnSing.setTag(null);
        this.coverContainer.setTag(null);
        this.danmakuView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playbackBtnRotationScreen.setTag(null);
        this.progressBar.setTag(null);
        // Links each stub proxy to this binding so that a binding created when the stub inflates
        // can be reached through getBinding() in executeBindings.
        this.stubQuickSendGiftButton.setContainingBinding(this);
        this.textDuration.setTag(null);
        this.textProgress.setTag(null);
        this.viewStubEnterAnim.setContainingBinding(this);
        this.viewStubMvHashTag.setContainingBinding(this);
        this.viewStubPlayTagLayout.setContainingBinding(this);
        this.viewStubReward.setContainingBinding(this);
        this.viewStubSeriesGiftLayer.setContainingBinding(this);
        this.viewStubVideoInfo.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback4 = new OnStartTrackingTouch(this, 2);
        // Both callbacks must exist before invalidateAll below, because the first bind passes them
        // to the seek bar adapter.
        mCallback3 = new OnStopTrackingTouch(this, 1);
        // Schedules the first full bind, which attaches listeners and reads every value from the
        // model.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 playingData, 0x2 progressPercent, 0x4 durationText, 0x8
     * progressText, 0x10 vm, 0x20 listener, 0x40 everything. Assigning 0x40 is enough because
     * every mask tested in executeBindings includes 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writers that update flags from LiveData
        // callbacks or setters.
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
        // BR id 10 is the vm variable and 2 is the listener; any other id returns false, telling
        // the caller that this layout has no such variable.
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.playback.PlaybackViewModel) variable);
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
    public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all four LiveData fields and reattach the seek
            // bar listeners, while leaving the click listeners alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x20 is tested only by the click listener block, so a new listener leaves every
            // model-driven view untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class that a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlayingData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmProgressPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmDurationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlayingData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPlayingData, int fieldId) {
        // LiveData changes arrive with BR._all, so any other field id is ignored and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDurationText(androidx.lifecycle.MutableLiveData<java.lang.String> VmDurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> VmProgressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmPlayingDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmPlayingData = null;
        java.lang.Integer vmProgressPercentGetValue = null;
        java.lang.String vmDurationTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDurationText = null;
        java.lang.String vmProgressTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressPercent = null;
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmProgressText = null;
        OnProgressChangedImpl vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
        android.view.View.OnClickListener listener = mListener;

        // 0x5f covers every bit except listener 0x20, so a listener-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.playingData
                        vmPlayingData = vm.getPlayingData();
                    }
                    // Runs even when vm is null; registering null drops the observer on any
                    // previously observed LiveData.
                    updateLiveDataRegistration(0, vmPlayingData);


                    // A null LiveData value unboxes to false, so the danmaku view is told it is
                    // not playing.
                    if (vmPlayingData != null) {
                        // read vm.playingData.getValue()
                        vmPlayingDataGetValue = safeUnbox(vmPlayingData.getValue());
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    if (vm != null) {
                        // read vm::onProgressChanged
                        vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((onProgressChangedImpl == null) ? (onProgressChangedImpl = new OnProgressChangedImpl()) : onProgressChangedImpl).setValue(vm));
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.progressPercent
                        vmProgressPercent = vm.getProgressPercent();
                    }
                    // Registration in slot 1 means later progressPercent changes reach
                    // onChangeVmProgressPercent and set bit 0x2.
                    updateLiveDataRegistration(1, vmProgressPercent);


                    // The value may stay null here; safeUnbox at the progress update turns it into
                    // 0.
                    if (vmProgressPercent != null) {
                        // read vm.progressPercent.getValue()
                        vmProgressPercentGetValue = vmProgressPercent.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.durationText
                        vmDurationText = vm.getDurationText();
                    }
                    updateLiveDataRegistration(2, vmDurationText);


                    if (vmDurationText != null) {
                        // read vm.durationText.getValue()
                        vmDurationTextGetValue = vmDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.progressText
                        vmProgressText = vm.getProgressText();
                    }
                    updateLiveDataRegistration(3, vmProgressText);


                    if (vmProgressText != null) {
                        // read vm.progressText.getValue()
                        vmProgressTextGetValue = vmProgressText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // All three views share one listener; a null listener clears their click handlers.
            this.btnSing.setOnClickListener(listener);
            this.coverContainer.setOnClickListener(listener);
            this.playbackBtnRotationScreen.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Example: playingData changing to true sets bit 0x1; 0x1 & 0x51 is nonzero, so only
            // this update and the read above run.
            this.danmakuView.setPlaying(vmPlayingDataGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Example: progressPercent becoming 42 sets 0x2; 0x2 & 0x52 is nonzero, so the bar
            // moves to 42, while the listener and text blocks are skipped. With no model or value,
            // it resets to 0.
            SeekBarBindingAdapter.setProgress(this.progressBar, safeUnbox(vmProgressPercentGetValue));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // A null inverse listener means seek bar progress never flows back into the model;
            // user drags reach the view model only through the three callbacks.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)mCallback4, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)mCallback3, vmOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // A null duration value passes null text to the adapter.
            TextViewBindingAdapter.setText(this.textDuration, vmDurationTextGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.textProgress, vmProgressTextGetValue);
        }
        // Nested stub bindings are executed after this layout's own views; stubs that are not yet
        // inflated have no binding and are skipped.
        if (stubQuickSendGiftButton.getBinding() != null) {
            executeBindingsOn(stubQuickSendGiftButton.getBinding());
        }
        if (viewStubEnterAnim.getBinding() != null) {
            executeBindingsOn(viewStubEnterAnim.getBinding());
        }
        if (viewStubMvHashTag.getBinding() != null) {
            executeBindingsOn(viewStubMvHashTag.getBinding());
        }
        if (viewStubPlayTagLayout.getBinding() != null) {
            executeBindingsOn(viewStubPlayTagLayout.getBinding());
        }
        if (viewStubReward.getBinding() != null) {
            executeBindingsOn(viewStubReward.getBinding());
        }
        if (viewStubSeriesGiftLayer.getBinding() != null) {
            executeBindingsOn(viewStubSeriesGiftLayer.getBinding());
        }
        if (viewStubVideoInfo.getBinding() != null) {
            executeBindingsOn(viewStubVideoInfo.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnStartTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so a concurrent setVm cannot change it between the null
        // check and the call; with no view model the touch event is dropped.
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



        // Same pattern as the start callback: the captured view model gets onStopTrackingTouch
        // only when non-null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onStopTrackingTouch();
        }
    }
    /**
     * Adapts the view model's onProgressChanged method to the seek bar adapter's interface so one
     * object can be reused across rebinds.
     */
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.telmezo.android.renvolix.section.playback.PlaybackViewModel value;
        public OnProgressChangedImpl setValue(com.telmezo.android.renvolix.section.playback.PlaybackViewModel value) {
            this.value = value;
            // Returns null for a null view model so that executeBindings hands the adapter no
            // progress handler.
            return value == null ? null : this;
        }

        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards the seek bar, the new progress and the from-user flag unchanged.
            this.value.onProgressChanged(arg0, arg1, arg2);
        }
    }
}
