/*
 * Binds two image views of a layout inflated straight into a caller's parent, which then serves as
 * the binding's root. inflate attaches the layout's views to the parent and passes the parent to
 * bind. bind finds both children by id or throws naming the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutMvEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgEventClose;

  @NonNull
  public final RoundCornerImageView imgEventIcon;

  private LayoutMvEventBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgEventClose,
      @NonNull RoundCornerImageView imgEventIcon) {
    this.rootView = rootView;
    this.imgEventClose = imgEventClose;
    this.imgEventIcon = imgEventIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it receives the views and is the view returned by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflate; the returned view is ignored and the parent itself is bound.
    inflater.inflate(2131560202, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMvEventBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // A missing child breaks here to the error lines, with id naming it; the root is never cast.
    missingId: {
      id = 2131365925;
      AppCompatImageView imgEventClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEventClose == null) {
        break missingId;
      }

      id = 2131365926;
      RoundCornerImageView imgEventIcon = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEventIcon == null) {
        break missingId;
      }

      return new LayoutMvEventBinding(rootView, imgEventClose, imgEventIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
