/*
 * Collects the views of one inflated layout, rooted at a LinearLayout, into a single holder with
 * one final field per view: a toolbar, a status-bar view, five RelativeLayout rows, their five
 * status TextViews and five ImageViews. Callers either call inflate, which builds the view tree
 * and passes it to bind, or call bind directly on a tree they already have. bind looks up each
 * required id in a fixed order and throws at the first one that is absent, so every returned
 * instance has all of its fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Instances come only from bind, because the constructor is private; the fields are public and
 * final, so callers read them directly and nothing is reassigned after construction.
 */
public final class ActivityAvatarSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the same
   * object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found for the id of matching name; none is null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView settingAvatarArrow1;

  @NonNull
  public final ImageView settingAvatarArrow2;

  @NonNull
  public final ImageView settingAvatarArrowChat;

  @NonNull
  public final RelativeLayout settingAvatarCard;

  @NonNull
  public final ImageView settingAvatarCardArrow;

  @NonNull
  public final TextView settingAvatarCardStatus;

  @NonNull
  public final RelativeLayout settingAvatarChat;

  @NonNull
  public final TextView settingAvatarChatStatus;

  @NonNull
  public final RelativeLayout settingAvatarEffect;

  @NonNull
  public final TextView settingAvatarEffectStatus;

  @NonNull
  public final RelativeLayout settingAvatarPhoto;

  @NonNull
  public final TextView settingAvatarPhotoStatus;

  @NonNull
  public final RelativeLayout settingAvatarProfile;

  @NonNull
  public final ImageView settingAvatarProfileArrow;

  @NonNull
  public final TextView settingAvatarProfileStatus;

  /**
   * Declared as the androidx.appcompat Toolbar, so the view with this id must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar settingToolbar;

  /**
   * Held only as a plain View, so a view of any type that carries this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Only stores references; all checks happen in bind before this constructor runs.
   */
  private ActivityAvatarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingAvatarArrow1, @NonNull ImageView settingAvatarArrow2,
      @NonNull ImageView settingAvatarArrowChat, @NonNull RelativeLayout settingAvatarCard,
      @NonNull ImageView settingAvatarCardArrow, @NonNull TextView settingAvatarCardStatus,
      @NonNull RelativeLayout settingAvatarChat, @NonNull TextView settingAvatarChatStatus,
      @NonNull RelativeLayout settingAvatarEffect, @NonNull TextView settingAvatarEffectStatus,
      @NonNull RelativeLayout settingAvatarPhoto, @NonNull TextView settingAvatarPhotoStatus,
      @NonNull RelativeLayout settingAvatarProfile, @NonNull ImageView settingAvatarProfileArrow,
      @NonNull TextView settingAvatarProfileStatus, @NonNull Toolbar settingToolbar,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.settingAvatarArrow1 = settingAvatarArrow1;
    this.settingAvatarArrow2 = settingAvatarArrow2;
    this.settingAvatarArrowChat = settingAvatarArrowChat;
    this.settingAvatarCard = settingAvatarCard;
    this.settingAvatarCardArrow = settingAvatarCardArrow;
    this.settingAvatarCardStatus = settingAvatarCardStatus;
    this.settingAvatarChat = settingAvatarChat;
    this.settingAvatarChatStatus = settingAvatarChatStatus;
    this.settingAvatarEffect = settingAvatarEffect;
    this.settingAvatarEffectStatus = settingAvatarEffectStatus;
    this.settingAvatarPhoto = settingAvatarPhoto;
    this.settingAvatarPhotoStatus = settingAvatarPhotoStatus;
    this.settingAvatarProfile = settingAvatarProfile;
    this.settingAvatarProfileArrow = settingAvatarProfileArrow;
    this.settingAvatarProfileStatus = settingAvatarProfileStatus;
    this.settingToolbar = settingToolbar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so that inflate returns the new root itself rather than parent,
    // while a non-null parent still supplies its layout params; the literal is the layout resource
    // to inflate.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: if arrow1 and arrow2 are found but setting_avatar_arrow_chat is not, the block
    // exits with id equal to R.id.setting_avatar_arrow_chat and the fourteen later lookups never
    // run.
    missingId: {
      id = R.id.setting_avatar_arrow1;
      ImageView settingAvatarArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarArrow1 == null) {
        break missingId;
      }

      id = R.id.setting_avatar_arrow2;
      ImageView settingAvatarArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarArrow2 == null) {
        break missingId;
      }

      id = R.id.setting_avatar_arrow_chat;
      ImageView settingAvatarArrowChat = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarArrowChat == null) {
        break missingId;
      }

      id = R.id.setting_avatar_card;
      RelativeLayout settingAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarCard == null) {
        break missingId;
      }

      id = R.id.setting_avatar_card_arrow;
      ImageView settingAvatarCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarCardArrow == null) {
        break missingId;
      }

      id = R.id.setting_avatar_card_status;
      TextView settingAvatarCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarCardStatus == null) {
        break missingId;
      }

      id = R.id.setting_avatar_chat;
      RelativeLayout settingAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarChat == null) {
        break missingId;
      }

      id = R.id.setting_avatar_chat_status;
      TextView settingAvatarChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarChatStatus == null) {
        break missingId;
      }

      id = R.id.setting_avatar_effect;
      RelativeLayout settingAvatarEffect = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarEffect == null) {
        break missingId;
      }

      id = R.id.setting_avatar_effect_status;
      TextView settingAvatarEffectStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarEffectStatus == null) {
        break missingId;
      }

      id = R.id.setting_avatar_photo;
      RelativeLayout settingAvatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarPhoto == null) {
        break missingId;
      }

      id = R.id.setting_avatar_photo_status;
      TextView settingAvatarPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarPhotoStatus == null) {
        break missingId;
      }

      id = R.id.setting_avatar_profile;
      RelativeLayout settingAvatarProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarProfile == null) {
        break missingId;
      }

      id = R.id.setting_avatar_profile_arrow;
      ImageView settingAvatarProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarProfileArrow == null) {
        break missingId;
      }

      id = R.id.setting_avatar_profile_status;
      TextView settingAvatarProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarProfileStatus == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityAvatarSettingBinding((LinearLayout) rootView, settingAvatarArrow1,
          settingAvatarArrow2, settingAvatarArrowChat, settingAvatarCard, settingAvatarCardArrow,
          settingAvatarCardStatus, settingAvatarChat, settingAvatarChatStatus, settingAvatarEffect,
          settingAvatarEffectStatus, settingAvatarPhoto, settingAvatarPhotoStatus,
          settingAvatarProfile, settingAvatarProfileArrow, settingAvatarProfileStatus,
          settingToolbar, statusBarView);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the missing entry instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
