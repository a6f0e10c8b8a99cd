/*
 * Holds the title and description text views of the custom article layout; inflate places the
 * layout into a given parent and bind finds both texts under that parent, throwing with the first
 * missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewCustomArticleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private ViewCustomArticleBinding(@NonNull View rootView, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomArticleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // descTv is checked first, so when both views are missing the message names descTv only.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewCustomArticleBinding(rootView, descTv, titleTv);
    }
    // Produces a name such as package:id/titleTv for the id that failed, and includes it in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCustomArticleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a plain message, since the layout's views must be placed
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, and parent also becomes this binding's
    // root.
    inflater.inflate(R.layout.view_custom_article, parent);
    return bind(parent);
  }
}
