/*
 * Wraps the notification_music layout in typed view references. inflate builds the view tree from
 * the layout resource and passes it to bind, which finds every required child by id and stores
 * them, with the root, in a holder whose fields cannot be reassigned. bind can also be called on
 * its own for a tree that was inflated elsewhere. If a child is absent, bind throws a
 * NullPointerException naming that resource, so a caller gets either a fully populated binding or
 * none at all.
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

public final class NotificationMusicBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed in a second time as notificationRoot, so both refer to the same
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationClose;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final ImageView notificationCover;

  @NonNull
  public final TextView notificationDivider;

  @NonNull
  public final ImageView notificationNext;

  @NonNull
  public final ImageView notificationPlay;

  @NonNull
  public final ImageView notificationPre;

  /**
   * Not a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout notificationRoot;

  @NonNull
  public final TextView notificationTitle;

  private NotificationMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationClose, @NonNull TextView notificationContent,
      @NonNull ImageView notificationCover, @NonNull TextView notificationDivider,
      @NonNull ImageView notificationNext, @NonNull ImageView notificationPlay,
      @NonNull ImageView notificationPre, @NonNull RelativeLayout notificationRoot,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationClose = notificationClose;
    this.notificationContent = notificationContent;
    this.notificationCover = notificationCover;
    this.notificationDivider = notificationDivider;
    this.notificationNext = notificationNext;
    this.notificationPlay = notificationPlay;
    this.notificationPre = notificationPre;
    this.notificationRoot = notificationRoot;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no parent to turn them into
    // LayoutParams, and the returned view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams and
    // inflate returns the layout root rather than the parent; addView then attaches it by hand. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws after the view has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static NotificationMusicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order, and id holds the current one when the break fires.
    // Example: if notification_play is absent, id is R.id.notification_play at the break, the
    // message names that resource, and notification_pre and notification_title are never searched.
    missingId: {
      id = R.id.notification_close;
      ImageView notificationClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationClose == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_cover;
      ImageView notificationCover = ViewBindings.findChildViewById(rootView, id);
      if (notificationCover == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      TextView notificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.notification_next;
      ImageView notificationNext = ViewBindings.findChildViewById(rootView, id);
      if (notificationNext == null) {
        break missingId;
      }

      id = R.id.notification_play;
      ImageView notificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationPlay == null) {
        break missingId;
      }

      id = R.id.notification_pre;
      ImageView notificationPre = ViewBindings.findChildViewById(rootView, id);
      if (notificationPre == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. Because it
      // runs before the title lookup, such a root fails here even when notification_title is also
      // missing.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new NotificationMusicBinding((RelativeLayout) rootView, notificationClose,
          notificationContent, notificationCover, notificationDivider, notificationNext,
          notificationPlay, notificationPre, notificationRoot, notificationTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
