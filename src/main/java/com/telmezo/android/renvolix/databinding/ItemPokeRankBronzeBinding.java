/*
 * Binds the item_poke_rank_bronze layout, a ConstraintLayout root with eleven children: six
 * ImageViews, two RoundCornerImageViews and three TextViews. inflate creates the tree from the
 * layout resource and passes the root to bind. bind resolves each child by id in the order the
 * fields are declared and constructs the binding only when all eleven are present, so every public
 * field is non-null. The fields are final and set once in the private constructor, so the binding
 * keeps the references found at bind time.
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

public final class ItemPokeRankBronzeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bronzeBg;

  @NonNull
  public final ImageView bronzeBgBorder;

  @NonNull
  public final RoundCornerImageView bronzeRankStyle;

  /**
   * The three rankFriendBronze views have separate ids and separate fields; bind checks them in
   * the order 1, 2, 3.
   */
  @NonNull
  public final ImageView rankFriendBronze1;

  @NonNull
  public final ImageView rankFriendBronze2;

  @NonNull
  public final ImageView rankFriendBronze3;

  @NonNull
  public final ImageView rankNewBronze;

  @NonNull
  public final TextView rankScoreBronze;

  @NonNull
  public final RoundCornerImageView userAvatarBronze;

  @NonNull
  public final TextView userNameBronze;

  @NonNull
  public final TextView workNameBronze;

  /**
   * Parameters arrive in the same order bind resolves them, and bind is the only caller.
   */
  private ItemPokeRankBronzeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bronzeBg, @NonNull ImageView bronzeBgBorder,
      @NonNull RoundCornerImageView bronzeRankStyle, @NonNull ImageView rankFriendBronze1,
      @NonNull ImageView rankFriendBronze2, @NonNull ImageView rankFriendBronze3,
      @NonNull ImageView rankNewBronze, @NonNull TextView rankScoreBronze,
      @NonNull RoundCornerImageView userAvatarBronze, @NonNull TextView userNameBronze,
      @NonNull TextView workNameBronze) {
    this.rootView = rootView;
    this.bronzeBg = bronzeBg;
    this.bronzeBgBorder = bronzeBgBorder;
    this.bronzeRankStyle = bronzeRankStyle;
    this.rankFriendBronze1 = rankFriendBronze1;
    this.rankFriendBronze2 = rankFriendBronze2;
    this.rankFriendBronze3 = rankFriendBronze3;
    this.rankNewBronze = rankNewBronze;
    this.rankScoreBronze = rankScoreBronze;
    this.userAvatarBronze = userAvatarBronze;
    this.userNameBronze = userNameBronze;
    this.workNameBronze = workNameBronze;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater creates no layout
   * params for the root.
   */
  @NonNull
  public static ItemPokeRankBronzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then adds the root by hand;
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemPokeRankBronzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poke_rank_bronze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankBronzeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Across eleven sequential checks, id always holds the id of the latest lookup, so leaving the
    // block keeps exactly the one that returned null.
    missingId: {
      id = R.id.bronze_bg;
      ImageView bronzeBg = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBg == null) {
        break missingId;
      }

      id = R.id.bronze_bg_border;
      ImageView bronzeBgBorder = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBgBorder == null) {
        break missingId;
      }

      id = R.id.bronze_rank_style;
      RoundCornerImageView bronzeRankStyle = ViewBindings.findChildViewById(rootView, id);
      if (bronzeRankStyle == null) {
        break missingId;
      }

      // If rank_friend_bronze_1 exists but rank_friend_bronze_2 does not, the block exits at the
      // next check with id set to R.id.rank_friend_bronze_2, and rank_friend_bronze_3 is never
      // looked up.
      id = R.id.rank_friend_bronze_1;
      ImageView rankFriendBronze1 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendBronze1 == null) {
        break missingId;
      }

      id = R.id.rank_friend_bronze_2;
      ImageView rankFriendBronze2 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendBronze2 == null) {
        break missingId;
      }

      id = R.id.rank_friend_bronze_3;
      ImageView rankFriendBronze3 = ViewBindings.findChildViewById(rootView, id);
      if (rankFriendBronze3 == null) {
        break missingId;
      }

      id = R.id.rank_new_bronze;
      ImageView rankNewBronze = ViewBindings.findChildViewById(rootView, id);
      if (rankNewBronze == null) {
        break missingId;
      }

      id = R.id.rank_score_bronze;
      TextView rankScoreBronze = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreBronze == null) {
        break missingId;
      }

      id = R.id.user_avatar_bronze;
      RoundCornerImageView userAvatarBronze = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarBronze == null) {
        break missingId;
      }

      id = R.id.user_name_bronze;
      TextView userNameBronze = ViewBindings.findChildViewById(rootView, id);
      if (userNameBronze == null) {
        break missingId;
      }

      id = R.id.work_name_bronze;
      TextView workNameBronze = ViewBindings.findChildViewById(rootView, id);
      if (workNameBronze == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of the wrong type fails with ClassCastException
      // only after all eleven children were found.
      return new ItemPokeRankBronzeBinding((ConstraintLayout) rootView, bronzeBg, bronzeBgBorder,
          bronzeRankStyle, rankFriendBronze1, rankFriendBronze2, rankFriendBronze3, rankNewBronze,
          rankScoreBronze, userAvatarBronze, userNameBronze, workNameBronze);
    }
    // Only one id is named even when several children are missing, because the block stops at the
    // first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
