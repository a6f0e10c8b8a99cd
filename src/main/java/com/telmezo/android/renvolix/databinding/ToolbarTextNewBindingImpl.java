/*
 * Concrete binding that keeps a long of dirty bits and copies a click listener and two String
 * LiveData values from a ToolbarViewModel into the toolbar's views. Setters and LiveData callbacks
 * only set bits and request a rebind. executeBindings then takes and clears the bits under the
 * lock and applies only the parts whose bits are set. Bits 0x1 and 0x2 track the right-button text
 * and the title, 0x4 the listener, 0x8 the viewmodel, and 0x10 a full refresh.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarTextNewBindingImpl extends ToolbarTextNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // toolbar_useless is bound by id only
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts this view in slot 5 of the six-slot array that mapBindings fills. Slots 0 to 4 come
        // from binding tags, so toolbarUseless is not among the views whose tags are cleared
        // below.
        sViewsWithIds.put(2131372600, 5);
    }

    public ToolbarTextNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarTextNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData observation slots: 0 for the right-button text and 1 for the title. These
        // numbers are the reverse of the bit order in the other toolbar binding.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.toolbar.setTag(null);
        this.toolbarBack.setTag(null);
        this.toolbarEnd.setTag(null);
        this.toolbarEndImg.setTag(null);
        this.toolbarTitle.setTag(null);
        // Links the root view to this binding after the per-view tags are cleared, so a later bind
        // on the root can find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings, so the first pass after
                // construction binds all views.
                mDirtyFlags = 0x10L;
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
     * Variable ids 2 and 9 map to the listener and viewmodel. Returning false for any other id
     * tells the caller the variable does not exist in this layout.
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
     * Sets only bit 0x4. The next pass reattaches the listener to all three clickable views and
     * leaves the texts alone.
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
     * With a null viewmodel the next pass gives both text views null text and unregisters both
     * LiveData observers.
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
        // The case numbers are the slots passed to updateLiveDataRegistration in executeBindings,
        // so they must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRightButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRightButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel_rightButtonText, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1. Any other field id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel_title, int fieldId) {
        // Sets bit 0x2, which only the title's 0x1a mask picks up.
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
        // Taking and clearing the bits in one locked step means a change made during this pass
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelRightButtonTextGetValue = null;
        java.lang.String viewmodelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRightButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTitle = null;
        android.view.View.OnClickListener listener = mListener;
        com.telmezo.android.renvolix.section.singnew.ToolbarViewModel viewmodel = mViewmodel;

        // 0x1b combines 0x1, 0x2, 0x8 and 0x10, so any reason to read from the viewmodel enters
        // this block.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means a right-button text change, a new viewmodel or a full refresh. A
            // title-only change (0x2 & 0x19 = 0) skips this read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.rightButtonText
                        viewmodelRightButtonText = viewmodel.getRightButtonText();
                    }
                    // Runs even when the LiveData is null, so any observer left in slot 0 from an
                    // earlier viewmodel is removed.
                    updateLiveDataRegistration(0, viewmodelRightButtonText);


                    if (viewmodelRightButtonText != null) {
                        // read viewmodel.rightButtonText.getValue()
                        viewmodelRightButtonTextGetValue = viewmodelRightButtonText.getValue();
                    }
            }
            // 0x1a means a title change, a new viewmodel or a full refresh. For example, a title
            // update gives 0x2 & 0x1a = 0x2, so only the title is read.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.title
                        viewmodelTitle = viewmodel.getTitle();
                    }
                    // Registers under slot 1, so later title changes come back to onFieldChange as
                    // case 1.
                    updateLiveDataRegistration(1, viewmodelTitle);


                    if (viewmodelTitle != null) {
                        // read viewmodel.title.getValue()
                        viewmodelTitleGetValue = viewmodelTitle.getValue();
                    }
            }
        }
        // 0x14 means a listener change or a full refresh. One listener is shared by the back
        // image, the end text and the end image.
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbarBack.setOnClickListener(listener);
            this.toolbarEnd.setOnClickListener(listener);
            this.toolbarEndImg.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same 0x19 mask as the read, so the end text is written only when its value
            // was just fetched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarEnd, viewmodelRightButtonTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Same mask as the title read. Otherwise viewmodelTitleGetValue would still be null
            // and would wipe the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewmodelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.rightButtonText
        flag 1 (0x2L): viewmodel.title
        flag 2 (0x4L): listener
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
