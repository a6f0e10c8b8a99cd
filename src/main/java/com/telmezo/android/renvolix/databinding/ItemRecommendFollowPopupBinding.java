/*
 * Binds a recommend-follow popup whose ConstraintLayout root holds a background view, a button
 * text, a description, a gender icon, an AvatarView and a name. inflate builds the popup layout
 * and passes its root to bind. bind resolves the six children by ID in field order and breaks out
 * of the labelled block at the first null. That break leads to a NullPointerException naming the
 * missing resource. A returned binding therefore carries non-null references to all six children
 * plus the root, which the caller places through getRoot and fills through the public fields.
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

public final class ItemRecommendFollowPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View recommendFollowPopupBg;

  @NonNull
  public final TextView recommendFollowPopupBtn;

  @NonNull
  public final TextView recommendFollowPopupDesc;

  @NonNull
  public final ImageView recommendFollowPopupGenderIcon;

  @NonNull
  public final AvatarView recommendFollowPopupIcon;

  @NonNull
  public final TextView recommendFollowPopupName;

  private ItemRecommendFollowPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View recommendFollowPopupBg, @NonNull TextView recommendFollowPopupBtn,
      @NonNull TextView recommendFollowPopupDesc, @NonNull ImageView recommendFollowPopupGenderIcon,
      @NonNull AvatarView recommendFollowPopupIcon, @NonNull TextView recommendFollowPopupName) {
    this.rootView = rootView;
    this.recommendFollowPopupBg = recommendFollowPopupBg;
    this.recommendFollowPopupBtn = recommendFollowPopupBtn;
    this.recommendFollowPopupDesc = recommendFollowPopupDesc;
    this.recommendFollowPopupGenderIcon = recommendFollowPopupGenderIcon;
    this.recommendFollowPopupIcon = recommendFollowPopupIcon;
    this.recommendFollowPopupName = recommendFollowPopupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFollowPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFollowPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater produce matching layout params. The
    // explicit addView then attaches only when attachToParent is true, so a null parent is valid
    // only with false.
    View root = inflater.inflate(R.layout.item_recommend_follow_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFollowPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The label lets every failed lookup share one error path: a break skips the constructor, and
    // the code after the block reads whatever id was last assigned.
    missingId: {
      id = R.id.recommend_follow_popup_bg;
      // The background is resolved as a plain View, so any view type with this ID satisfies the
      // lookup, while the later fields need their declared types.
      View recommendFollowPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupBg == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_btn;
      TextView recommendFollowPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupBtn == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_desc;
      TextView recommendFollowPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupDesc == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_gender_icon;
      ImageView recommendFollowPopupGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupGenderIcon == null) {
        break missingId;
      }

      // The AvatarView lookup comes fifth, so a missing recommend_follow_popup_icon is reported
      // only if the four views before it were all found.
      id = R.id.recommend_follow_popup_icon;
      AvatarView recommendFollowPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupIcon == null) {
        break missingId;
      }

      id = R.id.recommend_follow_popup_name;
      TextView recommendFollowPopupName = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowPopupName == null) {
        break missingId;
      }

      // Only reached with all six children non-null. The root cast still requires a
      // ConstraintLayout at the top of the layout, or ClassCastException is thrown.
      return new ItemRecommendFollowPopupBinding((ConstraintLayout) rootView, recommendFollowPopupBg,
          recommendFollowPopupBtn, recommendFollowPopupDesc, recommendFollowPopupGenderIcon,
          recommendFollowPopupIcon, recommendFollowPopupName);
    }
    // For example, if recommend_follow_popup_desc is missing, the bg and btn lookups succeed and
    // id stays at R.id.recommend_follow_popup_desc. getResourceName then turns it into a qualified
    // name ending in id/recommend_follow_popup_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
