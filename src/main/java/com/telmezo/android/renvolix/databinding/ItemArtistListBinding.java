/*
 * Binds the item_artist_list layout, a RelativeLayout root with a RoundCornerImageView and a
 * TextView, to typed fields. inflate creates the tree and passes it to bind. bind looks up
 * item_artist_list_avatar, then item_artist_list_name, and returns a binding only if both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemArtistListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView itemArtistListAvatar;

  @NonNull
  public final TextView itemArtistListName;

  private ItemArtistListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemArtistListAvatar,
      @NonNull TextView itemArtistListName) {
    this.rootView = rootView;
    this.itemArtistListAvatar = itemArtistListAvatar;
    this.itemArtistListName = itemArtistListName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is assigned before each search so the failure path can report it. If the avatar exists
      // but item_artist_list_name does not, id ends as R.id.item_artist_list_name.
      id = R.id.item_artist_list_avatar;
      // The avatar's RoundCornerImageView type comes from inference; a view of another class here
      // gives a ClassCastException rather than the missing-view error.
      RoundCornerImageView itemArtistListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemArtistListAvatar == null) {
        break missingId;
      }

      id = R.id.item_artist_list_name;
      TextView itemArtistListName = ViewBindings.findChildViewById(rootView, id);
      if (itemArtistListName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new ItemArtistListBinding((RelativeLayout) rootView, itemArtistListAvatar,
          itemArtistListName);
    }
    // getResourceName converts the numeric id left in id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
