/*
 * Gives typed access to the fragment_avatar_face_home layout: a FrameLayout root plus fourteen
 * child views held in public final fields. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind finds each child by id beneath the root and calls the private constructor
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * missing id. Each binding refers only to the views under the root it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class FragmentAvatarFaceHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; the child
   * fields are public and are set once, in the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView avatarSelfGuide1;

  @NonNull
  public final HintBubbleView avatarSelfGuide2;

  @NonNull
  public final HintBubbleView avatarSelfGuide3;

  @NonNull
  public final CftTextButton btnBuy;

  @NonNull
  public final CftTextButton btnReset;

  @NonNull
  public final CftTextButton btnSave;

  @NonNull
  public final ConstraintLayout clBuyContainer;

  @NonNull
  public final ConstraintLayout clSaveContainer;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final RecyclerView rvAvatarFace;

  @NonNull
  public final TextView tvGoldLabel;

  @NonNull
  public final TextView tvGoldRemaining;

  @NonNull
  public final ViewPager2 vpAvatarFace;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the constructor stores them without checks.
   */
  private FragmentAvatarFaceHomeBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView avatarSelfGuide1, @NonNull HintBubbleView avatarSelfGuide2,
      @NonNull HintBubbleView avatarSelfGuide3, @NonNull CftTextButton btnBuy,
      @NonNull CftTextButton btnReset, @NonNull CftTextButton btnSave,
      @NonNull ConstraintLayout clBuyContainer, @NonNull ConstraintLayout clSaveContainer,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivGold, @NonNull RecyclerView rvAvatarFace,
      @NonNull TextView tvGoldLabel, @NonNull TextView tvGoldRemaining,
      @NonNull ViewPager2 vpAvatarFace) {
    this.rootView = rootView;
    this.avatarSelfGuide1 = avatarSelfGuide1;
    this.avatarSelfGuide2 = avatarSelfGuide2;
    this.avatarSelfGuide3 = avatarSelfGuide3;
    this.btnBuy = btnBuy;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.clBuyContainer = clBuyContainer;
    this.clSaveContainer = clSaveContainer;
    this.flGuide = flGuide;
    this.ivGold = ivGold;
    this.rvAvatarFace = rvAvatarFace;
    this.tvGoldLabel = tvGoldLabel;
    this.tvGoldRemaining = tvGoldRemaining;
    this.vpAvatarFace = vpAvatarFace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the inflater has no container to build layout params from, and
   * the root's own layout width and height attributes are not applied until a caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentAvatarFaceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarFaceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. This way
    // inflate returns the layout's own root rather than the parent, and bind needs that root;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_avatar_face_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw a
      // NullPointerException, so callers must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarFaceHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_self_guide_1;
      // findChildViewById searches only below rootView and returns its result as the declared
      // type, so a view with this id but another class fails with ClassCastException instead of
      // reaching the null check.
      HintBubbleView avatarSelfGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelfGuide1 == null) {
        break missingId;
      }

      id = R.id.avatar_self_guide_2;
      HintBubbleView avatarSelfGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelfGuide2 == null) {
        break missingId;
      }

      id = R.id.avatar_self_guide_3;
      HintBubbleView avatarSelfGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelfGuide3 == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      CftTextButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      CftTextButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CftTextButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_buy_container;
      ConstraintLayout clBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBuyContainer == null) {
        break missingId;
      }

      id = R.id.cl_save_container;
      ConstraintLayout clSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSaveContainer == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.rv_avatar_face;
      RecyclerView rvAvatarFace = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarFace == null) {
        break missingId;
      }

      id = R.id.tv_gold_label;
      TextView tvGoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldLabel == null) {
        break missingId;
      }

      id = R.id.tv_gold_remaining;
      TextView tvGoldRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldRemaining == null) {
        break missingId;
      }

      id = R.id.vp_avatar_face;
      ViewPager2 vpAvatarFace = ViewBindings.findChildViewById(rootView, id);
      if (vpAvatarFace == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as the three HintBubbleView and three CftTextButton values, so swapping two would
      // still compile but wire the wrong view. The cast makes a root that is not a FrameLayout
      // fail with ClassCastException.
      return new FragmentAvatarFaceHomeBinding((FrameLayout) rootView, avatarSelfGuide1,
          avatarSelfGuide2, avatarSelfGuide3, btnBuy, btnReset, btnSave, clBuyContainer,
          clSaveContainer, flGuide, ivGold, rvAvatarFace, tvGoldLabel, tvGoldRemaining,
          vpAvatarFace);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into package:type/entry form, so a missing btn_save gives a message ending in
    // id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
