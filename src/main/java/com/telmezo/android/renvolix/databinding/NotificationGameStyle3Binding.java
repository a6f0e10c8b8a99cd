/*
 * Binds the notification_game_style3 layout. Its ConstraintLayout root holds an accept button, a
 * close image, an inner container, an avatar image, a gender image and three text views. Both
 * inflate overloads hand the new tree to bind, which resolves eight children by id one after
 * another and constructs the binding only when all of them exist. A missing child stops the bind
 * with a NullPointerException naming it, so a returned instance never has a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class NotificationGameStyle3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view below which every lookup in bind searches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notificationGameAccept;

  @NonNull
  public final ImageView notificationGameClose;

  /**
   * Looked up by id inside the root rather than taken from it, so it is a distinct view from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout notificationGameContainer;

  @NonNull
  public final TextView notificationGameUserContent;

  @NonNull
  public final ImageView notificationGameUserGender;

  @NonNull
  public final RoundCornerImageView notificationGameUserIv;

  @NonNull
  public final TextView notificationGameUserLabel3;

  @NonNull
  public final TextView notificationGameUserName;

  private NotificationGameStyle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button notificationGameAccept, @NonNull ImageView notificationGameClose,
      @NonNull ConstraintLayout notificationGameContainer,
      @NonNull TextView notificationGameUserContent,
      @NonNull ImageView notificationGameUserGender,
      @NonNull RoundCornerImageView notificationGameUserIv,
      @NonNull TextView notificationGameUserLabel3, @NonNull TextView notificationGameUserName) {
    this.rootView = rootView;
    this.notificationGameAccept = notificationGameAccept;
    this.notificationGameClose = notificationGameClose;
    this.notificationGameContainer = notificationGameContainer;
    this.notificationGameUserContent = notificationGameUserContent;
    this.notificationGameUserGender = notificationGameUserGender;
    this.notificationGameUserIv = notificationGameUserIv;
    this.notificationGameUserLabel3 = notificationGameUserLabel3;
    this.notificationGameUserName = notificationGameUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGameStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root comes back detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationGameStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root. The manual
    // addView below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_game_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGameStyle3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks, id still
    // identifies it. Example: if notification_game_user_content is absent, the fourth check breaks
    // and the gender, avatar, label3 and name lookups are skipped. The message then reports
    // notification_game_user_content.
    missingId: {
      id = R.id.notification_game_accept;
      Button notificationGameAccept = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameAccept == null) {
        break missingId;
      }

      id = R.id.notification_game_close;
      ImageView notificationGameClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameClose == null) {
        break missingId;
      }

      id = R.id.notification_game_container;
      ConstraintLayout notificationGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameContainer == null) {
        break missingId;
      }

      id = R.id.notification_game_user_content;
      TextView notificationGameUserContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserContent == null) {
        break missingId;
      }

      id = R.id.notification_game_user_gender;
      ImageView notificationGameUserGender = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserGender == null) {
        break missingId;
      }

      id = R.id.notification_game_user_iv;
      RoundCornerImageView notificationGameUserIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserIv == null) {
        break missingId;
      }

      id = R.id.notification_game_user_label3;
      TextView notificationGameUserLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserLabel3 == null) {
        break missingId;
      }

      id = R.id.notification_game_user_name;
      TextView notificationGameUserName = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserName == null) {
        break missingId;
      }

      // All eight children were found, so the only remaining failure is a ClassCastException if
      // the root is not a ConstraintLayout.
      return new NotificationGameStyle3Binding((ConstraintLayout) rootView, notificationGameAccept,
          notificationGameClose, notificationGameContainer, notificationGameUserContent,
          notificationGameUserGender, notificationGameUserIv, notificationGameUserLabel3,
          notificationGameUserName);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
