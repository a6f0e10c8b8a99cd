/*
 * Implements the chorus bottom bar's bindings: the constructor collects the layout's views into a
 * 19-slot array, passes them to the base class, and schedules a first pass. Changes are recorded
 * as bits in mDirtyFlags. setVm, setListener and the two observed LiveData values (vm.giftCountStr
 * and vm.giftCount, in local field slots 0 and 1) each set one bit, and invalidateAll sets a bit
 * that every pass tests. executeBindings takes and clears those bits under the lock, then
 * recomputes only the affected outputs: the giftCount text and visibility, and the shared click
 * listener on six views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

import app.binding.BindingAdapters;

public class LayoutPlaybackBottomChorusBindingImpl extends LayoutPlaybackBottomChorusBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 8 to 18; slots 0 to 7 hold the views the expressions write
        // to, with the root in bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.like_view, 8);
        sViewsWithIds.put(R.id.tv_like, 9);
        sViewsWithIds.put(R.id.cl_gift, 10);
        sViewsWithIds.put(R.id.gift_btn_anim, 11);
        sViewsWithIds.put(R.id.gift_first_charge_tag, 12);
        sViewsWithIds.put(R.id.tv_limit_special_gift_red_point, 13);
        sViewsWithIds.put(R.id.gift_text, 14);
        sViewsWithIds.put(R.id.iv_game, 15);
        sViewsWithIds.put(R.id.tv_game, 16);
        sViewsWithIds.put(R.id.cl_share, 17);
        sViewsWithIds.put(R.id.tv_forward, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPlaybackBottomChorusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, one slot for each index 0 to 18 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackBottomChorusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field slots, matching the two cases in onFieldChange. Each bindings index feeds
        // the base constructor parameter in the same position; for example, R.id.cl_gift was
        // mapped to slot 10, so bindings[10] becomes clGift.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telmezo.android.renvolix.widget.likeview.LikeView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Tags on the views the expressions write to are reset to null once those views have been
        // mapped.
        this.giftCount.setTag(null);
        this.imageComment.setTag(null);
        this.imageForward.setTag(null);
        this.imageGift.setTag(null);
        this.layoutGift.setTag(null);
        this.llGame.setTag(null);
        this.llLike.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so ViewDataBinding can find it again from that
        // view.
        setRootTag(root);
        // Sets the full-invalidation flag and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start value with just flag 4. Every mask tested in
                // executeBindings (0x17, 0x15, 0x16, 0x18) contains 0x10, so this single bit makes
                // each branch run; for example, 0x10 & 0x18 = 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids tested here are the same ones passed to notifyPropertyChanged in the setters;
        // any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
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

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 3 appears only in mask 0x18, so a new listener reapplies the click listeners
            // without re-reading the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 is in both 0x15 and 0x16, so a new view model re-reads both LiveData fields
            // and moves both observer registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class a rebind is needed, and unlisted slots report false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmGiftCountStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmGiftCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGiftCountStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmGiftCountStr, int fieldId) {
        // Only fieldId 0 sets flag 0; any other fieldId is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGiftCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmGiftCount, int fieldId) {
        // Same rule for vm.giftCount, setting flag 1 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change arriving while this pass
        // runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel vm = mVm;
        java.lang.String vmGiftCountAndroidStringTextGiftCountVmGiftCountStr = null;
        java.lang.Integer vmGiftCountGetValue = null;
        java.lang.String vmGiftCountStrGetValue = null;
        android.view.View.OnClickListener listener = mListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmGiftCountStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmGiftCount = null;
        boolean vmGiftCountGreaterThanZero = false;

        // 0x17 covers flags 0, 1, 2 and 4; when only the listener changed (0x8), the view model is
        // not read at all.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.giftCountStr
                        vmGiftCountStr = vm.getGiftCountStr();
                    }
                    // Runs even when vm is null, so slot 0 follows the current LiveData or none,
                    // and later value changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, vmGiftCountStr);


                    if (vmGiftCountStr != null) {
                        // read vm.giftCountStr.getValue()
                        vmGiftCountStrGetValue = vmGiftCountStr.getValue();
                    }


                    // read String.valueOf(vm.giftCountStr.getValue())
                    vmGiftCountAndroidStringTextGiftCountVmGiftCountStr = java.lang.String.valueOf(vmGiftCountStrGetValue);
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    if (vm != null) {
                        // read vm.giftCount
                        vmGiftCount = vm.getGiftCount();
                    }
                    updateLiveDataRegistration(1, vmGiftCount);


                    if (vmGiftCount != null) {
                        // read vm.giftCount.getValue()
                        vmGiftCountGetValue = vmGiftCount.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.giftCount.getValue())
                    vmGiftCountGreaterThanZero = androidx.databinding.ViewDataBinding.safeUnbox(vmGiftCountGetValue) > 0;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The text comes from giftCountStr while the visibility below comes from giftCount, so
            // the two can change independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCount, vmGiftCountAndroidStringTextGiftCountVmGiftCountStr);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // One listener serves all six views, so it has to tell them apart by the View it
            // receives.
            this.imageComment.setOnClickListener(listener);
            this.imageForward.setOnClickListener(listener);
            this.imageGift.setOnClickListener(listener);
            this.layoutGift.setOnClickListener(listener);
            this.llGame.setOnClickListener(listener);
            this.llLike.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs when flag 1, 2 or 4 is set: the count changed, the view model was replaced, or
            // everything was invalidated.
            BindingAdapters.setVisible(this.giftCount, vmGiftCountGreaterThanZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.giftCountStr
        flag 1 (0x2L): vm.giftCount
        flag 2 (0x4L): vm
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
