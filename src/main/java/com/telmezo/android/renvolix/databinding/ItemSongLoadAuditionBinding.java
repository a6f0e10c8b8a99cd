/*
 * Binds the item_song_load_audition layout by inflating it straight into a required parent and
 * treating that parent as the root. There is no overload without a parent and no attach flag, so
 * inflation always attaches. bind then searches the parent's descendants for the container, cover
 * image and play toggle, and throws on the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Audition view
 */
public final class ItemSongLoadAuditionBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view is passed to bind. After inflate, it is
   * the parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Song load audition container view
   */
  @NonNull
  public final View coverThumbContainer;

  /**
   * Song load audition cover thumb round corner image view
   */
  @NonNull
  public final RoundCornerImageView imageCoverThumb;

  /**
   * Song load audition toggle play image view
   */
  @NonNull
  public final ImageView imageTogglePlay;

  private ItemSongLoadAuditionBinding(@NonNull View rootView, @NonNull View coverThumbContainer,
      @NonNull RoundCornerImageView imageCoverThumb, @NonNull ImageView imageTogglePlay) {
    this.rootView = rootView;
    this.coverThumbContainer = coverThumbContainer;
    this.imageCoverThumb = imageCoverThumb;
    this.imageTogglePlay = imageTogglePlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the attach target and the binding's root, so a null parent throws
    // NullPointerException with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up under
    // the parent and bind(parent) can find them among its descendants.
    inflater.inflate(R.layout.item_song_load_audition, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSongLoadAuditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_thumb_container;
      View coverThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverThumbContainer == null) {
        break missingId;
      }

      id = R.id.image_cover_thumb;
      RoundCornerImageView imageCoverThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverThumb == null) {
        break missingId;
      }

      id = R.id.image_toggle_play;
      ImageView imageTogglePlay = ViewBindings.findChildViewById(rootView, id);
      if (imageTogglePlay == null) {
        break missingId;
      }

      return new ItemSongLoadAuditionBinding(rootView, coverThumbContainer, imageCoverThumb,
          imageTogglePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
