/*
 * Binds the activity_fu_base layout to typed references for sixteen views under a ConstraintLayout
 * root: three containers, four buttons, four text views, two image views, a checkbox, a
 * GLSurfaceView and a ViewStub. Either inflate overload builds the tree and passes it to bind,
 * which checks fifteen children one at a time and throws on the first absent one. The root itself
 * fills both rootView and clRoot. A returned binding therefore holds no null field.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class ActivityFuBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCustomView;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageButton fuBaseBack;

  /**
   * Holds the stub itself, not the view it inflates; ViewStub.inflate() returns that view. After
   * inflation the stub removes itself from the layout, so this field then no longer points at a
   * displayed view.
   */
  @NonNull
  public final ViewStub fuBaseBottom;

  @NonNull
  public final ImageButton fuBaseCameraChange;

  @NonNull
  public final AppCompatCheckBox fuBaseDebug;

  @NonNull
  public final TextView fuBaseDebugText;

  @NonNull
  public final TextView fuBaseEffectDescription;

  @NonNull
  public final GLSurfaceView fuBaseGlSurface;

  @NonNull
  public final TextView fuBaseIsTrackingText;

  @NonNull
  public final ImageView fuBaseMore;

  @NonNull
  public final ImageView fuBaseTopBackground;

  @NonNull
  public final Button pauseBtn;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final Button recordBtn;

  /**
   * Takes the root and clRoot as separate parameters even though bind passes the same view for
   * both. Nothing is checked here because bind has already rejected nulls.
   */
  private ActivityFuBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomView, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flFragment, @NonNull ImageButton fuBaseBack,
      @NonNull ViewStub fuBaseBottom, @NonNull ImageButton fuBaseCameraChange,
      @NonNull AppCompatCheckBox fuBaseDebug, @NonNull TextView fuBaseDebugText,
      @NonNull TextView fuBaseEffectDescription, @NonNull GLSurfaceView fuBaseGlSurface,
      @NonNull TextView fuBaseIsTrackingText, @NonNull ImageView fuBaseMore,
      @NonNull ImageView fuBaseTopBackground, @NonNull Button pauseBtn, @NonNull TextView playTime,
      @NonNull Button recordBtn) {
    this.rootView = rootView;
    this.clCustomView = clCustomView;
    this.clRoot = clRoot;
    this.flFragment = flFragment;
    this.fuBaseBack = fuBaseBack;
    this.fuBaseBottom = fuBaseBottom;
    this.fuBaseCameraChange = fuBaseCameraChange;
    this.fuBaseDebug = fuBaseDebug;
    this.fuBaseDebugText = fuBaseDebugText;
    this.fuBaseEffectDescription = fuBaseEffectDescription;
    this.fuBaseGlSurface = fuBaseGlSurface;
    this.fuBaseIsTrackingText = fuBaseIsTrackingText;
    this.fuBaseMore = fuBaseMore;
    this.fuBaseTopBackground = fuBaseTopBackground;
    this.pauseBtn = pauseBtn;
    this.playTime = playTime;
    this.recordBtn = recordBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. Attachment happens
    // below so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_fu_base, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order matters: with several views absent, only the first in this sequence is named.
    // For example, if both fl_fragment and record_btn are missing, the exception names
    // fl_fragment.
    missingId: {
      id = R.id.cl_custom_view;
      ConstraintLayout clCustomView = ViewBindings.findChildViewById(rootView, id);
      if (clCustomView == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so cl_root can never be the reported missing id.
      // A root that is not a ConstraintLayout throws ClassCastException here, before fl_fragment
      // and the later children are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.fu_base_back;
      ImageButton fuBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseBack == null) {
        break missingId;
      }

      id = R.id.fu_base_bottom;
      ViewStub fuBaseBottom = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseBottom == null) {
        break missingId;
      }

      id = R.id.fu_base_camera_change;
      ImageButton fuBaseCameraChange = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseCameraChange == null) {
        break missingId;
      }

      id = R.id.fu_base_debug;
      AppCompatCheckBox fuBaseDebug = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseDebug == null) {
        break missingId;
      }

      id = R.id.fu_base_debug_text;
      TextView fuBaseDebugText = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseDebugText == null) {
        break missingId;
      }

      id = R.id.fu_base_effect_description;
      TextView fuBaseEffectDescription = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseEffectDescription == null) {
        break missingId;
      }

      id = R.id.fu_base_gl_surface;
      GLSurfaceView fuBaseGlSurface = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseGlSurface == null) {
        break missingId;
      }

      id = R.id.fu_base_is_tracking_text;
      TextView fuBaseIsTrackingText = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseIsTrackingText == null) {
        break missingId;
      }

      id = R.id.fu_base_more;
      ImageView fuBaseMore = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseMore == null) {
        break missingId;
      }

      id = R.id.fu_base_top_background;
      ImageView fuBaseTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (fuBaseTopBackground == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      Button pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.record_btn;
      Button recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Neighbours often share a type
      // (two ImageButtons, two Buttons, four TextViews, two ImageViews), so a swapped pair would
      // still compile but bind the wrong views.
      return new ActivityFuBaseBinding((ConstraintLayout) rootView, clCustomView, clRoot,
          flFragment, fuBaseBack, fuBaseBottom, fuBaseCameraChange, fuBaseDebug, fuBaseDebugText,
          fuBaseEffectDescription, fuBaseGlSurface, fuBaseIsTrackingText, fuBaseMore,
          fuBaseTopBackground, pauseBtn, playTime, recordBtn);
    }
    // id holds the id from the failed lookup, for example R.id.pause_btn when the pause button is
    // absent. getResourceName turns it into the full package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
