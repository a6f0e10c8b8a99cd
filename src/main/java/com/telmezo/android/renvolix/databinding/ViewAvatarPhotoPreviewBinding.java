/*
 * Binds the view_avatar_photo_preview layout by inflating it directly into a required parent,
 * which then serves as the binding's root. inflate hands parent to bind, which looks up two
 * ImageViews and three TextViews by id in a fixed order. The binding is created only if all five
 * are found; the first missing one stops the lookup and is reported by resource name in a
 * NullPointerException. Because the root is the parent, getRoot returns the caller's container,
 * not a view created here.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewAvatarPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvUser1Name;

  @NonNull
  public final TextView tvUser2Name;

  @NonNull
  public final TextView tvTimestamp;

  private ViewAvatarPhotoPreviewBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull TextView tvUser1Name,
      @NonNull TextView tvUser2Name, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.tvUser1Name = tvUser1Name;
    this.tvUser2Name = tvUser2Name;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message "parent" instead of inflating a layout with
    // nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation places the layout's views under parent, which is why bind is
    // called on parent rather than on the result of inflate.
    inflater.inflate(R.layout.view_avatar_photo_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If tvUser1Name is found but tvUser2Name is missing, id holds R.id.tvUser2Name at the break
    // and tvTimestamp is never looked up.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvUser1Name;
      TextView tvUser1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvUser1Name == null) {
        break missingId;
      }

      id = R.id.tvUser2Name;
      TextView tvUser2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvUser2Name == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      return new ViewAvatarPhotoPreviewBinding(rootView, ivAvatar, ivBackground, tvUser1Name,
          tvUser2Name, tvTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
