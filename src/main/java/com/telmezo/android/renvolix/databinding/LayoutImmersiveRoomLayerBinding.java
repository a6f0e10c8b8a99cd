/*
 * Binds the immersive room layer layout to typed fields: a ConstraintLayout root and ten required
 * children. Each inflate path creates the tree and calls bind. bind casts the root first, then
 * looks up the children in order and breaks to a named error at the first absent one. The
 * resulting binding exposes the root both through getRoot() and through roomFeedInfoLayer, plus
 * one field per child, and a binding is only returned with every field non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutImmersiveRoomLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root, not a child: bind assigns it from the cast rootView, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout roomFeedInfoLayer;

  @NonNull
  public final View roomFeedInfoLineLeft;

  @NonNull
  public final View roomFeedInfoLineRight;

  @NonNull
  public final TextView roomFeedInfoLiveHint;

  /**
   * Declared as LottieAnimationView, so the lookup in bind requires that class for this ID.
   */
  @NonNull
  public final LottieAnimationView roomFeedInfoLiveIcon;

  @NonNull
  public final TextView roomFeedInfoName;

  /**
   * An AvatarView from the app's widget package. The lookup in bind fails with ClassCastException
   * if the layout uses another class here.
   */
  @NonNull
  public final AvatarView roomFeedInfoOwnerAvatar;

  @NonNull
  public final TextView roomFeedInfoOwnerName;

  @NonNull
  public final TextView roomFeedInfoOwnerStatus;

  @NonNull
  public final CftTextButton roomFeedInfoTag;

  @NonNull
  public final TextView roomFeedInfoViewerCount;

  private LayoutImmersiveRoomLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomFeedInfoLayer, @NonNull View roomFeedInfoLineLeft,
      @NonNull View roomFeedInfoLineRight, @NonNull TextView roomFeedInfoLiveHint,
      @NonNull LottieAnimationView roomFeedInfoLiveIcon, @NonNull TextView roomFeedInfoName,
      @NonNull AvatarView roomFeedInfoOwnerAvatar, @NonNull TextView roomFeedInfoOwnerName,
      @NonNull TextView roomFeedInfoOwnerStatus, @NonNull CftTextButton roomFeedInfoTag,
      @NonNull TextView roomFeedInfoViewerCount) {
    this.rootView = rootView;
    this.roomFeedInfoLayer = roomFeedInfoLayer;
    this.roomFeedInfoLineLeft = roomFeedInfoLineLeft;
    this.roomFeedInfoLineRight = roomFeedInfoLineRight;
    this.roomFeedInfoLiveHint = roomFeedInfoLiveHint;
    this.roomFeedInfoLiveIcon = roomFeedInfoLiveIcon;
    this.roomFeedInfoName = roomFeedInfoName;
    this.roomFeedInfoOwnerAvatar = roomFeedInfoOwnerAvatar;
    this.roomFeedInfoOwnerName = roomFeedInfoOwnerName;
    this.roomFeedInfoOwnerStatus = roomFeedInfoOwnerStatus;
    this.roomFeedInfoTag = roomFeedInfoTag;
    this.roomFeedInfoViewerCount = roomFeedInfoViewerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImmersiveRoomLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImmersiveRoomLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached and added to parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_immersive_room_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImmersiveRoomLayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException even when every child is present.
      ConstraintLayout roomFeedInfoLayer = (ConstraintLayout) rootView;

      // Lookups run in this order. When several children are missing, only the first in this
      // sequence is reported.
      id = R.id.room_feed_info_line_left;
      View roomFeedInfoLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoLineLeft == null) {
        break missingId;
      }

      id = R.id.room_feed_info_line_right;
      View roomFeedInfoLineRight = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoLineRight == null) {
        break missingId;
      }

      id = R.id.room_feed_info_live_hint;
      TextView roomFeedInfoLiveHint = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoLiveHint == null) {
        break missingId;
      }

      id = R.id.room_feed_info_live_icon;
      LottieAnimationView roomFeedInfoLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoLiveIcon == null) {
        break missingId;
      }

      id = R.id.room_feed_info_name;
      TextView roomFeedInfoName = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoName == null) {
        break missingId;
      }

      id = R.id.room_feed_info_owner_avatar;
      AvatarView roomFeedInfoOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.room_feed_info_owner_name;
      TextView roomFeedInfoOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoOwnerName == null) {
        break missingId;
      }

      id = R.id.room_feed_info_owner_status;
      TextView roomFeedInfoOwnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoOwnerStatus == null) {
        break missingId;
      }

      id = R.id.room_feed_info_tag;
      // A CftTextButton from an external widget library. A plain TextView with this ID would not
      // satisfy the typed lookup.
      CftTextButton roomFeedInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoTag == null) {
        break missingId;
      }

      id = R.id.room_feed_info_viewer_count;
      TextView roomFeedInfoViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedInfoViewerCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as roomFeedInfoLayer, because both
      // refer to the same view.
      return new LayoutImmersiveRoomLayerBinding((ConstraintLayout) rootView, roomFeedInfoLayer,
          roomFeedInfoLineLeft, roomFeedInfoLineRight, roomFeedInfoLiveHint, roomFeedInfoLiveIcon,
          roomFeedInfoName, roomFeedInfoOwnerAvatar, roomFeedInfoOwnerName, roomFeedInfoOwnerStatus,
          roomFeedInfoTag, roomFeedInfoViewerCount);
    }
    // Example: if room_feed_info_tag is missing, the eight earlier lookups succeed, id keeps
    // R.id.room_feed_info_tag, and the exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
