/*
 * Concrete binding for fragment_browser: its public constructor lets mapBindings collect six views
 * into an array and passes them to the parent class by slot. Nothing is bound, because setVariable
 * stores nothing and onFieldChange reports no change. The dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings therefore only sets and clears a single bit.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.jsbridge.MEKWebView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBrowserBindingImpl extends FragmentBrowserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values are slots in the six-element bindings array: slots 1 to 5 come from this table, and
    // slot 0 becomes fragmentBrowserRoot, as the private constructor's casts show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131370366, 1);
    sViewsWithIds.put(2131363063, 2);
    sViewsWithIds.put(2131364448, 3);
    sViewsWithIds.put(2131363058, 4);
    sViewsWithIds.put(2131363059, 5);
  }

  public FragmentBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (MEKWebView) bindings[2]
        , (EmptyView) bindings[3]
        , (FrameLayout) bindings[0]
        , (SmartRefreshLayout) bindings[1]
        );
    // Clears the tag left on the root view after mapping, then setRootTag marks root with this
    // binding so a later lookup on the same view finds this instance.
    this.fragmentBrowserRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; any non-zero value keeps hasPendingBindings true until
        // executeBindings resets it to zero.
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
    boolean variableSet = true;
      return variableSet;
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
