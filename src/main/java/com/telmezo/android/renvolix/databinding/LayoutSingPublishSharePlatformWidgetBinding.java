/*
 * Holds typed references to the title and child container of the
 * layout_sing_publish_share_platform_widget layout. Its root is the custom
 * SingPublishShareChannelWidget, so getRoot returns that type directly. The inflate overloads
 * inflate and optionally attach the layout, then call bind. bind resolves both children by id,
 * throws a NullPointerException naming the first one missing, and otherwise builds the holder
 * through the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.SingPublishShareChannelWidget;

public final class LayoutSingPublishSharePlatformWidgetBinding implements ViewBinding {
  @NonNull
  private final SingPublishShareChannelWidget rootView;

  @NonNull
  public final LinearLayout publishShareChildContainer;

  @NonNull
  public final TextView publishShareTitle;

  private LayoutSingPublishSharePlatformWidgetBinding(@NonNull SingPublishShareChannelWidget rootView,
      @NonNull LinearLayout publishShareChildContainer, @NonNull TextView publishShareTitle) {
    this.rootView = rootView;
    this.publishShareChildContainer = publishShareChildContainer;
    this.publishShareTitle = publishShareTitle;
  }

  @Override
  @NonNull
  public SingPublishShareChannelWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingPublishSharePlatformWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingPublishSharePlatformWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the widget root rather than the parent. That is what bind
    // needs for its cast and child lookups.
    View root = inflater.inflate(R.layout.layout_sing_publish_share_platform_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingPublishSharePlatformWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: container, then title. If both are missing, the error names
    // publish_share_child_container, because the first failure breaks out of the block.
    missingId: {
      id = R.id.publish_share_child_container;
      LinearLayout publishShareChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishShareChildContainer == null) {
        break missingId;
      }

      id = R.id.publish_share_title;
      TextView publishShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishShareTitle == null) {
        break missingId;
      }

      // The root must be a SingPublishShareChannelWidget. Any other root type throws a
      // ClassCastException here, after both children were found.
      return new LayoutSingPublishSharePlatformWidgetBinding((SingPublishShareChannelWidget) rootView, publishShareChildContainer, publishShareTitle);
    }
    // id still holds the lookup that failed, so the message names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
