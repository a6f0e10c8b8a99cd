/*
 * Binds the nine views of view_hamburger_layout, three ImageViews and six TextViews, when that
 * layout is inflated straight into a caller-supplied container. Unlike a standalone layout, the
 * binding's root is the container itself. So inflate needs a parent, adds the layout's children to
 * it, and then binds that parent. bind may also be called directly on a container that already
 * holds these children, and it fails if any of the nine ids cannot be found beneath it.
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

public final class ViewHamburgerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the children were placed in, not a view
   * this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hamburger1;

  @NonNull
  public final ImageView hamburger2;

  @NonNull
  public final ImageView hamburger3;

  @NonNull
  public final TextView hamburgerLv;

  @NonNull
  public final TextView hamburgerNum;

  @NonNull
  public final TextView hamburgerTitle;

  @NonNull
  public final TextView hamburgerTv1;

  @NonNull
  public final TextView hamburgerTv2;

  @NonNull
  public final TextView hamburgerTv3;

  private ViewHamburgerLayoutBinding(@NonNull View rootView, @NonNull ImageView hamburger1,
      @NonNull ImageView hamburger2, @NonNull ImageView hamburger3, @NonNull TextView hamburgerLv,
      @NonNull TextView hamburgerNum, @NonNull TextView hamburgerTitle,
      @NonNull TextView hamburgerTv1, @NonNull TextView hamburgerTv2,
      @NonNull TextView hamburgerTv3) {
    this.rootView = rootView;
    this.hamburger1 = hamburger1;
    this.hamburger2 = hamburger2;
    this.hamburger3 = hamburger3;
    this.hamburgerLv = hamburgerLv;
    this.hamburgerNum = hamburgerNum;
    this.hamburgerTitle = hamburgerTitle;
    this.hamburgerTv1 = hamburgerTv1;
    this.hamburgerTv2 = hamburgerTv2;
    this.hamburgerTv3 = hamburgerTv3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHamburgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a Java caller passing null.
    // Without the check, the layout would inflate unattached and bind would then fail with a less
    // clear error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The returned view is
    // not kept, since bind searches parent.
    inflater.inflate(R.layout.view_hamburger_layout, parent);
    // Lookups cover all of parent's children. If parent already has a child with one of these ids
    // ahead of the new ones, that earlier view is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewHamburgerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // A rootView that is not a ViewGroup has no children to search, so this first lookup already
      // fails and hamburger_1 is reported.
      id = R.id.hamburger_1;
      ImageView hamburger1 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger1 == null) {
        break missingId;
      }

      id = R.id.hamburger_2;
      ImageView hamburger2 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger2 == null) {
        break missingId;
      }

      id = R.id.hamburger_3;
      ImageView hamburger3 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger3 == null) {
        break missingId;
      }

      id = R.id.hamburger_lv;
      TextView hamburgerLv = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerLv == null) {
        break missingId;
      }

      id = R.id.hamburger_num;
      TextView hamburgerNum = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerNum == null) {
        break missingId;
      }

      id = R.id.hamburger_title;
      TextView hamburgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTitle == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_1;
      TextView hamburgerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv1 == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_2;
      TextView hamburgerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv2 == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_3;
      TextView hamburgerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv3 == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any container passed to bind
      // is kept as the root.
      return new ViewHamburgerLayoutBinding(rootView, hamburger1, hamburger2, hamburger3,
          hamburgerLv, hamburgerNum, hamburgerTitle, hamburgerTv1, hamburgerTv2, hamburgerTv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
