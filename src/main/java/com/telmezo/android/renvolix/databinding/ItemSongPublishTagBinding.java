/*
 * Binds the item_song_publish_tag layout. inflate builds the view tree and passes its root to
 * bind. bind looks up the single required TextView by id and stores it with the root in an
 * immutable holder. If the child is missing, binding stops with a NullPointerException that names
 * the absent id, so a caller gets either a fully populated binding or none.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * <p>The ViewBinding for <code>item_song_publish_tag</code>.
 */
public final class ItemSongPublishTagBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView songPublishTag;

  private ItemSongPublishTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView songPublishTag) {
    this.rootView = rootView;
    this.songPublishTag = songPublishTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongPublishTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongPublishTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.item_song_publish_tag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemSongPublishTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.songPublishTag;
      TextView songPublishTag = ViewBindings.findChildViewById(rootView, id);
      if (songPublishTag == null) {
        break missingId;
      }

      return new ItemSongPublishTagBinding((FrameLayout) rootView, songPublishTag);
    }
    // Reached only through the break. id still holds the lookup that failed, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
