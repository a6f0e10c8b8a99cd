/*
 * Holds direct references to the views of the fragment_live_room_follow layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up seven children by id in a
 * fixed order, takes the root by cast, and either builds an instance or throws naming the first id
 * not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class FragmentLiveRoomFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same ConstraintLayout here and in the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView followIc;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView ownerName;

  /**
   * Not a child looked up by id but the bound view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  private FragmentLiveRoomFollowBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView avatarView, @NonNull View bgView, @NonNull ImageView followIc,
      @NonNull LinearLayout followLayout, @NonNull TextView followText,
      @NonNull TextView ownerName, @NonNull ConstraintLayout rootView, @NonNull TextView tips) {
    this.root = root;
    this.avatarView = avatarView;
    this.bgView = bgView;
    this.followIc = followIc;
    this.followLayout = followLayout;
    this.followText = followText;
    this.ownerName = ownerName;
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLiveRoomFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams only; with attachToParent true it must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentLiveRoomFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_room_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids mix camelCase and snake_case names, such as followIc and follow_layout, and each must
   * match the layout exactly, because a missing one breaks to the error path with id still set to
   * it.
   */
  @NonNull
  public static FragmentLiveRoomFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarView;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.followIc;
      ImageView followIc = ViewBindings.findChildViewById(rootView, id);
      if (followIc == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      // Unguarded cast after the first six lookups; a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new FragmentLiveRoomFollowBinding((ConstraintLayout) rootView, avatarView, bgView,
          followIc, followLayout, followText, ownerName, rootView_, tips);
    }
    // Runs only after a break: the message carries the resource name of the first missing view,
    // for example the tips id if every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
