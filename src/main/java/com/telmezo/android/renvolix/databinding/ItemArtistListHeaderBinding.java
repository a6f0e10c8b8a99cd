/*
 * Binds the item_artist_list_header layout, whose root is a single TextView, to typed fields. Both
 * inflate overloads create the view, optionally add it to a parent, and pass it to bind. bind
 * exposes that one TextView both through getRoot and as itemArtistListTag.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemArtistListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemArtistListTag;

  private ItemArtistListHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView itemArtistListTag) {
    this.rootView = rootView;
    this.itemArtistListTag = itemArtistListTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent supplies only layout params. addView then
    // attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistListHeaderBinding bind(@NonNull View rootView) {
    // bind does no child lookups here, so this explicit check is its only failure path other than
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are one object, so a root that is not a TextView throws ClassCastException
    // here.
    TextView itemArtistListTag = (TextView) rootView;

    return new ItemArtistListHeaderBinding((TextView) rootView, itemArtistListTag);
  }
}
