/*
 * Binds the item_poke_rank_silver layout with the same shape as the gold item but its own ids: six
 * ImageViews, two RoundCornerImageViews and three TextViews under a ConstraintLayout root. Both
 * inflate overloads route into bind, which looks the views up in the order their fields are passed
 * to the constructor. No state exists beyond the final view references, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPokeRankSilverBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind. It is private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rankFriendSilver1;

  @NonNull
  public final ImageView rankFriendSilver2;

  @NonNull
  public final ImageView rankFriendSilver3;

  @NonNull
  public final ImageView rankNewSilver;

  @NonNull
  public final TextView rankScoreSilver;

  @NonNull
  public final ImageView silverBg;

  @NonNull
  public final ImageView silverBgBorder;

  /**
   * sliverRankStyle and userAvatarSilver must be RoundCornerImageView in the layout. The generic
   * lookup is unchecked, so another class under these ids throws ClassCastException at the
   * assignment in bind, not the missing-view error.
   */
  @NonNull
  public final RoundCornerImageView sliverRankStyle;

  @NonNull
  public final RoundCornerImageView userAvatarSilver;

  @NonNull
  public final TextView userNameSilver;

  @NonNull
  public final TextView workNameSilver;

  /**
   * Private, and reached only from bind after every view was found, which is why all parameters
   * can be marked non-null.
   */
  private ItemPokeRankSilverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rankFriendSilver1, @NonNull ImageView rankFriendSilver2,
      @NonNull ImageView rankFriendSilver3, @NonNull ImageView rankNewSilver,
      @NonNull TextView rankScoreSilver, @NonNull ImageView silverBg,
      @NonNull ImageView silverBgBorder, @NonNull RoundCornerImageView sliverRankStyle,
      @NonNull RoundCornerImageView userAvatarSilver, @NonNull TextView userNameSilver,
      @NonNull TextView workNameSilver) {
    this.rootView = rootView;
    this.rankFriendSilver1 = rankFriendSilver1;
    this.rankFriendSilver2 = rankFriendSilver2;
    this.rankFriendSilver3 = rankFriendSilver3;
    this.rankNewSilver = rankNewSilver;
    this.rankScoreSilver = rankScoreSilver;
    this.silverBg = silverBg;
    this.silverBgBorder = silverBgBorder;
    this.sliverRankStyle = sliverRankStyle;
    this.userAvatarSilver = userAvatarSilver;
    this.userNameSilver = userNameSilver;
    this.workNameSilver = workNameSilver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPokeRankSilverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPokeRankSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true would return parent instead
    // of the layout root that bind needs. When attachToParent is true the root is added by hand,
    // and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_poke_rank_silver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankSilverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Lookups stop at the first missing view, and its id is turned into a resource name for the
    // message, for example "com.telmezo.android.renvolix:id/rank_friend_silver1". Views later in
    // the order are not checked.
    missingId: {
      id = R.id.rank_friend_silver1;
      ImageView rankFriendSilver1 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendSilver1 == null) {
        break missingId;
      }

      id = R.id.rank_friend_silver2;
      ImageView rankFriendSilver2 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendSilver2 == null) {
        break missingId;
      }

      id = R.id.rank_friend_silver3;
      ImageView rankFriendSilver3 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendSilver3 == null) {
        break missingId;
      }

      id = R.id.rank_new_silver;
      ImageView rankNewSilver = ViewBindings.findChildViewById(rootView, id);
      if (rankNewSilver == null) {
        break missingId;
      }

      // If this view is the absent one, the three friend images and the new image were already
      // found, and the message ends in id/rank_score_silver.
      id = R.id.rank_score_silver;
      TextView rankScoreSilver = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreSilver == null) {
        break missingId;
      }

      id = R.id.silver_bg;
      ImageView silverBg = ViewBindings.findChildViewById(rootView, id);
      if (silverBg == null) {
        break missingId;
      }

      id = R.id.silver_bg_border;
      ImageView silverBgBorder = ViewBindings.findChildViewById(rootView, id);
      if (silverBgBorder == null) {
        break missingId;
      }

      id = R.id.sliver_rank_style;
      RoundCornerImageView sliverRankStyle = ViewBindings.findChildViewById(rootView, id);
      if (sliverRankStyle == null) {
        break missingId;
      }

      id = R.id.user_avatar_silver;
      RoundCornerImageView userAvatarSilver = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarSilver == null) {
        break missingId;
      }

      id = R.id.user_name_silver;
      TextView userNameSilver = ViewBindings.findChildViewById(rootView, id);
      if (userNameSilver == null) {
        break missingId;
      }

      id = R.id.work_name_silver;
      TextView workNameSilver = ViewBindings.findChildViewById(rootView, id);
      if (workNameSilver == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeeded. rootView is cast here, so a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new ItemPokeRankSilverBinding((ConstraintLayout) rootView, rankFriendSilver1,
          rankFriendSilver2, rankFriendSilver3, rankNewSilver, rankScoreSilver, silverBg,
          silverBgBorder, sliverRankStyle, userAvatarSilver, userNameSilver, workNameSilver);
    }
    // Reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
