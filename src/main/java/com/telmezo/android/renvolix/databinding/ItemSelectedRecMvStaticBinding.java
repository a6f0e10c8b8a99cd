/*
 * Gives typed access to twelve child views of one inflated item layout, plus its ConstraintLayout
 * root. inflate turns the layout into a view tree and passes the root to bind, or callers pass an
 * existing root to bind. bind finds each required id in a fixed order and builds the binding only
 * when none is missing. Otherwise it throws with the first absent id's resource name. Unlike the
 * two dynamic bindings, the nested container here is a RelativeLayout, and the status, reason and
 * time views use ids ending in _static.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * The private constructor leaves bind as the only factory, so every instance holds twelve non-null
 * views.
 */
public final class ItemSelectedRecMvStaticBinding implements ViewBinding {
    /**
     * Holds the root bind received. It is cast to ConstraintLayout when the binding is built, so a
     * root of any other type throws ClassCastException after the lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView recMvStaticCover;

    @NonNull
    public final TextView recMvStaticMvTitle;

    @NonNull
    public final TextView recMvStaticViewCount;

    /**
     * The layout must declare rec_mv_style0 as a RelativeLayout or a subclass. bind's typed lookup
     * throws ClassCastException on any other view type.
     */
    @NonNull
    public final RelativeLayout recMvStyle0;

    @NonNull
    public final ImageView recMvStyle0MvPlay;

    @NonNull
    public final TextView recMvTitle;

    /**
     * The status, reason and time views use ids ending in _static, such as rec_status_icon_static,
     * instead of the numbered names in the dynamic bindings.
     */
    @NonNull
    public final ImageView recStatusIconStatic;

    @NonNull
    public final View recommendReasonBg;

    @NonNull
    public final TextView recommendReasonInputStatic;

    @NonNull
    public final TextView recommendReasonTitle;

    @NonNull
    public final TextView recommendTimeStatic;

    @NonNull
    public final View spaceHolder0;

    /**
     * Stores references only. Validity was established by bind before this call.
     */
    private ItemSelectedRecMvStaticBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView recMvStaticCover, @NonNull TextView recMvStaticMvTitle,
            @NonNull TextView recMvStaticViewCount, @NonNull RelativeLayout recMvStyle0,
            @NonNull ImageView recMvStyle0MvPlay, @NonNull TextView recMvTitle,
            @NonNull ImageView recStatusIconStatic, @NonNull View recommendReasonBg,
            @NonNull TextView recommendReasonInputStatic, @NonNull TextView recommendReasonTitle,
            @NonNull TextView recommendTimeStatic, @NonNull View spaceHolder0) {
        this.rootView = rootView;
        this.recMvStaticCover = recMvStaticCover;
        this.recMvStaticMvTitle = recMvStaticMvTitle;
        this.recMvStaticViewCount = recMvStaticViewCount;
        this.recMvStyle0 = recMvStyle0;
        this.recMvStyle0MvPlay = recMvStyle0MvPlay;
        this.recMvTitle = recMvTitle;
        this.recStatusIconStatic = recStatusIconStatic;
        this.recommendReasonBg = recommendReasonBg;
        this.recommendReasonInputStatic = recommendReasonInputStatic;
        this.recommendReasonTitle = recommendReasonTitle;
        this.recommendTimeStatic = recommendTimeStatic;
        this.spaceHolder0 = spaceHolder0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedRecMvStaticBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root gets no parent-supplied layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedRecMvStaticBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false, so the inflater returns the layout root itself, and
        // parent only lends its layout params.
        View root = inflater.inflate(2131559900, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedRecMvStaticBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the failure message can name the missing view.
        int id;
        // Every null result breaks to the lines after this block, which is the only route there
        // because the block ends in a return.
        missingId: {
            // Ids are checked alphabetically. If rec_mv_style0 and recommend_time_static were both
            // absent, the fourth lookup breaks first and the message names rec_mv_style0.
            id = R.id.rec_mv_static_cover;
            RoundCornerImageView recMvStaticCover = ViewBindings.findChildViewById(rootView, id);
            if (recMvStaticCover == null) {
                break missingId;
            }

            id = R.id.rec_mv_static_mv_title;
            TextView recMvStaticMvTitle = ViewBindings.findChildViewById(rootView, id);
            if (recMvStaticMvTitle == null) {
                break missingId;
            }

            id = R.id.rec_mv_static_view_count;
            TextView recMvStaticViewCount = ViewBindings.findChildViewById(rootView, id);
            if (recMvStaticViewCount == null) {
                break missingId;
            }

            id = R.id.rec_mv_style0;
            RelativeLayout recMvStyle0 = ViewBindings.findChildViewById(rootView, id);
            if (recMvStyle0 == null) {
                break missingId;
            }

            id = R.id.rec_mv_style0_mv_play;
            ImageView recMvStyle0MvPlay = ViewBindings.findChildViewById(rootView, id);
            if (recMvStyle0MvPlay == null) {
                break missingId;
            }

            id = R.id.rec_mv_title;
            TextView recMvTitle = ViewBindings.findChildViewById(rootView, id);
            if (recMvTitle == null) {
                break missingId;
            }

            id = R.id.rec_status_icon_static;
            ImageView recStatusIconStatic = ViewBindings.findChildViewById(rootView, id);
            if (recStatusIconStatic == null) {
                break missingId;
            }

            id = R.id.recommend_reason_bg;
            View recommendReasonBg = ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonBg == null) {
                break missingId;
            }

            id = R.id.recommend_reason_input_static;
            TextView recommendReasonInputStatic = ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonInputStatic == null) {
                break missingId;
            }

            id = R.id.recommend_reason_title;
            TextView recommendReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendReasonTitle == null) {
                break missingId;
            }

            id = R.id.recommend_time_static;
            TextView recommendTimeStatic = ViewBindings.findChildViewById(rootView, id);
            if (recommendTimeStatic == null) {
                break missingId;
            }

            id = R.id.space_holder0;
            View spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder0 == null) {
                break missingId;
            }

            // Runs only once all twelve lookups succeed. The argument order mirrors the
            // constructor's parameters.
            return new ItemSelectedRecMvStaticBinding((ConstraintLayout) rootView, recMvStaticCover,
                    recMvStaticMvTitle, recMvStaticViewCount, recMvStyle0, recMvStyle0MvPlay,
                    recMvTitle, recStatusIconStatic, recommendReasonBg, recommendReasonInputStatic,
                    recommendReasonTitle, recommendTimeStatic, spaceHolder0);
        }
        // getResourceName gives the id's package:type/entry form, so the exception message shows
        // the view's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
