/*
 * Declares the data-bound holder for the playback chorus bottom bar: eighteen final view
 * references plus two bindable variables, a click listener and a PlaybackViewModel, whose setters
 * are left abstract. The static bind and inflate overloads all funnel into ViewDataBinding's bind
 * or inflateInternal with R.layout.layout_playback_bottom_chorus. They use DataBindingUtil's
 * default component when none is given and cast the result back to this type. Views are passed in
 * once through the constructor, so only mListener and mVm vary afterwards.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.widget.likeview.LikeView;

public abstract class LayoutPlaybackBottomChorusBinding extends ViewDataBinding {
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
   * Read by getListener and written by the subclass's setListener, which also marks the binding
   * dirty and schedules a rebind.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Same pattern as mListener: set through setVm, read by getVm and by the subclass when it
   * evaluates the gift-count expressions.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementing class
   * passes 2 for the two LiveData values it watches. The view arguments arrive already resolved
   * from the inflated layout.
   */
  protected LayoutPlaybackBottomChorusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGift, ConstraintLayout clShare,
      LottieAnimationView giftBtnAnim, TextView giftCount, AppCompatImageView giftFirstChargeTag,
      TextView giftText, TextView imageComment, ImageView imageForward, ImageView imageGift,
      ImageView ivGame, LinearLayout layoutGift, LikeView likeView, LinearLayout llGame,
      LinearLayout llLike, TextView tvForward, TextView tvGame, TextView tvLike,
      TextView tvLimitSpecialGiftRedPoint) {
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
   * Implementations store the listener in mListener and flag it for rebinding; null is accepted.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Implementations store the view model in mVm and flag it for rebinding; a null model is
   * accepted.
   */
  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }

  public static LayoutPlaybackBottomChorusBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null unless the app has set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPlaybackBottomChorusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this view and layout id; the cast assumes that
    // layout id maps to this class.
    return (LayoutPlaybackBottomChorusBinding)bind(component, view, R.layout.layout_playback_bottom_chorus);
  }

  @NonNull
  public static LayoutPlaybackBottomChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload below, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaybackBottomChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPlaybackBottomChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attaching is left to inflateInternal, so attachToRoot is
    // passed straight through.
    return (LayoutPlaybackBottomChorusBinding)inflateInternal(inflater, R.layout.layout_playback_bottom_chorus, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPlaybackBottomChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (LayoutPlaybackBottomChorusBinding)inflateInternal(inflater, R.layout.layout_playback_bottom_chorus, null, false, component);
  }
}
