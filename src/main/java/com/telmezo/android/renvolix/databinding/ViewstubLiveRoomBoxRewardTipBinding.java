/*
 * Binds a hint bubble layout whose root is a HintBubbleView holding one text view. inflate builds
 * the tree and passes it to bind, which takes the bubble from the root by cast and finds the text
 * by id. A missing text view makes bind throw a NullPointerException naming it.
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

public final class ViewstubLiveRoomBoxRewardTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final HintBubbleView liveRoomBoxRewardTip;

  @NonNull
  public final TextView liveRoomBoxRewardTipTv;

  private ViewstubLiveRoomBoxRewardTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomBoxRewardTip, @NonNull TextView liveRoomBoxRewardTipTv) {
    this.rootView = rootView;
    this.liveRoomBoxRewardTip = liveRoomBoxRewardTip;
    this.liveRoomBoxRewardTipTv = liveRoomBoxRewardTipTv;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLiveRoomBoxRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLiveRoomBoxRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back; attaching is done manually only when
    // requested.
    View root = inflater.inflate(R.layout.viewstub_live_room_box_reward_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLiveRoomBoxRewardTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any id
      // lookup.
      HintBubbleView liveRoomBoxRewardTip = (HintBubbleView) rootView;

      // id is assigned here before the only search, so it is set whenever the block is left by
      // break.
      id = R.id.live_room_box_reward_tip_tv;
      TextView liveRoomBoxRewardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBoxRewardTipTv == null) {
        break missingId;
      }

      return new ViewstubLiveRoomBoxRewardTipBinding((HintBubbleView) rootView, liveRoomBoxRewardTip,
          liveRoomBoxRewardTipTv);
    }
    // The message ends with a package:id/live_room_box_reward_tip_tv name, because that is the
    // only id this method can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
