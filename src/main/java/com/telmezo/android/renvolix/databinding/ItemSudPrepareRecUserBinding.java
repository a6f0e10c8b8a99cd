/*
 * Binds the item_sud_prepare_rec_user layout: a ConstraintLayout root and eight child views,
 * including an AvatarView, a LottieAnimationView, a KaraFloatLayout and a UserMarkWidgetViewGroup,
 * exposed as public final fields. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind finds each child by id, in the order the fields are declared, and either
 * returns a fully filled binding or throws on the first id it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemSudPrepareRecUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView followStatusIcon;

  @NonNull
  public final TextView recReason;

  /**
   * Typed as a plain View, so any view class with the split_line id satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final LottieAnimationView userAvatarAnimate;

  @NonNull
  public final TextView userGameStatusLabel;

  @NonNull
  public final KaraFloatLayout userLabelsFlow;

  @NonNull
  public final UserMarkWidgetViewGroup userName;

  private ItemSudPrepareRecUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView followStatusIcon, @NonNull TextView recReason,
      @NonNull View splitLine, @NonNull AvatarView userAvatar,
      @NonNull LottieAnimationView userAvatarAnimate, @NonNull TextView userGameStatusLabel,
      @NonNull KaraFloatLayout userLabelsFlow, @NonNull UserMarkWidgetViewGroup userName) {
    this.rootView = rootView;
    this.followStatusIcon = followStatusIcon;
    this.recReason = recReason;
    this.splitLine = splitLine;
    this.userAvatar = userAvatar;
    this.userAvatarAnimate = userAvatarAnimate;
    this.userGameStatusLabel = userGameStatusLabel;
    this.userLabelsFlow = userLabelsFlow;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudPrepareRecUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudPrepareRecUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false, so inflate
    // returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_sud_prepare_rec_user, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSudPrepareRecUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned ahead of each lookup, a break leaves it on the first id that was not
    // found. For example, a missing rec_reason leaves R.id.rec_reason even if later views exist.
    missingId: {
      id = R.id.follow_status_icon;
      ImageView followStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (followStatusIcon == null) {
        break missingId;
      }

      id = R.id.rec_reason;
      TextView recReason = ViewBindings.findChildViewById(rootView, id);
      if (recReason == null) {
        break missingId;
      }

      id = R.id.split_line;
      // A lookup on the plain View type can only fail when no view carries this id at all.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_animate;
      LottieAnimationView userAvatarAnimate = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarAnimate == null) {
        break missingId;
      }

      id = R.id.user_game_status_label;
      TextView userGameStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (userGameStatusLabel == null) {
        break missingId;
      }

      id = R.id.user_labels_flow;
      KaraFloatLayout userLabelsFlow = ViewBindings.findChildViewById(rootView, id);
      if (userLabelsFlow == null) {
        break missingId;
      }

      id = R.id.user_name;
      UserMarkWidgetViewGroup userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast requires the bound view
      // to be a ConstraintLayout, else ClassCastException.
      return new ItemSudPrepareRecUserBinding((ConstraintLayout) rootView, followStatusIcon,
          recReason, splitLine, userAvatar, userAvatarAnimate, userGameStatusLabel, userLabelsFlow,
          userName);
    }
    // The numeric id becomes its package:type/entry name so the thrown message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
