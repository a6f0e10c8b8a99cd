/*
 * Holds typed references to the layout_live_room_sing_tip layout, whose root is a HintBubbleView
 * holding one TextView. inflate inflates the layout and ends in bind. bind only has to look up the
 * text view, because the bubble is the root itself, so two fields refer to the same
 * HintBubbleView.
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

public final class LayoutLiveRoomSingTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Same object as rootView, since bind passes the root for both constructor parameters.
   */
  @NonNull
  public final HintBubbleView liveRoomSingTip;

  @NonNull
  public final TextView liveRoomSingTipText;

  private LayoutLiveRoomSingTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomSingTip, @NonNull TextView liveRoomSingTipText) {
    this.rootView = rootView;
    this.liveRoomSingTip = liveRoomSingTip;
    this.liveRoomSingTipText = liveRoomSingTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand so that bind receives the
    // bubble, not the parent.
    View root = inflater.inflate(R.layout.layout_live_room_sing_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSingTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so no id check applies to it. A root of another
      // type fails here with ClassCastException, before the text lookup runs.
      HintBubbleView liveRoomSingTip = (HintBubbleView) rootView;

      id = R.id.live_room_sing_tip_text;
      TextView liveRoomSingTipText = ViewBindings.findChildViewById(rootView, id);
      // If the text view is absent, id holds R.id.live_room_sing_tip_text at the break, and the
      // message below names that resource.
      if (liveRoomSingTipText == null) {
        break missingId;
      }

      return new LayoutLiveRoomSingTipBinding((HintBubbleView) rootView, liveRoomSingTip,
          liveRoomSingTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
