/*
 * Binds the notification_ktv_room layout, a ConstraintLayout root with a content text view and a
 * RoundCornerImageView icon. inflate delegates to bind, which requires both children and otherwise
 * throws a NullPointerException naming the missing id. As a result, both public fields are
 * non-null on every instance.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class NotificationKtvRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationKtvRoomContent;

  @NonNull
  public final RoundCornerImageView notificationKtvRoomIcon;

  private NotificationKtvRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationKtvRoomContent,
      @NonNull RoundCornerImageView notificationKtvRoomIcon) {
    this.rootView = rootView;
    this.notificationKtvRoomContent = notificationKtvRoomContent;
    this.notificationKtvRoomIcon = notificationKtvRoomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationKtvRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationKtvRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that this call returns the layout's root. Attaching is done by
    // addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_ktv_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationKtvRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Content is checked before icon, so when both are missing the message names
    // notification_ktv_room_content.
    missingId: {
      id = R.id.notification_ktv_room_content;
      TextView notificationKtvRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationKtvRoomContent == null) {
        break missingId;
      }

      id = R.id.notification_ktv_room_icon;
      RoundCornerImageView notificationKtvRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationKtvRoomIcon == null) {
        break missingId;
      }

      // If the root is some other view type, the cast throws a ClassCastException rather than the
      // missing-id exception.
      return new NotificationKtvRoomBinding((ConstraintLayout) rootView, notificationKtvRoomContent,
          notificationKtvRoomIcon);
    }
    // Reachable only through a break, so id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
