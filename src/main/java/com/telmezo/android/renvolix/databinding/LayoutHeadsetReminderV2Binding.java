/*
 * Wraps layout_headset_reminder_v2, which uses the same two ids as the LinearLayout headset
 * binding but has a HeadsetReminderViewV2 as its root. inflate builds the tree, and bind resolves
 * image_headset and then layout_headset_text_stub, returning a holder or throwing for the first id
 * it cannot find. getRoot returns the custom root type, so its own methods can be reached without
 * a cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singsing.widget.HeadsetReminderViewV2;

public final class LayoutHeadsetReminderV2Binding implements ViewBinding {
  @NonNull
  private final HeadsetReminderViewV2 rootView;

  @NonNull
  public final ImageView imageHeadset;

  /**
   * As in the other headset binding, this refers to the stub itself, which leaves the tree once it
   * is inflated.
   */
  @NonNull
  public final ViewStub layoutHeadsetTextStub;

  private LayoutHeadsetReminderV2Binding(@NonNull HeadsetReminderViewV2 rootView,
      @NonNull ImageView imageHeadset, @NonNull ViewStub layoutHeadsetTextStub) {
    this.rootView = rootView;
    this.imageHeadset = imageHeadset;
    this.layoutHeadsetTextStub = layoutHeadsetTextStub;
  }

  @Override
  @NonNull
  public HeadsetReminderViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadsetReminderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadsetReminderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_headset_reminder_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadsetReminderV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_headset;
      ImageView imageHeadset = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadset == null) {
        break missingId;
      }

      id = R.id.layout_headset_text_stub;
      ViewStub layoutHeadsetTextStub = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadsetTextStub == null) {
        break missingId;
      }

      // This cast ties the binding to the custom root class; if the layout's top element has
      // another class, binding fails with ClassCastException and no holder is returned.
      return new LayoutHeadsetReminderV2Binding((HeadsetReminderViewV2) rootView, imageHeadset,
          layoutHeadsetTextStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
