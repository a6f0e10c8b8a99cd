/*
 * Wraps one inflated item_dynamic_list_song layout and exposes its root plus eight child views.
 * Calls flow from either inflate overload through LayoutInflater into bind. bind resolves the
 * children in a fixed order and passes them to the private constructor only when none is missing.
 * A missing child ends bind with a NullPointerException whose message carries that child's
 * resource name, so a half-filled binding is never returned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDynamicListSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDynamicListSongArtist;

  /**
   * bind requires the view under this id to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView itemDynamicListSongBtn;

  @NonNull
  public final TextView itemDynamicListSongCanScore;

  @NonNull
  public final ImageView itemDynamicListSongDrag;

  @NonNull
  public final TextView itemDynamicListSongHq;

  @NonNull
  public final RoundCornerImageView itemDynamicListSongIcon;

  @NonNull
  public final TextView itemDynamicListSongName;

  @NonNull
  public final TextView itemDynamicListSongOriginal;

  /**
   * Six of the eight children are TextViews, so a reordered argument list would still compile;
   * order must match the call in bind.
   */
  private ItemDynamicListSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDynamicListSongArtist, @NonNull TextView itemDynamicListSongBtn,
      @NonNull TextView itemDynamicListSongCanScore, @NonNull ImageView itemDynamicListSongDrag,
      @NonNull TextView itemDynamicListSongHq,
      @NonNull RoundCornerImageView itemDynamicListSongIcon,
      @NonNull TextView itemDynamicListSongName, @NonNull TextView itemDynamicListSongOriginal) {
    this.rootView = rootView;
    this.itemDynamicListSongArtist = itemDynamicListSongArtist;
    this.itemDynamicListSongBtn = itemDynamicListSongBtn;
    this.itemDynamicListSongCanScore = itemDynamicListSongCanScore;
    this.itemDynamicListSongDrag = itemDynamicListSongDrag;
    this.itemDynamicListSongHq = itemDynamicListSongHq;
    this.itemDynamicListSongIcon = itemDynamicListSongIcon;
    this.itemDynamicListSongName = itemDynamicListSongName;
    this.itemDynamicListSongOriginal = itemDynamicListSongOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicListSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is detached and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicListSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false: parent only supplies LayoutParams, and the view returned is the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_dynamic_list_song, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; this runs before bind, so if bind
      // then throws, the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicListSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Check order is artist, btn, can_score, drag, hq, icon, name, original; if hq and original
    // are both missing, the message names item_dynamic_list_song_hq.
    missingId: {
      id = R.id.item_dynamic_list_song_artist;
      // findChildViewById searches below rootView, never rootView itself, and returns null when no
      // view has the id; the result is cast to the declared type on assignment.
      TextView itemDynamicListSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongArtist == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_btn;
      TextView itemDynamicListSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongBtn == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_can_score;
      TextView itemDynamicListSongCanScore = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongCanScore == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_drag;
      ImageView itemDynamicListSongDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongDrag == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_hq;
      TextView itemDynamicListSongHq = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongHq == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_icon;
      RoundCornerImageView itemDynamicListSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongIcon == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_name;
      TextView itemDynamicListSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_song_original;
      TextView itemDynamicListSongOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListSongOriginal == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed, so a wrong root type
      // surfaces here as ClassCastException.
      return new ItemDynamicListSongBinding((ConstraintLayout) rootView, itemDynamicListSongArtist,
          itemDynamicListSongBtn, itemDynamicListSongCanScore, itemDynamicListSongDrag,
          itemDynamicListSongHq, itemDynamicListSongIcon, itemDynamicListSongName,
          itemDynamicListSongOriginal);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true; the message is the fixed prefix followed by the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
