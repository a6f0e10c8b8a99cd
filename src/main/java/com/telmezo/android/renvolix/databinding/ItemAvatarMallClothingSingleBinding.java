/*
 * Binds one clothing cell layout to typed fields. inflate builds the view tree from
 * R.layout.item_avatar_mall_clothing_single and hands its root to bind. bind looks up six required
 * child views by id and passes them, with the root, to the private constructor. bind can also be
 * called on a root that was inflated elsewhere. A missing child, or a root that is not a
 * ConstraintLayout, makes bind throw rather than return a partial binding, so a returned instance
 * has every field set.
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
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarMallClothingSingleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as singleRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarMallClothingSingleBg;

  @NonNull
  public final RoundCornerImageView avatarMallClothingSingleIcon;

  @NonNull
  public final DonutProgress avatarMallClothingSingleProgress;

  @NonNull
  public final View avatarMallClothingSingleProgressCover;

  @NonNull
  public final ImageView avatarMallClothingSingleTag;

  @NonNull
  public final TextView avatarMallClothingSingleWear;

  /**
   * Holds the root itself cast to ConstraintLayout, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout singleRoot;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ItemAvatarMallClothingSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarMallClothingSingleBg,
      @NonNull RoundCornerImageView avatarMallClothingSingleIcon,
      @NonNull DonutProgress avatarMallClothingSingleProgress,
      @NonNull View avatarMallClothingSingleProgressCover,
      @NonNull ImageView avatarMallClothingSingleTag, @NonNull TextView avatarMallClothingSingleWear,
      @NonNull ConstraintLayout singleRoot) {
    this.rootView = rootView;
    this.avatarMallClothingSingleBg = avatarMallClothingSingleBg;
    this.avatarMallClothingSingleIcon = avatarMallClothingSingleIcon;
    this.avatarMallClothingSingleProgress = avatarMallClothingSingleProgress;
    this.avatarMallClothingSingleProgressCover = avatarMallClothingSingleProgressCover;
    this.avatarMallClothingSingleTag = avatarMallClothingSingleTag;
    this.avatarMallClothingSingleWear = avatarMallClothingSingleWear;
    this.singleRoot = singleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and nothing
   * attaches it.
   */
  @NonNull
  public static ItemAvatarMallClothingSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarMallClothingSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type,
    // while false keeps the root detached until the explicit addView below. With attachToParent
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_avatar_mall_clothing_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarMallClothingSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view. If both the tag and the
      // wear view are missing, the message names avatar_mall_clothing_single_tag.
      id = R.id.avatar_mall_clothing_single_bg;
      View avatarMallClothingSingleBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleBg == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_icon;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of counting as missing.
      RoundCornerImageView avatarMallClothingSingleIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_progress;
      DonutProgress avatarMallClothingSingleProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleProgress == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_progress_cover;
      View avatarMallClothingSingleProgressCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleProgressCover == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_tag;
      ImageView avatarMallClothingSingleTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleTag == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_wear;
      TextView avatarMallClothingSingleWear = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleWear == null) {
        break missingId;
      }

      // The root doubles as singleRoot. A root of any other class fails this cast with
      // ClassCastException before the constructor runs.
      ConstraintLayout singleRoot = (ConstraintLayout) rootView;

      return new ItemAvatarMallClothingSingleBinding((ConstraintLayout) rootView,
          avatarMallClothingSingleBg, avatarMallClothingSingleIcon, avatarMallClothingSingleProgress,
          avatarMallClothingSingleProgressCover, avatarMallClothingSingleTag,
          avatarMallClothingSingleWear, singleRoot);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
