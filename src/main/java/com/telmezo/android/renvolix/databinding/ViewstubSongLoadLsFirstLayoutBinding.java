/*
 * Binds viewstub_song_load_ls_first_layout, a FrameLayout root that holds one ImageView. Bind
 * finds song_load_ls_first_guide_iv by id and throws with its resource name if it is absent.
 * Otherwise it casts the root, which then serves as both songLoadLsFirstGuideRoot and getRoot().
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewstubSongLoadLsFirstLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView songLoadLsFirstGuideIv;

  /**
   * This is not a child. Bind stores the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout songLoadLsFirstGuideRoot;

  private ViewstubSongLoadLsFirstLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView songLoadLsFirstGuideIv,
      @NonNull FrameLayout songLoadLsFirstGuideRoot) {
    this.rootView = rootView;
    this.songLoadLsFirstGuideIv = songLoadLsFirstGuideIv;
    this.songLoadLsFirstGuideRoot = songLoadLsFirstGuideRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSongLoadLsFirstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSongLoadLsFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the new root rather than parent, while parent still shapes
    // its layout params. The root is added to parent only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.viewstub_song_load_ls_first_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSongLoadLsFirstLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.song_load_ls_first_guide_iv;
      ImageView songLoadLsFirstGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (songLoadLsFirstGuideIv == null) {
        break missingId;
      }

      // The cast comes after the child lookup, so a missing image is reported before a root of the
      // wrong type could raise ClassCastException.
      FrameLayout songLoadLsFirstGuideRoot = (FrameLayout) rootView;

      return new ViewstubSongLoadLsFirstLayoutBinding((FrameLayout) rootView, songLoadLsFirstGuideIv,
          songLoadLsFirstGuideRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
