/*
 * Concrete binding for the edit-profile layout. It finds the mapped views in one pass over the
 * inflated tree, wraps the included sections in their own bindings and passes everything to the
 * parent constructor. The layout declares no variables and observes no fields, so the rebind cycle
 * does little. The constructor marks the binding invalid and requestRebind schedules
 * executeBindings. That method only resets mDirtyFlags to zero, after which hasPendingBindings
 * reports false.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    /**
     * Null because the included sections are found by view id like the other views and then bound
     * separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills. For example,
     * R.id.status_bar_view maps to slot 7, which the constructor passes on as statusBarView. Slots
     * 0 and 1 have no entry here because they are the two LinearLayouts kept as mboundView0 and
     * mboundView1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362686, 2);
        sViewsWithIds.put(2131362692, 3);
        sViewsWithIds.put(2131362705, 4);
        sViewsWithIds.put(2131362722, 5);
        sViewsWithIds.put(2131364396, 6);
        sViewsWithIds.put(R.id.status_bar_view, 7);
        sViewsWithIds.put(2131364403, 8);
        sViewsWithIds.put(2131364355, 9);
        sViewsWithIds.put(2131364354, 10);
        sViewsWithIds.put(2131364353, 11);
        sViewsWithIds.put(2131370726, 12);
        sViewsWithIds.put(2131364383, 13);
        sViewsWithIds.put(2131364382, 14);
        sViewsWithIds.put(2131364381, 15);
        sViewsWithIds.put(2131370513, 16);
        sViewsWithIds.put(2131362442, 17);
        sViewsWithIds.put(2131364391, 18);
        sViewsWithIds.put(2131364390, 19);
        sViewsWithIds.put(2131364389, 20);
        sViewsWithIds.put(2131364388, 21);
        sViewsWithIds.put(2131364387, 22);
        sViewsWithIds.put(2131364370, 23);
        sViewsWithIds.put(2131364369, 24);
        sViewsWithIds.put(2131364368, 25);
        sViewsWithIds.put(2131364367, 26);
        sViewsWithIds.put(2131364386, 27);
        sViewsWithIds.put(2131364385, 28);
        sViewsWithIds.put(2131364384, 29);
        sViewsWithIds.put(2131370561, 30);
        sViewsWithIds.put(2131364395, 31);
        sViewsWithIds.put(2131364394, 32);
        sViewsWithIds.put(2131364392, 33);
        sViewsWithIds.put(2131364393, 34);
        sViewsWithIds.put(2131369223, 35);
        sViewsWithIds.put(2131364378, 36);
        sViewsWithIds.put(2131364374, 37);
        sViewsWithIds.put(2131372923, 38);
        sViewsWithIds.put(2131366919, 39);
        sViewsWithIds.put(2131364373, 40);
        sViewsWithIds.put(2131364372, 41);
        sViewsWithIds.put(2131364375, 42);
        sViewsWithIds.put(2131372922, 43);
        sViewsWithIds.put(2131366882, 44);
        sViewsWithIds.put(2131364352, 45);
        sViewsWithIds.put(2131364351, 46);
        sViewsWithIds.put(2131364360, 47);
        sViewsWithIds.put(2131364359, 48);
        sViewsWithIds.put(2131364358, 49);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the size of the bindings array and must exceed the largest slot in sViewsWithIds,
        // which is 49; mapBindings walks root once and fills each slot whose view it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, matching onFieldChange, which never reports a change. Slots
        // 2 to 6 hold included sections and are null-checked, so an empty slot yields a null
        // nested binding; a present view is wrapped by that section's own bind. Plain slots are
        // cast directly, for example slot 17 becomes avatarDivider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , bindings[2] != null ? com.telmezo.android.renvolix.databinding.ItemEditProfileBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? com.telmezo.android.renvolix.databinding.ItemEditProfileBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? com.telmezo.android.renvolix.databinding.ItemEditProfileBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? com.telmezo.android.renvolix.databinding.ItemEditProfileBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.telmezo.android.renvolix.widget.AvatarView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , bindings[6] != null ? com.telmezo.android.renvolix.databinding.EditProfileVoiceGreetItemBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            );
        // Slots 0 and 1 are not in the id table, so mapBindings matched them through their tags;
        // once the reference is held, the tag is no longer needed and is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with root, so later lookups on that view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Schedules the first bind pass, and it comes last so that every field above is already
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flag, since bit 0x1 is the only one this class ever sets;
     * requestRebind then queues executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings runs, and again after each
     * invalidateAll.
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, the pass only clears the dirty flags, under the same lock that
     * invalidateAll and hasPendingBindings use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The initializer runs before the constructor body, so
     * invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
