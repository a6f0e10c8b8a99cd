/*
 * Gives typed access to the anchor guide layout. inflate builds the view tree from
 * R.layout.layout_live_anchor_guide_function and always hands its root to bind. bind looks up six
 * children by id and passes them, together with the root, to the private constructor. The children
 * come as three pairs, each a HintBubbleView with a TextView, for the beauty, share and sing ids.
 * A binding is returned only once every lookup has found a view; otherwise bind throws a
 * NullPointerException naming the id that failed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutLiveAnchorGuideFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout object as rootView, because bind takes this field from the root
   * view itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout liveAnchorGuideView;

  @NonNull
  public final HintBubbleView liveGuideBeauty;

  @NonNull
  public final TextView liveGuideBeautyTv;

  @NonNull
  public final HintBubbleView liveGuideShare;

  @NonNull
  public final TextView liveGuideShareTv;

  @NonNull
  public final HintBubbleView liveGuideSing;

  @NonNull
  public final TextView liveGuideSingTv;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null.
   */
  private LayoutLiveAnchorGuideFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout liveAnchorGuideView, @NonNull HintBubbleView liveGuideBeauty,
      @NonNull TextView liveGuideBeautyTv, @NonNull HintBubbleView liveGuideShare,
      @NonNull TextView liveGuideShareTv, @NonNull HintBubbleView liveGuideSing,
      @NonNull TextView liveGuideSingTv) {
    this.rootView = rootView;
    this.liveAnchorGuideView = liveAnchorGuideView;
    this.liveGuideBeauty = liveGuideBeauty;
    this.liveGuideBeautyTv = liveGuideBeautyTv;
    this.liveGuideShare = liveGuideShare;
    this.liveGuideShareTv = liveGuideShareTv;
    this.liveGuideSing = liveGuideSing;
    this.liveGuideSingTv = liveGuideSingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnchorGuideFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root stays detached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAnchorGuideFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so the inflater returns this layout's own root rather
    // than parent, and that root is what bind needs; attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.layout_live_anchor_guide_function, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAnchorGuideFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child could be reported.
      RelativeLayout liveAnchorGuideView = (RelativeLayout) rootView;

      id = R.id.live_guide_beauty;
      HintBubbleView liveGuideBeauty = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideBeauty == null) {
        break missingId;
      }

      id = R.id.live_guide_beauty_tv;
      TextView liveGuideBeautyTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideBeautyTv == null) {
        break missingId;
      }

      id = R.id.live_guide_share;
      HintBubbleView liveGuideShare = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideShare == null) {
        break missingId;
      }

      id = R.id.live_guide_share_tv;
      TextView liveGuideShareTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideShareTv == null) {
        break missingId;
      }

      id = R.id.live_guide_sing;
      HintBubbleView liveGuideSing = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideSing == null) {
        break missingId;
      }

      id = R.id.live_guide_sing_tv;
      TextView liveGuideSingTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideSingTv == null) {
        break missingId;
      }

      return new LayoutLiveAnchorGuideFunctionBinding((RelativeLayout) rootView,
          liveAnchorGuideView, liveGuideBeauty, liveGuideBeautyTv, liveGuideShare, liveGuideShareTv,
          liveGuideSing, liveGuideSingTv);
    }
    // Only the first missing id in lookup order is reported. For example, if both beauty views
    // exist but share does not, the message names
    // "com.telmezo.android.renvolix:id/live_guide_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
