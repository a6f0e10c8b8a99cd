/*
 * Wraps the item_ai_chorus_mode_double layout, a ConstraintLayout, and exposes its twenty-one
 * named descendants as typed public fields. Both inflate overloads inflate the layout, optionally
 * add it to a parent, and then delegate to bind, which is also the entry point for a view inflated
 * elsewhere. bind resolves the IDs one after another in a fixed order and aborts on the first
 * missing one with a NullPointerException carrying its resource name. Only after every lookup
 * succeeds is the private constructor called, so an instance never exists with a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.view.AiChorusDoubleAvatarWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public final class ItemAiChorusModeDoubleBinding implements ViewBinding {
  /**
   * The same object bind received, only cast to ConstraintLayout; getRoot hands it back so callers
   * can attach or measure the whole item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView doubleModeBg;

  @NonNull
  public final LinearLayout doubleModeJoinBtn;

  @NonNull
  public final TextView doubleModeJoinBtnProgress;

  @NonNull
  public final TextView doubleModeJoinBtnText;

  @NonNull
  public final TextView doubleModeLabel;

  @NonNull
  public final SingleLineLyricView doubleModeLyricView;

  @NonNull
  public final RoundCornerImageView doubleModeMineAvatar;

  @NonNull
  public final LottieAnimationView doubleModeMineAvatarAnimate;

  @NonNull
  public final TextView doubleModeMineUsername;

  @NonNull
  public final AppCompatTextView doubleModeProgressText;

  /**
   * The three select widgets are separate views found under separate IDs, double_mode_select0,
   * double_mode_select1 and double_mode_select2, and each must be present for bind to succeed.
   */
  @NonNull
  public final AiChorusDoubleAvatarWidget doubleModeSelect0;

  @NonNull
  public final AiChorusDoubleAvatarWidget doubleModeSelect1;

  @NonNull
  public final AiChorusDoubleAvatarWidget doubleModeSelect2;

  /**
   * Declared as plain View, so whatever view class carries this ID satisfies the lookup.
   */
  @NonNull
  public final View doubleModeSelectContainerBg;

  @NonNull
  public final RoundCornerImageView doubleModeTailAvatar;

  @NonNull
  public final LottieAnimationView doubleModeTailAvatarAnimate;

  @NonNull
  public final RoundCornerImageView doubleModeTailAvatarFollow;

  @NonNull
  public final TextView doubleModeTailUsername;

  @NonNull
  public final AppCompatImageView doubleModeTogglePlayBtn;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final TextView downloadContainerPercent;

  private ItemAiChorusModeDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView doubleModeBg, @NonNull LinearLayout doubleModeJoinBtn,
      @NonNull TextView doubleModeJoinBtnProgress, @NonNull TextView doubleModeJoinBtnText,
      @NonNull TextView doubleModeLabel, @NonNull SingleLineLyricView doubleModeLyricView,
      @NonNull RoundCornerImageView doubleModeMineAvatar,
      @NonNull LottieAnimationView doubleModeMineAvatarAnimate,
      @NonNull TextView doubleModeMineUsername, @NonNull AppCompatTextView doubleModeProgressText,
      @NonNull AiChorusDoubleAvatarWidget doubleModeSelect0,
      @NonNull AiChorusDoubleAvatarWidget doubleModeSelect1,
      @NonNull AiChorusDoubleAvatarWidget doubleModeSelect2, @NonNull View doubleModeSelectContainerBg,
      @NonNull RoundCornerImageView doubleModeTailAvatar,
      @NonNull LottieAnimationView doubleModeTailAvatarAnimate,
      @NonNull RoundCornerImageView doubleModeTailAvatarFollow,
      @NonNull TextView doubleModeTailUsername, @NonNull AppCompatImageView doubleModeTogglePlayBtn,
      @NonNull LinearLayout downloadContainer, @NonNull TextView downloadContainerPercent) {
    this.rootView = rootView;
    this.doubleModeBg = doubleModeBg;
    this.doubleModeJoinBtn = doubleModeJoinBtn;
    this.doubleModeJoinBtnProgress = doubleModeJoinBtnProgress;
    this.doubleModeJoinBtnText = doubleModeJoinBtnText;
    this.doubleModeLabel = doubleModeLabel;
    this.doubleModeLyricView = doubleModeLyricView;
    this.doubleModeMineAvatar = doubleModeMineAvatar;
    this.doubleModeMineAvatarAnimate = doubleModeMineAvatarAnimate;
    this.doubleModeMineUsername = doubleModeMineUsername;
    this.doubleModeProgressText = doubleModeProgressText;
    this.doubleModeSelect0 = doubleModeSelect0;
    this.doubleModeSelect1 = doubleModeSelect1;
    this.doubleModeSelect2 = doubleModeSelect2;
    this.doubleModeSelectContainerBg = doubleModeSelectContainerBg;
    this.doubleModeTailAvatar = doubleModeTailAvatar;
    this.doubleModeTailAvatarAnimate = doubleModeTailAvatarAnimate;
    this.doubleModeTailAvatarFollow = doubleModeTailAvatarFollow;
    this.doubleModeTailUsername = doubleModeTailUsername;
    this.doubleModeTogglePlayBtn = doubleModeTogglePlayBtn;
    this.downloadContainer = downloadContainer;
    this.downloadContainerPercent = downloadContainerPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChorusModeDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChorusModeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent is passed only so the root gets layout params
    // matching that parent, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_ai_chorus_mode_double, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null even though it is marked nullable,
      // otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChorusModeDoubleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups share this one labelled block: a failed check breaks out past the return, and id
    // is left at the last value assigned, which is exactly the ID that was not found.
    missingId: {
      id = R.id.double_mode_bg;
      // findChildViewById is generic, so the returned view is cast to the declared type at this
      // assignment; a view that has the right ID but the wrong class throws ClassCastException
      // here rather than reaching the missing-view path.
      RoundCornerImageView doubleModeBg = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeBg == null) {
        break missingId;
      }

      id = R.id.double_mode_join_btn;
      LinearLayout doubleModeJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeJoinBtn == null) {
        break missingId;
      }

      id = R.id.double_mode_join_btn_progress;
      TextView doubleModeJoinBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeJoinBtnProgress == null) {
        break missingId;
      }

      id = R.id.double_mode_join_btn_text;
      TextView doubleModeJoinBtnText = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeJoinBtnText == null) {
        break missingId;
      }

      id = R.id.double_mode_label;
      TextView doubleModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeLabel == null) {
        break missingId;
      }

      id = R.id.double_mode_lyric_view;
      SingleLineLyricView doubleModeLyricView = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeLyricView == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are absent: if both
      // double_mode_bg and download_container are missing, the message names double_mode_bg,
      // because it is checked first and the block is left before later IDs are tried.
      id = R.id.double_mode_mine_avatar;
      RoundCornerImageView doubleModeMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeMineAvatar == null) {
        break missingId;
      }

      id = R.id.double_mode_mine_avatar_animate;
      LottieAnimationView doubleModeMineAvatarAnimate = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeMineAvatarAnimate == null) {
        break missingId;
      }

      id = R.id.double_mode_mine_username;
      TextView doubleModeMineUsername = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeMineUsername == null) {
        break missingId;
      }

      id = R.id.double_mode_progress_text;
      AppCompatTextView doubleModeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeProgressText == null) {
        break missingId;
      }

      id = R.id.double_mode_select0;
      AiChorusDoubleAvatarWidget doubleModeSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeSelect0 == null) {
        break missingId;
      }

      id = R.id.double_mode_select1;
      AiChorusDoubleAvatarWidget doubleModeSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeSelect1 == null) {
        break missingId;
      }

      id = R.id.double_mode_select2;
      AiChorusDoubleAvatarWidget doubleModeSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeSelect2 == null) {
        break missingId;
      }

      id = R.id.double_mode_select_container_bg;
      View doubleModeSelectContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeSelectContainerBg == null) {
        break missingId;
      }

      id = R.id.double_mode_tail_avatar;
      RoundCornerImageView doubleModeTailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTailAvatar == null) {
        break missingId;
      }

      id = R.id.double_mode_tail_avatar_animate;
      LottieAnimationView doubleModeTailAvatarAnimate = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTailAvatarAnimate == null) {
        break missingId;
      }

      id = R.id.double_mode_tail_avatar_follow;
      RoundCornerImageView doubleModeTailAvatarFollow = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTailAvatarFollow == null) {
        break missingId;
      }

      id = R.id.double_mode_tail_username;
      TextView doubleModeTailUsername = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTailUsername == null) {
        break missingId;
      }

      id = R.id.double_mode_toggle_play_btn;
      AppCompatImageView doubleModeTogglePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTogglePlayBtn == null) {
        break missingId;
      }

      id = R.id.download_container;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.download_container_percent;
      TextView downloadContainerPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainerPercent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The arguments
      // are positional and several share a type (many are TextView or RoundCornerImageView), so
      // swapping two of them would still compile but bind a field to the wrong view; their order
      // must follow the constructor's parameter list.
      return new ItemAiChorusModeDoubleBinding((ConstraintLayout) rootView, doubleModeBg,
          doubleModeJoinBtn, doubleModeJoinBtnProgress, doubleModeJoinBtnText, doubleModeLabel,
          doubleModeLyricView, doubleModeMineAvatar, doubleModeMineAvatarAnimate,
          doubleModeMineUsername, doubleModeProgressText, doubleModeSelect0, doubleModeSelect1,
          doubleModeSelect2, doubleModeSelectContainerBg, doubleModeTailAvatar,
          doubleModeTailAvatarAnimate, doubleModeTailAvatarFollow, doubleModeTailUsername,
          doubleModeTogglePlayBtn, downloadContainer, downloadContainerPercent);
    }
    // getResourceName converts the integer left in id into its resource name so the message
    // identifies the missing view; the exception is thrown instead of returning a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
