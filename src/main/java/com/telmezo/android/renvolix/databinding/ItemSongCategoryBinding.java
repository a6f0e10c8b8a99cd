/*
 * Turns the item_song_category layout into a typed holder: a LinearLayout with a rounded image, a
 * title and three song text views. inflate builds the tree and calls bind. bind looks up image,
 * then song1, song2, song3 and title, and exposes the root twice, as getRoot and as
 * rootSongCategory. A missing ID stops binding with an exception that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView image;

  /**
   * The same object as rootView, taken by a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout rootSongCategory;

  /**
   * song1, song2 and song3 are separate fields with distinct IDs. This class does not group them,
   * so code filling the row sets each one on its own.
   */
  @NonNull
  public final TextView song1;

  @NonNull
  public final TextView song2;

  @NonNull
  public final TextView song3;

  @NonNull
  public final TextView title;

  /**
   * Four of these parameters are TextViews, so bind must pass them in the same order as the
   * fields; a swap would compile and show text in the wrong place.
   */
  private ItemSongCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView image, @NonNull LinearLayout rootSongCategory,
      @NonNull TextView song1, @NonNull TextView song2, @NonNull TextView song3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.rootSongCategory = rootSongCategory;
    this.song1 = song1;
    this.song2 = song2;
    this.song3 = song3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing image is reported first, but with the image
      // present, a root that is not a LinearLayout fails here before song1 through title are
      // checked.
      LinearLayout rootSongCategory = (LinearLayout) rootView;

      id = R.id.song1;
      TextView song1 = ViewBindings.findChildViewById(rootView, id);
      if (song1 == null) {
        break missingId;
      }

      id = R.id.song2;
      TextView song2 = ViewBindings.findChildViewById(rootView, id);
      if (song2 == null) {
        break missingId;
      }

      id = R.id.song3;
      TextView song3 = ViewBindings.findChildViewById(rootView, id);
      if (song3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSongCategoryBinding((LinearLayout) rootView, image, rootSongCategory, song1,
          song2, song3, title);
    }
    // getResourceName turns the stored int into package:type/name text, so a missing song2 yields
    // a message ending in id/song2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
