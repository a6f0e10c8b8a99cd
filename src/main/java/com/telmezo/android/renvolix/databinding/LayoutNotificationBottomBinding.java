/*
 * Binds a FrameLayout-rooted layout with two icons and a marquee text: inflate loads the layout
 * resource and passes its root to bind, which looks up the three children by id, takes the root
 * itself as bottomNotifyRoot and throws a NullPointerException naming the first id not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.MarqueeTextView;

public final class LayoutNotificationBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomNotifyIcon;

  @NonNull
  public final ImageView bottomNotifyRightIcon;

  /**
   * Same object as rootView; bind gets it by cast, not lookup.
   */
  @NonNull
  public final FrameLayout bottomNotifyRoot;

  @NonNull
  public final MarqueeTextView bottomNotifyTv;

  private LayoutNotificationBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomNotifyIcon, @NonNull ImageView bottomNotifyRightIcon,
      @NonNull FrameLayout bottomNotifyRoot, @NonNull MarqueeTextView bottomNotifyTv) {
    this.rootView = rootView;
    this.bottomNotifyIcon = bottomNotifyIcon;
    this.bottomNotifyRightIcon = bottomNotifyRightIcon;
    this.bottomNotifyRoot = bottomNotifyRoot;
    this.bottomNotifyTv = bottomNotifyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root; attaching, when asked, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(2131560206, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBottomBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the labeled block reports
    // exactly the view that was missing.
    int id;
    missingId: {
      id = 2131362960;
      ImageView bottomNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotifyIcon == null) {
        break missingId;
      }

      id = 2131362961;
      ImageView bottomNotifyRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotifyRightIcon == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the layout's root is not a FrameLayout; it sits between
      // lookups, so a missing icon is reported before this cast is reached.
      FrameLayout bottomNotifyRoot = (FrameLayout) rootView;

      id = 2131362963;
      MarqueeTextView bottomNotifyTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotifyTv == null) {
        break missingId;
      }

      return new LayoutNotificationBottomBinding((FrameLayout) rootView, bottomNotifyIcon,
          bottomNotifyRightIcon, bottomNotifyRoot, bottomNotifyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
