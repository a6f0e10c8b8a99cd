/*
 * Inflates the item_live_room_family_invite_hint_video layout and holds its ConstraintLayout root
 * plus two TextViews, the invite button and the invite content. It uses the same child ids as the
 * non-video invite hint binding, but a different layout resource. Both inflate overloads end in
 * bind, which resolves the children in order and throws on the first one absent, so any binding it
 * returns has both fields non-null.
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

public final class ItemLiveRoomFamilyInviteHintVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomFamilyInviteBtn;

  @NonNull
  public final TextView itemLiveRoomFamilyInviteContent;

  private ItemLiveRoomFamilyInviteHintVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomFamilyInviteBtn,
      @NonNull TextView itemLiveRoomFamilyInviteContent) {
    this.rootView = rootView;
    this.itemLiveRoomFamilyInviteBtn = itemLiveRoomFamilyInviteBtn;
    this.itemLiveRoomFamilyInviteContent = itemLiveRoomFamilyInviteContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFamilyInviteHintVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFamilyInviteHintVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached by the inflater; parent only supplies layout params, and
    // attaching is left to the next lines.
    View root = inflater.inflate(R.layout.item_live_room_family_invite_hint_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFamilyInviteHintVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id is reassigned before each lookup, the error path reports exactly the child that
    // failed: with the button present but content missing, it names
    // R.id.item_live_room_family_invite_content.
    missingId: {
      id = R.id.item_live_room_family_invite_btn;
      TextView itemLiveRoomFamilyInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFamilyInviteBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_family_invite_content;
      TextView itemLiveRoomFamilyInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFamilyInviteContent == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemLiveRoomFamilyInviteHintVideoBinding((ConstraintLayout) rootView,
          itemLiveRoomFamilyInviteBtn, itemLiveRoomFamilyInviteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
