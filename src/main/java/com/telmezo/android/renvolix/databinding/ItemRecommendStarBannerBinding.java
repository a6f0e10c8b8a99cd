/*
 * Wraps item_recommend_star_banner, a RelativeLayout with four avatar slots, a gradient title and
 * a more label. Each slot has a RoundCornerImageView avatar, an ImageView official image and a
 * TextView name. inflate expands the layout and passes it to bind, which looks up fourteen
 * children by id in a fixed order and builds the binding only when every one is found. The root is
 * held twice: as rootView for getRoot, and as the public root field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemRecommendStarBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Avatars and official images come in pairs with matching digits, 1 to 4; bind looks up each
   * avatar directly before its official image.
   */
  @NonNull
  public final RoundCornerImageView itemStarBannerAvatar1;

  @NonNull
  public final ImageView itemStarBannerAvatar1Official;

  @NonNull
  public final RoundCornerImageView itemStarBannerAvatar2;

  @NonNull
  public final ImageView itemStarBannerAvatar2Official;

  @NonNull
  public final RoundCornerImageView itemStarBannerAvatar3;

  @NonNull
  public final ImageView itemStarBannerAvatar3Official;

  @NonNull
  public final RoundCornerImageView itemStarBannerAvatar4;

  @NonNull
  public final ImageView itemStarBannerAvatar4Official;

  @NonNull
  public final TextView itemStarBannerMore;

  @NonNull
  public final TextView itemStarBannerName1;

  @NonNull
  public final TextView itemStarBannerName2;

  @NonNull
  public final TextView itemStarBannerName3;

  @NonNull
  public final TextView itemStarBannerName4;

  @NonNull
  public final KaraGradientTextView itemStarBannerTitle;

  /**
   * Same object as rootView, filled in bind by casting the root. Callers reach the same
   * RelativeLayout through either getRoot or this field.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field
   * refers to a found view.
   */
  private ItemRecommendStarBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemStarBannerAvatar1,
      @NonNull ImageView itemStarBannerAvatar1Official,
      @NonNull RoundCornerImageView itemStarBannerAvatar2,
      @NonNull ImageView itemStarBannerAvatar2Official,
      @NonNull RoundCornerImageView itemStarBannerAvatar3,
      @NonNull ImageView itemStarBannerAvatar3Official,
      @NonNull RoundCornerImageView itemStarBannerAvatar4,
      @NonNull ImageView itemStarBannerAvatar4Official, @NonNull TextView itemStarBannerMore,
      @NonNull TextView itemStarBannerName1, @NonNull TextView itemStarBannerName2,
      @NonNull TextView itemStarBannerName3, @NonNull TextView itemStarBannerName4,
      @NonNull KaraGradientTextView itemStarBannerTitle,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.itemStarBannerAvatar1 = itemStarBannerAvatar1;
    this.itemStarBannerAvatar1Official = itemStarBannerAvatar1Official;
    this.itemStarBannerAvatar2 = itemStarBannerAvatar2;
    this.itemStarBannerAvatar2Official = itemStarBannerAvatar2Official;
    this.itemStarBannerAvatar3 = itemStarBannerAvatar3;
    this.itemStarBannerAvatar3Official = itemStarBannerAvatar3Official;
    this.itemStarBannerAvatar4 = itemStarBannerAvatar4;
    this.itemStarBannerAvatar4Official = itemStarBannerAvatar4Official;
    this.itemStarBannerMore = itemStarBannerMore;
    this.itemStarBannerName1 = itemStarBannerName1;
    this.itemStarBannerName2 = itemStarBannerName2;
    this.itemStarBannerName3 = itemStarBannerName3;
    this.itemStarBannerName4 = itemStarBannerName4;
    this.itemStarBannerTitle = itemStarBannerTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendStarBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendStarBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_star_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendStarBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run avatar 1, its official image, then avatar 2 and its official image, on to 4,
    // then more, names 1 to 4 and the title. If name 3 and the title are both missing, the break
    // at name 3 fires first, and R.id.item_star_banner_name_3 is the id reported.
    missingId: {
      id = R.id.item_star_banner_avatar_1;
      RoundCornerImageView itemStarBannerAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar1 == null) {
        break missingId;
      }

      // The id carries a double underscore before official while the field name has none; the two
      // are paired here by this assignment only.
      id = R.id.item_star_banner_avatar_1__official;
      ImageView itemStarBannerAvatar1Official = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar1Official == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_2;
      RoundCornerImageView itemStarBannerAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar2 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_2__official;
      ImageView itemStarBannerAvatar2Official = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar2Official == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_3;
      RoundCornerImageView itemStarBannerAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar3 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_3__official;
      ImageView itemStarBannerAvatar3Official = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar3Official == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_4;
      RoundCornerImageView itemStarBannerAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar4 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_avatar_4__official;
      ImageView itemStarBannerAvatar4Official = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerAvatar4Official == null) {
        break missingId;
      }

      // The more label is checked after all avatar pairs and before any name, so its absence is
      // reported ahead of a missing name.
      id = R.id.item_star_banner_more;
      TextView itemStarBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerMore == null) {
        break missingId;
      }

      id = R.id.item_star_banner_name_1;
      TextView itemStarBannerName1 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerName1 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_name_2;
      TextView itemStarBannerName2 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerName2 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_name_3;
      TextView itemStarBannerName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerName3 == null) {
        break missingId;
      }

      id = R.id.item_star_banner_name_4;
      TextView itemStarBannerName4 = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerName4 == null) {
        break missingId;
      }

      // The title is the last lookup. Its element must be a KaraGradientTextView or a subclass,
      // otherwise the assignment throws ClassCastException.
      id = R.id.item_star_banner_title;
      KaraGradientTextView itemStarBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemStarBannerTitle == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so it needs no null check; a root of another
      // class throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      // Reached only after all fourteen lookups succeed, so root and rootView here are the same
      // object.
      return new ItemRecommendStarBannerBinding((RelativeLayout) rootView, itemStarBannerAvatar1,
          itemStarBannerAvatar1Official, itemStarBannerAvatar2, itemStarBannerAvatar2Official,
          itemStarBannerAvatar3, itemStarBannerAvatar3Official, itemStarBannerAvatar4,
          itemStarBannerAvatar4Official, itemStarBannerMore, itemStarBannerName1, itemStarBannerName2,
          itemStarBannerName3, itemStarBannerName4, itemStarBannerTitle, root);
    }
    // Turns the id left by the break, such as R.id.item_star_banner_name_3, into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
