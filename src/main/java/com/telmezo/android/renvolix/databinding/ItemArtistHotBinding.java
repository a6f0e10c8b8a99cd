/*
 * Binds the item_artist_hot layout, a LinearLayout root with a RoundCornerImageView avatar and a
 * TextView name, to typed fields. inflate inflates the layout and forwards it to bind. bind finds
 * avatar, then name, and on success also exposes the root itself as rootArtistHot. The first
 * missing child is reported by resource name through a NullPointerException.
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

public final class ItemArtistHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rootArtistHot;

  private ItemArtistHotBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull TextView name,
      @NonNull LinearLayout rootArtistHot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.rootArtistHot = rootArtistHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens separately via addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_artist_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistHotBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id tracks the current lookup, so a break leaves it at the failing view. For example, with
      // avatar found and name missing, the message names name.
      id = R.id.avatar;
      // The RoundCornerImageView type is inferred from the assignment; a view of another class
      // under avatar would throw ClassCastException instead.
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootArtistHot is the root view itself, not a child, so it is cast without a lookup and
      // only after both children are found.
      LinearLayout rootArtistHot = (LinearLayout) rootView;

      return new ItemArtistHotBinding((LinearLayout) rootView, avatar, name, rootArtistHot);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
