/*
 * Wraps the inflated publish-expire guide layout, whose FrameLayout root holds a HintBubbleView,
 * and exposes both views as typed fields. Both inflate overloads lead to bind. bind looks up the
 * bubble by id, throws if it is absent, and otherwise builds the holder. The container field and
 * getRoot refer to the same FrameLayout instance, because the root view is the container.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPublishExpireGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView publishExpireGuide;

  @NonNull
  public final FrameLayout publishExpireGuideContainer;

  private LayoutPublishExpireGuideBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView publishExpireGuide,
      @NonNull FrameLayout publishExpireGuideContainer) {
    this.rootView = rootView;
    this.publishExpireGuide = publishExpireGuide;
    this.publishExpireGuideContainer = publishExpireGuideContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishExpireGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishExpireGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; false keeps the inflater from attaching.
    // When attachToParent is true the view is added afterwards, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_publish_expire_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishExpireGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.publish_expire_guide;
      HintBubbleView publishExpireGuide = ViewBindings.findChildViewById(rootView, id);
      if (publishExpireGuide == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root view itself. A root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout publishExpireGuideContainer = (FrameLayout) rootView;

      return new LayoutPublishExpireGuideBinding((FrameLayout) rootView, publishExpireGuide,
          publishExpireGuideContainer);
    }
    // Reached only after a break. getResourceName turns the int id into its full resource name, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
