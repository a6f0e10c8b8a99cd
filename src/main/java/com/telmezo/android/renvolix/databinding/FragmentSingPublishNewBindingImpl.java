/*
 * Connects the views of a song-publishing screen to a SingPublishViewModel's LiveData fields and
 * to one shared click listener, and writes edits made in the description box back into the view
 * model. The constructor takes every view out of the array built by mapBindings, hands them to the
 * superclass, clears their tags and calls invalidateAll. setVm, setListener and the observer
 * callbacks of eight LiveData fields each set one bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits, re-reads only the LiveData whose bits are set,
 * and pushes the values into text, visibility and click handlers before refreshing any inflated
 * stub layouts.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telmezo.android.renvolix.section.singnew.SingPublishViewModel;

import app.binding.BindingAdapters;

/**
 * Most view fields and the mVm and mListener fields live in FragmentSingPublishNewBinding; this
 * class adds two views the superclass does not expose, the dirty-bit state and the logic that
 * fills the views.
 */
public class FragmentSingPublishNewBindingImpl extends FragmentSingPublishNewBinding  {

    /**
     * Null because no included layout is resolved through this table; the three included layouts
     * in slots 20, 21 and 22 are bound in the constructor instead, by calling their own bind
     * method on the view found there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the index in the bindings array where mapBindings stores that view, so
     * views with no binding expression can still be found and handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 20 to 76; slots 0 to 19 are not listed here and are reached through the tags
        // placed on bound views in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131372273, 20);
        sViewsWithIds.put(2131369955, 21);
        sViewsWithIds.put(2131365154, 22);
        sViewsWithIds.put(2131365845, 23);
        sViewsWithIds.put(2131370840, 24);
        sViewsWithIds.put(2131363909, 25);
        sViewsWithIds.put(2131371708, 26);
        sViewsWithIds.put(2131362889, 27);
        sViewsWithIds.put(2131373948, 28);
        sViewsWithIds.put(2131371786, 29);
        sViewsWithIds.put(2131371785, 30);
        sViewsWithIds.put(2131370814, 31);
        sViewsWithIds.put(2131370815, 32);
        sViewsWithIds.put(2131372276, 33);
        sViewsWithIds.put(2131369951, 34);
        sViewsWithIds.put(2131369937, 35);
        sViewsWithIds.put(2131369936, 36);
        sViewsWithIds.put(2131369929, 37);
        sViewsWithIds.put(2131369932, 38);
        sViewsWithIds.put(2131369931, 39);
        sViewsWithIds.put(2131369956, 40);
        sViewsWithIds.put(2131369941, 41);
        sViewsWithIds.put(2131369940, 42);
        sViewsWithIds.put(2131369939, 43);
        sViewsWithIds.put(2131369949, 44);
        sViewsWithIds.put(2131369947, 45);
        sViewsWithIds.put(2131365146, 46);
        sViewsWithIds.put(2131374316, 47);
        sViewsWithIds.put(2131374321, 48);
        sViewsWithIds.put(2131374366, 49);
        sViewsWithIds.put(2131374365, 50);
        sViewsWithIds.put(2131374284, 51);
        sViewsWithIds.put(2131374323, 52);
        sViewsWithIds.put(2131374358, 53);
        sViewsWithIds.put(2131374285, 54);
        sViewsWithIds.put(2131374324, 55);
        sViewsWithIds.put(2131374359, 56);
        sViewsWithIds.put(2131374286, 57);
        sViewsWithIds.put(2131374325, 58);
        sViewsWithIds.put(2131374360, 59);
        sViewsWithIds.put(2131374287, 60);
        sViewsWithIds.put(2131374326, 61);
        sViewsWithIds.put(2131374361, 62);
        sViewsWithIds.put(2131374288, 63);
        sViewsWithIds.put(2131374327, 64);
        sViewsWithIds.put(2131374362, 65);
        sViewsWithIds.put(2131374322, 66);
        sViewsWithIds.put(2131369952, 67);
        sViewsWithIds.put(2131369953, 68);
        sViewsWithIds.put(2131369625, 69);
        sViewsWithIds.put(2131373553, 70);
        sViewsWithIds.put(2131365948, 71);
        sViewsWithIds.put(2131373552, 72);
        sViewsWithIds.put(2131373529, 73);
        sViewsWithIds.put(2131367610, 74);
        sViewsWithIds.put(2131367611, 75);
        // Slot 76 is the highest index used, which is why the public constructor asks mapBindings
        // for an array of 77 entries.
        sViewsWithIds.put(2131362764, 76);
    }
    // views
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Bits of pending work: 0x1 uploadMode, 0x2 singer, 0x4 description, 0x8 player, 0x10
     * textCount, 0x20 isNotCompleteMv, 0x40 isShowModeSelectFragment and 0x80 songName (one per
     * LiveData), 0x100 the view model, 0x200 the listener, and 0x400 a full refresh. Every read
     * and write happens inside synchronized(this), so setters and observers can add bits while
     * executeBindings reads and clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * Two-way half of the description binding: executeBindings attaches this as a text watcher on
     * editDescription, and on each text change it copies the field's text into vm.description.
     */
    private InverseBindingListener editDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.description.value
            String description = TextViewBindingAdapter.getTextString(editDescription);
            // vm
            SingPublishViewModel vm = mVm;
            
            // With no view model set, typed text is not recorded anywhere.
            if ((vm != null)) {
                MutableLiveData<String> vmDescription = vm.getDescription();
                
                boolean vmDescriptionJavaLangObjectNull = false;

                // getDescription may return null, and then the edit is dropped rather than
                // throwing.
                vmDescriptionJavaLangObjectNull = (vmDescription) != (null);
                if (vmDescriptionJavaLangObjectNull) {
                    
                    // Setting the value fires the LiveData observer, which sets bit 0x4 and
                    // rebinds the same text into editDescription; TextViewBindingAdapter.setText
                    // returns early when the text is unchanged, so this does not loop or move the
                    // cursor.
                    vmDescription.setValue(((String) description));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view hierarchy once and returns a 77-slot array in which each
     * bound or listed view sits at its fixed index.
     */
    public FragmentSingPublishNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each slot is cast to the exact view type the superclass
     * constructor expects at that position, so the argument order must match that constructor.
     */
    private FragmentSingPublishNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData observer slots (0 to 7) that executeBindings registers
        // through updateLiveDataRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 8
            , new ViewStubProxy((ViewStub) bindings[76])
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.EditText) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (bindings[22] != null) ? com.telmezo.android.renvolix.databinding.LayoutSingPublishFriendsSupportBinding.bind((android.view.View) bindings[22]) : null
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[1]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[74]
            , new ViewStubProxy((ViewStub) bindings[75])
            , (android.widget.Space) bindings[69]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (com.telmezo.android.renvolix.widget.KaraSwitch) bindings[68]
            , (bindings[21] != null) ? com.telmezo.android.renvolix.databinding.LayoutSingPublishSharePlatformWidgetBinding.bind((android.view.View) bindings[21]) : null
            , (android.view.View) bindings[40]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (bindings[20] != null) ? com.telmezo.android.renvolix.databinding.ItemWidgetSongPublishTagsContainerBinding.bind((android.view.View) bindings[20]) : null
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.TextView) bindings[28]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[51]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[54]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[57]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[60]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.view.View) bindings[48]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            );
        // Links the stub to this binding so the layout it inflates later gets its own binding,
        // which executeBindings then refreshes alongside this one.
        this.battleActivityApplyGuideStub.setContainingBinding(this);
        // Tags on bound views are only markers that mapBindings uses to find them; clearing them
        // returns each view's tag to null once it has been located.
        this.chorusView.setTag(null);
        this.editDescription.setTag(null);
        this.flRoot.setTag(null);
        this.imageCover.setTag(null);
        this.imageCoverBtn.setTag(null);
        this.inviteFriendBtn.setTag(null);
        this.layoutDesc.setTag(null);
        this.layoutPublish.setTag(null);
        this.limitRewardGuideStub.setContainingBinding(this);
        // This view is cast here rather than passed to the superclass, because it is only kept in
        // this class.
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.player.setTag(null);
        this.publishExpireButton.setTag(null);
        this.publishFamilyButton.setTag(null);
        this.publishMicType.setTag(null);
        this.publishModeButton.setTag(null);
        this.pulishModeFragmentContainer.setTag(null);
        this.singer.setTag(null);
        this.songTitle.setTag(null);
        this.toolbarBack.setTag(null);
        this.txtCount.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the initial all-ones dirty value with the full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not ORed, because 0x400 is part of every mask tested in
        // executeBindings, so all views are rebound anyway and the other bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it now, so several changes made together
        // cost one binding pass.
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
            setVm((com.telmezo.android.renvolix.section.singnew.SingPublishViewModel) variable);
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
    public void setVm(@Nullable SingPublishViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anything observing this binding, such as an enclosing binding, that the vm
        // variable changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUploadMode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmSinger((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmDescription((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmPlayer((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeVmTextCount((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeVmIsNotCompleteMv((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsShowModeSelectFragment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmSongName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUploadMode(androidx.lifecycle.MutableLiveData<String> VmUploadMode, int fieldId) {
        // A fieldId of 0 means the whole value changed, which is the only kind of change a
        // LiveData reports here; any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSinger(androidx.lifecycle.MutableLiveData<String> VmSinger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.lifecycle.MutableLiveData<String> VmDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayer(androidx.lifecycle.MutableLiveData<String> VmPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextCount(androidx.lifecycle.MutableLiveData<String> VmTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsNotCompleteMv(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsNotCompleteMv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowModeSelectFragment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowModeSelectFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSongName(androidx.lifecycle.MutableLiveData<String> VmSongName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUploadModeGet = null;
        java.lang.String vmSingerGet = null;
        com.telmezo.android.renvolix.section.singnew.SingPublishViewModel vm = mVm;
        java.lang.String vmDescriptionGet = null;
        boolean vmIsNotCompleteMvGet = false;
        java.lang.String vmPlayerGet = null;
        java.lang.String vmTextCountGet = null;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String vmSongNameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsShowModeSelectFragmentGet = false;
        java.lang.Boolean vmIsShowModeSelectFragmentGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowModeSelectFragment = null;
        androidx.lifecycle.MutableLiveData<String> vmTextCount = null;
        androidx.lifecycle.MutableLiveData<String> vmPlayer = null;
        androidx.lifecycle.MutableLiveData<String> vmUploadMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsNotCompleteMv = null;
        androidx.lifecycle.MutableLiveData<String> vmDescription = null;
        java.lang.Boolean vmIsNotCompleteMvGetValue = null;
        androidx.lifecycle.MutableLiveData<String> vmSinger = null;
        androidx.lifecycle.MutableLiveData<String> vmSongName = null;

        // 0x5ff covers every bit except the listener bit, so when only the listener changed, all
        // values stay at their null or false defaults and are not written, because each later view
        // block tests a mask that needs one of the skipped bits.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // 0x580 is the songName bit plus the view-model and full-refresh bits; each block
            // below follows the same pattern with its own bit. Example: with only 0x2 set, 0x2 &
            // 0x580 is 0, so this block is skipped and only the singer block runs.
            if ((dirtyFlags & 0x580L) != 0) {

                    if (vm != null) {
                        // read vm.songName
                        vmSongName = vm.getSongName();
                    }
                    // Points observer slot 7 at the current songName LiveData, dropping the
                    // observer on any previous one; a null argument just unregisters. LiveData is
                    // only observed once a lifecycle owner has been set on the binding.
                    updateLiveDataRegistration(7, vmSongName);


                    if (vmSongName != null) {
                        // read vm.songName.value
                        vmSongNameGet = vmSongName.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (vm != null) {
                        // read vm.isShowModeSelectFragment
                        vmIsShowModeSelectFragment = vm.isShowModeSelectFragment();
                    }
                    updateLiveDataRegistration(6, vmIsShowModeSelectFragment);


                    // If either the LiveData or its value is null, the value stays null and
                    // safeUnbox turns it into false, so the mode-select container is handled as
                    // hidden.
                    if (vmIsShowModeSelectFragment != null) {
                        // read vm.isShowModeSelectFragment.value
                        vmIsShowModeSelectFragmentGet = vmIsShowModeSelectFragment.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowModeSelectFragment.value)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsShowModeSelectFragmentGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowModeSelectFragmentGet);
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (vm != null) {
                        // read vm.textCount
                        vmTextCount = vm.getTextCount();
                    }
                    // Slot 4 belongs to textCount; onFieldChange maps the same slot back to bit
                    // 0x10 when the value changes.
                    updateLiveDataRegistration(4, vmTextCount);


                    if (vmTextCount != null) {
                        // read vm.textCount.value
                        vmTextCountGet = vmTextCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (vm != null) {
                        // read vm.player
                        vmPlayer = vm.getPlayer();
                    }
                    updateLiveDataRegistration(3, vmPlayer);


                    if (vmPlayer != null) {
                        // read vm.player.value
                        vmPlayerGet = vmPlayer.getValue();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (vm != null) {
                        // read vm.uploadMode
                        vmUploadMode = vm.getUploadMode();
                    }
                    // Slot 0 is uploadMode, whose change sets bit 0x1 and refreshes mboundView11.
                    updateLiveDataRegistration(0, vmUploadMode);


                    if (vmUploadMode != null) {
                        // read vm.uploadMode.value
                        vmUploadModeGet = vmUploadMode.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (vm != null) {
                        // read vm.isNotCompleteMv
                        vmIsNotCompleteMv = vm.isNotCompleteMv();
                    }
                    updateLiveDataRegistration(5, vmIsNotCompleteMv);


                    // As with the mode-select flag, a missing LiveData or value ends up as false
                    // after safeUnbox.
                    if (vmIsNotCompleteMv != null) {
                        // read vm.isNotCompleteMv.value
                        vmIsNotCompleteMvGetValue = vmIsNotCompleteMv.getValue();
                    }


                    // read safeUnbox(vm.isNotCompleteMv.value)
                    vmIsNotCompleteMvGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNotCompleteMvGetValue);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (vm != null) {
                        // read vm.description
                        vmDescription = vm.getDescription();
                    }
                    // Slot 2 holds description, the same LiveData the inverse text listener writes
                    // to, so typed text returns here through bit 0x4.
                    updateLiveDataRegistration(2, vmDescription);


                    if (vmDescription != null) {
                        // read vm.description.value
                        vmDescriptionGet = vmDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (vm != null) {
                        // read vm.singer
                        vmSinger = vm.getSinger();
                    }
                    updateLiveDataRegistration(1, vmSinger);


                    if (vmSinger != null) {
                        // read vm.singer.value
                        vmSingerGet = vmSinger.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x520L) != 0) {

            // Passes the unboxed isNotCompleteMv flag, false when unset, to
            // BindingAdapters.bindVisibleOrGone for the chorus view.
            BindingAdapters.bindVisibleOrGone(this.chorusView, vmIsNotCompleteMvGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // Writes the description into the edit field; the adapter skips text equal to what is
            // shown, so echoes of the user's own typing change nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDescription, vmDescriptionGet);
        }
        // The text watcher is attached only on a full refresh, normally the first bind, so later
        // rebinds do not add it again.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editDescriptionandroidTextAttrChanged);
        }
        // One listener serves all nine clickable views, so it must tell them apart by the view it
        // receives; a null listener removes their click handlers.
        if ((dirtyFlags & 0x600L) != 0) {

            this.imageCover.setOnClickListener(listener);
            this.imageCoverBtn.setOnClickListener(listener);
            this.inviteFriendBtn.setOnClickListener(listener);
            this.layoutPublish.setOnClickListener(listener);
            this.publishExpireButton.setOnClickListener(listener);
            this.publishFamilyButton.setOnClickListener(listener);
            this.publishMicType.setOnClickListener(listener);
            this.publishModeButton.setOnClickListener(listener);
            this.toolbarBack.setOnClickListener(listener);
        }
        // The same uploadMode value read in the 0x501 block above is shown in mboundView11.
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmUploadModeGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player, vmPlayerGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // Shows or hides the mode-select fragment container from the unboxed flag, which is
            // false when no value is present.
            BindingAdapters.bindVisibleOrGone(this.pulishModeFragmentContainer, androidxDatabindingViewDataBindingSafeUnboxVmIsShowModeSelectFragmentGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singer, vmSingerGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTitle, vmSongNameGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCount, vmTextCountGet);
        }
        // getBinding stays null until the stub has been inflated, so an uninflated guide layout is
        // skipped; once inflated, its pending bindings run in the same pass as this one.
        if (battleActivityApplyGuideStub.getBinding() != null) {
            executeBindingsOn(battleActivityApplyGuideStub.getBinding());
        }
        if (limitRewardGuideStub.getBinding() != null) {
            executeBindingsOn(limitRewardGuideStub.getBinding());
        }
    }
}
