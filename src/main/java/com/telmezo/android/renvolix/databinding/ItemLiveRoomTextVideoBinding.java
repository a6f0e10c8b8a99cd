/*
 * Binds item_live_room_text_video, where the root view is the chat TextView itself, so getRoot and
 * tvChatContent are one object. Unlike ItemLiveRoomTextBinding, which finds tv_chat_content under
 * a ConstraintLayout, bind here does no lookup and only null-checks and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomTextVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChatContent;

  private ItemLiveRoomTextVideoBinding(@NonNull TextView rootView,
      @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_text_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomTextVideoBinding bind(@NonNull View rootView) {
    // A null cast would succeed and leave both fields null, so null is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView tvChatContent = (TextView) rootView;

    return new ItemLiveRoomTextVideoBinding((TextView) rootView, tvChatContent);
  }
}
