/*
 * Binds the item_artist_search layout, a LinearLayout root holding avatar, count, image_go and
 * name, to typed fields. inflate inflates the layout, optionally attaches it, and forwards it to
 * bind. bind resolves the four children in that fixed order, stopping at the first one that is
 * absent. Only when all four are found does it also expose the root as rootArtistSearch and build
 * the binding. A miss throws a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemArtistSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imageGo;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final LinearLayout rootArtistSearch;

  private ItemArtistSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull TextView count, @NonNull ImageView imageGo,
      @NonNull UserMarkWidgetViewGroup name, @NonNull LinearLayout rootArtistSearch) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.imageGo = imageGo;
    this.name = name;
    this.rootArtistSearch = rootArtistSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSearchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each lookup first records its id, so the failure path knows which view was absent. If
      // avatar and count exist but image_go does not, the message names image_go and name is never
      // searched.
      id = R.id.avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image_go;
      ImageView imageGo = ViewBindings.findChildViewById(rootView, id);
      if (imageGo == null) {
        break missingId;
      }

      id = R.id.name;
      // name is typed as UserMarkWidgetViewGroup by inference; a view of another class with this
      // id would throw ClassCastException rather than report a missing view.
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootArtistSearch is the root view itself, cast without a lookup and only after all four
      // children are found.
      LinearLayout rootArtistSearch = (LinearLayout) rootView;

      return new ItemArtistSearchBinding((LinearLayout) rootView, avatar, count, imageGo, name,
          rootArtistSearch);
    }
    // getResourceName turns the id of the failed lookup into a readable resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
