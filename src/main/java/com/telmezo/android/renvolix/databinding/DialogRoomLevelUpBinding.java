/*
 * Binds the room level-up dialog layout to typed fields for its close icon, main icon, text and
 * title. Both inflate overloads end in bind, which finds the four views by ID in a fixed order and
 * builds the instance through the private constructor, so each field is assigned once and is
 * non-null. getRoot returns the RelativeLayout root for use as the dialog content. If any ID is
 * missing, bind throws with the first missing one's resource name.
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

public final class DialogRoomLevelUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView roomLvUpClose;

  @NonNull
  public final ImageView roomLvUpIcon;

  @NonNull
  public final TextView roomLvUpText;

  @NonNull
  public final TextView roomLvUpTitle;

  private DialogRoomLevelUpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView roomLvUpClose, @NonNull ImageView roomLvUpIcon,
      @NonNull TextView roomLvUpText, @NonNull TextView roomLvUpTitle) {
    this.rootView = rootView;
    this.roomLvUpClose = roomLvUpClose;
    this.roomLvUpIcon = roomLvUpIcon;
    this.roomLvUpText = roomLvUpText;
    this.roomLvUpTitle = roomLvUpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the level-up layout root itself comes back. The addView below
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_room_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomLevelUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so after a break id holds the first absent view.
    // For example, if room_lv_up_icon is missing, the lookups for text and title are skipped and
    // the message names the icon.
    missingId: {
      id = R.id.room_lv_up_close;
      ImageView roomLvUpClose = ViewBindings.findChildViewById(rootView, id);
      if (roomLvUpClose == null) {
        break missingId;
      }

      id = R.id.room_lv_up_icon;
      ImageView roomLvUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomLvUpIcon == null) {
        break missingId;
      }

      id = R.id.room_lv_up_text;
      TextView roomLvUpText = ViewBindings.findChildViewById(rootView, id);
      if (roomLvUpText == null) {
        break missingId;
      }

      id = R.id.room_lv_up_title;
      TextView roomLvUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomLvUpTitle == null) {
        break missingId;
      }

      // The root is cast here only after all four lookups pass, so a non-RelativeLayout root
      // throws ClassCastException rather than the missing-ID exception.
      return new DialogRoomLevelUpBinding((RelativeLayout) rootView, roomLvUpClose, roomLvUpIcon,
          roomLvUpText, roomLvUpTitle);
    }
    // Turns id into its package:type/entry name, such as <package>:id/room_lv_up_icon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
