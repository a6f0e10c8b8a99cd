/*
 * Binds the view_avatar_progress_bar layout, inflated into a required parent that becomes the
 * root. bind resolves a SeekBar and two TextViews by id and constructs the binding only when all
 * three exist; otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewAvatarProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvAvatarParamName;

  @NonNull
  public final TextView tvMax;

  private ViewAvatarProgressBarBinding(@NonNull View rootView, @NonNull SeekBar progressBar,
      @NonNull TextView tvAvatarParamName, @NonNull TextView tvMax) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvAvatarParamName = tvAvatarParamName;
    this.tvMax = tvMax;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent, which this binding needs both as the inflation target and as
    // its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_avatar_progress_bar, parent);
    // bind receives parent because the inflated views sit beneath it; the SeekBar and both
    // TextViews must be found there.
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarProgressBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is progressBar, tvAvatarParamName, tvMax; the first absent one ends the search
    // and is the only one reported.
    missingId: {
      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAvatarParamName;
      TextView tvAvatarParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarParamName == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      return new ViewAvatarProgressBarBinding(rootView, progressBar, tvAvatarParamName, tvMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
