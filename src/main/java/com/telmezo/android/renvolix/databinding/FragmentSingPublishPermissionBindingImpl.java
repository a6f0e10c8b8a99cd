/*
 * Keeps the publish-permission views in step with two variables: a click listener, and a view
 * model whose isPrivateMode LiveData picks which select icon shows. Each setter or LiveData change
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under a lock and updates only the views tied to them. The LiveData is re-registered in
 * observable slot 0 on every view-model pass, so its later changes return through onFieldChange.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

public class FragmentSingPublishPermissionBindingImpl extends FragmentSingPublishPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression land in bindings slots 6 to 9; slots 0 to 5
   * are located through binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // publicTitle
    sViewsWithIds.put(2131369927, 6);
    // publicDesc
    sViewsWithIds.put(2131369925, 7);
    // privateTitle
    sViewsWithIds.put(2131369816, 8);
    // privateDesc
    sViewsWithIds.put(2131369812, 9);
  }

  public FragmentSingPublishPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the size of the bindings array, covering slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSingPublishPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observable slot used for isPrivateMode; the casts
    // must follow the base constructor order, e.g. bindings[4] becomes modePrivate and bindings[2]
    // becomes modePublic.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // The binding tags are only needed while mapBindings locates views, so they are cleared here.
    this.modePrivate.setTag(null);
    this.modePublic.setTag(null);
    this.privateSelect.setTag(null);
    this.publicSelect.setTag(null);
    this.rootView.setTag(null);
    this.toolbarBack.setTag(null);
    setRootTag(root);
    // Leaves only flag 3 set, and that flag is in both masks of executeBindings, so the first pass
    // writes every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough because both masks, 0xd and 0xa, include 0x8.
        mDirtyFlags = 0x8L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 2 and 8 are listener and viewModel; any other id returns false so callers can tell the
    // layout lacks it, and a value of the wrong type fails the cast.
    boolean variableSet = true;
    // 2: listener, 8: viewModel
    if (2 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else if (8 == variableId) {
      setViewModel((com.telmezo.android.renvolix.section.sing.SingPublishPermissionViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.telmezo.android.renvolix.section.sing.SingPublishPermissionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsPrivateMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsPrivateMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPrivateMode, int fieldId) {
    // fieldId 0 means the whole LiveData value changed; only then is flag 0 set and true returned
    // so a rebind follows.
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
    // Reading and zeroing the flags in one locked step means a setter running during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelIsPrivateModeGetValue = null;
    boolean viewModelIsPrivateModeAndroidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue = false;
    java.lang.Boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue = false;
    android.view.View.OnClickListener listener = mListener;
    com.telmezo.android.renvolix.section.sing.SingPublishPermissionViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPrivateMode = null;

    // 0xd covers flags 0, 2 and 3: a new LiveData value, a new view model, or a full invalidate; a
    // listener-only change (0x2) skips this block.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          // read viewModel.isPrivateMode()
          viewModelIsPrivateMode = viewModel.isPrivateMode();
        }
        // With no view model this registers null, which drops the observer on any earlier
        // LiveData.
        updateLiveDataRegistration(0, viewModelIsPrivateMode);


        // If the view model or the LiveData value is null, ViewDataBinding.safeUnbox yields false,
        // so privateSelect gets false and publicSelect gets true.
        if (viewModelIsPrivateMode != null) {
          // read viewModel.isPrivateMode().getValue()
          viewModelIsPrivateModeGetValue = viewModelIsPrivateMode.getValue();
        }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPrivateMode().getValue())
      viewModelIsPrivateModeAndroidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPrivateModeGetValue);
      // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPrivateMode().getValue())
      androidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPrivateModeGetValue)) ? false : true);
    }
    // 0xa covers flag 1 or flag 3; e.g. setListener sets 0x2, 0x2 & 0xa is nonzero, so all three
    // clickable views get the listener, even a null one.
    if ((dirtyFlags & 0xaL) != 0) {

      this.modePrivate.setOnClickListener(listener);
      this.modePublic.setOnClickListener(listener);
      this.toolbarBack.setOnClickListener(listener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The two icons always get opposite values: isPrivateMode true gives privateSelect true and
      // publicSelect false.
      BindingAdapters.bindVisibleOrGone(this.privateSelect, viewModelIsPrivateModeAndroidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue);
      BindingAdapters.bindVisibleOrGone(this.publicSelect, androidDatabindingViewDataBindingSafeUnboxViewModelIsPrivateModeGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isPrivateMode()
      flag 1 (0x2L): listener
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
