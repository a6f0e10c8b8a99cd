/*
 * Gives typed access to the item_widget_poke_recommend layout: a ConstraintLayout root with a poke
 * image, the user's avatar, name widget, gender icon, label and content text, and a bottom
 * divider. inflate leads to bind, which fetches seven children by id in a fixed order and throws
 * NullPointerException naming the first one absent. Each found view is cast to its field's type on
 * assignment, so a view with the right id but another class fails with ClassCastException.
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemWidgetPokeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class with the id item_mv_dynamic_bottom_divider satisfies
   * bind.
   */
  @NonNull
  public final View itemMvDynamicBottomDivider;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout recommendMvRootDynamic;

  @NonNull
  public final RoundCornerImageView recommendPokeImage;

  @NonNull
  public final TextView recommendPokeUserContent;

  @NonNull
  public final ImageView recommendPokeUserGender;

  @NonNull
  public final AvatarView recommendPokeUserImg;

  @NonNull
  public final TextView recommendPokeUserLabel;

  @NonNull
  public final UserMarkWidgetViewGroup recommendPokeUserName;

  /**
   * Private. bind is the only caller and passes the root twice, as rootView and as
   * recommendMvRootDynamic.
   */
  private ItemWidgetPokeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemMvDynamicBottomDivider,
      @NonNull ConstraintLayout recommendMvRootDynamic,
      @NonNull RoundCornerImageView recommendPokeImage,
      @NonNull TextView recommendPokeUserContent, @NonNull ImageView recommendPokeUserGender,
      @NonNull AvatarView recommendPokeUserImg, @NonNull TextView recommendPokeUserLabel,
      @NonNull UserMarkWidgetViewGroup recommendPokeUserName) {
    this.rootView = rootView;
    this.itemMvDynamicBottomDivider = itemMvDynamicBottomDivider;
    this.recommendMvRootDynamic = recommendMvRootDynamic;
    this.recommendPokeImage = recommendPokeImage;
    this.recommendPokeUserContent = recommendPokeUserContent;
    this.recommendPokeUserGender = recommendPokeUserGender;
    this.recommendPokeUserImg = recommendPokeUserImg;
    this.recommendPokeUserLabel = recommendPokeUserLabel;
    this.recommendPokeUserName = recommendPokeUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetPokeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetPokeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root instead of the parent, and the
    // parent only supplies LayoutParams. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_widget_poke_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetPokeRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id just tried; on success the method
    // returns from within the block.
    missingId: {
      id = R.id.item_mv_dynamic_bottom_divider;
      // findChildViewById returns null for a root that is not a ViewGroup. Otherwise it searches
      // each child's subtree in order, never the root itself, so the first match in child order
      // wins when an id repeats.
      View itemMvDynamicBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicBottomDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout recommendMvRootDynamic = (ConstraintLayout) rootView;

      id = R.id.recommend_poke_image;
      RoundCornerImageView recommendPokeImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeImage == null) {
        break missingId;
      }

      id = R.id.recommend_poke_user_content;
      TextView recommendPokeUserContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeUserContent == null) {
        break missingId;
      }

      id = R.id.recommend_poke_user_gender;
      ImageView recommendPokeUserGender = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeUserGender == null) {
        break missingId;
      }

      id = R.id.recommend_poke_user_img;
      AvatarView recommendPokeUserImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeUserImg == null) {
        break missingId;
      }

      id = R.id.recommend_poke_user_label;
      TextView recommendPokeUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeUserLabel == null) {
        break missingId;
      }

      id = R.id.recommend_poke_user_name;
      UserMarkWidgetViewGroup recommendPokeUserName = ViewBindings.findChildViewById(rootView, id);
      if (recommendPokeUserName == null) {
        break missingId;
      }

      return new ItemWidgetPokeRecommendBinding((ConstraintLayout) rootView,
          itemMvDynamicBottomDivider, recommendMvRootDynamic, recommendPokeImage,
          recommendPokeUserContent, recommendPokeUserGender, recommendPokeUserImg,
          recommendPokeUserLabel, recommendPokeUserName);
    }
    // For example, with recommend_poke_user_label absent, id still holds that id and the message
    // ends in id/recommend_poke_user_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
