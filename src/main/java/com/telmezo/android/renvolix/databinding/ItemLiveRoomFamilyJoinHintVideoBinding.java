/*
 * Inflates the item_live_room_family_join_hint_video layout and keeps its ConstraintLayout root
 * with the join button and join content TextViews. The child ids match the non-video join hint
 * binding, but the layout resource differs. Both inflate overloads end in bind, which resolves the
 * two children in order and throws on the first missing one, so a returned binding always has both
 * fields set.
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

public final class ItemLiveRoomFamilyJoinHintVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomFamilyJoinBtn;

  @NonNull
  public final TextView itemLiveRoomFamilyJoinContent;

  private ItemLiveRoomFamilyJoinHintVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomFamilyJoinBtn, @NonNull TextView itemLiveRoomFamilyJoinContent) {
    this.rootView = rootView;
    this.itemLiveRoomFamilyJoinBtn = itemLiveRoomFamilyJoinBtn;
    this.itemLiveRoomFamilyJoinContent = itemLiveRoomFamilyJoinContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFamilyJoinHintVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFamilyJoinHintVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root is returned; parent only decides the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_live_room_family_join_hint_video, parent, false);
    if (attachToParent) {
      // Only taken with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFamilyJoinHintVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup so the thrown message names the first child missing, e.g.
    // R.id.item_live_room_family_join_content when only the button is found.
    missingId: {
      id = R.id.item_live_room_family_join_btn;
      TextView itemLiveRoomFamilyJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFamilyJoinBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_family_join_content;
      TextView itemLiveRoomFamilyJoinContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFamilyJoinContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLiveRoomFamilyJoinHintVideoBinding((ConstraintLayout) rootView,
          itemLiveRoomFamilyJoinBtn, itemLiveRoomFamilyJoinContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
