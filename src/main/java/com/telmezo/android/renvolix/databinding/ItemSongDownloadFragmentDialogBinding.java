/*
 * Inflates the item_song_download_fragment_dialog layout, or wraps an existing one, and holds its
 * FrameLayout root and four required child views in final fields. One of those views is a
 * DownloadProgressView from com.telmezo.basic.view. inflate creates the hierarchy and passes it to
 * bind, which resolves the ids in order and returns a binding only when all four exist. The first
 * missing id ends the lookups with an exception that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.DownloadProgressView;

public final class ItemSongDownloadFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout downloadSongContainer;

  @NonNull
  public final ImageView downloadSongContainerClose;

  @NonNull
  public final DownloadProgressView downloadSongProgress;

  @NonNull
  public final TextView downloadSongProgressText;

  private ItemSongDownloadFragmentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout downloadSongContainer, @NonNull ImageView downloadSongContainerClose,
      @NonNull DownloadProgressView downloadSongProgress, @NonNull TextView downloadSongProgressText) {
    this.rootView = rootView;
    this.downloadSongContainer = downloadSongContainer;
    this.downloadSongContainerClose = downloadSongContainerClose;
    this.downloadSongProgress = downloadSongProgress;
    this.downloadSongProgressText = downloadSongProgressText;
  }

  /**
   * Returns the root with its FrameLayout type rather than as a plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDownloadFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDownloadFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false. The attachToParent flag is
    // honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_song_download_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDownloadFragmentDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.downloadSongContainer;
      LinearLayout downloadSongContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongContainer == null) {
        break missingId;
      }

      id = R.id.downloadSongContainerClose;
      ImageView downloadSongContainerClose = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongContainerClose == null) {
        break missingId;
      }

      id = R.id.downloadSongProgress;
      // The assignment casts the found view to DownloadProgressView, so a view of another class
      // with this id throws ClassCastException.
      DownloadProgressView downloadSongProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongProgress == null) {
        break missingId;
      }

      id = R.id.downloadSongProgressText;
      TextView downloadSongProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadSongProgressText == null) {
        break missingId;
      }

      // Reached only with all four views found; the FrameLayout cast fails with ClassCastException
      // if the layout root has another type.
      return new ItemSongDownloadFragmentDialogBinding((FrameLayout) rootView, downloadSongContainer,
          downloadSongContainerClose, downloadSongProgress, downloadSongProgressText);
    }
    // id names the first failed lookup, for example
    // "com.telmezo.android.renvolix:id/downloadSongProgressText".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failing id can be read in a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
