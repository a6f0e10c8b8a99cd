/*
 * Gives typed access to thirteen child views of one inflated item layout and its ConstraintLayout
 * root. inflate builds the view tree from a LayoutInflater and hands the root to bind, while
 * callers holding an existing root call bind directly. bind resolves each required id in turn,
 * returns a fully populated binding only if all are present, and otherwise throws with the first
 * missing id's resource name. Four ids are shared with the dynamic0 binding above: rec_mv_title,
 * recommend_reason_bg, recommend_reason_title and space_holder0. The rest are keyed to dynamic1
 * and style2.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances come only from bind through the private constructor, so a binding never exists with
 * any field unset.
 */
public final class ItemSelectedRecMvDynamic1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dynamic1RecStatusIcon;

    @NonNull
    public final TextView dynamic1RecommendReasonInput;

    @NonNull
    public final TextView dynamic1RecommendTime;

    @NonNull
    public final TextView recMvTitle;

    @NonNull
    public final View recommendReasonBg;

    @NonNull
    public final TextView recommendReasonTitle;

    /**
     * Typed as RoundCornerImageView, so the view at select_mv_dynamic1_cover must be that class. A
     * different type fails with ClassCastException at its assignment in bind, not with the
     * missing-view message.
     */
    @NonNull
    public final RoundCornerImageView selectMvDynamic1Cover;

    @NonNull
    public final TextView selectMvDynamic1MvTitle;

    /**
     * Where the dynamic0 layout has a view named count, this layout's counterpart is looked up
     * under select_mv_dynamic1_view_count, so the field names differ between the two bindings.
     */
    @NonNull
    public final TextView selectMvDynamic1ViewCount;

    @NonNull
    public final ConstraintLayout selectMvStyle2;

    @NonNull
    public final View selectMvStyle2BlackCover;

    @NonNull
    public final ImageView selectMvStyle2MvPlaybtn;

    @NonNull
    public final View spaceHolder0;

    /**
     * Plain assignment. All null checks happen before this is called, in bind.
     */
    private ItemSelectedRecMvDynamic1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView dynamic1RecStatusIcon, @NonNull TextView dynamic1RecommendReasonInput,
            @NonNull TextView dynamic1RecommendTime, @NonNull TextView recMvTitle,
            @NonNull View recommendReasonBg, @NonNull TextView recommendReasonTitle,
            @NonNull RoundCornerImageView selectMvDynamic1Cover,
            @NonNull TextView selectMvDynamic1MvTitle, @NonNull TextView selectMvDynamic1ViewCount,
            @NonNull ConstraintLayout selectMvStyle2, @NonNull View selectMvStyle2BlackCover,
            @NonNull ImageView selectMvStyle2MvPlaybtn, @NonNull View spaceHolder0) {
        this.rootView = rootView;
        this.dynamic1RecStatusIcon = dynamic1RecStatusIcon;
        this.dynamic1RecommendReasonInput = dynamic1RecommendReasonInput;
        this.dynamic1RecommendTime = dynamic1RecommendTime;
        this.recMvTitle = recMvTitle;
        this.recommendReasonBg = recommendReasonBg;
        this.recommendReasonTitle = recommendReasonTitle;
        this.selectMvDynamic1Cover = selectMvDynamic1Cover;
        this.selectMvDynamic1MvTitle = selectMvDynamic1MvTitle;
        this.selectMvDynamic1ViewCount = selectMvDynamic1ViewCount;
        this.selectMvStyle2 = selectMvStyle2;
        this.selectMvStyle2BlackCover = selectMvStyle2BlackCover;
        this.selectMvStyle2MvPlaybtn = selectMvStyle2MvPlaybtn;
        this.spaceHolder0 = spaceHolder0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedRecMvDynamic1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without parent layout params and
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedRecMvDynamic1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the return value as the inflated root. With true, the inflater
        // would hand back parent, and bind would search the wrong view.
        View root = inflater.inflate(2131559899, parent, false);
        // When the flag is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedRecMvDynamic1Binding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the failure message can name the missing view.
        int id;
        // A null lookup jumps past this block to the error path, and id still holds the failing id
        // at that point.
        missingId: {
            // The order here follows id names alphabetically and decides which id is reported.
            // With dynamic1_recommend_time and select_mv_style2 both absent, the error names
            // dynamic1_recommend_time.
            id = R.id.dynamic1_rec_status_icon;
            ImageView dynamic1RecStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (dynamic1RecStatusIcon == null) {
                break missingId;
            }

            id = R.id.dynamic1_recommend_reason_input;
            TextView dynamic1RecommendReasonInput = ViewBindings.findChildViewById(rootView, id);
            if (dynamic1RecommendReasonInput == null) {
                break missingId;
            }

            id = R.id.dynamic1_recommend_time;
            TextView dynamic1RecommendTime = ViewBindings.findChildViewById(rootView, id);
            if (dynamic1RecommendTime == null) {
                break missingId;
            }

            id = R.id.rec_mv_title;
            TextView recMvTitle = ViewBindings.findChildViewById(rootView, id);
            if (recMvTitle == null) {
                break missingId;
            }

            id = R.id.recommend_reason_bg;
            View recommendReasonBg = ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonBg == null) {
                break missingId;
            }

            id = R.id.recommend_reason_title;
            TextView recommendReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonTitle == null) {
                break missingId;
            }

            id = R.id.select_mv_dynamic1_cover;
            RoundCornerImageView selectMvDynamic1Cover = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic1Cover == null) {
                break missingId;
            }

            id = R.id.select_mv_dynamic1_mv_title;
            TextView selectMvDynamic1MvTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic1MvTitle == null) {
                break missingId;
            }

            id = R.id.select_mv_dynamic1_view_count;
            TextView selectMvDynamic1ViewCount = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic1ViewCount == null) {
                break missingId;
            }

            id = R.id.select_mv_style2;
            ConstraintLayout selectMvStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle2 == null) {
                break missingId;
            }

            id = R.id.select_mv_style2_black_cover;
            View selectMvStyle2BlackCover = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle2BlackCover == null) {
                break missingId;
            }

            id = R.id.select_mv_style2_mv_playbtn;
            ImageView selectMvStyle2MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle2MvPlaybtn == null) {
                break missingId;
            }

            id = R.id.space_holder0;
            View spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder0 == null) {
                break missingId;
            }

            // Only reachable after all thirteen finds succeed. The argument order must match the
            // constructor's parameter order.
            return new ItemSelectedRecMvDynamic1Binding((ConstraintLayout) rootView,
                    dynamic1RecStatusIcon, dynamic1RecommendReasonInput, dynamic1RecommendTime,
                    recMvTitle, recommendReasonBg, recommendReasonTitle, selectMvDynamic1Cover,
                    selectMvDynamic1MvTitle, selectMvDynamic1ViewCount, selectMvStyle2,
                    selectMvStyle2BlackCover, selectMvStyle2MvPlaybtn, spaceHolder0);
        }
        // Converts the int id into its package:type/entry resource name so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
