/*
 * Holds typed references to the views of the privacy-setting screen so callers don't have to look
 * them up repeatedly. Both inflate overloads inflate R.layout.activity_privacy_setting and pass
 * the root to bind, which finds each of the fifteen child views by id and hands them to the
 * private constructor. A caller that inflated the layout elsewhere can call bind directly. Every
 * field is final and set once, so a binding always reflects the view tree it was built from. If
 * any required view is missing, bind throws instead of returning a partial binding.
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
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so this is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gotoAvatar;

  @NonNull
  public final RelativeLayout gotoBlacklist;

  @NonNull
  public final RelativeLayout settingAccountPrivacy;

  @NonNull
  public final RelativeLayout settingChatSwitch;

  @NonNull
  public final ImageView settingChatSwitchArrow;

  @NonNull
  public final TextView settingChatSwitchStatus;

  @NonNull
  public final RelativeLayout settingMatchSwitch;

  @NonNull
  public final ImageView settingMatchSwitchArrow;

  @NonNull
  public final ImageView settingPrivacyArrow;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout switchPrimePrivacy;

  @NonNull
  public final KaraSwitch switchPrimePrivacyBtn;

  @NonNull
  public final TextView switchPrimePrivacyHint;

  @NonNull
  public final TextView switchPrimePrivacyTitle;

  /**
   * Private so that instances only come from bind, which checks that none of the arguments is null
   * before calling it.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gotoAvatar, @NonNull RelativeLayout gotoBlacklist,
      @NonNull RelativeLayout settingAccountPrivacy, @NonNull RelativeLayout settingChatSwitch,
      @NonNull ImageView settingChatSwitchArrow, @NonNull TextView settingChatSwitchStatus,
      @NonNull RelativeLayout settingMatchSwitch, @NonNull ImageView settingMatchSwitchArrow,
      @NonNull ImageView settingPrivacyArrow, @NonNull Toolbar settingToolbar,
      @NonNull View statusBarView, @NonNull LinearLayout switchPrimePrivacy,
      @NonNull KaraSwitch switchPrimePrivacyBtn, @NonNull TextView switchPrimePrivacyHint,
      @NonNull TextView switchPrimePrivacyTitle) {
    this.rootView = rootView;
    this.gotoAvatar = gotoAvatar;
    this.gotoBlacklist = gotoBlacklist;
    this.settingAccountPrivacy = settingAccountPrivacy;
    this.settingChatSwitch = settingChatSwitch;
    this.settingChatSwitchArrow = settingChatSwitchArrow;
    this.settingChatSwitchStatus = settingChatSwitchStatus;
    this.settingMatchSwitch = settingMatchSwitch;
    this.settingMatchSwitchArrow = settingMatchSwitchArrow;
    this.settingPrivacyArrow = settingPrivacyArrow;
    this.settingToolbar = settingToolbar;
    this.statusBarView = statusBarView;
    this.switchPrimePrivacy = switchPrimePrivacy;
    this.switchPrimePrivacyBtn = switchPrimePrivacyBtn;
    this.switchPrimePrivacyHint = switchPrimePrivacyHint;
    this.switchPrimePrivacyTitle = switchPrimePrivacyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot to a hierarchy
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually afterwards, so the returned view is the
    // layout root rather than the parent, which is what bind needs. The parent is still passed so
    // the root's layout params are created for it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found, and the error message can name it.
    int id;
    // Each lookup follows the same pattern: set id, search the descendants of rootView, and break
    // out on null. Control reaches the return inside the block only when all fifteen views are
    // found. For example, if goto_blacklist is absent, the gotoAvatar lookup succeeds, id becomes
    // R.id.goto_blacklist, the null check breaks, and the exception names that id.
    missingId: {
      id = R.id.goto_avatar;
      RelativeLayout gotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gotoAvatar == null) {
        break missingId;
      }

      id = R.id.goto_blacklist;
      RelativeLayout gotoBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (gotoBlacklist == null) {
        break missingId;
      }

      id = R.id.setting_account_privacy;
      RelativeLayout settingAccountPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_chat_switch;
      RelativeLayout settingChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingChatSwitch == null) {
        break missingId;
      }

      id = R.id.setting_chat_switch_arrow;
      ImageView settingChatSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingChatSwitchArrow == null) {
        break missingId;
      }

      id = R.id.setting_chat_switch_status;
      TextView settingChatSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingChatSwitchStatus == null) {
        break missingId;
      }

      id = R.id.setting_match_switch;
      RelativeLayout settingMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingMatchSwitch == null) {
        break missingId;
      }

      id = R.id.setting_match_switch_arrow;
      ImageView settingMatchSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingMatchSwitchArrow == null) {
        break missingId;
      }

      id = R.id.setting_privacy_arrow;
      ImageView settingPrivacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyArrow == null) {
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

      id = R.id.switch_prime_privacy;
      LinearLayout switchPrimePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimePrivacy == null) {
        break missingId;
      }

      id = R.id.switch_prime_privacy_btn;
      KaraSwitch switchPrimePrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimePrivacyBtn == null) {
        break missingId;
      }

      id = R.id.switch_prime_privacy_hint;
      TextView switchPrimePrivacyHint = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimePrivacyHint == null) {
        break missingId;
      }

      id = R.id.switch_prime_privacy_title;
      TextView switchPrimePrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimePrivacyTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other view type throws
      // ClassCastException here, even after every child was found.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, gotoAvatar, gotoBlacklist,
          settingAccountPrivacy, settingChatSwitch, settingChatSwitchArrow, settingChatSwitchStatus,
          settingMatchSwitch, settingMatchSwitchArrow, settingPrivacyArrow, settingToolbar,
          statusBarView, switchPrimePrivacy, switchPrimePrivacyBtn, switchPrimePrivacyHint,
          switchPrimePrivacyTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
