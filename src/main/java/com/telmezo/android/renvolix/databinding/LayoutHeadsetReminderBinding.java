/*
 * Wraps layout_headset_reminder, a LinearLayout that holds an ImageView and a ViewStub. inflate
 * builds the tree, and bind resolves the two children in order, throwing with the name of the
 * first one that is absent. The ViewStub's layout is not inflated here; code that holds the
 * binding decides when to inflate it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutHeadsetReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHeadset;

  /**
   * A ViewStub replaces itself in the tree when it is inflated, so after that this field still
   * points at the stub, which is no longer attached.
   */
  @NonNull
  public final ViewStub layoutHeadsetTextStub;

  private LayoutHeadsetReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHeadset, @NonNull ViewStub layoutHeadsetTextStub) {
    this.rootView = rootView;
    this.imageHeadset = imageHeadset;
    this.layoutHeadsetTextStub = layoutHeadsetTextStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadsetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadsetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; the addView below attaches the root, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_headset_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadsetReminderBinding bind(@NonNull View rootView) {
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

      // The LinearLayout cast requires that root type; any other root throws ClassCastException.
      return new LayoutHeadsetReminderBinding((LinearLayout) rootView, imageHeadset,
          layoutHeadsetTextStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
