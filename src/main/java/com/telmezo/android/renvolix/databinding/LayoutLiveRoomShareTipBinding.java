/*
 * Binds the layout_live_room_share_tip layout, whose root is a HintBubbleView containing one
 * TextView. Both inflate overloads end in bind, which uses the root itself as the bubble and looks
 * up only the text view by id.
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

public final class LayoutLiveRoomShareTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Holds the same instance that getRoot returns, since bind sets both from the one root view.
   */
  @NonNull
  public final HintBubbleView liveRoomShareTip;

  @NonNull
  public final TextView liveRoomShareTipText;

  /**
   * Private, so instances are created only by bind once the text view is found.
   */
  private LayoutLiveRoomShareTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomShareTip, @NonNull TextView liveRoomShareTipText) {
    this.rootView = rootView;
    this.liveRoomShareTip = liveRoomShareTip;
    this.liveRoomShareTipText = liveRoomShareTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomShareTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the bubble is not attached and has no container layout params, so the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomShareTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the HintBubbleView root itself is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.layout_live_room_share_tip, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomShareTipBinding bind(@NonNull View rootView) {
    int id;

    // The bubble is cast rather than looked up, so it cannot be missing; a root of another type
    // throws ClassCastException here, before the text lookup.
    HintBubbleView liveRoomShareTip = (HintBubbleView) rootView;

    id = R.id.live_room_share_tip_text;
    TextView liveRoomShareTipText = ViewBindings.findChildViewById(rootView, id);
    // The text view is the only required child, so a null here is the one way bind throws
    // NullPointerException.
    if (liveRoomShareTipText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLiveRoomShareTipBinding((HintBubbleView) rootView, liveRoomShareTip,
        liveRoomShareTipText);
  }
}
