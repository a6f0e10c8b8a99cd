/*
 * Binds item_poke_rank_common, whose ConstraintLayout root is exposed both through getRoot() and
 * as pokeRankCommonContainer, plus seven children found by id: a FrameLayout, an ImageView, three
 * TextViews and two RoundCornerImageViews. inflate builds the tree from the layout resource and
 * calls bind. bind casts the root first, then checks the children in a fixed order and throws on
 * the first missing one. A returned binding holds all eight views, none of them null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPokeRankCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(), taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout pokeRankCommonContainer;

  /**
   * Typed as FrameLayout, so the view under rank_labels must be a FrameLayout or its assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rankLabels;

  @NonNull
  public final ImageView rankNewCommon;

  @NonNull
  public final TextView rankScoreCommon;

  @NonNull
  public final RoundCornerImageView rankStyle;

  @NonNull
  public final RoundCornerImageView userAvatarCommon;

  @NonNull
  public final TextView userIndex;

  @NonNull
  public final TextView workNameCommon;

  private ItemPokeRankCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pokeRankCommonContainer, @NonNull FrameLayout rankLabels,
      @NonNull ImageView rankNewCommon, @NonNull TextView rankScoreCommon,
      @NonNull RoundCornerImageView rankStyle, @NonNull RoundCornerImageView userAvatarCommon,
      @NonNull TextView userIndex, @NonNull TextView workNameCommon) {
    this.rootView = rootView;
    this.pokeRankCommonContainer = pokeRankCommonContainer;
    this.rankLabels = rankLabels;
    this.rankNewCommon = rankNewCommon;
    this.rankScoreCommon = rankScoreCommon;
    this.rankStyle = rankStyle;
    this.userAvatarCommon = userAvatarCommon;
    this.userIndex = userIndex;
    this.workNameCommon = workNameCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflater creates no layout params for the root.
   */
  @NonNull
  public static ItemPokeRankCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added by hand after inflation, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ItemPokeRankCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poke_rank_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPokeRankCommonBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the gift and recommend bindings, this cast runs before any lookup, so a root that
      // is not a ConstraintLayout throws ClassCastException and no missing-view message is
      // produced.
      ConstraintLayout pokeRankCommonContainer = (ConstraintLayout) rootView;

      id = R.id.rank_labels;
      FrameLayout rankLabels = ViewBindings.findChildViewById(rootView, id);
      if (rankLabels == null) {
        break missingId;
      }

      id = R.id.rank_new_common;
      ImageView rankNewCommon = ViewBindings.findChildViewById(rootView, id);
      if (rankNewCommon == null) {
        break missingId;
      }

      id = R.id.rank_score_common;
      TextView rankScoreCommon = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreCommon == null) {
        break missingId;
      }

      id = R.id.rank_style;
      RoundCornerImageView rankStyle = ViewBindings.findChildViewById(rootView, id);
      if (rankStyle == null) {
        break missingId;
      }

      id = R.id.user_avatar_common;
      RoundCornerImageView userAvatarCommon = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarCommon == null) {
        break missingId;
      }

      // If every lookup through user_avatar_common succeeds but user_index is missing, the block
      // exits here with id equal to R.id.user_index, and work_name_common is never searched.
      id = R.id.user_index;
      TextView userIndex = ViewBindings.findChildViewById(rootView, id);
      if (userIndex == null) {
        break missingId;
      }

      id = R.id.work_name_common;
      TextView workNameCommon = ViewBindings.findChildViewById(rootView, id);
      if (workNameCommon == null) {
        break missingId;
      }

      // The root is cast again here; the cast at the top of the block has already shown that it
      // succeeds.
      return new ItemPokeRankCommonBinding((ConstraintLayout) rootView, pokeRankCommonContainer,
          rankLabels, rankNewCommon, rankScoreCommon, rankStyle, userAvatarCommon, userIndex,
          workNameCommon);
    }
    // The message names only the id left in id by the failed check, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
