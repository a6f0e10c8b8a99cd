/*
 * Binds item_moment_user_interaction_data, a ConstraintLayout row with two ImageViews, three
 * TextViews, a LottieAnimationView and a plain View. inflate turns the layout into views and
 * passes the root to bind. bind resolves the seven children by ID in a fixed order and constructs
 * the binding only if all of them are present; otherwise it throws with the missing ID's resource
 * name. References are final, so one binding always points to the same views.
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

public final class ItemMomentUserInteractionDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userInteractionAvatar;

  @NonNull
  public final ImageView userInteractionInRoom;

  @NonNull
  public final TextView userInteractionLabel;

  /**
   * Typed as LottieAnimationView, so the lookup throws ClassCastException if the view under
   * userInteractionLottie is of another class.
   */
  @NonNull
  public final LottieAnimationView userInteractionLottie;

  @NonNull
  public final TextView userInteractionName;

  /**
   * Held as plain View, so subclass methods are not available without a cast.
   */
  @NonNull
  public final View userInteractionPoint;

  @NonNull
  public final TextView userInteractionSubText;

  /**
   * Private, so callers cannot build a binding with missing views; bind supplies all seven.
   */
  private ItemMomentUserInteractionDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userInteractionAvatar, @NonNull ImageView userInteractionInRoom,
      @NonNull TextView userInteractionLabel, @NonNull LottieAnimationView userInteractionLottie,
      @NonNull TextView userInteractionName, @NonNull View userInteractionPoint,
      @NonNull TextView userInteractionSubText) {
    this.rootView = rootView;
    this.userInteractionAvatar = userInteractionAvatar;
    this.userInteractionInRoom = userInteractionInRoom;
    this.userInteractionLabel = userInteractionLabel;
    this.userInteractionLottie = userInteractionLottie;
    this.userInteractionName = userInteractionName;
    this.userInteractionPoint = userInteractionPoint;
    this.userInteractionSubText = userInteractionSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentUserInteractionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and carries no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentUserInteractionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_user_interaction_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentUserInteractionDataBinding bind(@NonNull View rootView) {
    int id;
    // The order is avatar, in-room, label, lottie, name, point, subtext, and the earliest absent
    // child wins. A layout lacking both the label and the point reports userInteractionLabel.
    missingId: {
      id = R.id.userInteractionAvatar;
      ImageView userInteractionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionAvatar == null) {
        break missingId;
      }

      id = R.id.userInteractionInRoom;
      ImageView userInteractionInRoom = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionInRoom == null) {
        break missingId;
      }

      id = R.id.userInteractionLabel;
      TextView userInteractionLabel = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionLabel == null) {
        break missingId;
      }

      id = R.id.userInteractionLottie;
      LottieAnimationView userInteractionLottie = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionLottie == null) {
        break missingId;
      }

      id = R.id.userInteractionName;
      TextView userInteractionName = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionName == null) {
        break missingId;
      }

      id = R.id.userInteractionPoint;
      View userInteractionPoint = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionPoint == null) {
        break missingId;
      }

      id = R.id.userInteractionSubText;
      TextView userInteractionSubText = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionSubText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root class fails with ClassCastException
      // even though every child was found.
      return new ItemMomentUserInteractionDataBinding((ConstraintLayout) rootView,
          userInteractionAvatar, userInteractionInRoom, userInteractionLabel, userInteractionLottie,
          userInteractionName, userInteractionPoint, userInteractionSubText);
    }
    // The message is the fixed prefix followed by the resource name of the ID that broke the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
