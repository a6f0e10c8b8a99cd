/*
 * Binds the layout_beauty_control_recycler view tree to typed fields: an image child and a text
 * child under a ConstraintLayout root. Both inflate overloads inflate the layout detached, add the
 * root to the parent only when asked, then pass that root to bind. bind looks up each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * fields are final, so a binding always points at the views it was built with.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class LayoutBeautyControlRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlRecyclerImg;

  @NonNull
  public final TextView controlRecyclerText;

  private LayoutBeautyControlRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlRecyclerImg, @NonNull TextView controlRecyclerText) {
    this.rootView = rootView;
    this.controlRecyclerImg = controlRecyclerImg;
    this.controlRecyclerText = controlRecyclerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent,
    // which is what bind needs. The parent is still passed so the root gets layout params matching
    // that parent.
    View root = inflater.inflate(R.layout.layout_beauty_control_recycler, parent, false);
    // Attaching calls addView on the parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyControlRecyclerBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be named in the error.
    int id;
    // Any missing child breaks out of this labeled block to the error path below. Reaching the
    // return means every lookup succeeded. The lookup order decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.control_recycler_img;
      ImageView controlRecyclerImg = ViewBindings.findChildViewById(rootView, id);
      if (controlRecyclerImg == null) {
        break missingId;
      }

      id = R.id.control_recycler_text;
      TextView controlRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (controlRecyclerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutBeautyControlRecyclerBinding((ConstraintLayout) rootView, controlRecyclerImg,
          controlRecyclerText);
    }
    // id still holds the lookup that failed. For example, if only the text child is absent, id is
    // R.id.control_recycler_text and getResourceName reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
