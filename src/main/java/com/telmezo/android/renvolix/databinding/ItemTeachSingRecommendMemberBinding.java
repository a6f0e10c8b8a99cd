/*
 * Inflates or wraps the item_teach_sing_recommend_member layout and keeps typed references to its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind, the only caller
 * of the private constructor, so an instance exists only when every child was found. bind looks
 * the children up in a fixed order and throws a NullPointerException naming the resource of the
 * first one that is absent.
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

public final class ItemTeachSingRecommendMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView memberMvBackground;

  @NonNull
  public final RoundCornerImageView memberMvBackgroundCover;

  @NonNull
  public final ImageView memberMvFreeLimitedIcon;

  @NonNull
  public final TextView memberMvName;

  private ItemTeachSingRecommendMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView memberMvBackground,
      @NonNull RoundCornerImageView memberMvBackgroundCover,
      @NonNull ImageView memberMvFreeLimitedIcon, @NonNull TextView memberMvName) {
    this.rootView = rootView;
    this.memberMvBackground = memberMvBackground;
    this.memberMvBackgroundCover = memberMvBackgroundCover;
    this.memberMvFreeLimitedIcon = memberMvFreeLimitedIcon;
    this.memberMvName = memberMvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout_ attributes into
   * LayoutParams; the view gets them only when some container adds it.
   */
  @NonNull
  public static ItemTeachSingRecommendMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingRecommendMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build LayoutParams of the parent's type;
    // attaching happens below, so the binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_teach_sing_recommend_member, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSingRecommendMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.member_mv_background;
      RoundCornerImageView memberMvBackground = ViewBindings.findChildViewById(rootView, id);
      if (memberMvBackground == null) {
        break missingId;
      }

      id = R.id.member_mv_background_cover;
      RoundCornerImageView memberMvBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (memberMvBackgroundCover == null) {
        break missingId;
      }

      id = R.id.member_mv_free_limited_icon;
      ImageView memberMvFreeLimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberMvFreeLimitedIcon == null) {
        break missingId;
      }

      id = R.id.member_mv_name;
      TextView memberMvName = ViewBindings.findChildViewById(rootView, id);
      if (memberMvName == null) {
        break missingId;
      }

      return new ItemTeachSingRecommendMemberBinding((ConstraintLayout) rootView, memberMvBackground,
          memberMvBackgroundCover, memberMvFreeLimitedIcon, memberMvName);
    }
    // id keeps the value set just before the break: if both backgrounds are found but the icon is
    // not, it is R.id.member_mv_free_limited_icon, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
