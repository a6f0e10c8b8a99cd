/*
 * Binds the item_video_album layout, a RatioLinearLayout root with a background view, a
 * RoundCornerImageView and a duration TextView, all required. inflate builds the tree and bind
 * resolves the three children in order, calling the constructor only when every one is found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RatioLinearLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final RatioLinearLayout rootView;

  /**
   * Typed as plain View, so its lookup accepts any view class carrying the invalidSizeBg id.
   */
  @NonNull
  public final View invalidSizeBg;

  @NonNull
  public final RoundCornerImageView videoAlbumIv;

  @NonNull
  public final TextView videoDurationTv;

  private ItemVideoAlbumBinding(@NonNull RatioLinearLayout rootView, @NonNull View invalidSizeBg,
      @NonNull RoundCornerImageView videoAlbumIv, @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.invalidSizeBg = invalidSizeBg;
    this.videoAlbumIv = videoAlbumIv;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public RatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout params only; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.invalidSizeBg;
      // invalidSizeBg is searched first, so its absence hides whether the other two exist.
      View invalidSizeBg = ViewBindings.findChildViewById(rootView, id);
      if (invalidSizeBg == null) {
        break missingId;
      }

      id = R.id.video_album_iv;
      RoundCornerImageView videoAlbumIv = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumIv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // The root must be a RatioLinearLayout; another type throws ClassCastException here.
      return new ItemVideoAlbumBinding((RatioLinearLayout) rootView, invalidSizeBg, videoAlbumIv,
          videoDurationTv);
    }
    // For example, if only video_duration_tv is missing, the first two lookups succeed, id holds
    // R.id.video_duration_tv, and this name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
