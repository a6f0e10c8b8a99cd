/*
 * Binds the view_avatar_viewer layout by inflating it into a required parent and then finding the
 * ZegoAvatarViewer beneath it. The parent becomes the binding's root, and bind throws a
 * NullPointerException with the resource name if the viewer cannot be found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;

public final class ViewAvatarViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZegoAvatarViewer avatarViewer;

  private ViewAvatarViewerBinding(@NonNull View rootView, @NonNull ZegoAvatarViewer avatarViewer) {
    this.rootView = rootView;
    this.avatarViewer = avatarViewer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", since this binding inflates the layout
    // only into a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the content, so bind searches parent for the viewer.
    inflater.inflate(R.layout.view_avatar_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, any failure names avatarViewer.
    missingId: {
      id = R.id.avatarViewer;
      ZegoAvatarViewer avatarViewer = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewer == null) {
        break missingId;
      }

      return new ViewAvatarViewerBinding(rootView, avatarViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
