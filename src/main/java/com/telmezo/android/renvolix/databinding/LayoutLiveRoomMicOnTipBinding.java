/*
 * Exposes the layout_live_room_mic_on_tip layout through two fields: the HintBubbleView root and
 * the TextView inside it. The inflate overloads produce the root and pass it to bind, which casts
 * the root and finds the single text child. A missing text view stops binding with a
 * NullPointerException, so any instance that exists has both fields set.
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

public final class LayoutLiveRoomMicOnTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Refers to the same view as rootView; both come from one cast in bind.
   */
  @NonNull
  public final HintBubbleView liveRoomMicOnTip;

  @NonNull
  public final TextView liveRoomMicOnTipText;

  private LayoutLiveRoomMicOnTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomMicOnTip, @NonNull TextView liveRoomMicOnTipText) {
    this.rootView = rootView;
    this.liveRoomMicOnTip = liveRoomMicOnTip;
    this.liveRoomMicOnTipText = liveRoomMicOnTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomMicOnTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomMicOnTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call that follows, not by the inflater, so parent
    // cannot be null when it is true.
    View root = inflater.inflate(R.layout.layout_live_room_mic_on_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomMicOnTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as the bubble itself, with no id check; a non-HintBubbleView root throws
      // ClassCastException at this cast.
      HintBubbleView liveRoomMicOnTip = (HintBubbleView) rootView;

      id = R.id.live_room_mic_on_tip_text;
      TextView liveRoomMicOnTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMicOnTipText == null) {
        break missingId;
      }

      return new LayoutLiveRoomMicOnTipBinding((HintBubbleView) rootView, liveRoomMicOnTip,
          liveRoomMicOnTipText);
    }
    // Reached only when the text lookup fails, so id is always live_room_mic_on_tip_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
