/*
 * Concrete form of ActivityMicSettingBinding: its constructor maps the root's views into a 14-slot
 * array by id and hands the typed slots to the parent constructor. The layout declares no
 * variables or observed fields, so the dirty-flag methods only record whether a rebind was
 * requested, and executeBindings just clears that flag.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.widget.AvatarView;

public class ActivityMicSettingBindingImpl extends ActivityMicSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; slot 0 is kept for the root, and the 13 ids
   * fill slots 1 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131371967, 1);
    sViewsWithIds.put(2131371148, 2);
    sViewsWithIds.put(2131364011, 3);
    sViewsWithIds.put(2131366007, 4);
    sViewsWithIds.put(2131364009, 5);
    sViewsWithIds.put(2131364013, 6);
    sViewsWithIds.put(2131364014, 7);
    sViewsWithIds.put(2131364012, 8);
    sViewsWithIds.put(2131364010, 9);
    sViewsWithIds.put(2131368768, 10);
    sViewsWithIds.put(2131368769, 11);
    sViewsWithIds.put(2131368766, 12);
    sViewsWithIds.put(2131368767, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMicSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the root's view tree and puts each view listed in sViewsWithIds at its
      // slot, with the root in slot 0; 14 is the array size, the root plus 13 ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityMicSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each index must agree with the static table: demoAvatar takes bindings[5], the view whose
      // id was put with value 5, and a wrong index would hand over the wrong view or throw
      // ClassCastException.
      super(bindingComponent, root, 0
            , (AvatarView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[11]
            , (Toolbar) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flag word ends
        // as 0x1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Nothing is bound from variables, so clearing the flags is the whole work;
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
