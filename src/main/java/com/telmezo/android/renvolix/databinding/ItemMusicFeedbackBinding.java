/*
 * Wraps the R.layout.item_music_feedback row, whose top view bind casts to LinearLayout, and
 * exposes its status image and category text as final fields. inflate creates the tree and
 * delegates to bind, which either returns a binding with both children found or throws naming the
 * absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemMusicFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvFeedbackCategory;

  private ItemMusicFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull TextView tvFeedbackCategory) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.tvFeedbackCategory = tvFeedbackCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes layout params; attaching is done by addView so that bind
    // receives the row rather than the parent that a true attach flag would make inflate return.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_music_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_status is checked before tv_feedback_category, so if both are absent the error names
      // img_status.
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tv_feedback_category;
      TextView tvFeedbackCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCategory == null) {
        break missingId;
      }

      return new ItemMusicFeedbackBinding((LinearLayout) rootView, imgStatus, tvFeedbackCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
