/*
 * Connects the preview screen's views to a SingPreviewViewModel and an OnClickListener, and
 * records what changed as bits in one long. Setters and LiveData change events only set bits and
 * request a rebind. executeBindings later takes and clears the bits, re-reads only the affected
 * LiveData, and re-registers observers on slots 0 to 4. It then pushes the values into seek bars,
 * text views, the volume selector and the tips view. Two seek bars also work the other way:
 * dragging writes the progress back into the model's chorus or companion LiveData, and releasing
 * the thumb calls the matching model method through _internalCallbackOnStopTrackingTouch.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.basic.R;

import app.binding.BindingAdapters;

/**
 * Implementing this listener lets the stop-tracking events of both seek bars come back to one
 * method, which tells them apart by the id each callback object was created with.
 */
public class FragmentSingPreviewNewBindingImpl extends FragmentSingPreviewNewBinding implements com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots 14 to 32 of the 33-slot bindings array. Slots 0
        // to 13 are the views the constructor clears tags on, and they are the ones the binding
        // writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131370842, 14);
        sViewsWithIds.put(2131368701, 15);
        sViewsWithIds.put(2131371915, 16);
        sViewsWithIds.put(2131364248, 17);
        sViewsWithIds.put(2131371917, 18);
        sViewsWithIds.put(2131367480, 19);
        sViewsWithIds.put(2131372392, 20);
        sViewsWithIds.put(2131362210, 21);
        sViewsWithIds.put(2131372395, 22);
        sViewsWithIds.put(2131372394, 23);
        sViewsWithIds.put(2131367562, 24);
        sViewsWithIds.put(2131372470, 25);
        sViewsWithIds.put(R.id.sb_vocal, 26);
        sViewsWithIds.put(2131367485, 27);
        sViewsWithIds.put(2131372405, 28);
        sViewsWithIds.put(2131367487, 29);
        sViewsWithIds.put(2131372408, 30);
        sViewsWithIds.put(2131370331, 31);
        sViewsWithIds.put(2131363942, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback2;
    /**
     * Both callbacks are built in the constructor. executeBindings attaches mCallback1 to
     * sbChorusVocal and mCallback2 to sbCompanion.
     */
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener sbChorusVocalandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getChorusVolumePercent().getValue()
            //         is vm.getChorusVolumePercent().setValue(sbChorusVocal.getProgress())
            int progress = sbChorusVocal.getProgress();
            // localize variables for thread safety
            // vm
            com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel vm = mVm;
            // vm.getChorusVolumePercent() != null
            boolean vmGetChorusVolumePercentJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getChorusVolumePercent()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmGetChorusVolumePercent = null;


            // The dragged progress reaches the model only when both the view model and its chorus
            // LiveData exist; if either is null, the drag changes nothing in the model.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmGetChorusVolumePercent = vm.getChorusVolumePercent();

                vmGetChorusVolumePercentJavaLangObjectNull = (vmGetChorusVolumePercent) != (null);
                if (vmGetChorusVolumePercentJavaLangObjectNull) {




                    // Setting the value fires the observer registered on slot 2, so onFieldChange
                    // sets bit 0x4. The next pass then redraws textChorusVocalNumber and
                    // re-applies the progress to this seek bar.
                    vmGetChorusVolumePercent.setValue(((int) (progress)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener sbCompanionandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getCompanyVolumePercent().getValue()
            //         is vm.getCompanyVolumePercent().setValue(sbCompanion.getProgress())
            int progress = sbCompanion.getProgress();
            // localize variables for thread safety
            // vm
            com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel vm = mVm;
            // vm.getCompanyVolumePercent() != null
            boolean vmGetCompanyVolumePercentJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getCompanyVolumePercent()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmGetCompanyVolumePercent = null;


            // Same null guard as the chorus handler: without a view model or its companion
            // LiveData, the new progress is dropped.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmGetCompanyVolumePercent = vm.getCompanyVolumePercent();

                vmGetCompanyVolumePercentJavaLangObjectNull = (vmGetCompanyVolumePercent) != (null);
                if (vmGetCompanyVolumePercentJavaLangObjectNull) {




                    // The observer on slot 0 then sets bit 0x1, so textCompanionNumber follows the
                    // drag, for example showing "40" when the thumb rests at 40.
                    vmGetCompanyVolumePercent.setValue(((int) (progress)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    // General Methods

    public FragmentSingPreviewNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills 33 slots: those listed in sViewsWithIds by id,
        // the rest by their binding tags. The private constructor then casts each slot to its
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentSingPreviewNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, 0 to 4, that updateLiveDataRegistration fills and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (com.telmezo.android.renvolix.section.singnew.view.CenterProgressView) bindings[21]
            , (com.telmezo.android.renvolix.widget.CustomEffectView) bindings[32]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (com.telmezo.android.renvolix.widget.PreVolumeSelector) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags on the slot 0 to 13 views removes the markers used during mapping.
        // mboundView0 is the root FrameLayout held in slot 0.
        this.imageAlignLeft.setTag(null);
        this.imageAlignRight.setTag(null);
        this.layoutCut.setTag(null);
        this.layoutEq.setTag(null);
        this.layoutVolume.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sbChorusVocal.setTag(null);
        this.sbCompanion.setTag(null);
        this.textAlignNumber.setTag(null);
        this.textAlignReset.setTag(null);
        this.textChorusVocalNumber.setTag(null);
        this.textCompanionNumber.setTag(null);
        this.textVocalNumber.setTag(null);
        this.vocalMsg.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view can
        // return it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch(this, 2);
        mCallback1 = new com.telmezo.android.renvolix.generated.callback.OnStopTrackingTouch(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x80 alone is enough: every mask
                // tested in executeBindings includes it. Bit layout: 0x1 companion, 0x2 vocal, 0x4
                // chorus, 0x8 vocal tips, 0x10 align text, 0x20 vm, 0x40 listener, 0x80 full
                // rebind.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects vm and id 2 selects listener. Any other id returns false, telling the
        // caller this layout has no such variable.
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
            // 0x20 is part of masks 0xa1, 0xa2, 0xa4, 0xa8 and 0xb0, so a new model makes all five
            // LiveData be fetched from it and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x40 appears only in mask 0xc0, so a new listener re-attaches click handlers without
            // re-reading any model data.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration. Returning true asks the base class to schedule a rebind, and
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompanyVolumePercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmVocalVolumePercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmChorusVolumePercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmVocalTipsButtonShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmAlignText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCompanyVolumePercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCompanyVolumePercent, int fieldId) {
        // Only fieldId 0 marks this slot dirty; any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVocalVolumePercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmVocalVolumePercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is picked up only by mask 0xa2, so this change redraws the vocal
                        // volume selector alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmChorusVolumePercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmChorusVolumePercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 matches mask 0xa4, which refreshes both sbChorusVocal and
                        // textChorusVocalNumber.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVocalTipsButtonShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVocalTipsButtonShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 matches mask 0xa8, which refreshes only the visibility call on
                        // vocalMsg.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmAlignText(androidx.lifecycle.MutableLiveData<java.lang.String> VmAlignText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 matches mask 0xb0, which refreshes only textAlignNumber.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Any change that arrives while this
        // method runs sets fresh bits for the next pass instead of being wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmGetCompanyVolumePercentGetValue = null;
        int vmGetCompanyVolumePercentJavaLangObjectUnboxVmGetCompanyVolumePercentGetValue = 0;
        // The fields are read once into locals, so the whole pass uses one model and one listener
        // even if a setter runs meanwhile.
        com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel vm = mVm;
        android.view.View.OnClickListener listener = mListener;
        java.lang.Integer vmVocalVolumePercentGetValue = null;
        java.lang.String vmGetCompanyVolumePercentGetValueToString = null;
        java.lang.Integer vmChorusVolumePercentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAlignText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVocalTipsButtonShow = null;
        java.lang.Boolean vmVocalTipsButtonShowValue = null;
        java.lang.String vmChorusVolumePercentGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmChorusVolumePercent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmCompanyVolumePercent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmVocalVolumePercent = null;
        int vmChorusVolumePercentGetValueUnboxVmChorusVolumePercentGetValue = 0;
        boolean vmVocalTipsButtonShowGetValue = false;
        java.lang.String vmAlignTextGetValue = null;
        int vmVocalVolumePercentGetValueUnboxVmVocalVolumePercentGetValue = 0;

        // 0xbf covers every model bit plus the vm and full-rebind bits; a change to the listener
        // alone skips all model reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 is the companion, vm and full bits. Fetching and registering again moves the
            // observer to a new LiveData after setVm, and a null vm passes null, which leaves slot
            // 0 unobserved.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (vm != null) {
                    // read vm.getCompanyVolumePercent()
                    vmCompanyVolumePercent = vm.getCompanyVolumePercent();
                }
                updateLiveDataRegistration(0, vmCompanyVolumePercent);

                // A missing LiveData leaves the value null, which the unboxing step further down
                // turns into 0.
                if (vmCompanyVolumePercent != null) {
                    // read vm.getCompanyVolumePercent().getValue()
                    vmGetCompanyVolumePercentGetValue = vmCompanyVolumePercent.getValue();
                }
            }
            // Same pattern for slot 1 under mask 0xa2: vocal bit, vm bit or full rebind.
            if ((dirtyFlags & 0xa2L) != 0) {

                if (vm != null) {
                    // read vm.getVocalVolumePercent()
                    vmVocalVolumePercent = vm.getVocalVolumePercent();
                }
                updateLiveDataRegistration(1, vmVocalVolumePercent);

                if (vmVocalVolumePercent != null) {
                    // read vm.getVocalVolumePercent().getValue()
                    vmVocalVolumePercentGetValue = vmVocalVolumePercent.getValue();
                }
            }
            // Slot 2 under mask 0xa4. This LiveData is the same one the chorus inverse listener
            // writes to.
            if ((dirtyFlags & 0xa4L) != 0) {

                if (vm != null) {
                    // read vm.getChorusVolumePercent()
                    vmChorusVolumePercent = vm.getChorusVolumePercent();
                }
                updateLiveDataRegistration(2, vmChorusVolumePercent);

                if (vmChorusVolumePercent != null) {
                    // read vm.getChorusVolumePercent().getValue()
                    vmChorusVolumePercentGetValue = vmChorusVolumePercent.getValue();
                }
            }
            // Slot 3 under mask 0xa8. It is read as LiveData only, because the view never writes
            // back to it.
            if ((dirtyFlags & 0xa8L) != 0) {

                if (vm != null) {
                    // read vm.getVocalTipsButtonShow()
                    vmVocalTipsButtonShow = vm.getVocalTipsButtonShow();
                }
                updateLiveDataRegistration(3, vmVocalTipsButtonShow);

                if (vmVocalTipsButtonShow != null) {
                    // read vm.getVocalTipsButtonShow().getValue()
                    vmVocalTipsButtonShowValue = vmVocalTipsButtonShow.getValue();
                }
            }
            // Slot 4 under mask 0xb0. The string goes to the text view unchanged, with no
            // conversion step.
            if ((dirtyFlags & 0xb0L) != 0) {

                if (vm != null) {
                    // read vm.getAlignText()
                    vmAlignText = vm.getAlignText();
                }
                updateLiveDataRegistration(4, vmAlignText);

                if (vmAlignText != null) {
                    // read vm.getAlignText().getValue()
                    vmAlignTextGetValue = vmAlignText.getValue();
                }
            }


            // Example: a companion value of 75 gives progress 75 and text "75"; a null value or
            // null vm gives progress 0 and text "0".
            if ((dirtyFlags & 0xa1L) != 0) {


                    // read (vm.getCompanyVolumePercent().getValue()) unboxed, 0 when null
                    vmGetCompanyVolumePercentJavaLangObjectUnboxVmGetCompanyVolumePercentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmGetCompanyVolumePercentGetValue);
                    // read Integer.toString(...)
                    vmGetCompanyVolumePercentGetValueToString = java.lang.Integer.toString(vmGetCompanyVolumePercentJavaLangObjectUnboxVmGetCompanyVolumePercentGetValue);
                }
                // This inline null check gives the same result as safeUnbox: a null vocal value
                // becomes 0.
                if ((dirtyFlags & 0xa2L) != 0) {


                    // read (vm.getVocalVolumePercent().getValue()) unboxed, 0 when null
                    vmVocalVolumePercentGetValueUnboxVmVocalVolumePercentGetValue = vmVocalVolumePercentGetValue != null ? vmVocalVolumePercentGetValue : 0;
                }
                if ((dirtyFlags & 0xa4L) != 0) {


                    // read (vm.getChorusVolumePercent().getValue()) unboxed, 0 when null
                    vmChorusVolumePercentGetValueUnboxVmChorusVolumePercentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmChorusVolumePercentGetValue);
                    // read Integer.toString(...)
                    vmChorusVolumePercentGetValueToString = java.lang.Integer.toString(vmChorusVolumePercentGetValueUnboxVmChorusVolumePercentGetValue);
                }
                // A null or missing tips value counts as false, the same as an explicit false.
                if ((dirtyFlags & 0xa8L) != 0) {


                    // read (vm.getVocalTipsButtonShow().getValue()) unboxed, false when null
                    vmVocalTipsButtonShowGetValue = vmVocalTipsButtonShowValue != null && vmVocalTipsButtonShowValue;
                }
        }
        // Runs on a listener change or a full rebind. All seven views get the same listener, and a
        // null listener removes their click handlers.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.imageAlignLeft.setOnClickListener(listener);
            this.imageAlignRight.setOnClickListener(listener);
            this.layoutCut.setOnClickListener(listener);
            this.layoutEq.setOnClickListener(listener);
            this.layoutVolume.setOnClickListener(listener);
            this.textAlignReset.setOnClickListener(listener);
            this.vocalMsg.setOnClickListener(listener);
        }
        // Progress and text come from the same unboxed value, so the number shown always matches
        // the thumb position.
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbChorusVocal, vmChorusVolumePercentGetValueUnboxVmChorusVolumePercentGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textChorusVocalNumber, vmChorusVolumePercentGetValueToString);
        }
        // Only a full rebind reaches this block, so the seek bar listeners are attached once. They
        // read mVm when an event fires, so a later setVm does not need to re-attach them.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbChorusVocal, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, mCallback1, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, sbChorusVocalandroidProgressAttrChanged);
            // For sbCompanion, mCallback2 handles the release and the inverse listener handles
            // each progress change. No start-tracking or plain progress callback is used.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbCompanion, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, mCallback2, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, sbCompanionandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Reached on the companion, vm or full bits. An inverse write from a drag comes back
            // here with the same value the seek bar already shows.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbCompanion, vmGetCompanyVolumePercentJavaLangObjectUnboxVmGetCompanyVolumePercentGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCompanionNumber, vmGetCompanyVolumePercentGetValueToString);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The string is passed as read, so a null align text in the model reaches the view as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlignNumber, vmAlignTextGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The vocal value goes only to the selector; no seek bar or text view receives it in
            // this pass.
            this.textVocalNumber.setVolumeNum(vmVocalVolumePercentGetValueUnboxVmVocalVolumePercentGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Receives false whenever the vm, the LiveData or its value is missing.
            BindingAdapters.bindVisibleOrGone(this.vocalMsg, vmVocalTipsButtonShowGetValue);
        }
    }
    /**
     * The vm is read at event time, not at the time the callback was attached, so the action
     * follows whatever model is current.
     */
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar seekBar) {
        // localize variables for thread safety
        // vm
        com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 2 belongs to mCallback2 on sbCompanion; with no model set, releasing the thumb
            // does nothing.
            case 2: {
                // vm.onCompanyVolumeChanged()

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onCompanyVolumeChanged();
                }
                break;
            }
            // Id 1 belongs to mCallback1 on sbChorusVocal. Any other sourceId matches no case and
            // is ignored.
            case 1: {
                // vm.onChorusVolumeChanged()

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onChorusVolumeChanged();
                }
                break;
            }
        }
    }
}
