/*
 * Holds references to five TextViews, a background view and a Group from include_reel_multi_num.
 * inflate places the layout's views directly inside a required parent and binds against that
 * parent, so getRoot then returns the parent. bind works on any view that holds the seven ids. It
 * looks them up in order and names the first missing id in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeReelMultiNumBinding implements ViewBinding {
  /**
   * This is the view bind searched, which is the caller's parent when the binding came from
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView luckilyReelMulti1;

  @NonNull
  public final TextView luckilyReelMulti2;

  @NonNull
  public final TextView luckilyReelMulti3;

  @NonNull
  public final TextView luckilyReelMulti4;

  @NonNull
  public final TextView luckilyReelMulti5;

  @NonNull
  public final View luckilyReelMultiBg;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group luckilyReelMultiGroup;

  private IncludeReelMultiNumBinding(@NonNull View rootView,
      @NonNull TextView luckilyReelMulti1, @NonNull TextView luckilyReelMulti2,
      @NonNull TextView luckilyReelMulti3, @NonNull TextView luckilyReelMulti4,
      @NonNull TextView luckilyReelMulti5, @NonNull View luckilyReelMultiBg,
      @NonNull Group luckilyReelMultiGroup) {
    this.rootView = rootView;
    this.luckilyReelMulti1 = luckilyReelMulti1;
    this.luckilyReelMulti2 = luckilyReelMulti2;
    this.luckilyReelMulti3 = luckilyReelMulti3;
    this.luckilyReelMulti4 = luckilyReelMulti4;
    this.luckilyReelMulti5 = luckilyReelMulti5;
    this.luckilyReelMultiBg = luckilyReelMultiBg;
    this.luckilyReelMultiGroup = luckilyReelMultiGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected up front because the layout's views can only be attached into an
   * existing container.
   */
  @NonNull
  public static IncludeReelMultiNumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached into parent and the returned view is discarded, since it is parent
    // itself and bind searches it directly.
    inflater.inflate(R.layout.include_reel_multi_num, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeReelMultiNumBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    // The ids are checked from luckilyReelMulti1 through luckilyReelMulti5, then the background,
    // then the Group. For example, if luckilyReelMulti3 and the Group are both absent, the message
    // names luckilyReelMulti3 only.
    missingId: {
      id = R.id.luckilyReelMulti1;
      TextView luckilyReelMulti1 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMulti1 == null) {
        break missingId;
      }

      id = R.id.luckilyReelMulti2;
      TextView luckilyReelMulti2 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMulti2 == null) {
        break missingId;
      }

      id = R.id.luckilyReelMulti3;
      TextView luckilyReelMulti3 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMulti3 == null) {
        break missingId;
      }

      id = R.id.luckilyReelMulti4;
      TextView luckilyReelMulti4 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMulti4 == null) {
        break missingId;
      }

      id = R.id.luckilyReelMulti5;
      TextView luckilyReelMulti5 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMulti5 == null) {
        break missingId;
      }

      id = R.id.luckilyReelMultiBg;
      View luckilyReelMultiBg = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMultiBg == null) {
        break missingId;
      }

      id = R.id.luckilyReelMultiGroup;
      Group luckilyReelMultiGroup = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMultiGroup == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups found their views.
      return new IncludeReelMultiNumBinding(rootView, luckilyReelMulti1, luckilyReelMulti2,
          luckilyReelMulti3, luckilyReelMulti4, luckilyReelMulti5, luckilyReelMultiBg,
          luckilyReelMultiGroup);
    }
    // id still holds whichever lookup failed last, and getResourceName turns it into a
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
