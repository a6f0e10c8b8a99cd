/*
 * Concrete binding for the gift panel layout. Its constructor asks mapBindings to walk the
 * inflated tree and collect 51 views into an array, then casts each slot into the parent's typed
 * fields. sViewsWithIds tells mapBindings which array slot each view id fills; slots 0 and 1 are
 * not in that table. The layout has no binding expressions, so the dirty-flag cycle (invalidateAll
 * sets a flag, executeBindings clears it) updates no views, and setVm only stores the view model.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveRoomGiftBindingImpl extends FragmentLiveRoomGiftBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here. The wealth-level view
     * in slot 2 is instead listed as an ordinary id entry and wrapped in its own binding by the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, the entry with value 5
     * places that view in bindings[5], which the constructor passes on as bannerSaleImage.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 becomes wealthLevel and is wrapped in a nested binding instead of being stored as
        // a raw view.
        sViewsWithIds.put(2131374212, 2);
        sViewsWithIds.put(2131365400, 3);
        sViewsWithIds.put(2131365405, 4);
        sViewsWithIds.put(2131362751, 5);
        sViewsWithIds.put(2131365377, 6);
        sViewsWithIds.put(2131368038, 7);
        sViewsWithIds.put(2131367070, 8);
        sViewsWithIds.put(2131373388, 9);
        sViewsWithIds.put(2131371045, 10);
        sViewsWithIds.put(2131371029, 11);
        sViewsWithIds.put(2131371030, 12);
        sViewsWithIds.put(2131365385, 13);
        sViewsWithIds.put(2131369709, 14);
        sViewsWithIds.put(2131373263, 15);
        sViewsWithIds.put(2131374090, 16);
        sViewsWithIds.put(2131374105, 17);
        sViewsWithIds.put(2131365395, 18);
        sViewsWithIds.put(2131370152, 19);
        sViewsWithIds.put(2131371027, 20);
        sViewsWithIds.put(2131371028, 21);
        sViewsWithIds.put(2131371044, 22);
        sViewsWithIds.put(2131367162, 23);
        sViewsWithIds.put(2131367123, 24);
        sViewsWithIds.put(2131365445, 25);
        sViewsWithIds.put(2131371043, 26);
        sViewsWithIds.put(2131371042, 27);
        sViewsWithIds.put(2131371041, 28);
        sViewsWithIds.put(2131372365, 29);
        sViewsWithIds.put(2131371025, 30);
        sViewsWithIds.put(2131365386, 31);
        sViewsWithIds.put(2131365378, 32);
        sViewsWithIds.put(2131369964, 33);
        sViewsWithIds.put(2131371040, 34);
        sViewsWithIds.put(2131365392, 35);
        sViewsWithIds.put(2131365397, 36);
        sViewsWithIds.put(2131365399, 37);
        sViewsWithIds.put(2131365398, 38);
        sViewsWithIds.put(2131371026, 39);
        sViewsWithIds.put(2131371031, 40);
        sViewsWithIds.put(2131371024, 41);
        sViewsWithIds.put(2131371033, 42);
        sViewsWithIds.put(2131371034, 43);
        sViewsWithIds.put(2131371035, 44);
        sViewsWithIds.put(2131371036, 45);
        sViewsWithIds.put(2131371039, 46);
        sViewsWithIds.put(2131371038, 47);
        sViewsWithIds.put(2131371037, 48);
        sViewsWithIds.put(2131374309, 49);
        sViewsWithIds.put(2131374099, 50);
    }
    // variables
    private long mDirtyFlags = -1L;
    /**
     * mDirtyFlags starts at -1L, with every bit set, so hasPendingBindings reports true before the
     * first pass. With no expressions to evaluate, the only work here is clearing the flags under
     * the same lock that invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Reads the flags inside synchronized(this) so that a concurrent invalidateAll is seen
     * consistently. It returns true after construction or invalidateAll and false once
     * executeBindings has run.
     */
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
     * Sets the flags to 2L, then calls requestRebind outside the lock, which schedules
     * executeBindings for later rather than running it immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    /**
     * Generic setter for callers that only hold a numeric variable id. Id 10 routes to setVm, and
     * any other id returns false to signal an unknown variable. A value of the wrong type for id
     * 10 fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only and neither marks flags dirty nor requests a rebind. No view reads
     * the view model, so nothing is left stale.
     */
    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * Returns false because the constructor registers zero local observable fields, so no field
     * change can affect any view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * mapBindings scans root and fills a 51-slot array, using sViewsWithIds for id lookups. Any
     * slot with no matching view stays null.
     */
    public FragmentLiveRoomGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields and casts each slot in the parent's parameter order, so a slot holding
     * a different view type throws ClassCastException here. Slot 2 is wrapped as a nested binding
     * only when it holds a view; otherwise null reaches wealthLevel.
     */
    private FragmentLiveRoomGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[32]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (android.view.View) bindings[3]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.telmezo.android.renvolix.liveroom.widget.GiftPanelPurchaseView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[41]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (com.telmezo.android.renvolix.widget.KaraPercentPathView) bindings[39]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[17]
            , (bindings[2] != null) ? LayoutLiveGiftWealthLevelProgressWidgetBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.Button) bindings[49]
            );
        // closeGift (slot 0) and giftContainer (slot 1) are not in sViewsWithIds, and their tags
        // are reset to null once they are captured. setRootTag then links the root back to this
        // binding. invalidateAll runs last, so the first rebind is scheduled only after every
        // field is set.
        this.closeGift.setTag(null);
        this.giftContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
