/*
 * Binds R.layout.dialog_challenge_reward, whose root is a RelativeLayout, to six typed child
 * views. inflate loads the layout and passes the root to bind, which resolves btn_close,
 * center_container, gift_count, image, reward_info and title in that order. The first missing view
 * aborts with a NullPointerException naming its resource. Instances come only from bind, so every
 * field is non-null.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogChallengeRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout centerContainer;

  @NonNull
  public final TextView giftCount;

  /**
   * Uses the app's RoundCornerImageView type, so the view at R.id.image must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView rewardInfo;

  @NonNull
  public final TextView title;

  private DialogChallengeRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout centerContainer,
      @NonNull TextView giftCount, @NonNull RoundCornerImageView image,
      @NonNull TextView rewardInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.centerContainer = centerContainer;
    this.giftCount = giftCount;
    this.image = image;
    this.rewardInfo = rewardInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root itself reaches bind; the attach happens
    // explicitly afterward.
    View root = inflater.inflate(R.layout.dialog_challenge_reward, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup leaves through the block end with id naming that view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.center_container;
      RelativeLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reward_info;
      TextView rewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (rewardInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root after the lookups means a non-RelativeLayout root fails here with a
      // ClassCastException.
      return new DialogChallengeRewardBinding((RelativeLayout) rootView, btnClose, centerContainer,
          giftCount, image, rewardInfo, title);
    }
    // Example: if reward_info is missing, the first four lookups succeed and id is left at
    // R.id.reward_info, whose full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
