/*
 * Binds the layout_live_room_diamond_tip layout, whose root is itself a HintBubbleView holding one
 * text child. bind takes the bubble straight from the root and looks up only the text view by id.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, then
 * call bind.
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

public final class LayoutLiveRoomDiamondTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Holds the same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final HintBubbleView liveRoomDiamondTip;

  @NonNull
  public final TextView liveRoomDiamondTipText;

  private LayoutLiveRoomDiamondTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomDiamondTip, @NonNull TextView liveRoomDiamondTipText) {
    this.rootView = rootView;
    this.liveRoomDiamondTip = liveRoomDiamondTip;
    this.liveRoomDiamondTipText = liveRoomDiamondTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomDiamondTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomDiamondTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_live_room_diamond_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomDiamondTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done for the bubble, so a root of another type throws ClassCastException here
      // before id is ever assigned.
      HintBubbleView liveRoomDiamondTip = (HintBubbleView) rootView;

      id = R.id.live_room_diamond_tip_text;
      TextView liveRoomDiamondTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomDiamondTipText == null) {
        break missingId;
      }

      return new LayoutLiveRoomDiamondTipBinding((HintBubbleView) rootView, liveRoomDiamondTip,
          liveRoomDiamondTipText);
    }
    // Only the text lookup can break out, so the message always names live_room_diamond_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
