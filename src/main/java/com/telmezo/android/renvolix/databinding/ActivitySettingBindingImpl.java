/*
 * Concrete binding for this layout: a static id table tells mapBindings which slot of a 37-element
 * array each found view goes into. The private constructor casts those slots and hands them to the
 * superclass in its parameter order. The layout declares no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings do no binding work. The only state is
 * mDirtyFlags, guarded by this object's monitor. Construction and invalidateAll set it and request
 * a rebind, hasPendingBindings reports it, and executeBindings clears it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because it holds the
     * root, and slots 1 to 36 each appear once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with this id lands in bindings[1], which the constructor passes as
        // the last argument, statusBarView.
        sViewsWithIds.put(2131371967, 1);
        sViewsWithIds.put(2131371148, 2);
        sViewsWithIds.put(2131371135, 3);
        sViewsWithIds.put(2131363235, 4);
        sViewsWithIds.put(2131363236, 5);
        sViewsWithIds.put(2131371111, 6);
        sViewsWithIds.put(2131371137, 7);
        sViewsWithIds.put(2131371141, 8);
        sViewsWithIds.put(2131371138, 9);
        sViewsWithIds.put(2131371144, 10);
        sViewsWithIds.put(2131371147, 11);
        sViewsWithIds.put(2131371115, 12);
        sViewsWithIds.put(2131371132, 13);
        sViewsWithIds.put(2131371133, 14);
        sViewsWithIds.put(2131371146, 15);
        sViewsWithIds.put(2131371125, 16);
        sViewsWithIds.put(2131371124, 17);
        sViewsWithIds.put(2131371122, 18);
        sViewsWithIds.put(2131371118, 19);
        sViewsWithIds.put(2131371117, 20);
        sViewsWithIds.put(2131371149, 21);
        sViewsWithIds.put(2131371123, 22);
        sViewsWithIds.put(2131371150, 23);
        sViewsWithIds.put(2131371151, 24);
        sViewsWithIds.put(2131371114, 25);
        sViewsWithIds.put(2131371153, 26);
        sViewsWithIds.put(2131371154, 27);
        sViewsWithIds.put(2131371152, 28);
        sViewsWithIds.put(2131371116, 29);
        sViewsWithIds.put(2131371112, 30);
        sViewsWithIds.put(2131364258, 31);
        sViewsWithIds.put(2131371127, 32);
        sViewsWithIds.put(2131371136, 33);
        sViewsWithIds.put(2131371134, 34);
        sViewsWithIds.put(2131371145, 35);
        sViewsWithIds.put(2131371129, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 covers slot 0 plus the 36 table slots; adding a view id to the table needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the superclass parameter in the same position and of the same
        // type; a type mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root so
        // the library can look it up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any previous flags with the single bit 0x1, the only flag bit this
                // class sets.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means work is pending; executeBindings resets it to 0, so after a
            // rebind this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised: the value is dropped and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is touched, so views keep whatever
            // state code sets on them directly.
            mDirtyFlags = 0;
        }
    }
}
