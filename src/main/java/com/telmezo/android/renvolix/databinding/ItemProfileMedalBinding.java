/*
 * Gives typed access to the views of the item_profile_medal layout, including a nested
 * ItemUserLevelWidgetBinding for the level widget. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child in a fixed order and constructs the object only
 * when every lookup succeeds, so each field is non-null for the life of the instance. A missing
 * child ends in a NullPointerException that names the resource being looked up.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemProfileMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView itemActivityMedalIcon;

  @NonNull
  public final ItemUserLevelWidgetBinding itemActivityMedalLevel;

  @NonNull
  public final FrameLayout itemActivityMedalNormal;

  @NonNull
  public final GradientTextView itemActivityMedalRank;

  @NonNull
  public final TextView itemActivityMedalText;

  private ItemProfileMedalBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView itemActivityMedalIcon,
      @NonNull ItemUserLevelWidgetBinding itemActivityMedalLevel,
      @NonNull FrameLayout itemActivityMedalNormal, @NonNull GradientTextView itemActivityMedalRank,
      @NonNull TextView itemActivityMedalText) {
    this.rootView = rootView;
    this.itemActivityMedalIcon = itemActivityMedalIcon;
    this.itemActivityMedalLevel = itemActivityMedalLevel;
    this.itemActivityMedalNormal = itemActivityMedalNormal;
    this.itemActivityMedalRank = itemActivityMedalRank;
    this.itemActivityMedalText = itemActivityMedalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters and is told not to attach, so it
    // returns the layout's own root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_profile_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_activity_medal_icon;
      RoundCornerImageView itemActivityMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalIcon == null) {
        break missingId;
      }

      id = R.id.item_activity_medal_level;
      View itemActivityMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalLevel == null) {
        break missingId;
      }
      // The nested binding checks its own children here, so a missing view inside the level widget
      // throws from that bind before the later views of this layout are looked up.
      ItemUserLevelWidgetBinding binditemActivityMedalLevel = ItemUserLevelWidgetBinding.bind(itemActivityMedalLevel);

      id = R.id.item_activity_medal_normal;
      FrameLayout itemActivityMedalNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalNormal == null) {
        break missingId;
      }

      id = R.id.item_activity_medal_rank;
      GradientTextView itemActivityMedalRank = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalRank == null) {
        break missingId;
      }

      id = R.id.item_activity_medal_text;
      TextView itemActivityMedalText = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalText == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ItemProfileMedalBinding((FrameLayout) rootView, itemActivityMedalIcon,
          binditemActivityMedalLevel, itemActivityMedalNormal, itemActivityMedalRank,
          itemActivityMedalText);
    }
    // Reached only through a break, so id holds the first lookup that failed, in the order above;
    // if the icon is found but the level view is not, the message names item_activity_medal_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
