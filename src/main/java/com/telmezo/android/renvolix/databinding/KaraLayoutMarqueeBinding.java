/*
 * Binds the kara_layout_marquee layout, whose root is a FrameLayout, and exposes eighteen of its
 * descendants as typed final fields. inflate creates the tree and delegates to bind, and bind can
 * also be called on a tree that already exists. bind looks the children up one by one in a fixed
 * order, stops at the first one that is missing, and otherwise casts the root and builds the
 * binding through the private constructor. Apart from these view references the binding holds no
 * state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.NoHorizontalFadingEdgeMarqueeTextView;

/**
 * Once an instance exists, every field refers to a view inside the root's tree, because bind never
 * returns a binding with a missing child.
 */
public final class KaraLayoutMarqueeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout so callers can use it as a
   * container without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentDecorationLeft;

  @NonNull
  public final ImageView contentDecorationRight;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NoHorizontalFadingEdgeMarqueeTextView contentTv;

  @NonNull
  public final LinearLayout flContentTv;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconWhite;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so the lookup finds it like any other
   * child; changing its visibility applies to the views it references.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivDecorationLuckyBagLeft;

  @NonNull
  public final ImageView ivDecorationLuckyBagRight;

  @NonNull
  public final ImageView ivDecorationLuckyBagRightArrow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ll1;

  @NonNull
  public final ImageView speakerLeft1;

  @NonNull
  public final ImageView speakerLeft2;

  @NonNull
  public final ImageView speakerRight1;

  @NonNull
  public final ImageView speakerRight2;

  @NonNull
  public final NoHorizontalFadingEdgeMarqueeTextView tv1;

  /**
   * Private, so the only way to obtain an instance is bind, which supplies all eighteen views
   * after checking each one.
   */
  private KaraLayoutMarqueeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView contentDecorationLeft, @NonNull ImageView contentDecorationRight,
      @NonNull ConstraintLayout contentLayout, @NonNull NoHorizontalFadingEdgeMarqueeTextView contentTv,
      @NonNull LinearLayout flContentTv, @NonNull ImageView gameIcon,
      @NonNull ImageView gameIconWhite, @NonNull Group group1, @NonNull ImageView iv1,
      @NonNull ImageView ivDecorationLuckyBagLeft, @NonNull ImageView ivDecorationLuckyBagRight,
      @NonNull ImageView ivDecorationLuckyBagRightArrow, @NonNull View ll1,
      @NonNull ImageView speakerLeft1, @NonNull ImageView speakerLeft2,
      @NonNull ImageView speakerRight1, @NonNull ImageView speakerRight2,
      @NonNull NoHorizontalFadingEdgeMarqueeTextView tv1) {
    this.rootView = rootView;
    this.contentDecorationLeft = contentDecorationLeft;
    this.contentDecorationRight = contentDecorationRight;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.flContentTv = flContentTv;
    this.gameIcon = gameIcon;
    this.gameIconWhite = gameIconWhite;
    this.group1 = group1;
    this.iv1 = iv1;
    this.ivDecorationLuckyBagLeft = ivDecorationLuckyBagLeft;
    this.ivDecorationLuckyBagRight = ivDecorationLuckyBagRight;
    this.ivDecorationLuckyBagRightArrow = ivDecorationLuckyBagRightArrow;
    this.ll1 = ll1;
    this.speakerLeft1 = speakerLeft1;
    this.speakerLeft2 = speakerLeft2;
    this.speakerRight1 = speakerRight1;
    this.speakerRight2 = speakerRight2;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KaraLayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the result is a detached tree whose root
    // has no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KaraLayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only shapes the layout parameters,
    // and attaching happens separately below; a true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.kara_layout_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout; any other type fails the cast at the
   * return with ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  public static KaraLayoutMarqueeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The label gives every failed check a single exit: breaking out skips the return, and control
    // reaches the error code with id set to the ID that failed.
    missingId: {
      id = R.id.contentDecorationLeft;
      // The lookup covers descendants of rootView only, returning null when no descendant has the
      // ID.
      ImageView contentDecorationLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentDecorationLeft == null) {
        break missingId;
      }

      id = R.id.contentDecorationRight;
      ImageView contentDecorationRight = ViewBindings.findChildViewById(rootView, id);
      if (contentDecorationRight == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      NoHorizontalFadingEdgeMarqueeTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.flContentTv;
      LinearLayout flContentTv = ViewBindings.findChildViewById(rootView, id);
      if (flContentTv == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameIconWhite;
      ImageView gameIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (gameIconWhite == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivDecorationLuckyBagLeft;
      ImageView ivDecorationLuckyBagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorationLuckyBagLeft == null) {
        break missingId;
      }

      id = R.id.ivDecorationLuckyBagRight;
      ImageView ivDecorationLuckyBagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorationLuckyBagRight == null) {
        break missingId;
      }

      id = R.id.ivDecorationLuckyBagRightArrow;
      ImageView ivDecorationLuckyBagRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorationLuckyBagRightArrow == null) {
        break missingId;
      }

      id = R.id.ll1;
      View ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.speakerLeft1;
      ImageView speakerLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (speakerLeft1 == null) {
        break missingId;
      }

      id = R.id.speakerLeft2;
      ImageView speakerLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (speakerLeft2 == null) {
        break missingId;
      }

      id = R.id.speakerRight1;
      ImageView speakerRight1 = ViewBindings.findChildViewById(rootView, id);
      if (speakerRight1 == null) {
        break missingId;
      }

      id = R.id.speakerRight2;
      ImageView speakerRight2 = ViewBindings.findChildViewById(rootView, id);
      if (speakerRight2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      NoHorizontalFadingEdgeMarqueeTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; the argument list must stay in the
      // constructor's parameter order, since most parameters are ImageView and a swap would
      // compile silently.
      return new KaraLayoutMarqueeBinding((FrameLayout) rootView, contentDecorationLeft,
          contentDecorationRight, contentLayout, contentTv, flContentTv, gameIcon, gameIconWhite,
          group1, iv1, ivDecorationLuckyBagLeft, ivDecorationLuckyBagRight,
          ivDecorationLuckyBagRightArrow, ll1, speakerLeft1, speakerLeft2, speakerRight1,
          speakerRight2, tv1);
    }
    // Example: if contentTv is missing, three lookups pass first, id holds R.id.contentTv, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's resource name makes a layout that lacks a required child show
    // up when bind runs, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
