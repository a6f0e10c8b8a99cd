/*
 * Holds typed references to the views of the layout_live_room_sing_menu layout, whose root is a
 * HorizontalScrollView. A caller can get a binding from one of the inflate overloads, which
 * inflate the layout and always finish in bind, or can call bind directly on a tree that was
 * inflated elsewhere. bind looks up each of the thirty-two child ids in a fixed order and passes
 * them all to the private constructor, so a binding exists only when every view was found. If any
 * view is absent, bind throws and names the first absent id.
 * LayoutLiveRoomSingMenuContainerBinding calls this bind for its nested top bar.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveRoomSingMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. Every public field
   * below points to a view that bind found beneath this root.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final LinearLayout captureContainer;

  @NonNull
  public final ImageView captureIv;

  @NonNull
  public final TextView captureTv;

  @NonNull
  public final LinearLayout designContainer;

  @NonNull
  public final ImageView designIv;

  @NonNull
  public final TextView designTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ivCloseContainer;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final LinearLayout ivEffectContainer;

  @NonNull
  public final LinearLayout ivSwitchPhoneContainer;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout ivVolumeContainer;

  @NonNull
  public final ImageView muteControl;

  @NonNull
  public final View split1;

  /**
   * The only split field typed as a ConstraintLayout, so the view under split_2 must be a
   * ConstraintLayout or one of its subclasses, not just any View.
   */
  @NonNull
  public final ConstraintLayout split2;

  @NonNull
  public final View split3;

  @NonNull
  public final View split4;

  @NonNull
  public final View split5;

  @NonNull
  public final View split6;

  @NonNull
  public final View split7;

  /**
   * A ConstraintLayout Group is itself a View subclass, so bind finds it like the other views. The
   * layout decides which widgets it references, and changing its visibility affects those widgets.
   */
  @NonNull
  public final Group splitGroup;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvSwitchPhone;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so this parameter order must match the argument order at the
   * return in bind. Swapping two of them would still compile but would leave fields pointing at
   * the wrong views.
   */
  private LayoutLiveRoomSingMenuBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout actionContainer, @NonNull ImageView actionIv, @NonNull TextView actionTv,
      @NonNull LinearLayout captureContainer, @NonNull ImageView captureIv,
      @NonNull TextView captureTv, @NonNull LinearLayout designContainer,
      @NonNull ImageView designIv, @NonNull TextView designTv, @NonNull ImageView ivClose,
      @NonNull LinearLayout ivCloseContainer, @NonNull ImageView ivEffect,
      @NonNull LinearLayout ivEffectContainer, @NonNull LinearLayout ivSwitchPhoneContainer,
      @NonNull ImageView ivVolume, @NonNull LinearLayout ivVolumeContainer,
      @NonNull ImageView muteControl, @NonNull View split1, @NonNull ConstraintLayout split2,
      @NonNull View split3, @NonNull View split4, @NonNull View split5, @NonNull View split6,
      @NonNull View split7, @NonNull Group splitGroup, @NonNull ImageView triangle,
      @NonNull TextView tvClose, @NonNull TextView tvEffect, @NonNull TextView tvSwitchPhone,
      @NonNull TextView tvVolume, @NonNull View view2, @NonNull View view21) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionIv = actionIv;
    this.actionTv = actionTv;
    this.captureContainer = captureContainer;
    this.captureIv = captureIv;
    this.captureTv = captureTv;
    this.designContainer = designContainer;
    this.designIv = designIv;
    this.designTv = designTv;
    this.ivClose = ivClose;
    this.ivCloseContainer = ivCloseContainer;
    this.ivEffect = ivEffect;
    this.ivEffectContainer = ivEffectContainer;
    this.ivSwitchPhoneContainer = ivSwitchPhoneContainer;
    this.ivVolume = ivVolume;
    this.ivVolumeContainer = ivVolumeContainer;
    this.muteControl = muteControl;
    this.split1 = split1;
    this.split2 = split2;
    this.split3 = split3;
    this.split4 = split4;
    this.split5 = split5;
    this.split6 = split6;
    this.split7 = split7;
    this.splitGroup = splitGroup;
    this.triangle = triangle;
    this.tvClose = tvClose;
    this.tvEffect = tvEffect;
    this.tvSwitchPhone = tvSwitchPhone;
    this.tvVolume = tvVolume;
    this.view2 = view2;
    this.view21 = view21;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and nothing is attached.
    // The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because passing true would make inflate return the parent instead of the
    // new root, and bind would then check and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_live_room_sing_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether the root came from inflate or not, the same id and type checks in bind apply.
    return bind(root);
  }

  /**
   * Requires that rootView is a HorizontalScrollView and that each listed id exists among its
   * descendants, because ViewBindings.findChildViewById searches rootView's children rather than
   * rootView itself.
   */
  @NonNull
  public static LayoutLiveRoomSingMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.action_container;
      // Lookups run in this fixed order and stop at the first null, so only one id is ever
      // reported. For example, if action_container exists but action_iv does not, id still holds
      // R.id.action_iv when the block is left, and the message names that resource.
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_iv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.capture_container;
      LinearLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_iv;
      ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.capture_tv;
      TextView captureTv = ViewBindings.findChildViewById(rootView, id);
      if (captureTv == null) {
        break missingId;
      }

      id = R.id.design_container;
      LinearLayout designContainer = ViewBindings.findChildViewById(rootView, id);
      if (designContainer == null) {
        break missingId;
      }

      id = R.id.design_iv;
      ImageView designIv = ViewBindings.findChildViewById(rootView, id);
      if (designIv == null) {
        break missingId;
      }

      id = R.id.design_tv;
      TextView designTv = ViewBindings.findChildViewById(rootView, id);
      if (designTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_container;
      LinearLayout ivCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseContainer == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_effect_container;
      LinearLayout ivEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectContainer == null) {
        break missingId;
      }

      id = R.id.iv_switch_phone_container;
      LinearLayout ivSwitchPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPhoneContainer == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.iv_volume_container;
      LinearLayout ivVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeContainer == null) {
        break missingId;
      }

      id = R.id.mute_control;
      ImageView muteControl = ViewBindings.findChildViewById(rootView, id);
      if (muteControl == null) {
        break missingId;
      }

      id = R.id.split1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      // The lookup result is assigned to a ConstraintLayout local, so a view of another type under
      // this id fails with ClassCastException here rather than with the missing-id message.
      ConstraintLayout split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split3;
      View split3 = ViewBindings.findChildViewById(rootView, id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.split4;
      View split4 = ViewBindings.findChildViewById(rootView, id);
      if (split4 == null) {
        break missingId;
      }

      id = R.id.split5;
      View split5 = ViewBindings.findChildViewById(rootView, id);
      if (split5 == null) {
        break missingId;
      }

      id = R.id.split6;
      View split6 = ViewBindings.findChildViewById(rootView, id);
      if (split6 == null) {
        break missingId;
      }

      id = R.id.split7;
      View split7 = ViewBindings.findChildViewById(rootView, id);
      if (split7 == null) {
        break missingId;
      }

      id = R.id.split_group;
      // The Group is located by id like any other child.
      Group splitGroup = ViewBindings.findChildViewById(rootView, id);
      if (splitGroup == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_switch_phone;
      TextView tvSwitchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPhone == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view2_1;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root cast comes last, so a root
      // that is not a HorizontalScrollView throws ClassCastException only after every child was
      // found.
      return new LayoutLiveRoomSingMenuBinding((HorizontalScrollView) rootView, actionContainer,
          actionIv, actionTv, captureContainer, captureIv, captureTv, designContainer, designIv,
          designTv, ivClose, ivCloseContainer, ivEffect, ivEffectContainer, ivSwitchPhoneContainer,
          ivVolume, ivVolumeContainer, muteControl, split1, split2, split3, split4, split5, split6,
          split7, splitGroup, triangle, tvClose, tvEffect, tvSwitchPhone, tvVolume, view2, view21);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
