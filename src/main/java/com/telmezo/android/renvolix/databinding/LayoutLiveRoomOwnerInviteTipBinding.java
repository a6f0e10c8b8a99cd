/*
 * Binds the layout_live_room_owner_invite_tip layout, a HintBubbleView root with one TextView
 * child, to typed fields. Both inflate overloads funnel into bind, and the two-step inflate then
 * optional addView keeps the inflater from ever attaching on its own. bind casts the root to get
 * the bubble and finds the text view by id, throwing a NullPointerException if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutLiveRoomOwnerInviteTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Points at the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final HintBubbleView liveRoomOwnerInviteTip;

  @NonNull
  public final TextView liveRoomOwnerInviteTipText;

  private LayoutLiveRoomOwnerInviteTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomOwnerInviteTip,
      @NonNull TextView liveRoomOwnerInviteTipText) {
    this.rootView = rootView;
    this.liveRoomOwnerInviteTip = liveRoomOwnerInviteTip;
    this.liveRoomOwnerInviteTipText = liveRoomOwnerInviteTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomOwnerInviteTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomOwnerInviteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens in the addView step below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_room_owner_invite_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomOwnerInviteTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as the bubble, so this cast is its only check; a root of another type
      // throws ClassCastException.
      HintBubbleView liveRoomOwnerInviteTip = (HintBubbleView) rootView;

      id = R.id.live_room_owner_invite_tip_text;
      TextView liveRoomOwnerInviteTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomOwnerInviteTipText == null) {
        break missingId;
      }

      return new LayoutLiveRoomOwnerInviteTipBinding((HintBubbleView) rootView,
          liveRoomOwnerInviteTip, liveRoomOwnerInviteTipText);
    }
    // The text lookup is the sole break, so the message always ends with
    // live_room_owner_invite_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
