/*
 * Binds stub_activity_profile_game_room: a ConstraintLayout root holding an arrow image, an icon
 * background image, and count and name text views. The inflate overloads build the tree and pass
 * it to bind. bind looks up the four children by id in a fixed order, reuses the root as
 * profileGameRoomContainer, and throws naming the first missing child.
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

public final class StubActivityProfileGameRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileGameRoomArrow;

  /**
   * Refers to rootView itself rather than to a child found by id.
   */
  @NonNull
  public final ConstraintLayout profileGameRoomContainer;

  @NonNull
  public final TextView profileGameRoomCount;

  @NonNull
  public final ImageView profileGameRoomIconBg;

  @NonNull
  public final TextView profileGameRoomName;

  private StubActivityProfileGameRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileGameRoomArrow,
      @NonNull ConstraintLayout profileGameRoomContainer, @NonNull TextView profileGameRoomCount,
      @NonNull ImageView profileGameRoomIconBg, @NonNull TextView profileGameRoomName) {
    this.rootView = rootView;
    this.profileGameRoomArrow = profileGameRoomArrow;
    this.profileGameRoomContainer = profileGameRoomContainer;
    this.profileGameRoomCount = profileGameRoomCount;
    this.profileGameRoomIconBg = profileGameRoomIconBg;
    this.profileGameRoomName = profileGameRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubActivityProfileGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubActivityProfileGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true the view is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.stub_activity_profile_game_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubActivityProfileGameRoomBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view before failing.
    int id;
    // Each missing child records its id and breaks to the throw after this block. The order is
    // arrow, count, icon background, name, so if count and name are both absent the message names
    // profile_game_room_count.
    missingId: {
      ImageView profileGameRoomArrow = ViewBindings.findChildViewById(rootView, R.id.profile_game_room_arrow);
      if (profileGameRoomArrow == null) {
        id = R.id.profile_game_room_arrow;
        break missingId;
      }

      // This cast runs after only the arrow lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before the remaining children are checked.
      ConstraintLayout profileGameRoomContainer = (ConstraintLayout) rootView;

      TextView profileGameRoomCount = ViewBindings.findChildViewById(rootView, R.id.profile_game_room_count);
      if (profileGameRoomCount == null) {
        id = R.id.profile_game_room_count;
        break missingId;
      }

      ImageView profileGameRoomIconBg = ViewBindings.findChildViewById(rootView, R.id.profile_game_room_icon_bg);
      if (profileGameRoomIconBg == null) {
        id = R.id.profile_game_room_icon_bg;
        break missingId;
      }

      TextView profileGameRoomName = ViewBindings.findChildViewById(rootView, R.id.profile_game_room_name);
      if (profileGameRoomName == null) {
        id = R.id.profile_game_room_name;
        break missingId;
      }

      return new StubActivityProfileGameRoomBinding((ConstraintLayout) rootView,
          profileGameRoomArrow, profileGameRoomContainer, profileGameRoomCount,
          profileGameRoomIconBg, profileGameRoomName);
    }
    // The id is resolved to its "package:id/name" string so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
