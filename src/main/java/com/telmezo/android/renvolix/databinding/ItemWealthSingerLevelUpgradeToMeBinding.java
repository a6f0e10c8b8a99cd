/*
 * Inflates item_wealth_singer_level_upgrade_to_me, or binds a tree already inflated from it, over
 * a FrameLayout root and keeps final references to one AvatarView and one LinearLayout. bind
 * checks the two ids in order and throws NullPointerException naming the first absent one, so a
 * returned binding has both fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemWealthSingerLevelUpgradeToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView wealthSingerLevelUpgradeAvatarL;

  @NonNull
  public final LinearLayout wealthSingerLevelUpgradeL;

  private ItemWealthSingerLevelUpgradeToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView wealthSingerLevelUpgradeAvatarL,
      @NonNull LinearLayout wealthSingerLevelUpgradeL) {
    this.rootView = rootView;
    this.wealthSingerLevelUpgradeAvatarL = wealthSingerLevelUpgradeAvatarL;
    this.wealthSingerLevelUpgradeL = wealthSingerLevelUpgradeL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealthSingerLevelUpgradeToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching and no layout params derived from a parent, so the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealthSingerLevelUpgradeToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the root that bind casts; the next step
    // attaches it when requested.
    View root = inflater.inflate(R.layout.item_wealth_singer_level_upgrade_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealthSingerLevelUpgradeToMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wealth_singer_level_upgrade_avatar_l;
      // A view with this id that is not an AvatarView throws ClassCastException at this
      // assignment.
      AvatarView wealthSingerLevelUpgradeAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (wealthSingerLevelUpgradeAvatarL == null) {
        break missingId;
      }

      id = R.id.wealth_singer_level_upgrade_l;
      LinearLayout wealthSingerLevelUpgradeL = ViewBindings.findChildViewById(rootView, id);
      if (wealthSingerLevelUpgradeL == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed, and the root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new ItemWealthSingerLevelUpgradeToMeBinding((FrameLayout) rootView,
          wealthSingerLevelUpgradeAvatarL, wealthSingerLevelUpgradeL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
