/*
 * Concrete binding that keeps a long of dirty bits and copies a click listener and two LiveData
 * values from a ToolbarViewModel into the toolbar's views. Setters and LiveData callbacks only set
 * bits and request a rebind. Later, executeBindings takes and clears the bits under the lock, then
 * reads and applies only the parts whose bits are set. Bits 0x1 and 0x2 track the title and
 * end-image LiveData, 0x4 the listener, 0x8 the viewmodel, and 0x10 a full refresh. A new
 * viewmodel or a full refresh therefore re-reads both LiveData values.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarImageNewBindingImpl extends ToolbarImageNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // has_hq is bound by id only
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts this view in slot 4 of the five-slot array that mapBindings fills. Slots 0 to 3
        // come from the layout's binding tags, which is why hasHq is not among the views whose
        // tags are cleared below.
        sViewsWithIds.put(2131365631, 4);
    }

    public ToolbarImageNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four tagged views plus the one view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarImageNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observation slots used by updateLiveDataRegistration:
        // slot 0 for the title and slot 1 for the end image.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings relied on. setRootTag then links the root view
        // to this binding so a later bind on it can find this binding.
        this.toolbar.setTag(null);
        this.toolbarBack.setTag(null);
        this.toolbarEnd.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view even though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 alone passes every mask in executeBindings, so
                // every bound view is refreshed.
                mDirtyFlags = 16L;
        }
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

    /**
     * Variable id 2 goes to the listener and 9 to the viewmodel. Any other id returns false so the
     * caller knows this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.telmezo.android.renvolix.section.singnew.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x4, so the next pass rewires the click listeners but does not touch the title
     * or image.
     */
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass read both LiveData fields from the new viewmodel and move the
     * observers onto them. With a null viewmodel the title gets null text and the image gets
     * resource 0.
     */
    public void setViewmodel(@Nullable com.telmezo.android.renvolix.section.singnew.ToolbarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 is the title
        // LiveData and slot 1 the end-image LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelImageEnd((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel_title, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets bit 0x1. Returning true tells
        // the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImageEnd(androidx.lifecycle.MutableLiveData<java.lang.Integer> Viewmodel_imageEnd, int fieldId) {
        // Same rule as the title handler, but it sets bit 0x2 so only the end image is refreshed.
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
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTitleGetValue = null;
        int viewmodelImageEndGetValueUnbox = 0;
        java.lang.Integer viewmodelImageEndGetValue = null;
        android.view.View.OnClickListener listener = mListener;
        com.telmezo.android.renvolix.section.singnew.ToolbarViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelImageEnd = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, covering any reason to read from the viewmodel.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means a title change, a new viewmodel or a full refresh. For example, after
            // setViewmodel alone the bits are 0x8, and 0x8 & 0x19 = 0x8, so the title is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.title
                        viewmodelTitle = viewmodel.getTitle();
                    }
                    // Runs even when viewmodelTitle is null, so any observer on the previous
                    // LiveData in slot 0 is dropped instead of left attached.
                    updateLiveDataRegistration(0, viewmodelTitle);


                    if (viewmodelTitle != null) {
                        // read viewmodel.title.getValue()
                        viewmodelTitleGetValue = viewmodelTitle.getValue();
                    }
            }
            // 0x1a means an end-image change, a new viewmodel or a full refresh. A title-only
            // change (0x1) skips this block.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.imageEnd
                        viewmodelImageEnd = viewmodel.getImageEnd();
                    }
                    updateLiveDataRegistration(1, viewmodelImageEnd);


                    if (viewmodelImageEnd != null) {
                        // read viewmodel.imageEnd.getValue()
                        viewmodelImageEndGetValue = viewmodelImageEnd.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.imageEnd.getValue())
                    viewmodelImageEndGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelImageEndGetValue);
            }
        }
        // 0x14 means a listener change or a full refresh. The same listener object is attached to
        // both the back and end image views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbarBack.setOnClickListener(listener);
            this.toolbarEnd.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask as the read above, so the image is set only when the value was
            // just computed. Otherwise it would still hold its default of 0.
            this.toolbarEnd.setImageResource(viewmodelImageEndGetValueUnbox);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses mask 0x19, matching the title read. A change that sets only 0x2 leaves the
            // title text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewmodelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.title
        flag 1 (0x2L): viewmodel.imageEnd
        flag 2 (0x4L): listener
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
