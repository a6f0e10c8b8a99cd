/*
 * Gives typed access to the views of one recommended-cover item: four RoundCornerImageView layers,
 * a title TextView and a CftTextButton tag. inflate builds the layout and hands its root to bind.
 * bind resolves the six required children in declaration order and fails on the first missing one,
 * naming its id. Only bind calls the private constructor, so a returned binding never holds a null
 * view field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemEditCoverRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView recommendCoverBg;

  @NonNull
  public final RoundCornerImageView recommendCoverImg;

  @NonNull
  public final RoundCornerImageView recommendCoverSelectBg;

  @NonNull
  public final RoundCornerImageView recommendCoverSelectIcon;

  @NonNull
  public final TextView recommendCoverTitle;

  @NonNull
  public final CftTextButton tvAvatarTag;

  /**
   * Reached only after bind has resolved all six views, which the fields then keep for the life of
   * the binding.
   */
  private ItemEditCoverRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView recommendCoverBg,
      @NonNull RoundCornerImageView recommendCoverImg,
      @NonNull RoundCornerImageView recommendCoverSelectBg,
      @NonNull RoundCornerImageView recommendCoverSelectIcon,
      @NonNull TextView recommendCoverTitle, @NonNull CftTextButton tvAvatarTag) {
    this.rootView = rootView;
    this.recommendCoverBg = recommendCoverBg;
    this.recommendCoverImg = recommendCoverImg;
    this.recommendCoverSelectBg = recommendCoverSelectBg;
    this.recommendCoverSelectIcon = recommendCoverSelectIcon;
    this.recommendCoverTitle = recommendCoverTitle;
    this.tvAvatarTag = tvAvatarTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCoverRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCoverRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false in every case, so the root is added at
    // most once, by the explicit addView below; a true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.item_edit_cover_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCoverRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run top to bottom and stop at the first null. If recommend_cover_img is missing,
    // the recommend_cover_bg lookup has already passed, id is R.id.recommend_cover_img at the
    // break, and later views such as tv_avatar_tag are never looked up.
    missingId: {
      id = R.id.recommend_cover_bg;
      RoundCornerImageView recommendCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverBg == null) {
        break missingId;
      }

      id = R.id.recommend_cover_img;
      RoundCornerImageView recommendCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverImg == null) {
        break missingId;
      }

      id = R.id.recommend_cover_select_bg;
      RoundCornerImageView recommendCoverSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverSelectBg == null) {
        break missingId;
      }

      id = R.id.recommend_cover_select_icon;
      RoundCornerImageView recommendCoverSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverSelectIcon == null) {
        break missingId;
      }

      id = R.id.recommend_cover_title;
      TextView recommendCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_avatar_tag;
      CftTextButton tvAvatarTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTag == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout; another root type throws
      // ClassCastException rather than the NullPointerException below.
      return new ItemEditCoverRecommendItemBinding((ConstraintLayout) rootView, recommendCoverBg,
          recommendCoverImg, recommendCoverSelectBg, recommendCoverSelectIcon, recommendCoverTitle,
          tvAvatarTag);
    }
    // The code after the block runs only on a break, so id still holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
