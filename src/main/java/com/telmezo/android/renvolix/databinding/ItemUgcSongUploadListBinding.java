/*
 * Binds the item_ugc_song_upload_list layout to public final fields: a ConstraintLayout root with
 * an image, a divider and five text views. inflate builds the views and calls bind. bind looks up
 * the seven ids in order, from ugc_song_upload_list_artist to ugc_song_upload_list_sing. The first
 * lookup that returns null ends the search with a NullPointerException naming that id, and a
 * successful bind returns an object whose fields are set once and never change.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemUgcSongUploadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ugcSongUploadListArtist;

  @NonNull
  public final TextView ugcSongUploadListCount;

  @NonNull
  public final TextView ugcSongUploadListDesc;

  /**
   * Declared as View, so the layout may use any view class for the divider without a cast failure.
   */
  @NonNull
  public final View ugcSongUploadListDivider;

  /**
   * The view with id ugc_song_upload_list_img must be a RoundCornerImageView or a subclass, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ugcSongUploadListImg;

  @NonNull
  public final TextView ugcSongUploadListName;

  @NonNull
  public final TextView ugcSongUploadListSing;

  /**
   * Private, so objects exist only through bind, which passes references it has already checked
   * are non-null.
   */
  private ItemUgcSongUploadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ugcSongUploadListArtist, @NonNull TextView ugcSongUploadListCount,
      @NonNull TextView ugcSongUploadListDesc, @NonNull View ugcSongUploadListDivider,
      @NonNull RoundCornerImageView ugcSongUploadListImg, @NonNull TextView ugcSongUploadListName,
      @NonNull TextView ugcSongUploadListSing) {
    this.rootView = rootView;
    this.ugcSongUploadListArtist = ugcSongUploadListArtist;
    this.ugcSongUploadListCount = ugcSongUploadListCount;
    this.ugcSongUploadListDesc = ugcSongUploadListDesc;
    this.ugcSongUploadListDivider = ugcSongUploadListDivider;
    this.ugcSongUploadListImg = ugcSongUploadListImg;
    this.ugcSongUploadListName = ugcSongUploadListName;
    this.ugcSongUploadListSing = ugcSongUploadListSing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUgcSongUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcSongUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it; the view is attached by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ugc_song_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUgcSongUploadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, with artist, count and desc present but divider absent, id is
    // R.id.ugc_song_upload_list_divider after the break, and img, name and sing are never looked
    // up.
    missingId: {
      id = R.id.ugc_song_upload_list_artist;
      TextView ugcSongUploadListArtist = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListArtist == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_count;
      TextView ugcSongUploadListCount = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListCount == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_desc;
      TextView ugcSongUploadListDesc = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListDesc == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_divider;
      View ugcSongUploadListDivider = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListDivider == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_img;
      RoundCornerImageView ugcSongUploadListImg = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListImg == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_name;
      TextView ugcSongUploadListName = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListName == null) {
        break missingId;
      }

      id = R.id.ugc_song_upload_list_sing;
      TextView ugcSongUploadListSing = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListSing == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemUgcSongUploadListBinding((ConstraintLayout) rootView, ugcSongUploadListArtist,
          ugcSongUploadListCount, ugcSongUploadListDesc, ugcSongUploadListDivider,
          ugcSongUploadListImg, ugcSongUploadListName, ugcSongUploadListSing);
    }
    // id is the failed lookup's value, rendered by getResourceName as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
