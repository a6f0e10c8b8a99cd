/*
 * Gives typed access to the nine child views of the item_message_recommend_live_item layout,
 * including a LottieAnimationView, a TXCloudVideoView and the RoundFrameLayout that holds the
 * video view. Callers get an instance from either inflate method or by passing an existing root to
 * bind. bind finds each child by ID in a set order and throws at the first one not found. Only
 * then is the private constructor called, so every public field holds a found view and none is
 * null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.RoundFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ItemMessageRecommendLiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView recLiveAnim;

  @NonNull
  public final View recLiveAnimBg;

  @NonNull
  public final View recLiveBottomBg;

  @NonNull
  public final View recLiveClickHolder;

  @NonNull
  public final RoundCornerImageView recLiveCover;

  /**
   * The video view and its container below are separate fields, so callers can reach either one
   * directly; each must be present under its own ID.
   */
  @NonNull
  public final TXCloudVideoView recLiveCoverPlayerView;

  @NonNull
  public final RoundFrameLayout recLiveCoverPlayerViewContainer;

  @NonNull
  public final AppCompatImageView recLiveMute;

  @NonNull
  public final TextView recLiveTitle;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ItemMessageRecommendLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView recLiveAnim, @NonNull View recLiveAnimBg,
      @NonNull View recLiveBottomBg, @NonNull View recLiveClickHolder,
      @NonNull RoundCornerImageView recLiveCover,
      @NonNull TXCloudVideoView recLiveCoverPlayerView,
      @NonNull RoundFrameLayout recLiveCoverPlayerViewContainer,
      @NonNull AppCompatImageView recLiveMute, @NonNull TextView recLiveTitle) {
    this.rootView = rootView;
    this.recLiveAnim = recLiveAnim;
    this.recLiveAnimBg = recLiveAnimBg;
    this.recLiveBottomBg = recLiveBottomBg;
    this.recLiveClickHolder = recLiveClickHolder;
    this.recLiveCover = recLiveCover;
    this.recLiveCoverPlayerView = recLiveCoverPlayerView;
    this.recLiveCoverPlayerViewContainer = recLiveCoverPlayerViewContainer;
    this.recLiveMute = recLiveMute;
    this.recLiveTitle = recLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, typed concretely through a narrowed return
    // type.
    return rootView;
  }

  @NonNull
  public static ItemMessageRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than the
    // parent; a non-null parent still supplies layout params. attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_message_recommend_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecommendLiveItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before each lookup so that after a break it names the failed view; if
      // recLiveAnim is missing, no later lookups run and it alone is reported.
      id = R.id.recLiveAnim;
      LottieAnimationView recLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (recLiveAnim == null) {
        break missingId;
      }

      id = R.id.recLiveAnimBg;
      View recLiveAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (recLiveAnimBg == null) {
        break missingId;
      }

      id = R.id.recLiveBottomBg;
      View recLiveBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (recLiveBottomBg == null) {
        break missingId;
      }

      id = R.id.recLiveClickHolder;
      View recLiveClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (recLiveClickHolder == null) {
        break missingId;
      }

      id = R.id.recLiveCover;
      RoundCornerImageView recLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (recLiveCover == null) {
        break missingId;
      }

      id = R.id.recLiveCoverPlayerView;
      // The target type is inferred from the variable, so a view under this ID that is not a
      // TXCloudVideoView fails with ClassCastException instead of returning null.
      TXCloudVideoView recLiveCoverPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (recLiveCoverPlayerView == null) {
        break missingId;
      }

      id = R.id.recLiveCoverPlayerViewContainer;
      RoundFrameLayout recLiveCoverPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recLiveCoverPlayerViewContainer == null) {
        break missingId;
      }

      id = R.id.recLiveMute;
      AppCompatImageView recLiveMute = ViewBindings.findChildViewById(rootView, id);
      if (recLiveMute == null) {
        break missingId;
      }

      id = R.id.recLiveTitle;
      TextView recLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (recLiveTitle == null) {
        break missingId;
      }

      // The layout root has to be a ConstraintLayout for this cast, or ClassCastException is
      // thrown.
      return new ItemMessageRecommendLiveItemBinding((ConstraintLayout) rootView, recLiveAnim,
          recLiveAnimBg, recLiveBottomBg, recLiveClickHolder, recLiveCover, recLiveCoverPlayerView,
          recLiveCoverPlayerViewContainer, recLiveMute, recLiveTitle);
    }
    // Only reachable by a break; getResourceName gives the package:type/entry name of the first
    // missing ID, and that name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
