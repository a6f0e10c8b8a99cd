/*
 * Holds typed access to the single PlaybackAiChorusSurface of the playback_ai_chorus layout.
 * inflate adds the layout's views straight into the parent it is given, then binds against that
 * parent, so the parent becomes the binding's root. bind throws a NullPointerException naming the
 * missing ID when the surface cannot be found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAiChorusSurface;

public final class PlaybackAiChorusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlaybackAiChorusSurface aiChorusView;

  private PlaybackAiChorusBinding(@NonNull View rootView,
      @NonNull PlaybackAiChorusSurface aiChorusView) {
    this.rootView = rootView;
    this.aiChorusView = aiChorusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackAiChorusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.ai_chorus_view;
      PlaybackAiChorusSurface aiChorusView = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusView == null) {
        break missingId;
      }

      return new PlaybackAiChorusBinding(rootView, aiChorusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackAiChorusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.playback_ai_chorus, parent);
    return bind(parent);
  }
}
