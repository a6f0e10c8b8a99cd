/*
 * Binds the item_dialog_official_room_invite layout: a LinearLayout root with a text view and
 * accept and refuse TextViews. inflate builds the layout and passes its root to bind. bind
 * resolves the three children in order and constructs the binding only if none is missing, so
 * callers can use every field without null checks. A missing child produces a NullPointerException
 * naming its resource ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemDialogOfficialRoomInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveRoomInviteAccept;

  @NonNull
  public final TextView liveRoomInviteRefuse;

  @NonNull
  public final TextView liveRoomInviteText;

  /**
   * Reachable only from bind, after all three lookups succeeded.
   */
  private ItemDialogOfficialRoomInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveRoomInviteAccept, @NonNull TextView liveRoomInviteRefuse,
      @NonNull TextView liveRoomInviteText) {
    this.rootView = rootView;
    this.liveRoomInviteAccept = liveRoomInviteAccept;
    this.liveRoomInviteRefuse = liveRoomInviteRefuse;
    this.liveRoomInviteText = liveRoomInviteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes get no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_dialog_official_room_invite, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.live_room_invite_accept;
      TextView liveRoomInviteAccept = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomInviteAccept == null) {
        break missingId;
      }

      id = R.id.live_room_invite_refuse;
      TextView liveRoomInviteRefuse = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomInviteRefuse == null) {
        break missingId;
      }

      id = R.id.live_room_invite_text;
      TextView liveRoomInviteText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomInviteText == null) {
        break missingId;
      }

      return new ItemDialogOfficialRoomInviteBinding((LinearLayout) rootView, liveRoomInviteAccept,
          liveRoomInviteRefuse, liveRoomInviteText);
    }
    // Only the first absent ID is named: if liveRoomInviteAccept is found but liveRoomInviteRefuse
    // is not, the message names live_room_invite_refuse and live_room_invite_text is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
