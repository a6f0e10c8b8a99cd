/*
 * Binds the layout_live_room_owner_agree_mic_on_tip layout, whose HintBubbleView root wraps one
 * TextView. Callers inflate through either overload, or call bind on an existing root. bind
 * assigns the bubble from the root by cast and fetches only the text view by id. The private
 * constructor is reached only after that lookup succeeds, so both public fields are always
 * non-null.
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

public final class LayoutLiveRoomOwnerAgreeMicOnTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Same instance as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final HintBubbleView liveRoomOwnerAgreeMicOnTip;

  @NonNull
  public final TextView liveRoomOwnerAgreeMicOnTipText;

  private LayoutLiveRoomOwnerAgreeMicOnTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveRoomOwnerAgreeMicOnTip,
      @NonNull TextView liveRoomOwnerAgreeMicOnTipText) {
    this.rootView = rootView;
    this.liveRoomOwnerAgreeMicOnTip = liveRoomOwnerAgreeMicOnTip;
    this.liveRoomOwnerAgreeMicOnTipText = liveRoomOwnerAgreeMicOnTipText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomOwnerAgreeMicOnTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomOwnerAgreeMicOnTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while attachment is deferred to the
    // addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_live_room_owner_agree_mic_on_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomOwnerAgreeMicOnTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The bubble is the root itself, so no id is looked up; if the root is some other type, the
      // cast throws ClassCastException instead of reaching the missing-id path.
      HintBubbleView liveRoomOwnerAgreeMicOnTip = (HintBubbleView) rootView;

      id = R.id.live_room_owner_agree_mic_on_tip_text;
      // This is the only lookup, so it alone can trigger the break below.
      TextView liveRoomOwnerAgreeMicOnTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomOwnerAgreeMicOnTipText == null) {
        break missingId;
      }

      return new LayoutLiveRoomOwnerAgreeMicOnTipBinding((HintBubbleView) rootView,
          liveRoomOwnerAgreeMicOnTip, liveRoomOwnerAgreeMicOnTipText);
    }
    // id can only be live_room_owner_agree_mic_on_tip_text at this point, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
