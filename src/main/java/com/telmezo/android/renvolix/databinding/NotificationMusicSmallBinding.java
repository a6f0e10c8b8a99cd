/*
 * Binds the notification_music_small layout the same way the larger music notification binding
 * does, with fewer views. inflate produces the view tree and passes it to bind. bind checks the
 * required children one by one, and the first absent one throws a NullPointerException with its
 * resource name. On success it returns a holder with the root plus the found views, and bind can
 * also be called directly on a tree that is already inflated.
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

public final class NotificationMusicSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This child uses R.id.notification_cover, the same id the large music layout uses, while the
   * other children carry notify_small ids.
   */
  @NonNull
  public final ImageView notificationCover;

  @NonNull
  public final ImageView notifySmallClose;

  @NonNull
  public final TextView notifySmallContent;

  @NonNull
  public final TextView notifySmallDivider;

  @NonNull
  public final ImageView notifySmallNext;

  @NonNull
  public final ImageView notifySmallPlay;

  /**
   * The same object as rootView, since bind casts the root into it instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout notifySmallRoot;

  @NonNull
  public final TextView notifySmallTitle;

  private NotificationMusicSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationCover, @NonNull ImageView notifySmallClose,
      @NonNull TextView notifySmallContent, @NonNull TextView notifySmallDivider,
      @NonNull ImageView notifySmallNext, @NonNull ImageView notifySmallPlay,
      @NonNull RelativeLayout notifySmallRoot, @NonNull TextView notifySmallTitle) {
    this.rootView = rootView;
    this.notificationCover = notificationCover;
    this.notifySmallClose = notifySmallClose;
    this.notifySmallContent = notifySmallContent;
    this.notifySmallDivider = notifySmallDivider;
    this.notifySmallNext = notifySmallNext;
    this.notifySmallPlay = notifySmallPlay;
    this.notifySmallRoot = notifySmallRoot;
    this.notifySmallTitle = notifySmallTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams while inflate
    // still returns the layout root, which is then attached explicitly. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.notification_music_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The first failed lookup jumps past the return with id still set. Example: a missing
    // notify_small_next leaves id at R.id.notify_small_next, and the play and title lookups are
    // skipped.
    missingId: {
      id = R.id.notification_cover;
      ImageView notificationCover = ViewBindings.findChildViewById(rootView, id);
      if (notificationCover == null) {
        break missingId;
      }

      id = R.id.notify_small_close;
      ImageView notifySmallClose = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallClose == null) {
        break missingId;
      }

      id = R.id.notify_small_content;
      TextView notifySmallContent = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallContent == null) {
        break missingId;
      }

      id = R.id.notify_small_divider;
      TextView notifySmallDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallDivider == null) {
        break missingId;
      }

      id = R.id.notify_small_next;
      ImageView notifySmallNext = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallNext == null) {
        break missingId;
      }

      id = R.id.notify_small_play;
      ImageView notifySmallPlay = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallPlay == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before notify_small_title is checked.
      RelativeLayout notifySmallRoot = (RelativeLayout) rootView;

      id = R.id.notify_small_title;
      TextView notifySmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifySmallTitle == null) {
        break missingId;
      }

      return new NotificationMusicSmallBinding((RelativeLayout) rootView, notificationCover,
          notifySmallClose, notifySmallContent, notifySmallDivider, notifySmallNext, notifySmallPlay,
          notifySmallRoot, notifySmallTitle);
    }
    // The int id becomes its resource entry name for the message; the exception type is
    // NullPointerException, not an IllegalStateException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
