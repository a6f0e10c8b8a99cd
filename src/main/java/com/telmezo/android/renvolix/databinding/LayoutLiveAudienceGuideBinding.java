/*
 * Gives typed access to the audience guide layout from R.layout.layout_live_audience_guide. bind
 * checks for two children, a TextView and a HintBubbleView, and wraps them together with the
 * ConstraintLayout root. If a child is missing, bind throws a NullPointerException naming that id
 * instead of returning a binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutLiveAudienceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout liveGuideAudienceView;

  @NonNull
  public final TextView liveGuideDoubleTv;

  @NonNull
  public final HintBubbleView liveGuideQuickSendGift;

  private LayoutLiveAudienceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveGuideAudienceView, @NonNull TextView liveGuideDoubleTv,
      @NonNull HintBubbleView liveGuideQuickSendGift) {
    this.rootView = rootView;
    this.liveGuideAudienceView = liveGuideAudienceView;
    this.liveGuideDoubleTv = liveGuideDoubleTv;
    this.liveGuideQuickSendGift = liveGuideQuickSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAudienceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAudienceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_audience_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAudienceGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before either
      // id is checked.
      ConstraintLayout liveGuideAudienceView = (ConstraintLayout) rootView;

      id = R.id.live_guide_double_tv;
      TextView liveGuideDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideDoubleTv == null) {
        break missingId;
      }

      // This step is reached only if live_guide_double_tv was found. If both children are missing,
      // the message names "com.telmezo.android.renvolix:id/live_guide_double_tv" alone.
      id = R.id.live_guide_quick_send_gift;
      HintBubbleView liveGuideQuickSendGift = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideQuickSendGift == null) {
        break missingId;
      }

      return new LayoutLiveAudienceGuideBinding((ConstraintLayout) rootView, liveGuideAudienceView,
          liveGuideDoubleTv, liveGuideQuickSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
