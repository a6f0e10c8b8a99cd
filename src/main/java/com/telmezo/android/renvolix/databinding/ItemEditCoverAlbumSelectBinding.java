/*
 * Gives typed access to the views of the album-select item layout, so callers use final fields
 * instead of looking views up again. Both inflate overloads end in bind. bind looks up seven
 * required child views by id in a fixed order and passes them, with the FrameLayout root, to the
 * private constructor. If a view is missing, binding stops with a NullPointerException that names
 * its resource id, so every field of a returned instance holds a view that was found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemEditCoverAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pokeAlbumSelect;

  @NonNull
  public final ImageView pokeAlbumSelectArrow;

  @NonNull
  public final RelativeLayout pokeSelectContainer;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView systemAlbumSelect;

  @NonNull
  public final ImageView systemAlbumSelectArrow;

  @NonNull
  public final RelativeLayout systemSelectContainer;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private ItemEditCoverAlbumSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pokeAlbumSelect, @NonNull ImageView pokeAlbumSelectArrow,
      @NonNull RelativeLayout pokeSelectContainer, @NonNull View splitLine,
      @NonNull TextView systemAlbumSelect, @NonNull ImageView systemAlbumSelectArrow,
      @NonNull RelativeLayout systemSelectContainer) {
    this.rootView = rootView;
    this.pokeAlbumSelect = pokeAlbumSelect;
    this.pokeAlbumSelectArrow = pokeAlbumSelectArrow;
    this.pokeSelectContainer = pokeSelectContainer;
    this.splitLine = splitLine;
    this.systemAlbumSelect = systemAlbumSelect;
    this.systemAlbumSelectArrow = systemAlbumSelectArrow;
    this.systemSelectContainer = systemSelectContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCoverAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCoverAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching
    // happens in the next step, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_cover_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCoverAlbumSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before its null check, so a break carries that id out. For example, if
    // poke_album_select is found but poke_album_select_arrow is not, id equals
    // R.id.poke_album_select_arrow at the break, and the message names that resource.
    missingId: {
      id = R.id.poke_album_select;
      TextView pokeAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (pokeAlbumSelect == null) {
        break missingId;
      }

      id = R.id.poke_album_select_arrow;
      ImageView pokeAlbumSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (pokeAlbumSelectArrow == null) {
        break missingId;
      }

      id = R.id.poke_select_container;
      RelativeLayout pokeSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (pokeSelectContainer == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.system_album_select;
      TextView systemAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (systemAlbumSelect == null) {
        break missingId;
      }

      id = R.id.system_album_select_arrow;
      ImageView systemAlbumSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (systemAlbumSelectArrow == null) {
        break missingId;
      }

      id = R.id.system_select_container;
      RelativeLayout systemSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemSelectContainer == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new ItemEditCoverAlbumSelectBinding((FrameLayout) rootView, pokeAlbumSelect,
          pokeAlbumSelectArrow, pokeSelectContainer, splitLine, systemAlbumSelect,
          systemAlbumSelectArrow, systemSelectContainer);
    }
    // Reached only through a break, so id always holds the id of the failed lookup;
    // getResourceName turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
