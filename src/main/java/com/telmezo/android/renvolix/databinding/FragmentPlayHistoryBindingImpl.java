/*
 * Concrete binding for the play-history layout. At construction it collects the layout's views
 * into a ten-slot array, casts each slot into the parent's fields, and schedules a first binding
 * pass. setVariable stores nothing and onFieldChange observes nothing, so each pass only clears
 * the dirty flag.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.renlefen.mgp.wrapper.R;

public class FragmentPlayHistoryBindingImpl extends FragmentPlayHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root
    // LinearLayout, so the ids fill slots 1 to 9; for example, R.id.common_rv goes to slot 8,
    // which the constructor passes as commonRv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_back, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.toolbar_delete, 4);
    sViewsWithIds.put(R.id.play_history_all, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.common_rv, 8);
    sViewsWithIds.put(R.id.empty_view, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPlayHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPlayHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[6]
        , (com.telmezo.android.renvolix.widget.EmptyView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it; setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, because it requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with one bit rather than ORing, so hasPendingBindings reports true
        // until executeBindings sets them to zero.
        mDirtyFlags = 0x1L;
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
      // Stores nothing and returns true for any id and any value.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
