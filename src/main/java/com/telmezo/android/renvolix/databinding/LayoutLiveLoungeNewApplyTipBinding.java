/*
 * Wraps the lounge new-apply tip layout, rooted at a HintBubbleView, in a binding with two public
 * fields: the root under the name liveRoomShareTip and a TextView found by id inside it. Inflate
 * creates the views and delegates to bind, which performs the cast and the single lookup and
 * throws a NullPointerException naming the id if that TextView is missing.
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

public final class LayoutLiveLoungeNewApplyTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView liveRoomShareTip;

  @NonNull
  public final TextView liveRoomShareTipText;

  private LayoutLiveLoungeNewApplyTipBinding(@NonNull HintBubbleView rootView,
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
  public static LayoutLiveLoungeNewApplyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLoungeNewApplyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the bubble rather than parent, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.layout_live_lounge_new_apply_tip, parent, false);
    // Calling with true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLoungeNewApplyTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootView and liveRoomShareTip end up as the same object.
      HintBubbleView liveRoomShareTip = (HintBubbleView) rootView;

      id = R.id.liveRoomShareTipText;
      TextView liveRoomShareTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomShareTipText == null) {
        break missingId;
      }

      return new LayoutLiveLoungeNewApplyTipBinding((HintBubbleView) rootView, liveRoomShareTip,
          liveRoomShareTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
