/*
 * Binds the view_ktv_box layout, whose children are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate attaches the children to that parent and
 * then runs bind on it. As a result, getRoot returns the parent itself, and the three fields point
 * at views that now live inside it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewKtvBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ktvBoxIv;

  @NonNull
  public final TextView ktvBoxRedTv;

  @NonNull
  public final TextView ktvBoxTv;

  private ViewKtvBoxBinding(@NonNull View rootView, @NonNull ImageView ktvBoxIv,
      @NonNull TextView ktvBoxRedTv, @NonNull TextView ktvBoxTv) {
    this.rootView = rootView;
    this.ktvBoxIv = ktvBoxIv;
    this.ktvBoxRedTv = ktvBoxRedTv;
    this.ktvBoxTv = ktvBoxTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children need a container to be added to, so a null parent is rejected before
    // inflation with a NullPointerException carrying the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the children to it. Calling this
    // twice on the same parent therefore adds a second set of children.
    inflater.inflate(R.layout.view_ktv_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKtvBoxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.ktv_box_iv;
      ImageView ktvBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxIv == null) {
        break missingId;
      }

      id = R.id.ktv_box_red_tv;
      TextView ktvBoxRedTv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRedTv == null) {
        break missingId;
      }

      id = R.id.ktv_box_tv;
      TextView ktvBoxTv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTv == null) {
        break missingId;
      }

      return new ViewKtvBoxBinding(rootView, ktvBoxIv, ktvBoxRedTv, ktvBoxTv);
    }
    // Reports the first id, in the order ktv_box_iv, ktv_box_red_tv, ktv_box_tv, that bind could
    // not find under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
