/*
 * Holds the image and two text views of the item_local_playback layout beneath a ConstraintLayout
 * root. inflate creates the views and passes the root to bind. bind searches for each child by id
 * in a fixed order and builds the binding only when all three are present; otherwise it throws
 * with the missing view's resource name.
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

public final class ItemLocalPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView imgSongSupply;

  @NonNull
  public final TextView txtSongSupplyDesc;

  @NonNull
  public final TextView txtSongSupplyTitle;

  private ItemLocalPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView imgSongSupply, @NonNull TextView txtSongSupplyDesc,
      @NonNull TextView txtSongSupplyTitle) {
    this.rootView = rootView;
    this.imgSongSupply = imgSongSupply;
    this.txtSongSupplyDesc = txtSongSupplyDesc;
    this.txtSongSupplyTitle = txtSongSupplyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching happens in the next step when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_local_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPlaybackBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_song_supply;
      // If img_song_supply is absent, id stays at its value and neither text view is searched. The
      // same holds for each later lookup.
      RoundCornerImageView imgSongSupply = ViewBindings.findChildViewById(rootView, id);
      if (imgSongSupply == null) {
        break missingId;
      }

      id = R.id.txt_song_supply_desc;
      TextView txtSongSupplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSongSupplyDesc == null) {
        break missingId;
      }

      id = R.id.txt_song_supply_title;
      TextView txtSongSupplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSongSupplyTitle == null) {
        break missingId;
      }

      return new ItemLocalPlaybackBinding((ConstraintLayout) rootView, imgSongSupply,
          txtSongSupplyDesc, txtSongSupplyTitle);
    }
    // Converts the id left by the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
