/*
 * Binds the dialog_danmu_pk_match layout to eleven typed views and its FrameLayout root. inflate
 * builds the tree and hands the root to bind, which looks each view up by ID in field-name order.
 * bind calls the private constructor only when every lookup succeeds, so a returned binding has no
 * null fields. Otherwise it throws a NullPointerException that names the first missing ID. The
 * binding holds references only and starts no animation.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class DialogDanmuPkMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView desc;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet bind treats it like any other
   * required view and fails if its ID is absent.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * lottieAnim and topAnim are two separate animation views of different classes,
   * LottieAnimationView and AnimView; neither is configured or started here.
   */
  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final ShapeableImageView otherIv;

  @NonNull
  public final ShapeableImageView selfIv;

  /**
   * tableJoinBg, tableJoinBottomView and topView are plain Views, so only View members can be used
   * on them without a cast.
   */
  @NonNull
  public final View tableJoinBg;

  @NonNull
  public final View tableJoinBottomView;

  /**
   * tableJoinRoot is a ConstraintLayout among the FrameLayout root's descendants; getRoot returns
   * rootView, not this view.
   */
  @NonNull
  public final ConstraintLayout tableJoinRoot;

  @NonNull
  public final AnimView topAnim;

  @NonNull
  public final View topView;

  /**
   * Private, so every instance comes from bind after all eleven references have been found.
   */
  private DialogDanmuPkMatchBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView desc, @NonNull Guideline guideline,
      @NonNull LottieAnimationView lottieAnim, @NonNull ShapeableImageView otherIv,
      @NonNull ShapeableImageView selfIv, @NonNull View tableJoinBg,
      @NonNull View tableJoinBottomView, @NonNull ConstraintLayout tableJoinRoot,
      @NonNull AnimView topAnim, @NonNull View topView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.desc = desc;
    this.guideline = guideline;
    this.lottieAnim = lottieAnim;
    this.otherIv = otherIv;
    this.selfIv = selfIv;
    this.tableJoinBg = tableJoinBg;
    this.tableJoinBottomView = tableJoinBottomView;
    this.tableJoinRoot = tableJoinRoot;
    this.topAnim = topAnim;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmuPkMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmuPkMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root; when parent is
    // given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_danmu_pk_match, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmuPkMatchBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if lottie_anim is missing, id holds
      // R.id.lottie_anim at the break, and the later views are never searched.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.other_iv;
      ShapeableImageView otherIv = ViewBindings.findChildViewById(rootView, id);
      if (otherIv == null) {
        break missingId;
      }

      id = R.id.self_iv;
      ShapeableImageView selfIv = ViewBindings.findChildViewById(rootView, id);
      if (selfIv == null) {
        break missingId;
      }

      id = R.id.table_join_bg;
      View tableJoinBg = ViewBindings.findChildViewById(rootView, id);
      if (tableJoinBg == null) {
        break missingId;
      }

      id = R.id.table_join_bottom_view;
      View tableJoinBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tableJoinBottomView == null) {
        break missingId;
      }

      id = R.id.table_join_root;
      ConstraintLayout tableJoinRoot = ViewBindings.findChildViewById(rootView, id);
      if (tableJoinRoot == null) {
        break missingId;
      }

      id = R.id.top_anim;
      AnimView topAnim = ViewBindings.findChildViewById(rootView, id);
      if (topAnim == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eleven lookups pass, so a root of another type
      // fails with ClassCastException rather than the missing-view error.
      return new DialogDanmuPkMatchBinding((FrameLayout) rootView, cancel, desc, guideline,
          lottieAnim, otherIv, selfIv, tableJoinBg, tableJoinBottomView, tableJoinRoot, topAnim,
          topView);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
