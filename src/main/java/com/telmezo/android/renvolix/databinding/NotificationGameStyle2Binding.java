/*
 * Binds the notification_game_style2 layout. Its ConstraintLayout root holds an accept button, a
 * close image, an inner container, a background image, three RoundCornerImageView slots and two
 * text views. inflate builds the tree and delegates to bind, which resolves the nine children in a
 * fixed order and only then calls the private constructor, so all public fields are non-null on
 * any instance. The first child that cannot be found aborts the whole bind with a
 * NullPointerException carrying that child's resource name.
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

public final class NotificationGameStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notificationGameAccept;

  @NonNull
  public final ImageView notificationGameClose;

  /**
   * Unlike the root, this container is found among the root's descendants by its own id, so it is
   * a separate view from getRoot().
   */
  @NonNull
  public final ConstraintLayout notificationGameContainer;

  @NonNull
  public final ImageView notificationGameTypeBg;

  /**
   * The three image fields are resolved independently; if any one is missing the bind fails, even
   * if the others are present.
   */
  @NonNull
  public final RoundCornerImageView notificationGameUserIv1;

  @NonNull
  public final RoundCornerImageView notificationGameUserIv2;

  @NonNull
  public final RoundCornerImageView notificationGameUserIv3;

  @NonNull
  public final TextView notificationGameUserLabel;

  @NonNull
  public final TextView notificationGameUserName2;

  private NotificationGameStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button notificationGameAccept, @NonNull ImageView notificationGameClose,
      @NonNull ConstraintLayout notificationGameContainer, @NonNull ImageView notificationGameTypeBg,
      @NonNull RoundCornerImageView notificationGameUserIv1,
      @NonNull RoundCornerImageView notificationGameUserIv2,
      @NonNull RoundCornerImageView notificationGameUserIv3,
      @NonNull TextView notificationGameUserLabel, @NonNull TextView notificationGameUserName2) {
    this.rootView = rootView;
    this.notificationGameAccept = notificationGameAccept;
    this.notificationGameClose = notificationGameClose;
    this.notificationGameContainer = notificationGameContainer;
    this.notificationGameTypeBg = notificationGameTypeBg;
    this.notificationGameUserIv1 = notificationGameUserIv1;
    this.notificationGameUserIv2 = notificationGameUserIv2;
    this.notificationGameUserIv3 = notificationGameUserIv3;
    this.notificationGameUserLabel = notificationGameUserLabel;
    this.notificationGameUserName2 = notificationGameUserName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGameStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationGameStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because attaching there would make inflate
    // return the parent instead of the layout root. Adding the root manually below keeps the root
    // as the return value. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_game_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGameStyle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id set
    // to that lookup's id. Example: if accept, close and container are found but
    // notification_game_type_bg is missing, the fourth check breaks. The exception reports that
    // name, and the user image lookups are never reached.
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

      id = R.id.notification_game_type_bg;
      ImageView notificationGameTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameTypeBg == null) {
        break missingId;
      }

      id = R.id.notification_game_user_iv1;
      RoundCornerImageView notificationGameUserIv1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserIv1 == null) {
        break missingId;
      }

      id = R.id.notification_game_user_iv2;
      RoundCornerImageView notificationGameUserIv2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserIv2 == null) {
        break missingId;
      }

      id = R.id.notification_game_user_iv3;
      RoundCornerImageView notificationGameUserIv3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserIv3 == null) {
        break missingId;
      }

      id = R.id.notification_game_user_label;
      TextView notificationGameUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserLabel == null) {
        break missingId;
      }

      id = R.id.notification_game_user_name2;
      TextView notificationGameUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGameUserName2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws a ClassCastException if
      // the view is not a ConstraintLayout.
      return new NotificationGameStyle2Binding((ConstraintLayout) rootView, notificationGameAccept,
          notificationGameClose, notificationGameContainer, notificationGameTypeBg,
          notificationGameUserIv1, notificationGameUserIv2, notificationGameUserIv3,
          notificationGameUserLabel, notificationGameUserName2);
    }
    // id holds the failed lookup here, because every path into this line is a break from the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
