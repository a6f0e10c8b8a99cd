/*
 * Holds direct references to the views of the activity_me_room_effects layout, so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * bind looks up seventeen child views by id in a fixed order and stops at the first one not found,
 * throwing an exception that names that id. Only bind calls the private constructor, so any
 * instance it returns has every field set to a view from that one inflated tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.SmallJoinLiveLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityMeRoomEffectsBinding implements ViewBinding {
  /**
   * The layout's top view, typed as LinearLayout because bind casts the inflated root to that
   * class. getRoot returns it, and it is the view a caller passes to setContentView or adds to a
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewStub reference is only useful until the stub is inflated. On the platform, inflating
   * replaces the stub in the hierarchy, so this field then points at a detached view, and the
   * inflated content must be taken from the inflate call's return value.
   */
  @NonNull
  public final ViewStub avatarEffectSettingSwitchVs;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final ImageView enterEffectAvatar;

  @NonNull
  public final SmallJoinLiveLayout enterEffectNormalLayout;

  @NonNull
  public final AnimView enterEffectProV2;

  @NonNull
  public final CftFrameLayout flBottom;

  @NonNull
  public final CftFrameLayout flEffectPreview;

  @NonNull
  public final RoundCornerImageView ivEffectBg;

  @NonNull
  public final ImageView ivEffectBgHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarView;

  /**
   * The same stub rule as avatarEffectSettingSwitchVs applies: keep the view returned when this
   * stub is inflated rather than reading this field again.
   */
  @NonNull
  public final ViewStub switchAvatarEffectVs;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CftTextButton tvNotSupport;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to build an instance. It stores the references without
   * checking them and relies on bind to pass only views it has already null-checked.
   */
  private ActivityMeRoomEffectsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub avatarEffectSettingSwitchVs, @NonNull TextView btnUse,
      @NonNull ImageView enterEffectAvatar, @NonNull SmallJoinLiveLayout enterEffectNormalLayout,
      @NonNull AnimView enterEffectProV2, @NonNull CftFrameLayout flBottom,
      @NonNull CftFrameLayout flEffectPreview, @NonNull RoundCornerImageView ivEffectBg,
      @NonNull ImageView ivEffectBgHeader, @NonNull RecyclerView rvList, @NonNull View statusBarView,
      @NonNull ViewStub switchAvatarEffectVs, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull CftTextButton tvNotSupport, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.avatarEffectSettingSwitchVs = avatarEffectSettingSwitchVs;
    this.btnUse = btnUse;
    this.enterEffectAvatar = enterEffectAvatar;
    this.enterEffectNormalLayout = enterEffectNormalLayout;
    this.enterEffectProV2 = enterEffectProV2;
    this.flBottom = flBottom;
    this.flEffectPreview = flEffectPreview;
    this.ivEffectBg = ivEffectBg;
    this.ivEffectBgHeader = ivEffectBgHeader;
    this.rvList = rvList;
    this.statusBarView = statusBarView;
    this.switchAvatarEffectVs = switchAvatarEffectVs;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvNotSupport = tvNotSupport;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeRoomEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without a parent's layout params and is left
    // unattached. The caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeRoomEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Adding the view is done by hand below, which means bind receives the layout's own root
    // rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_me_room_effects, parent, false);
    // If attachToParent is true while parent is null, this line throws a NullPointerException,
    // because parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeRoomEffectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding that lookup's id,
    // so the code after the block runs only on failure. The success path returns from inside the
    // block.
    missingId: {
      id = R.id.avatar_effect_setting_switch_vs;
      // findChildViewById searches the views below rootView, not rootView itself. A view with the
      // right id but a different class fails the assignment with a ClassCastException instead of
      // reaching the null check.
      ViewStub avatarEffectSettingSwitchVs = ViewBindings.findChildViewById(rootView, id);
      if (avatarEffectSettingSwitchVs == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.enter_effect_avatar;
      ImageView enterEffectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectAvatar == null) {
        break missingId;
      }

      id = R.id.enter_effect_normal_layout;
      SmallJoinLiveLayout enterEffectNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectNormalLayout == null) {
        break missingId;
      }

      id = R.id.enter_effect_pro_v2;
      AnimView enterEffectProV2 = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectProV2 == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      CftFrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_effect_preview;
      CftFrameLayout flEffectPreview = ViewBindings.findChildViewById(rootView, id);
      if (flEffectPreview == null) {
        break missingId;
      }

      id = R.id.iv_effect_bg;
      RoundCornerImageView ivEffectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBg == null) {
        break missingId;
      }

      id = R.id.iv_effect_bg_header;
      ImageView ivEffectBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBgHeader == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switch_avatar_effect_vs;
      ViewStub switchAvatarEffectVs = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectVs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      CftTextButton tvNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws a ClassCastException otherwise.
      return new ActivityMeRoomEffectsBinding((LinearLayout) rootView, avatarEffectSettingSwitchVs,
          btnUse, enterEffectAvatar, enterEffectNormalLayout, enterEffectProV2, flBottom,
          flEffectPreview, ivEffectBg, ivEffectBgHeader, rvList, statusBarView,
          switchAvatarEffectVs, toolbar, toolbarBack, toolbarTitle, tvNotSupport, tvTips);
    }
    // Only the first missing view in lookup order is reported. For example, if both btn_use and
    // tv_tips were absent, id holds R.id.btn_use here and the message ends with that id's full
    // name in package:id/btn_use form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
