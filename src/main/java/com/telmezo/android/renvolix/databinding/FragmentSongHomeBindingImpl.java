/*
 * Builds the concrete binding for fragment_song_home. mapBindings walks the view tree once and
 * fills a 22-slot array, and the constructor takes each view from it by a fixed index. The layout
 * has no variables and no observed fields, so a rebind only forwards to the bindings of the two
 * view stubs once they are inflated. A single dirty-flag word, guarded by synchronizing on the
 * binding, records whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.karabanner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSongHomeBindingImpl extends FragmentSongHomeBinding  {

    /**
     * No included layouts are described, so mapBindings receives null. The event entrance include
     * is instead found by its id and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are absent from this map because those two views, clRoot (0) and
        // bannerContainer (1), are placed by their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_event_entrance, 2);
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.song_search_logo, 5);
        sViewsWithIds.put(R.id.iv_silver_reward, 6);
        sViewsWithIds.put(R.id.tv_silver_tag, 7);
        sViewsWithIds.put(R.id.song_dot_discover_top, 8);
        sViewsWithIds.put(R.id.toolbarSearch, 9);
        sViewsWithIds.put(R.id.coordinator_layout_root, 10);
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.appbar_inner_container, 12);
        sViewsWithIds.put(R.id.banner_pager, 13);
        sViewsWithIds.put(R.id.rv_entry_small_btn, 14);
        sViewsWithIds.put(R.id.stub_poke_mv_new_list, 15);
        sViewsWithIds.put(R.id.magic_indicator, 16);
        sViewsWithIds.put(R.id.coordinator_layout_linear, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.empty_view, 20);
        sViewsWithIds.put(R.id.stub_song_new_user_benefit, 21);
    }
    /**
     * Starts at -1 (all bits set), so the binding counts as pending until invalidateAll in the
     * constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSongHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 covers indices 0 through 21, the highest of which is
        // stub_song_new_user_benefit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSongHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot maps to its field by index, for example slot 11 to appbar and slot 19 to
        // viewPager. Slot 2 becomes a LayoutEventEntranceBinding only when that view was found;
        // otherwise the field is null.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (Banner) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[17]
            , (CoordinatorLayout) bindings[10]
            , (View) bindings[18]
            , (EmptyView) bindings[20]
            , (ImageView) bindings[6]
            , bindings[2] != null ? LayoutEventEntranceBinding.bind((View) bindings[2]) : null
            , (MagicIndicator) bindings[16]
            , (RecyclerView) bindings[14]
            , (View) bindings[8]
            , (ImageView) bindings[5]
            , (View) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[15])
            , new ViewStubProxy((ViewStub) bindings[21])
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (ViewPager2) bindings[19]
            );
        // Clears the binding tags that let mapBindings place these two views by slot.
        this.bannerContainer.setTag(null);
        this.clRoot.setTag(null);
        // Lets each stub proxy bind the layout it later inflates as part of this binding.
        this.stubPokeMvNewList.setContainingBinding(this);
        this.stubSongNewUserBenefit.setContainingBinding(this);
        // Stores this binding on the root view, so it can be retrieved from the view again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind for later rather than running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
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
            // Flags are cleared first and under the lock, so an invalidateAll that arrives while
            // the stub bindings run marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so a stub that never appeared is
        // skipped.
        if (stubPokeMvNewList.getBinding()!= null) {
            executeBindingsOn(stubPokeMvNewList.getBinding());
        }
        if (stubSongNewUserBenefit.getBinding()!= null) {
            executeBindingsOn(stubSongNewUserBenefit.getBinding());
        }
    }
}
