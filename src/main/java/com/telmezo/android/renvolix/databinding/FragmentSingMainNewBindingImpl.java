/*
 * Connects the views of the fragment_sing_main_new layout to four binding variables and one
 * included toolbar binding. The public constructor has mapBindings fill a 43-element slot array
 * from the two static tables. The private constructor casts each slot into the parent's typed
 * fields, wraps fourteen ViewStubs in proxies that point back here, registers the toolbar and
 * marks everything dirty. Setters store a value, set one dirty bit, notify observers and schedule
 * a rebind, while toolbar changes arrive through onFieldChange. Each scheduled pass ends in
 * executeBindings, which drains the flags and then runs the toolbar and every inflated stub.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data-binding class for fragment_sing_main_new. The root RelativeLayout is slot 0 (found by its
 * layout tag), the included toolbar is slot 1 and every other view is found by its id. The
 * layout's binding expressions are not in the files, so executeBindings binds no variable into a
 * view: it clears the dirty flags and runs the pending bindings of the toolbar and of the stubs
 * that have been inflated. Dirty bit 0x1 tracks the toolbar, 0x2 svm, 0x4 listener, 0x8
 * toolbarvm, 0x10 vm and 0x20 marks a full invalidate.
 */
public class FragmentSingMainNewBindingImpl extends FragmentSingMainNewBinding {

    /**
     * Shared by every instance; it marks which slot holds an include so that mapBindings places a
     * binding object, not a plain view, in slot 1, which the constructor later casts to
     * ToolbarTextNewBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; the constructor reads slots
     * back by these same numbers, so renumbering an entry here also means changing the matching
     * bindings[n] cast below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 slots: root 0, included toolbar 1, views with ids 2 to 42. This must match the count
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The toolbar include sits inside slot 0, the root, and maps to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_text_new"},
            new int[] {1},
            new int[] {com.telmezo.android.renvolix.R.layout.toolbar_text_new});
        // Slots are given in alphabetical order of the id names, from 2 for ad_icon to 42 for
        // volume_guide.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.ad_icon, 2);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.adview_holder, 3);
        // Slot 4 holds a ViewStub, not a finished view, so the constructor wraps it in a
        // ViewStubProxy instead of storing it directly.
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.group_record_video_mode_stub, 4);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.iv_score_toggle, 5);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.load_view, 6);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.menu_container, 7);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.mv_cd_stub, 8);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.new_user_guide_container, 9);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.normal_lyric_stub, 10);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.off_practise_btn, 11);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.progress_bar_sing, 12);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.progress_text_record_video_audio, 13);
        // record_challenge_task is also a ViewStub slot, although its name lacks the stub suffix,
        // and it is wrapped in a proxy like the others.
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.record_challenge_task, 14);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.scale_lyric_text_guide_stub, 15);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sing_hq_bg_view, 16);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sing_mode_guide, 17);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sing_skip_end_hint_container_stub, 18);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sing_ugc_guide_hint_guide_stub, 19);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.status_bar_view, 20);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_pause, 21);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_state, 22);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_vipmusic, 23);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.title_divider, 24);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.txt_guide, 25);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.txt_limit_container, 26);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.txt_load_progress, 27);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.txt_prior_limit, 28);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.txt_progress, 29);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.ugc_lyric_stub, 30);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.v_score_toggle_bg, 31);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.video_activity_guide_hint_stub, 32);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.video_event_container, 33);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.video_record_new_user_stub, 34);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_bottom, 35);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_headset, 36);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_lyric_edge, 37);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_red_dot, 38);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_score_bg, 39);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_stub_score, 40);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.view_stub_sing_record_challenge_countdown, 41);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.volume_guide, 42);
    }

    /**
     * mapBindings walks the inflated tree once and fills the array by the two tables above, so
     * every view lookup happens here rather than in later calls.
     */
    public FragmentSingMainNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each array entry is cast to the type the parent class declares, so a view whose class
     * changes in the layout fails here with ClassCastException rather than later when it is used.
     */
    private FragmentSingMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included toolbar. It is local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.ImageView) bindings[5]
            , (com.telmezo.android.renvolix.widget.SongLoadView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.FrameLayout) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (android.widget.RelativeLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (android.widget.ImageView) bindings[16]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.telmezo.android.renvolix.widget.KaraGradientTextView) bindings[23]
            , (android.view.View) bindings[24]
            , (com.telmezo.android.renvolix.databinding.ToolbarTextNewBinding) bindings[1]
            , (com.telmezo.android.renvolix.section.singnew.view.AlphaSingHintTextView) bindings[25]
            , (com.telmezo.comfortwidget.widget.CftFrameLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[30])
            , (android.view.View) bindings[31]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[32])
            , (android.widget.FrameLayout) bindings[33]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[34])
            , (android.widget.FrameLayout) bindings[35]
            , (com.telmezo.android.renvolix.section.singnew.view.HeadsetReminderView) bindings[36]
            , (com.telmezo.basic.view.EdgeTransparentView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[39]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[41])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[42])
            );
        // Lets a binding inflated later from a stub attach to this binding's component and
        // lifecycle.
        this.groupRecordVideoModeStub.setContainingBinding(this);
        this.mvCdStub.setContainingBinding(this);
        this.normalLyricStub.setContainingBinding(this);
        this.recordChallengeTask.setContainingBinding(this);
        // Clears the layout tag on the root, which mapBindings needed only to find slot 0.
        this.root.setTag(null);
        this.scaleLyricTextGuideStub.setContainingBinding(this);
        this.singModeGuide.setContainingBinding(this);
        this.singSkipEndHintContainerStub.setContainingBinding(this);
        this.singUgcGuideHintGuideStub.setContainingBinding(this);
        this.ugcLyricStub.setContainingBinding(this);
        this.videoActivityGuideHintStub.setContainingBinding(this);
        this.videoRecordNewUserStub.setContainingBinding(this);
        this.viewStubScore.setContainingBinding(this);
        this.viewStubSingRecordChallengeCountdown.setContainingBinding(this);
        this.volumeGuide.setContainingBinding(this);
        // Registers the include so its changes reach onFieldChange and set flag 0x1.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that a later lookup of the binding for this view
        // returns this instance.
        setRootTag(root);
        // The first pass therefore treats every binding as stale, and the toolbar is invalidated
        // along with this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-invalidate bit alone, since that bit
                // already covers every other one.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags; without this call it would keep its old values
        // through the next pass.
        toolbar.invalidateAll();
        // Schedules a pass instead of running one now, so several invalidations made before it
        // runs lead to one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock, and the toolbar is asked
            // only when they are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include counts as pending work even when every one of this binding's own bits is
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 (svm), 2 (listener), 6 (toolbarvm) and 10 (vm) must match the ids passed to
        // notifyPropertyChanged. Any other id returns false so the caller knows this layout has
        // no such variable.
        if (5 == variableId) {
            // A value of the wrong class throws ClassCastException here; null passes the cast and
            // is stored like any other value.
            setSvm((com.telmezo.android.renvolix.section.singnew.SingViewModel) variable);
        }
        else if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setToolbarvm((com.telmezo.android.renvolix.section.singnew.ToolbarViewModel) variable);
        }
        else if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.singnew.SingMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSvm(@Nullable com.telmezo.android.renvolix.section.singnew.SingViewModel Svm) {
        // The field is written before the bit is set and observers are notified, so anything
        // reacting to property 5 already reads the new value; null is stored and still marks the
        // binding dirty.
        this.mSvm = Svm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Follows the same order as setSvm, using bit 0x4 and property id 2.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setToolbarvm(@Nullable com.telmezo.android.renvolix.section.singnew.ToolbarViewModel Toolbarvm) {
        // Follows the same order as setSvm, using bit 0x8 and property id 6.
        this.mToolbarvm = Toolbarvm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.singnew.SingMainViewModel Vm) {
        // Follows the same order as setSvm, using bit 0x10 and property id 10.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner so its own bindings observe alongside this
        // one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar registered by setContainedBinding, and the constructor
        // declares only one local field; any other id marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.telmezo.android.renvolix.databinding.ToolbarTextNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telmezo.android.renvolix.databinding.ToolbarTextNewBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) from the include sets bit 0x1 and returns true,
        // which asks for a rebind; a change to one named toolbar property returns false and leaves
        // the flags untouched.
        if (fieldId == com.telmezo.android.renvolix.BR._all) {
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
            // Flags are read and cleared under the lock. A setter running during this pass sets
            // its bit again and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbar);
        // Stub bindings exist only after the stub is inflated. Until then, nothing is executed for
        // them.
        if (groupRecordVideoModeStub.getBinding() != null) {
            // The stub's binding is refreshed as part of this binding's pass, after the toolbar's,
            // so all children are refreshed in the same pass.
            executeBindingsOn(groupRecordVideoModeStub.getBinding());
        }
        if (mvCdStub.getBinding() != null) {
            executeBindingsOn(mvCdStub.getBinding());
        }
        if (normalLyricStub.getBinding() != null) {
            executeBindingsOn(normalLyricStub.getBinding());
        }
        if (recordChallengeTask.getBinding() != null) {
            executeBindingsOn(recordChallengeTask.getBinding());
        }
        if (scaleLyricTextGuideStub.getBinding() != null) {
            executeBindingsOn(scaleLyricTextGuideStub.getBinding());
        }
        if (singModeGuide.getBinding() != null) {
            executeBindingsOn(singModeGuide.getBinding());
        }
        if (singSkipEndHintContainerStub.getBinding() != null) {
            executeBindingsOn(singSkipEndHintContainerStub.getBinding());
        }
        if (singUgcGuideHintGuideStub.getBinding() != null) {
            executeBindingsOn(singUgcGuideHintGuideStub.getBinding());
        }
        if (ugcLyricStub.getBinding() != null) {
            executeBindingsOn(ugcLyricStub.getBinding());
        }
        if (videoActivityGuideHintStub.getBinding() != null) {
            executeBindingsOn(videoActivityGuideHintStub.getBinding());
        }
        if (videoRecordNewUserStub.getBinding() != null) {
            executeBindingsOn(videoRecordNewUserStub.getBinding());
        }
        if (viewStubScore.getBinding() != null) {
            executeBindingsOn(viewStubScore.getBinding());
        }
        if (viewStubSingRecordChallengeCountdown.getBinding() != null) {
            executeBindingsOn(viewStubSingRecordChallengeCountdown.getBinding());
        }
        if (volumeGuide.getBinding() != null) {
            // volumeGuide is the last stub in the chain. A stub added to the layout needs its own
            // null-checked call here and its own setContainingBinding call in the constructor.
            executeBindingsOn(volumeGuide.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): svm
        flag 2 (0x4L): listener
        flag 3 (0x8L): toolbarvm
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
