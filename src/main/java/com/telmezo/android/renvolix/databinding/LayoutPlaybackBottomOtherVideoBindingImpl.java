/*
 * Keeps a playback bottom bar in step with a PlaybackViewModel and a shared click listener,
 * filling the fields that LayoutPlaybackBottomOtherVideoBinding declares. Inputs are tracked as
 * bits in mDirtyFlags: the setters and the two LiveData callbacks set bits, and executeBindings
 * consumes them to update the gift count's text and visibility and the click handlers of six
 * views. Each LiveData read re-registers its observer, so a new view model replaces the old
 * sources.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

public class LayoutPlaybackBottomOtherVideoBindingImpl extends LayoutPlaybackBottomOtherVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131367605, 8);
        sViewsWithIds.put(2131373041, 9);
        sViewsWithIds.put(2131363642, 10);
        sViewsWithIds.put(2131365363, 11);
        sViewsWithIds.put(2131365366, 12);
        sViewsWithIds.put(2131373044, 13);
        sViewsWithIds.put(2131365401, 14);
        sViewsWithIds.put(2131366908, 15);
        sViewsWithIds.put(2131372950, 16);
        sViewsWithIds.put(2131363673, 17);
        sViewsWithIds.put(2131372946, 18);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * It starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutPlaybackBottomOtherVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one more than the highest slot index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LayoutPlaybackBottomOtherVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.giftCount.setTag(null);
        this.imageComment.setTag(null);
        this.imageForward.setTag(null);
        this.imageGift.setTag(null);
        this.layoutGift.setTag(null);
        this.llGame.setTag(null);
        this.llLike.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even before setVm or setListener
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked. A bind is pending while any bit is set,
            // and executeBindings resets them to 0.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Of the four masks, only 0x18 contains bit 0x8, so a new listener is applied to all
            // six clickable views without rereading the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration: 0 is the gift
        // count text and 1 the gift count number. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmGiftCountStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmGiftCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGiftCountStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmGiftCountStr, int fieldId) {
        // Returning true tells the base class to schedule a rebind; false leaves the views alone.
        // Bit 0x1 passes only the 0x15 mask, so only the text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGiftCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmGiftCount, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> VmGiftCountStr = null;
        java.lang.String VmGiftCountStrGetValue = null;
        java.lang.String StringValueOfVmGiftCountStr = null;
        boolean IntegerValueOfVmGiftCountGreaterThan0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> VmGiftCount = null;
        com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm = mVm;
        java.lang.Integer VmGiftCountGetValueJavaLangInteger = null;
        android.view.View.OnClickListener Listener = mListener;

        // 0x17 is the union of the view-model masks 0x15 and 0x16, so a listener-only change (0x8)
        // skips every view model read.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                if (Vm != null) {
                    // read vm.giftCountStr
                    VmGiftCountStr = Vm.getGiftCountStr();
                }
                updateLiveDataRegistration(0, VmGiftCountStr);

                if (VmGiftCountStr != null) {
                    // read vm.giftCountStr.getValue()
                    VmGiftCountStrGetValue = VmGiftCountStr.getValue();
                }

                // read String.valueOf(vm.giftCountStr.getValue())
                StringValueOfVmGiftCountStr = java.lang.String.valueOf(VmGiftCountStrGetValue);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (Vm != null) {
                    // read vm.giftCount
                    VmGiftCount = Vm.getGiftCount();
                }
                // Slot 1 is registered the same way as slot 0, replacing any earlier LiveData even
                // when the new one is null.
                updateLiveDataRegistration(1, VmGiftCount);

                if (VmGiftCount != null) {
                    // read vm.giftCount.getValue()
                    VmGiftCountGetValueJavaLangInteger = VmGiftCount.getValue();
                }

                // read vm.giftCount.getValue() > 0
                IntegerValueOfVmGiftCountGreaterThan0 = (androidx.databinding.ViewDataBinding.safeUnbox(VmGiftCountGetValueJavaLangInteger)) > (0);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCount, StringValueOfVmGiftCountStr);
        }
        // Visibility comes from the number's sign, not from the text, so the text and its
        // visibility can change on separate passes.
        if ((dirtyFlags & 0x16L) != 0) {

            BindingAdapters.bindVisibleOrGone(this.giftCount, IntegerValueOfVmGiftCountGreaterThan0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All six views share one listener, which gets the clicked View to tell which one it
            // was. Passing null clears all six handlers.
            this.imageComment.setOnClickListener(Listener);
            this.imageForward.setOnClickListener(Listener);
            this.imageGift.setOnClickListener(Listener);
            this.layoutGift.setOnClickListener(Listener);
            this.llGame.setOnClickListener(Listener);
            this.llLike.setOnClickListener(Listener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.giftCountStr
        flag 1 (0x2L): vm.giftCount
        flag 2 (0x4L): vm
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
