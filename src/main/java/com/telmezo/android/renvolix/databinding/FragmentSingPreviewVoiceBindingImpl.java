/*
 * Concrete binding for the voice preview layout; it keeps two views in step with the view model
 * and the listener. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. The view model's currentEffectSupportTone LiveData is observed as local field 0,
 * so its changes also set a bit; the value then decides the audio tone row's visibility.
 * toneBuyBtn gets whatever click listener was last set. Every read or write of mDirtyFlags is
 * synchronized on the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

public class FragmentSingPreviewVoiceBindingImpl extends FragmentSingPreviewVoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 are not listed here
     * because those views are found by the binding tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.blurView, 3);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.title, 4);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.voice_tv, 5);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.voice_sw, 6);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_tone_low, 7);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sb_audio_tone, 8);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_tone_high, 9);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.vip_logo, 10);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.tone_buy_logo, 11);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.layout_device_vocal, 12);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_device_vocal, 13);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.sb_device_vocal, 14);
        sViewsWithIds.put(com.telmezo.android.renvolix.R.id.text_device_number, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSingPreviewVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSingPreviewVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observables this binding tracks: the LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.telmezo.android.renvolix.widget.AdjustAudioToneSeekBar) bindings[8]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.telmezo.android.renvolix.widget.KaraSwitch) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate slots 1, 0 and 2, so the views no longer
        // carry them.
        this.audioToneLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toneBuyBtn.setTag(null);
        // Links the root view to this binding, so later lookups on that view find this instance.
        setRootTag(root);
        // Replaces the all-ones starting value with just flag 0x8. That bit is inside both masks,
        // 0xb and 0xc, so the first executeBindings sets visibility and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones given to notifyPropertyChanged in setVm and setListener. Any
        // other id returns false instead of throwing. A value of the wrong type makes the cast
        // throw.
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel) variable);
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
    public void setVm(@Nullable com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is in the 0xb mask, so a new view model re-reads its LiveData and moves the
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is only in the 0xc mask, so changing the listener leaves visibility
            // untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object changes. localFieldId 0 is the registration made in
        // executeBindings, and a true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentEffectSupportTone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentEffectSupportTone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCurrentEffectSupportTone, int fieldId) {
        // Only fieldId 0 sets flag 0x1. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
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
            // Copying and clearing happen in one locked step, so a setter running at the same
            // moment sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel vm = mVm;
        android.view.View.OnClickListener listener = mListener;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCurrentEffectSupportTone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCurrentEffectSupportToneGetValue = false;
        java.lang.Boolean vmCurrentEffectSupportToneGetValue = null;

        // 0xb is 0x1 | 0x2 | 0x8: a LiveData change, a new view model, or a full invalidate. For
        // example, setVm alone leaves flags at 0x2. Since 0x2 & 0xb is nonzero, this branch runs,
        // while the listener branch does not, because 0x2 & 0xc is 0.
        if ((dirtyFlags & 0xbL) != 0) {



                    if (vm != null) {
                        // read vm.currentEffectSupportTone
                        vmCurrentEffectSupportTone = vm.getCurrentEffectSupportTone();
                    }
                    // Runs even when vm is null and passes null, which drops any earlier observer.
                    // A previous view model's LiveData then stops triggering rebinds.
                    updateLiveDataRegistration(0, vmCurrentEffectSupportTone);


                    // With no view model or no LiveData, the value stays null.
                    if (vmCurrentEffectSupportTone != null) {
                        // read vm.currentEffectSupportTone.getValue()
                        vmCurrentEffectSupportToneGetValue = vmCurrentEffectSupportTone.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentEffectSupportTone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmCurrentEffectSupportToneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCurrentEffectSupportToneGetValue);
        }
        // safeUnbox turns a null value into false, so a missing view model or an unset LiveData
        // passes false to bindVisibleOrGone.
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.bindVisibleOrGone(this.audioToneLayout, androidxDatabindingViewDataBindingSafeUnboxVmCurrentEffectSupportToneGetValue);
        }
        // 0xc is 0x4 | 0x8: a new listener or a full invalidate. A null listener is also passed
        // through to the button.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toneBuyBtn.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentEffectSupportTone
        flag 1 (0x2L): vm
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
