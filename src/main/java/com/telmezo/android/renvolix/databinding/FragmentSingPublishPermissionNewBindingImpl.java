/*
 * Gives the five mode containers and the back icon of the new publish-permission layout one shared
 * click listener. setListener sets flag 0 and requests a rebind. executeBindings then takes and
 * clears the flags and reassigns the listener when flag 0 or the invalidate flag 2 is set. No
 * observable field is registered, and the view model is only stored, so no view depends on it.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSingPublishPermissionNewBindingImpl extends FragmentSingPublishPermissionNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-only views go into bindings slots 7 to 22; slots 0 to 6 are the views located through
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // publicTitle
    sViewsWithIds.put(2131369927, 7);
    // publicDesc
    sViewsWithIds.put(2131369925, 8);
    // publicSelect
    sViewsWithIds.put(2131369926, 9);
    // fansTitle
    sViewsWithIds.put(2131364855, 10);
    // fansDesc
    sViewsWithIds.put(2131364849, 11);
    // fansSelect
    sViewsWithIds.put(2131364854, 12);
    // followTitle
    sViewsWithIds.put(2131365093, 13);
    // followDesc
    sViewsWithIds.put(2131365077, 14);
    // friendsSelect
    sViewsWithIds.put(2131365153, 15);
    // privateTitle
    sViewsWithIds.put(2131369816, 16);
    // privateDesc
    sViewsWithIds.put(2131369812, 17);
    // privateSelect
    sViewsWithIds.put(2131369815, 18);
    // selectFriendsTitle
    sViewsWithIds.put(2131370960, 19);
    // selectFriendsDesc
    sViewsWithIds.put(2131370958, 20);
    // selectFriendsCount
    sViewsWithIds.put(2131370957, 21);
    // selectFriendsSelect
    sViewsWithIds.put(2131370959, 22);
  }

  public FragmentSingPublishPermissionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the bindings array size, covering slots 0 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentSingPublishPermissionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed; the cast order follows the base constructor,
    // e.g. bindings[3] becomes modeFans and bindings[1] toolbarBack.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[19]
        , (android.widget.ImageView) bindings[1]
        );
    // These tags only served mapBindings, so they are cleared once the views are found.
    this.modeFans.setTag(null);
    this.modeFollow.setTag(null);
    this.modePrivate.setTag(null);
    this.modePublic.setTag(null);
    this.modeSelectFriends.setTag(null);
    this.rootView.setTag(null);
    this.toolbarBack.setTag(null);
    setRootTag(root);
    // Leaves flag 2 set, which lies inside the 0x5 mask, so the first pass assigns the listener to
    // all six views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, because flag 2 alone already selects every binding in
        // executeBindings.
        mDirtyFlags = 0x4L;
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
    // Ids 2 and 8 map to listener and viewModel; other ids return false, and a value of the wrong
    // type fails the cast.
    boolean variableSet = true;
    // 2: listener, 8: viewModel
    if (2 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else if (8 == variableId) {
      setViewModel((com.telmezo.android.renvolix.section.singnew.SingPublishViewModel) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.telmezo.android.renvolix.section.singnew.SingPublishViewModel ViewModel) {
    // Only stores the reference; this call sets no flag and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    {
      // With zero observable slots there is never a field change to report.
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock lets a setter that runs during this pass leave
    // its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener listener = mListener;
    // 0x5 covers flag 0 (listener) and flag 2 (invalidate); e.g. after the constructor the flags
    // are 0x4, and 0x4 & 0x5 is nonzero, so all six views get the listener, even a null one.
    if ((dirtyFlags & 0x5L) != 0) {

      this.modeFans.setOnClickListener(listener);
      this.modeFollow.setOnClickListener(listener);
      this.modePrivate.setOnClickListener(listener);
      this.modePublic.setOnClickListener(listener);
      this.modeSelectFriends.setOnClickListener(listener);
      this.toolbarBack.setOnClickListener(listener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
