/*
 * Binds the item_artist_category layout, a FrameLayout root containing a TextView with id title,
 * to typed fields. inflate creates the tree and passes it to bind. bind exposes the root twice, as
 * getRoot and as rootArtistCategory, and looks up only title. A missing title makes bind throw
 * with that id's name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemArtistCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootArtistCategory;

  @NonNull
  public final TextView title;

  private ItemArtistCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootArtistCategory, @NonNull TextView title) {
    this.rootView = rootView;
    this.rootArtistCategory = rootArtistCategory;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so addView below can attach it on request. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_artist_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistCategoryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // rootArtistCategory needs no lookup because it is the root view itself, so it can never be
      // the missing view. A root that is not a FrameLayout throws ClassCastException before title
      // is searched.
      FrameLayout rootArtistCategory = (FrameLayout) rootView;

      // title is the only lookup, so a break always leaves id equal to R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemArtistCategoryBinding((FrameLayout) rootView, rootArtistCategory, title);
    }
    // getResourceName converts R.id.title into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
