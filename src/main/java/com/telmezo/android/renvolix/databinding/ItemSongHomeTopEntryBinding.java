/*
 * Binds the item_song_home_top_entry layout, exposing its text and icon children as typed fields.
 * inflate builds the layout and hands its root to bind, and bind can also be called on a view
 * already built from that layout. bind looks up two children by ID, content first and then icon,
 * and throws on the first one missing. The root must be a ConstraintLayout.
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

public final class ItemSongHomeTopEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Song home top entry content text view
   */
  @NonNull
  public final TextView songHomeTopEntryContent;

  /**
   * Song home top entry icon image view
   */
  @NonNull
  public final RoundCornerImageView songHomeTopEntryIcon;

  private ItemSongHomeTopEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView songHomeTopEntryContent,
      @NonNull RoundCornerImageView songHomeTopEntryIcon) {
    this.rootView = rootView;
    this.songHomeTopEntryContent = songHomeTopEntryContent;
    this.songHomeTopEntryIcon = songHomeTopEntryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongHomeTopEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongHomeTopEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params only. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_song_home_top_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongHomeTopEntryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path after the block, with id still set to the ID that
    // failed. If both views are absent, only the content ID is reported, because it is checked
    // first.
    missingId: {
      id = R.id.song_home_top_entry_content;
      TextView songHomeTopEntryContent = ViewBindings.findChildViewById(rootView, id);
      if (songHomeTopEntryContent == null) {
        break missingId;
      }

      id = R.id.song_home_top_entry_icon;
      RoundCornerImageView songHomeTopEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (songHomeTopEntryIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after both lookups succeed.
      return new ItemSongHomeTopEntryBinding((ConstraintLayout) rootView, songHomeTopEntryContent,
          songHomeTopEntryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
