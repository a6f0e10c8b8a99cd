/*
 * Keeps a search toolbar and a view model's search text in step in both directions. Going out,
 * executeBindings reads viewModel.searchText, puts its value into editSearch, and shows imageClear
 * only when that value is non-empty. Coming back, a text watcher on editSearch calls
 * editSearchandroidTextAttrChanged, which writes the typed text into the same LiveData. The bits
 * in mDirtyFlags are the shared state between these paths. setViewModel,
 * onChangeViewModelSearchText and invalidateAll each set a bit under the object lock and request a
 * rebind. executeBindings then takes and clears all bits in one locked step before it touches any
 * view.
 */
package com.telmezo.android.renvolix.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;

public class SearchLayoutToolbarBindingImpl extends SearchLayoutToolbarBinding  {

    /**
     * Null because the layout embeds no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings fills: text_cancel lands in
        // slot 3, while slots 1 and 2 are filled without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_cancel, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private InverseBindingListener editSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editSearch);
            // localize variables for thread safety
            // viewModel
            com.telmezo.android.renvolix.section.search.SearchMainViewModel viewModel = mViewModel;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;



            // With no view model, or a view model whose searchText is null, the typed text is
            // dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, so this listener relies on
                    // text changes arriving there.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public SearchLayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 4 views into an array indexed 0 to 3, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchLayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable slots; slot 0 is searchText, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate these views during mapBindings.
        this.editSearch.setTag(null);
        this.imageClear.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the initial text, the clear-icon visibility and the
        // text watcher are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x4; it lies inside mask 0x7, so every
                // value step runs, and it is the only bit that reinstalls the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: viewModel variable id
        if (8 == variableId) {
            setViewModel((com.telmezo.android.renvolix.section.search.SearchMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmezo.android.renvolix.section.search.SearchMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so the rebind re-reads getSearchText and moves the
            // LiveData registration to the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the searchText LiveData registered in executeBindings; any
                // other id is not handled and returns false.
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Only whole-object change notifications (BR._all) set bit 0x1; returning true tells the
        // caller a rebind is needed.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        java.lang.String viewModelSearchTextGetValue = null;
        com.telmezo.android.renvolix.section.search.SearchMainViewModel viewModel = mViewModel;
        int viewModelSearchTextGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelSearchTextGetValueEqualsEmpty = false;

        // Any of bits 0x1 (searchText changed), 0x2 (view model replaced) or 0x4 (full invalidate)
        // forces the value to be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    // Registers slot 0 even when the LiveData is null, which stops observing the
                    // previous one; later emissions reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }


                    // read viewModel.searchText.getValue().empty
                    viewModelSearchTextGetValueEqualsEmpty = TextUtils.isEmpty(viewModelSearchTextGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelSearchTextGetValueEqualsEmpty) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read viewModel.searchText.getValue().empty ? View.GONE : View.VISIBLE
                    viewModelSearchTextGetValueViewGONEViewVISIBLE = ((viewModelSearchTextGetValueEqualsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Pushes the LiveData value into editSearch; a missing view model or LiveData gives
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSearch, viewModelSearchTextGetValue);
            // For example, "ab" gives VISIBLE, while null or "" gives GONE, because
            // TextUtils.isEmpty treats both as empty.
            this.imageClear.setVisibility(viewModelSearchTextGetValueViewGONEViewVISIBLE);
        }
        // The watcher is set only on full invalidation, not on every value change, so it is
        // attached once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
