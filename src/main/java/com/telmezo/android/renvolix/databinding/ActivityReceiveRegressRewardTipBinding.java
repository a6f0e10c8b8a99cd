/*
 * Binds one inflated layout with a FrameLayout root and exposes fifteen child views: a close
 * image, a title, a content text, and four numbered groups. Each group is made of a content text,
 * a unit text and a gift image. inflate turns a layout resource into a view tree and passes its
 * root to bind. bind looks up each child by ID in order and fails on the first one absent. Only
 * after all fifteen succeed does the private constructor store them, so every field is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReceiveRegressRewardTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageView, so any click listener for closing is attached by callers; nothing here wires
   * behaviour.
   */
  @NonNull
  public final ImageView regressRewardTipClose;

  @NonNull
  public final TextView regressRewardTipContent;

  /**
   * Content1 to Content4 line up by number with ContentUnit1 to ContentUnit4 and Gift1 to Gift4.
   * Index n of each series belongs to the same group, matching the order bind looks them up.
   */
  @NonNull
  public final TextView regressRewardTipContent1;

  @NonNull
  public final TextView regressRewardTipContent2;

  @NonNull
  public final TextView regressRewardTipContent3;

  @NonNull
  public final TextView regressRewardTipContent4;

  /**
   * The unit texts are separate views from the content texts, so callers set the number and its
   * unit independently.
   */
  @NonNull
  public final TextView regressRewardTipContentUnit1;

  @NonNull
  public final TextView regressRewardTipContentUnit2;

  @NonNull
  public final TextView regressRewardTipContentUnit3;

  @NonNull
  public final TextView regressRewardTipContentUnit4;

  /**
   * Four gift images, one per numbered group. bind requires all four even if a caller shows fewer.
   */
  @NonNull
  public final ImageView regressRewardTipGift1;

  @NonNull
  public final ImageView regressRewardTipGift2;

  @NonNull
  public final ImageView regressRewardTipGift3;

  @NonNull
  public final ImageView regressRewardTipGift4;

  @NonNull
  public final TextView regressRewardTipTitle;

  /**
   * Private, so the only way to get an instance is bind. The arguments arrive in the same order as
   * the lookups and are stored without checks.
   */
  private ActivityReceiveRegressRewardTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView regressRewardTipClose, @NonNull TextView regressRewardTipContent,
      @NonNull TextView regressRewardTipContent1, @NonNull TextView regressRewardTipContent2,
      @NonNull TextView regressRewardTipContent3, @NonNull TextView regressRewardTipContent4,
      @NonNull TextView regressRewardTipContentUnit1,
      @NonNull TextView regressRewardTipContentUnit2,
      @NonNull TextView regressRewardTipContentUnit3,
      @NonNull TextView regressRewardTipContentUnit4, @NonNull ImageView regressRewardTipGift1,
      @NonNull ImageView regressRewardTipGift2, @NonNull ImageView regressRewardTipGift3,
      @NonNull ImageView regressRewardTipGift4, @NonNull TextView regressRewardTipTitle) {
    this.rootView = rootView;
    this.regressRewardTipClose = regressRewardTipClose;
    this.regressRewardTipContent = regressRewardTipContent;
    this.regressRewardTipContent1 = regressRewardTipContent1;
    this.regressRewardTipContent2 = regressRewardTipContent2;
    this.regressRewardTipContent3 = regressRewardTipContent3;
    this.regressRewardTipContent4 = regressRewardTipContent4;
    this.regressRewardTipContentUnit1 = regressRewardTipContentUnit1;
    this.regressRewardTipContentUnit2 = regressRewardTipContentUnit2;
    this.regressRewardTipContentUnit3 = regressRewardTipContentUnit3;
    this.regressRewardTipContentUnit4 = regressRewardTipContentUnit4;
    this.regressRewardTipGift1 = regressRewardTipGift1;
    this.regressRewardTipGift2 = regressRewardTipGift2;
    this.regressRewardTipGift3 = regressRewardTipGift3;
    this.regressRewardTipGift4 = regressRewardTipGift4;
    this.regressRewardTipTitle = regressRewardTipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveRegressRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The caller must add getRoot() to a container, and the
    // root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveRegressRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the new root even when parent is given. Attaching
    // happens below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(2131558615, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveRegressRewardTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block. Because id is assigned before each search,
    // it still names the failing view when control reaches the code after the block.
    missingId: {
      // Example: if every view up to regressRewardTipGift3 is found but that one returns null, id
      // is 2131370405 at the break. The exception reports that resource's name.
      id = 2131370393;
      ImageView regressRewardTipClose = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipClose == null) {
        break missingId;
      }

      id = 2131370394;
      TextView regressRewardTipContent = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContent == null) {
        break missingId;
      }

      id = 2131370395;
      TextView regressRewardTipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContent1 == null) {
        break missingId;
      }

      id = 2131370396;
      TextView regressRewardTipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContent2 == null) {
        break missingId;
      }

      id = 2131370397;
      TextView regressRewardTipContent3 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContent3 == null) {
        break missingId;
      }

      id = 2131370398;
      TextView regressRewardTipContent4 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContent4 == null) {
        break missingId;
      }

      id = 2131370399;
      TextView regressRewardTipContentUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContentUnit1 == null) {
        break missingId;
      }

      id = 2131370400;
      TextView regressRewardTipContentUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContentUnit2 == null) {
        break missingId;
      }

      id = 2131370401;
      TextView regressRewardTipContentUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContentUnit3 == null) {
        break missingId;
      }

      id = 2131370402;
      TextView regressRewardTipContentUnit4 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipContentUnit4 == null) {
        break missingId;
      }

      id = 2131370403;
      ImageView regressRewardTipGift1 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipGift1 == null) {
        break missingId;
      }

      id = 2131370404;
      ImageView regressRewardTipGift2 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipGift2 == null) {
        break missingId;
      }

      id = 2131370405;
      ImageView regressRewardTipGift3 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipGift3 == null) {
        break missingId;
      }

      id = 2131370406;
      ImageView regressRewardTipGift4 = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipGift4 == null) {
        break missingId;
      }

      // The title is looked up last, so a layout that lacks an earlier view throws before this
      // lookup ever runs.
      id = 2131370407;
      TextView regressRewardTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTipTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast requires rootView to be
      // a FrameLayout and throws ClassCastException otherwise.
      return new ActivityReceiveRegressRewardTipBinding((FrameLayout) rootView,
          regressRewardTipClose, regressRewardTipContent, regressRewardTipContent1,
          regressRewardTipContent2, regressRewardTipContent3, regressRewardTipContent4,
          regressRewardTipContentUnit1, regressRewardTipContentUnit2, regressRewardTipContentUnit3,
          regressRewardTipContentUnit4, regressRewardTipGift1, regressRewardTipGift2,
          regressRewardTipGift3, regressRewardTipGift4, regressRewardTipTitle);
    }
    // getResourceName maps the failed ID back to its resource name, so the message tells a
    // maintainer which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
