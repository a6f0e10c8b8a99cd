/*
 * Binds the viewstub_live_room_box_tip layout, whose root is a HintBubbleView holding one
 * TextView, to typed fields. Both inflate overloads lead to bind, which casts the root, looks up
 * live_room_box_tip_tv, and either builds the binding or throws an exception naming the missing
 * id.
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

public final class ViewstubLiveRoomBoxTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final HintBubbleView liveRoomBoxTip;

  @NonNull
  public final TextView liveRoomBoxTipTv;

  private ViewstubLiveRoomBoxTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomBoxTip, @NonNull TextView liveRoomBoxTipTv) {
    this.rootView = rootView;
    this.liveRoomBoxTip = liveRoomBoxTip;
    this.liveRoomBoxTipTv = liveRoomBoxTipTv;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params supplied by a
   * parent.
   */
  @NonNull
  public static ViewstubLiveRoomBoxTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLiveRoomBoxTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root itself rather than parent, but parent still
    // supplies the layout params; the root is then attached by hand. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.viewstub_live_room_box_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLiveRoomBoxTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a HintBubbleView, before any child
      // lookup runs.
      HintBubbleView liveRoomBoxTip = (HintBubbleView) rootView;

      id = R.id.live_room_box_tip_tv;
      TextView liveRoomBoxTipTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBoxTipTv == null) {
        break missingId;
      }

      return new ViewstubLiveRoomBoxTipBinding((HintBubbleView) rootView, liveRoomBoxTip,
          liveRoomBoxTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
