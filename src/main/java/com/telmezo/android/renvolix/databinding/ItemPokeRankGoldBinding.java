/*
 * Binds the item_poke_rank_gold layout: eleven child views plus the ConstraintLayout root. The
 * children are six ImageViews, two RoundCornerImageViews and three TextViews. inflate builds the
 * view tree and always hands it to bind, which resolves each id in the same order the constructor
 * takes its arguments. The resulting object only holds final references to views of that one tree,
 * so callers reuse the fields instead of repeating lookups.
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

public final class ItemPokeRankGoldBinding implements ViewBinding {
  /**
   * Private, so only bind supplies it, and getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goldBg;

  @NonNull
  public final ImageView goldBgBorder;

  /**
   * goldRankStyle and userAvatarGold are assigned from an unchecked generic lookup. If the layout
   * puts another view class under those ids, the assignment in bind throws ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final RoundCornerImageView goldRankStyle;

  @NonNull
  public final ImageView rankFriendGold1;

  @NonNull
  public final ImageView rankFriendGold2;

  @NonNull
  public final ImageView rankFriendGold3;

  @NonNull
  public final ImageView rankNewGold;

  @NonNull
  public final TextView rankScoreGold;

  @NonNull
  public final RoundCornerImageView userAvatarGold;

  @NonNull
  public final TextView userNameGold;

  @NonNull
  public final TextView workNameGold;

  /**
   * Private, and the class calls it only from bind after every lookup returned non-null, which is
   * why each field can be marked non-null.
   */
  private ItemPokeRankGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goldBg,
      @NonNull ImageView goldBgBorder, @NonNull RoundCornerImageView goldRankStyle,
      @NonNull ImageView rankFriendGold1, @NonNull ImageView rankFriendGold2,
      @NonNull ImageView rankFriendGold3, @NonNull ImageView rankNewGold,
      @NonNull TextView rankScoreGold, @NonNull RoundCornerImageView userAvatarGold,
      @NonNull TextView userNameGold, @NonNull TextView workNameGold) {
    this.rootView = rootView;
    this.goldBg = goldBg;
    this.goldBgBorder = goldBgBorder;
    this.goldRankStyle = goldRankStyle;
    this.rankFriendGold1 = rankFriendGold1;
    this.rankFriendGold2 = rankFriendGold2;
    this.rankFriendGold3 = rankFriendGold3;
    this.rankNewGold = rankNewGold;
    this.rankScoreGold = rankScoreGold;
    this.userAvatarGold = userAvatarGold;
    this.userNameGold = userNameGold;
    this.workNameGold = workNameGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPokeRankGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPokeRankGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not parent, comes back. The root is added
    // afterwards only when asked, and with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_poke_rank_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankGoldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each step records its id before searching. On the first miss the block is left, and that id
    // becomes its resource name for the message, for example "Missing required view with ID:
    // com.telmezo.android.renvolix:id/gold_bg".
    missingId: {
      id = R.id.gold_bg;
      ImageView goldBg = ViewBindings.findChildViewById(rootView, id);
      if (goldBg == null) {
        break missingId;
      }

      id = R.id.gold_bg_border;
      ImageView goldBgBorder = ViewBindings.findChildViewById(rootView, id);
      if (goldBgBorder == null) {
        break missingId;
      }

      id = R.id.gold_rank_style;
      RoundCornerImageView goldRankStyle = ViewBindings.findChildViewById(rootView, id);
      if (goldRankStyle == null) {
        break missingId;
      }

      // The friend images are checked in order 1, 2, 3. If only rank_friend_gold2 is absent,
      // goldBg through rankFriendGold1 are found first and the message names rank_friend_gold2.
      id = R.id.rank_friend_gold1;
      ImageView rankFriendGold1 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendGold1 == null) {
        break missingId;
      }

      id = R.id.rank_friend_gold2;
      ImageView rankFriendGold2 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendGold2 == null) {
        break missingId;
      }

      id = R.id.rank_friend_gold3;
      ImageView rankFriendGold3 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendGold3 == null) {
        break missingId;
      }

      id = R.id.rank_new_gold;
      ImageView rankNewGold = ViewBindings.findChildViewById(rootView, id);
      if (rankNewGold == null) {
        break missingId;
      }

      id = R.id.rank_score_gold;
      TextView rankScoreGold = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreGold == null) {
        break missingId;
      }

      id = R.id.user_avatar_gold;
      RoundCornerImageView userAvatarGold = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarGold == null) {
        break missingId;
      }

      id = R.id.user_name_gold;
      TextView userNameGold = ViewBindings.findChildViewById(rootView, id);
      if (userNameGold == null) {
        break missingId;
      }

      id = R.id.work_name_gold;
      TextView workNameGold = ViewBindings.findChildViewById(rootView, id);
      if (workNameGold == null) {
        break missingId;
      }

      // All eleven lookups passed. rootView is cast only now, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException after the id checks, not before.
      return new ItemPokeRankGoldBinding((ConstraintLayout) rootView, goldBg, goldBgBorder,
          goldRankStyle, rankFriendGold1, rankFriendGold2, rankFriendGold3, rankNewGold,
          rankScoreGold, userAvatarGold, userNameGold, workNameGold);
    }
    // Reached only by a break, so id still holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
