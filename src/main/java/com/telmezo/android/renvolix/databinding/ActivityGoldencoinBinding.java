/*
 * Binds the gold-coin layout, whose root is a DragMainContainer holding an action bar, a tab
 * indicator, a CoinPaidRemainView, a status bar view and a ViewPager2. inflate inflates the root,
 * attaches it if asked and passes it to bind. bind resolves each child by id in a fixed order and
 * throws for the first one it does not find. The root appears twice: as the value returned by
 * getRoot and as the goldencoinRootView field, both set to the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.paid_remain.ui.CoinPaidRemainView;
import com.telmezo.android.renvolix.widget.DragMainContainer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGoldencoinBinding implements ViewBinding {

    /**
     * Held as the DragMainContainer type, so getRoot returns that type without a cast.
     */
    @NonNull private final DragMainContainer rootView;

    @NonNull public final ImageView goldencoinActionbarBack;

    @NonNull public final LinearLayout goldencoinActionbarContainer;

    @NonNull public final ImageView goldencoinActionbarMore;

    @NonNull public final TextView goldencoinActionbarTitle;

    /**
     * Refers to the same object as rootView; bind fills it by casting the root, not by looking it
     * up.
     */
    @NonNull public final DragMainContainer goldencoinRootView;

    @NonNull public final MagicIndicator goldencoinViewpagerIndicator;

    @NonNull public final CoinPaidRemainView paidRemainView;

    @NonNull public final View statusBarView;

    @NonNull public final ViewPager2 viewPager;

    private ActivityGoldencoinBinding(@NonNull DragMainContainer rootView, @NonNull ImageView goldencoinActionbarBack, @NonNull LinearLayout goldencoinActionbarContainer, @NonNull ImageView goldencoinActionbarMore, @NonNull TextView goldencoinActionbarTitle, @NonNull DragMainContainer goldencoinRootView, @NonNull MagicIndicator goldencoinViewpagerIndicator, @NonNull CoinPaidRemainView paidRemainView, @NonNull View statusBarView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;

        this.goldencoinActionbarBack = goldencoinActionbarBack;

        this.goldencoinActionbarContainer = goldencoinActionbarContainer;

        this.goldencoinActionbarMore = goldencoinActionbarMore;

        this.goldencoinActionbarTitle = goldencoinActionbarTitle;

        this.goldencoinRootView = goldencoinRootView;

        this.goldencoinViewpagerIndicator = goldencoinViewpagerIndicator;

        this.paidRemainView = paidRemainView;

        this.statusBarView = statusBarView;

        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DragMainContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoldencoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoldencoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is handled by the separate step
        // below.
        View root = inflater.inflate(R.layout.activity_goldencoin, parent, false);
        // If attachToParent is true, the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoldencoinBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break here skips the return, and id keeps the resource id of the lookup that failed.
        missingId: {
            id = R.id.goldencoin_actionbar_back;
            ImageView goldencoinActionbarBack = ViewBindings.findChildViewById(rootView, id);
            if (goldencoinActionbarBack == null) {
                // Lookups stop at the first null. For example, a missing back button leaves the
                // other children unchecked.
                break missingId;
            }

            id = R.id.goldencoin_actionbar_container;
            LinearLayout goldencoinActionbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (goldencoinActionbarContainer == null) {
                break missingId;
            }

            id = R.id.goldencoin_actionbar_more;
            ImageView goldencoinActionbarMore = ViewBindings.findChildViewById(rootView, id);
            if (goldencoinActionbarMore == null) {
                break missingId;
            }

            id = R.id.goldencoin_actionbar_title;
            TextView goldencoinActionbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (goldencoinActionbarTitle == null) {
                break missingId;
            }

            // The root is used as it is, with no lookup and no id change. If it is not a
            // DragMainContainer, this cast throws ClassCastException after the first four lookups
            // succeed.
            DragMainContainer goldencoinRootView = (DragMainContainer) rootView;

            id = R.id.goldencoin_viewpager_indicator;
            MagicIndicator goldencoinViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (goldencoinViewpagerIndicator == null) {
                break missingId;
            }

            id = R.id.paid_remain_view;
            // Resolved to the CoinPaidRemainView type, so the view under this id must be that
            // class.
            CoinPaidRemainView paidRemainView = ViewBindings.findChildViewById(rootView, id);
            if (paidRemainView == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; rootView and goldencoinRootView are
            // passed as the same object.
            return new ActivityGoldencoinBinding((DragMainContainer) rootView,
                    goldencoinActionbarBack, goldencoinActionbarContainer, goldencoinActionbarMore,
                    goldencoinActionbarTitle, goldencoinRootView, goldencoinViewpagerIndicator,
                    paidRemainView, statusBarView, viewPager);
        }
        // For example, a missing pager is reported as
        // "com.telmezo.android.renvolix:id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
