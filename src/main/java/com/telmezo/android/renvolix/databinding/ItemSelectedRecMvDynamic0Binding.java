/*
 * Gives typed access to thirteen child views of one inflated item layout, plus its
 * ConstraintLayout root. Callers either give a LayoutInflater to inflate, which builds the view
 * tree and passes its root to bind, or pass an already inflated root straight to bind. bind looks
 * up each required child in a fixed order and constructs the binding only when every lookup
 * succeeds. The first missing child stops the search and raises an exception naming that view's
 * resource id.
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
 * Final with a private constructor, so bind is the only way to get an instance, and every instance
 * has passed all thirteen lookups.
 */
public final class ItemSelectedRecMvDynamic0Binding implements ViewBinding {
    /**
     * Root handed to bind. bind casts it to ConstraintLayout only after all child lookups succeed,
     * so a root of another type fails with ClassCastException rather than with the missing-view
     * message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dynamic0RecStatusIcon;

    @NonNull
    public final TextView dynamic0RecommendReasonInput;

    @NonNull
    public final TextView dynamic0RecommendTime;

    @NonNull
    public final TextView recMvTitle;

    @NonNull
    public final View recommendReasonBg;

    @NonNull
    public final TextView recommendReasonTitle;

    @NonNull
    public final TextView selectMvDynamic0Count;

    /**
     * Declared as the app's RoundCornerImageView, so the view with id select_mv_dynamic0_cover
     * must be of that type. The generic lookup in bind is checked where its result is assigned,
     * and throws ClassCastException otherwise.
     */
    @NonNull
    public final RoundCornerImageView selectMvDynamic0Cover;

    @NonNull
    public final TextView selectMvDynamic0MvTitle;

    @NonNull
    public final ConstraintLayout selectMvStyle1;

    @NonNull
    public final View selectMvStyle1BlackCover;

    @NonNull
    public final ImageView selectMvStyle1MvPlaybtn;

    /**
     * Required like every other field: bind aborts if the layout lacks space_holder0, even though
     * this class only exposes it.
     */
    @NonNull
    public final View spaceHolder0;

    /**
     * Only stores references, because bind, its sole caller, has already found every argument
     * non-null.
     */
    private ItemSelectedRecMvDynamic0Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView dynamic0RecStatusIcon, @NonNull TextView dynamic0RecommendReasonInput,
            @NonNull TextView dynamic0RecommendTime, @NonNull TextView recMvTitle,
            @NonNull View recommendReasonBg, @NonNull TextView recommendReasonTitle,
            @NonNull TextView selectMvDynamic0Count, @NonNull RoundCornerImageView selectMvDynamic0Cover,
            @NonNull TextView selectMvDynamic0MvTitle, @NonNull ConstraintLayout selectMvStyle1,
            @NonNull View selectMvStyle1BlackCover, @NonNull ImageView selectMvStyle1MvPlaybtn,
            @NonNull View spaceHolder0) {
        this.rootView = rootView;
        this.dynamic0RecStatusIcon = dynamic0RecStatusIcon;
        this.dynamic0RecommendReasonInput = dynamic0RecommendReasonInput;
        this.dynamic0RecommendTime = dynamic0RecommendTime;
        this.recMvTitle = recMvTitle;
        this.recommendReasonBg = recommendReasonBg;
        this.recommendReasonTitle = recommendReasonTitle;
        this.selectMvDynamic0Count = selectMvDynamic0Count;
        this.selectMvDynamic0Cover = selectMvDynamic0Cover;
        this.selectMvDynamic0MvTitle = selectMvDynamic0MvTitle;
        this.selectMvStyle1 = selectMvStyle1;
        this.selectMvStyle1BlackCover = selectMvStyle1BlackCover;
        this.selectMvStyle1MvPlaybtn = selectMvStyle1MvPlaybtn;
        this.spaceHolder0 = spaceHolder0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the root gets no parent-derived layout params
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ItemSelectedRecMvDynamic0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedRecMvDynamic0Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed here is always false, so the inflater returns the layout's own
        // root rather than parent. When parent is given, it only supplies the layout params the
        // root is built with.
        View root = inflater.inflate(2131559898, parent, false);
        // Attaching happens after inflation so that bind still receives the root. A true flag with
        // a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedRecMvDynamic0Binding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the failure message can name the missing view.
        int id;
        // Any failed lookup breaks out of this block, and the block otherwise ends in a return.
        // Reaching the code after it therefore means id holds the first missing view's id.
        missingId: {
            // Lookups stop at the first miss. If both dynamic0_recommend_time and space_holder0
            // are absent, the third lookup breaks with id set to dynamic0_recommend_time, and
            // space_holder0 is never checked.
            id = R.id.dynamic0_rec_status_icon;
            ImageView dynamic0RecStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (dynamic0RecStatusIcon == null) {
                break missingId;
            }

            id = R.id.dynamic0_recommend_reason_input;
            TextView dynamic0RecommendReasonInput = ViewBindings.findChildViewById(rootView, id);
            if (dynamic0RecommendReasonInput == null) {
                break missingId;
            }

            id = R.id.dynamic0_recommend_time;
            TextView dynamic0RecommendTime = ViewBindings.findChildViewById(rootView, id);
            if (dynamic0RecommendTime == null) {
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

            id = R.id.select_mv_dynamic0_count;
            TextView selectMvDynamic0Count = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic0Count == null) {
                break missingId;
            }

            id = R.id.select_mv_dynamic0_cover;
            RoundCornerImageView selectMvDynamic0Cover = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic0Cover == null) {
                break missingId;
            }

            id = R.id.select_mv_dynamic0_mv_title;
            TextView selectMvDynamic0MvTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectMvDynamic0MvTitle == null) {
                break missingId;
            }

            id = R.id.select_mv_style1;
            ConstraintLayout selectMvStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle1 == null) {
                break missingId;
            }

            id = R.id.select_mv_style1_black_cover;
            View selectMvStyle1BlackCover = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle1BlackCover == null) {
                break missingId;
            }

            id = R.id.select_mv_style1_mv_playbtn;
            ImageView selectMvStyle1MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
            if (selectMvStyle1MvPlaybtn == null) {
                break missingId;
            }

            id = R.id.space_holder0;
            View spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder0 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views. The arguments follow the
            // constructor's parameter order, which must be kept in step if a field is added.
            return new ItemSelectedRecMvDynamic0Binding((ConstraintLayout) rootView,
                    dynamic0RecStatusIcon, dynamic0RecommendReasonInput, dynamic0RecommendTime,
                    recMvTitle, recommendReasonBg, recommendReasonTitle, selectMvDynamic0Count,
                    selectMvDynamic0Cover, selectMvDynamic0MvTitle, selectMvStyle1,
                    selectMvStyle1BlackCover, selectMvStyle1MvPlaybtn, spaceHolder0);
        }
        // getResourceName turns the numeric id into a readable package:type/entry string ending
        // in, for example, id/dynamic0_recommend_time, so the message names the view instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
