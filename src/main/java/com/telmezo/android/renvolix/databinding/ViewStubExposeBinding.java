/*
 * Gives typed access to R.layout.view_stub_expose: two images and two text views inside a
 * RelativeLayout root. inflate builds the layout and passes the root to bind; bind can also be
 * called on a root that is already inflated. bind checks all four children first, in a fixed
 * order. If one is missing, it throws a NullPointerException naming the first missing id, so a
 * returned binding has every field non-null. Only after all four are found is the root cast, and
 * it is exposed as both playbackToExpose and getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubExposeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gotoExposeCorner;

  @NonNull
  public final ImageView gotoExposeNote;

  @NonNull
  public final TextView mvExposeDesc;

  @NonNull
  public final TextView mvExposeTitle;

  /**
   * This field is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout playbackToExpose;

  private ViewStubExposeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gotoExposeCorner, @NonNull ImageView gotoExposeNote,
      @NonNull TextView mvExposeDesc, @NonNull TextView mvExposeTitle,
      @NonNull RelativeLayout playbackToExpose) {
    this.rootView = rootView;
    this.gotoExposeCorner = gotoExposeCorner;
    this.gotoExposeNote = gotoExposeNote;
    this.mvExposeDesc = mvExposeDesc;
    this.mvExposeTitle = mvExposeTitle;
    this.playbackToExpose = playbackToExpose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubExposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubExposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns this layout's root. The parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.view_stub_expose, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubExposeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.goto_expose_corner;
      // The lookups run in this order, so when several children are missing, the message names
      // goto_expose_corner first, then goto_expose_note, and so on.
      ImageView gotoExposeCorner = ViewBindings.findChildViewById(rootView, id);
      if (gotoExposeCorner == null) {
        break missingId;
      }

      id = R.id.goto_expose_note;
      ImageView gotoExposeNote = ViewBindings.findChildViewById(rootView, id);
      if (gotoExposeNote == null) {
        break missingId;
      }

      id = R.id.mv_expose_desc;
      TextView mvExposeDesc = ViewBindings.findChildViewById(rootView, id);
      if (mvExposeDesc == null) {
        break missingId;
      }

      id = R.id.mv_expose_title;
      TextView mvExposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mvExposeTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup. A root that is not a RelativeLayout fails only once all
      // four children have been found.
      RelativeLayout playbackToExpose = (RelativeLayout) rootView;

      return new ViewStubExposeBinding((RelativeLayout) rootView, gotoExposeCorner, gotoExposeNote,
          mvExposeDesc, mvExposeTitle, playbackToExpose);
    }
    // For example, if both images and mv_expose_desc were found but mv_expose_title was not, id is
    // R.id.mv_expose_title and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
