/*
 * Implements the toolbar_image bindings by recording changes in a bit mask and applying only those
 * changes in executeBindings. Setters and LiveData callbacks OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears the mask, re-reads and
 * re-observes the view model's LiveData as needed, and pushes the values into the title text, the
 * end icon and its click listener.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;

public class ToolbarImageBindingImpl extends ToolbarImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only toolbar_back is found by id, at slot 3 of the four-slot bindings array; the other
        // three views are matched through binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back, 3);
    }

    public ToolbarImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These clear the tags that mapBindings read, and setRootTag links the root view back to
        // this binding.
        this.toolbar.setTag(null);
        this.toolbarEnd.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because 0x10 alone matches every mask tested in
                // executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: listener, 9: viewmodel
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.telmezo.android.renvolix.section.sing.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.telmezo.android.renvolix.section.sing.ToolbarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match those given to updateLiveDataRegistration in executeBindings:
        // 0 for the title LiveData and 1 for the end-image LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelImageEnd((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTitle, int fieldId) {
        // A LiveData value change arrives with fieldId BR._all, and only then is the title bit
        // set; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImageEnd(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelImageEnd, int fieldId) {
        if (fieldId == BR._all) {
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
            // The mask is copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTitleGetValue = null;
        int viewmodelImageEndGetValue = 0;
        java.lang.Integer viewmodelImageEndGetValueInt = null;
        android.view.View.OnClickListener listener = mListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTitle = null;
        com.telmezo.android.renvolix.section.sing.ToolbarViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelImageEnd = null;

        // 0x1b covers title, imageEnd, viewmodel and all-bindings; a listener-only change (0x4)
        // skips both LiveData reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.title
                        viewmodelTitle = viewmodel.getTitle();
                    }
                    // This runs even when viewmodelTitle is null, so an observer left on a
                    // previous view model's title is dropped.
                    updateLiveDataRegistration(0, viewmodelTitle);


                    if (viewmodelTitle != null) {
                        // read viewmodel.title.getValue()
                        viewmodelTitleGetValue = viewmodelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.imageEnd
                        viewmodelImageEnd = viewmodel.getImageEnd();
                    }
                    updateLiveDataRegistration(1, viewmodelImageEnd);


                    if (viewmodelImageEnd != null) {
                        // read viewmodel.imageEnd.getValue()
                        viewmodelImageEndGetValueInt = viewmodelImageEnd.getValue();
                    }

                    // safeUnbox turns a null or unset value into 0, so setImageResource below then
                    // receives resource id 0.
                    viewmodelImageEndGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelImageEndGetValueInt);
            }
        }
        // 0x14 is listener plus all-bindings, so the handler is reapplied on a listener change or
        // a full rebind, never on a LiveData update.
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbarEnd.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.toolbarEnd.setImageResource(viewmodelImageEndGetValue);
        }
        // Example: a title LiveData update sets 0x1, and 0x1 & 0x19 is nonzero, so only the title
        // is pushed while the image and listener branches are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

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
        flag 4 (0x10L): all bindings
    flag mapping end*/
}
