/*
 * Concrete data binding for the topic home layout: a static table maps each child view id to a
 * slot in a 21-entry array, the public constructor fills that array from the root view, and the
 * private constructor passes the slots to the superclass as typed views. The layout declares no
 * bound variables, so the dirty flag only records that a rebind was requested. executeBindings
 * clears that flag without touching any view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTopicHomeLayoutBindingImpl extends ActivityTopicHomeLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are indexes into the bindings array. Index 0 is
        // kept for the root, so 20 entries need an array of 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131372654, 1);
        sViewsWithIds.put(2131372647, 2);
        sViewsWithIds.put(2131372648, 3);
        sViewsWithIds.put(2131372662, 4);
        sViewsWithIds.put(2131372663, 5);
        sViewsWithIds.put(2131372665, 6);
        sViewsWithIds.put(2131372666, 7);
        sViewsWithIds.put(2131372657, 8);
        sViewsWithIds.put(2131372656, 9);
        sViewsWithIds.put(2131372649, 10);
        sViewsWithIds.put(2131372651, 11);
        sViewsWithIds.put(2131372660, 12);
        sViewsWithIds.put(2131372664, 13);
        sViewsWithIds.put(2131371967, 14);
        sViewsWithIds.put(2131372661, 15);
        sViewsWithIds.put(2131372652, 16);
        sViewsWithIds.put(2131372659, 17);
        sViewsWithIds.put(2131372658, 18);
        sViewsWithIds.put(2131372650, 19);
        sViewsWithIds.put(2131372655, 20);
    }

    public ActivityTopicHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to the chained constructor because its result is needed
        // before the superclass constructor. Its length of 21 must cover every index used in
        // sViewsWithIds, from 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTopicHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameter order. A cast throws
        // ClassCastException if the layout holds a different view type in that slot. The 0 is the
        // count of observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[20]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[4]
            , (com.telmezo.android.renvolix.widget.KaraBlurView) bindings[5]
            , (com.telmezo.android.renvolix.widget.KaraBlurView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The container's own tag is cleared before setRootTag stores this binding on the root
        // view.
        this.topicHomeContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables are declared, so 0x1 alone means a
                // rebind is pending.
                mDirtyFlags = 0x1;
        }
        // requestRebind is called after the lock is released, so scheduling does not hold this
        // binding's monitor.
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
        // Nothing is stored, and every id is reported as set.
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
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set, and the constructor's call to invalidateAll replaces this with
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
