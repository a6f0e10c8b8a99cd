/*
 * Binds the lounge join tip layout, whose root is a HintBubbleView, to two fields: that root under
 * a public name and one TextView inside it. Inflating builds the tree and passes the root to bind,
 * which casts it and then looks up the text view, throwing a NullPointerException naming the id
 * when it is missing.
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

public final class LayoutLiveLoungeJoinTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView liveRoomShareTip;

  @NonNull
  public final TextView liveRoomShareTipText;

  private LayoutLiveLoungeJoinTipBinding(@NonNull HintBubbleView rootView,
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
  public static LayoutLiveLoungeJoinTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLoungeJoinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the bubble itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_lounge_join_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLoungeJoinTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so rootView and liveRoomShareTip are one object; a root of
      // another type throws ClassCastException here, before any id lookup.
      HintBubbleView liveRoomShareTip = (HintBubbleView) rootView;

      id = R.id.liveRoomShareTipText;
      TextView liveRoomShareTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomShareTipText == null) {
        break missingId;
      }

      return new LayoutLiveLoungeJoinTipBinding((HintBubbleView) rootView, liveRoomShareTip,
          liveRoomShareTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
