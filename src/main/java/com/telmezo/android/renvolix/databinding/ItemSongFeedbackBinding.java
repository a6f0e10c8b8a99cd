/*
 * Binds the item_song_feedback layout, whose root is a LinearLayout, to four typed child fields:
 * an ImageView, a TextView, a nested LinearLayout and a RecyclerView. inflate creates the view
 * tree and bind resolves each child by id, failing with a NullPointerException that names the
 * first id not found. Only a complete set of views reaches the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSongFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView songFeedbackCategoryIc;

  @NonNull
  public final TextView songFeedbackCategoryTitle;

  @NonNull
  public final LinearLayout songFeedbackHeader;

  /**
   * Only the view reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView songFeedbackOptionRv;

  private ItemSongFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView songFeedbackCategoryIc, @NonNull TextView songFeedbackCategoryTitle,
      @NonNull LinearLayout songFeedbackHeader, @NonNull RecyclerView songFeedbackOptionRv) {
    this.rootView = rootView;
    this.songFeedbackCategoryIc = songFeedbackCategoryIc;
    this.songFeedbackCategoryTitle = songFeedbackCategoryTitle;
    this.songFeedbackHeader = songFeedbackHeader;
    this.songFeedbackOptionRv = songFeedbackOptionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the item root as the return value while still
    // letting parent shape its LayoutParams; a true attachToParent then adds the root, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_song_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run category icon, category title, header, option list; id is updated before each,
    // so the exception message names the first one that is absent, and later ids are not searched.
    missingId: {
      id = R.id.song_feedback_category_ic;
      ImageView songFeedbackCategoryIc = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackCategoryIc == null) {
        break missingId;
      }

      id = R.id.song_feedback_category_title;
      TextView songFeedbackCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackCategoryTitle == null) {
        break missingId;
      }

      id = R.id.song_feedback_header;
      LinearLayout songFeedbackHeader = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackHeader == null) {
        break missingId;
      }

      id = R.id.song_feedback_option_rv;
      RecyclerView songFeedbackOptionRv = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackOptionRv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even though all four
      // children were found.
      return new ItemSongFeedbackBinding((LinearLayout) rootView, songFeedbackCategoryIc,
          songFeedbackCategoryTitle, songFeedbackHeader, songFeedbackOptionRv);
    }
    // Reached only through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
