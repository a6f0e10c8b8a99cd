package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.widget.likeview.LikeView;

/**
 * Holds each view with an id in layout_playback_bottom_other as a final field, plus the
 * bindable variables vm and listener. A subclass implements the setters and applies the values.
 */
public abstract class LayoutPlaybackBottomOtherBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clGift;
    @NonNull
    public final ConstraintLayout clShare;
    @NonNull
    public final LottieAnimationView giftBtnAnim;
    @NonNull
    public final TextView giftCount;
    @NonNull
    public final AppCompatImageView giftFirstChargeTag;
    @NonNull
    public final TextView giftText;
    @NonNull
    public final TextView imageComment;
    @NonNull
    public final ImageView imageForward;
    @NonNull
    public final ImageView imageGift;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final LinearLayout layoutGift;
    @NonNull
    public final LikeView likeView;
    @NonNull
    public final LinearLayout llGame;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final TextView tvForward;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvLimitSpecialGiftRedPoint;
    /**
     * Assigned through setVm, which also marks the binding dirty. Writing the field directly
     * schedules no rebind.
     */
    @Bindable
    protected PlaybackViewModel mVm;
    @Bindable
    protected android.view.View.OnClickListener mListener;

    /**
     * Views arrive in the order the subclass casts them from its bindings array. _localFieldCount
     * is the number of LiveData slots the subclass observes.
     */
    protected LayoutPlaybackBottomOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clGift
        , ConstraintLayout clShare
        , LottieAnimationView giftBtnAnim
        , TextView giftCount
        , AppCompatImageView giftFirstChargeTag
        , TextView giftText
        , TextView imageComment
        , ImageView imageForward
        , ImageView imageGift
        , ImageView ivGame
        , LinearLayout layoutGift
        , LikeView likeView
        , LinearLayout llGame
        , LinearLayout llLike
        , TextView tvForward
        , TextView tvGame
        , TextView tvLike
        , TextView tvLimitSpecialGiftRedPoint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGift = clGift;
        this.clShare = clShare;
        this.giftBtnAnim = giftBtnAnim;
        this.giftCount = giftCount;
        this.giftFirstChargeTag = giftFirstChargeTag;
        this.giftText = giftText;
        this.imageComment = imageComment;
        this.imageForward = imageForward;
        this.imageGift = imageGift;
        this.ivGame = ivGame;
        this.layoutGift = layoutGift;
        this.likeView = likeView;
        this.llGame = llGame;
        this.llLike = llLike;
        this.tvForward = tvForward;
        this.tvGame = tvGame;
        this.tvLike = tvLike;
        this.tvLimitSpecialGiftRedPoint = tvLimitSpecialGiftRedPoint;
    }
    /**
     * null is accepted. The next binding then drops the observers on the previous model's
     * LiveData.
     */
    public abstract void setVm(@Nullable PlaybackViewModel vm);
    @Nullable
    public PlaybackViewModel getVm() {
        return mVm;
    }
    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static LayoutPlaybackBottomOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the layout root's layout parameters are not resolved against any container.
     */
    @NonNull
    public static LayoutPlaybackBottomOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These deprecated overloads take an explicit binding component; the other overloads pass the
     * default one.
     */
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutPlaybackBottomOtherBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPlaybackBottomOtherBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other, root, attachToRoot, bindingComponent);
    }
    /**
     * view must be the root of a layout_playback_bottom_other layout.
     */
    public static LayoutPlaybackBottomOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlaybackBottomOtherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutPlaybackBottomOtherBinding)ViewDataBinding.bind(bindingComponent, view, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other);
    }
}
