/*
 * Gives typed access to sixteen named children of the item_family_feed layout under a LinearLayout
 * root. They are an avatar, a badge image with its layout and text, a RelativeLayout container,
 * content text, cover image, gender and more icons, the family name and its layout, song and
 * member counts, a time text, a user-mark group and a recommendation-reason text. Both inflate
 * overloads end in bind, which resolves the children one after another and aborts with a
 * NullPointerException at the first missing id. The private constructor runs only when every
 * lookup succeeds, so every public field of a returned binding is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemFamilyFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView itemFamilyAvatarView;

  @NonNull
  public final RoundCornerImageView itemFamilyBadgeIv;

  /**
   * Badge image and badge text are looked up by their own ids under the root, not inside this
   * FrameLayout, so bind accepts them anywhere in the tree.
   */
  @NonNull
  public final FrameLayout itemFamilyBadgeLayout;

  @NonNull
  public final TextView itemFamilyBadgeTv;

  @NonNull
  public final RelativeLayout itemFamilyContainer;

  @NonNull
  public final TextView itemFamilyContentTv;

  @NonNull
  public final RoundCornerImageView itemFamilyCoverIv;

  @NonNull
  public final AppCompatImageView itemFamilyGender;

  @NonNull
  public final TextView itemFamilyMemberCountTv;

  @NonNull
  public final AppCompatImageView itemFamilyMore;

  @NonNull
  public final TextView itemFamilyName;

  @NonNull
  public final LinearLayout itemFamilyNameLayout;

  @NonNull
  public final TextView itemFamilySongCountTv;

  @NonNull
  public final TextView itemFamilyTimeTv;

  @NonNull
  public final UserMarkWidgetViewGroup itemFamilyUserName;

  @NonNull
  public final TextView itemFamilyUserRecReason;

  /**
   * Private, so a binding can only be obtained through bind, after every argument has been checked
   * for null.
   */
  private ItemFamilyFeedBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView itemFamilyAvatarView, @NonNull RoundCornerImageView itemFamilyBadgeIv,
      @NonNull FrameLayout itemFamilyBadgeLayout, @NonNull TextView itemFamilyBadgeTv,
      @NonNull RelativeLayout itemFamilyContainer, @NonNull TextView itemFamilyContentTv,
      @NonNull RoundCornerImageView itemFamilyCoverIv, @NonNull AppCompatImageView itemFamilyGender,
      @NonNull TextView itemFamilyMemberCountTv, @NonNull AppCompatImageView itemFamilyMore,
      @NonNull TextView itemFamilyName, @NonNull LinearLayout itemFamilyNameLayout,
      @NonNull TextView itemFamilySongCountTv, @NonNull TextView itemFamilyTimeTv,
      @NonNull UserMarkWidgetViewGroup itemFamilyUserName,
      @NonNull TextView itemFamilyUserRecReason) {
    this.rootView = rootView;
    this.itemFamilyAvatarView = itemFamilyAvatarView;
    this.itemFamilyBadgeIv = itemFamilyBadgeIv;
    this.itemFamilyBadgeLayout = itemFamilyBadgeLayout;
    this.itemFamilyBadgeTv = itemFamilyBadgeTv;
    this.itemFamilyContainer = itemFamilyContainer;
    this.itemFamilyContentTv = itemFamilyContentTv;
    this.itemFamilyCoverIv = itemFamilyCoverIv;
    this.itemFamilyGender = itemFamilyGender;
    this.itemFamilyMemberCountTv = itemFamilyMemberCountTv;
    this.itemFamilyMore = itemFamilyMore;
    this.itemFamilyName = itemFamilyName;
    this.itemFamilyNameLayout = itemFamilyNameLayout;
    this.itemFamilySongCountTv = itemFamilySongCountTv;
    this.itemFamilyTimeTv = itemFamilyTimeTv;
    this.itemFamilyUserName = itemFamilyUserName;
    this.itemFamilyUserRecReason = itemFamilyUserRecReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching; addView attaches
    // afterwards, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_family_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With sixteen sequential checks, id names the earliest absent child in this order. If
    // item_family_badge_tv and item_family_time_tv were both missing, the fourth check would break
    // out and the later time lookup would never run.
    missingId: {
      id = R.id.item_family_avatar_view;
      AvatarView itemFamilyAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyAvatarView == null) {
        break missingId;
      }

      id = R.id.item_family_badge_iv;
      RoundCornerImageView itemFamilyBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyBadgeIv == null) {
        break missingId;
      }

      id = R.id.item_family_badge_layout;
      FrameLayout itemFamilyBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyBadgeLayout == null) {
        break missingId;
      }

      id = R.id.item_family_badge_tv;
      TextView itemFamilyBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyBadgeTv == null) {
        break missingId;
      }

      id = R.id.item_family_container;
      RelativeLayout itemFamilyContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyContainer == null) {
        break missingId;
      }

      id = R.id.item_family_content_tv;
      TextView itemFamilyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyContentTv == null) {
        break missingId;
      }

      id = R.id.item_family_cover_iv;
      RoundCornerImageView itemFamilyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyCoverIv == null) {
        break missingId;
      }

      id = R.id.item_family_gender;
      AppCompatImageView itemFamilyGender = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyGender == null) {
        break missingId;
      }

      id = R.id.item_family_member_count_tv;
      TextView itemFamilyMemberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMemberCountTv == null) {
        break missingId;
      }

      id = R.id.item_family_more;
      AppCompatImageView itemFamilyMore = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMore == null) {
        break missingId;
      }

      id = R.id.item_family_name;
      TextView itemFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyName == null) {
        break missingId;
      }

      id = R.id.item_family_name_layout;
      LinearLayout itemFamilyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNameLayout == null) {
        break missingId;
      }

      id = R.id.item_family_song_count_tv;
      TextView itemFamilySongCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySongCountTv == null) {
        break missingId;
      }

      id = R.id.item_family_time_tv;
      TextView itemFamilyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyTimeTv == null) {
        break missingId;
      }

      id = R.id.item_family_user_name;
      // The local is typed as UserMarkWidgetViewGroup, so if item_family_user_name belongs to a
      // view of another class, the assignment throws ClassCastException rather than producing
      // null.
      UserMarkWidgetViewGroup itemFamilyUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyUserName == null) {
        break missingId;
      }

      id = R.id.item_family_user_rec_reason;
      TextView itemFamilyUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyUserRecReason == null) {
        break missingId;
      }

      // All sixteen locals are non-null here; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout, before any binding exists.
      return new ItemFamilyFeedBinding((LinearLayout) rootView, itemFamilyAvatarView,
          itemFamilyBadgeIv, itemFamilyBadgeLayout, itemFamilyBadgeTv, itemFamilyContainer,
          itemFamilyContentTv, itemFamilyCoverIv, itemFamilyGender, itemFamilyMemberCountTv,
          itemFamilyMore, itemFamilyName, itemFamilyNameLayout, itemFamilySongCountTv,
          itemFamilyTimeTv, itemFamilyUserName, itemFamilyUserRecReason);
    }
    // Converts the failing numeric id into its resource name so the exception says which child is
    // absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
