/*
 * Holds typed references to the root ConstraintLayout of the sheets_ai_gift_create layout and to
 * eleven of its child views, so callers do not need findViewById calls. An instance comes from
 * inflate, which builds the view tree and passes its root to bind, or from bind with a root that
 * is already inflated. bind looks up every child and either returns a binding that holds all of
 * them or throws. Every reference is final and set once, so an instance stays tied to the one view
 * tree it was read from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SheetsAiGiftCreateBinding implements ViewBinding {
  /**
   * This is the exact object passed to bind, cast to the layout's root class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final View tabBg;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView tvLabel1;

  @NonNull
  public final ImageView viewBottom;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTop;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that no argument is null.
   */
  private SheetsAiGiftCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHistory, @NonNull ImageView ivMore, @NonNull NestedScrollView nsvContent,
      @NonNull View tabBg, @NonNull MagicIndicator tabIndicator, @NonNull TextView tvDesc,
      @NonNull ImageView tvLabel1, @NonNull ImageView viewBottom, @NonNull ViewPager2 viewPager,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHistory = ivHistory;
    this.ivMore = ivMore;
    this.nsvContent = nsvContent;
    this.tabBg = tabBg;
    this.tabIndicator = tabIndicator;
    this.tvDesc = tvDesc;
    this.tvLabel1 = tvLabel1;
    this.viewBottom = viewBottom;
    this.viewPager = viewPager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same object, and every public field was found among its descendants.
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so LayoutInflater has no parent to build
    // the root's layout params from, and the XML layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // would return the parent instead of the layout root. Here the parent only supplies layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.sheets_ai_gift_create, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftCreateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. Lookups
    // run in field order, so if both ivClose and viewTop are absent, ivClose is the one reported.
    missingId: {
      id = R.id.ivClose;
      // The search covers views below rootView; a root that happens to carry this ID does not
      // count.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tabBg;
      View tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      ImageView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ImageView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of any other
      // class throws ClassCastException here.
      return new SheetsAiGiftCreateBinding((ConstraintLayout) rootView, ivClose, ivHistory, ivMore,
          nsvContent, tabBg, tabIndicator, tvDesc, tvLabel1, viewBottom, viewPager, viewTop);
    }
    // This gives a "package:type/name" string, such as "com.telmezo.android.renvolix:id/ivClose",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the @NonNull promise on every public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
