/*
 * Binds the notification_match layout, whose root is a FrameLayout rather than a ConstraintLayout,
 * to typed fields for its content text view and icon image. inflate hands the tree to bind, which
 * finds both children by id. If either is absent, bind throws a NullPointerException naming the
 * first missing one, so an instance always holds both views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class NotificationMatchBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns a FrameLayout and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationMatchContent;

  @NonNull
  public final ImageView notificationMatchIcon;

  private NotificationMatchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationMatchContent, @NonNull ImageView notificationMatchIcon) {
    this.rootView = rootView;
    this.notificationMatchContent = notificationMatchContent;
    this.notificationMatchIcon = notificationMatchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout params; attachment happens below through addView, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.notification_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names notification_match_content.
      id = R.id.notification_match_content;
      TextView notificationMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationMatchContent == null) {
        break missingId;
      }

      id = R.id.notification_match_icon;
      ImageView notificationMatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationMatchIcon == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw a ClassCastException.
      return new NotificationMatchBinding((FrameLayout) rootView, notificationMatchContent,
          notificationMatchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
