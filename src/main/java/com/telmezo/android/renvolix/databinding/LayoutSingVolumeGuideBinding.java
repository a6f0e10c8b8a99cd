/*
 * Gives typed access to a guide layout whose root is a FrameLayout wrapping one HintBubbleView.
 * bind looks up that HintBubbleView by id and reuses the root as roomSingCloseGuideContainer. The
 * binding thus exposes the root both through getRoot and through that field.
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

/**
 * A view binding class for the layout {@code layout/layout_sing_volume_guide}.
 */
public final class LayoutSingVolumeGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView roomSingCloseGuide;

  /**
   * This is the same object as the root, filled by a cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout roomSingCloseGuideContainer;

  private LayoutSingVolumeGuideBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView roomSingCloseGuide,
      @NonNull FrameLayout roomSingCloseGuideContainer) {
    this.rootView = rootView;
    this.roomSingCloseGuide = roomSingCloseGuide;
    this.roomSingCloseGuideContainer = roomSingCloseGuideContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingVolumeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingVolumeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sing_volume_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingVolumeGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.room_sing_close_guide;
      HintBubbleView roomSingCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (roomSingCloseGuide == null) {
        break missingId;
      }

      // The root is cast only after room_sing_close_guide is found, so a missing child is reported
      // before a wrong root type fails with ClassCastException.
      FrameLayout roomSingCloseGuideContainer = (FrameLayout) rootView;

      return new LayoutSingVolumeGuideBinding((FrameLayout) rootView, roomSingCloseGuide,
          roomSingCloseGuideContainer);
    }
    // This line is reached only from the single break, so id here is always
    // R.id.room_sing_close_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
