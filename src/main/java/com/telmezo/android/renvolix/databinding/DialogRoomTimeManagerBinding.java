/*
 * Binds the dialog_room_time_manager layout, exposing its two image views, a background Layer and
 * five TextViews as typed final fields. Inflation passes the new tree to bind, which checks the
 * eight children in a fixed order and throws on the first one not found, so a returned binding
 * never carries a null field. Callers read the fields directly; the binding keeps no state beyond
 * these references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogRoomTimeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the project's RoundCornerImageView. findChildViewById is generic, so a view of
   * another class under this ID fails with ClassCastException at the assignment in bind rather
   * than returning null.
   */
  @NonNull
  public final RoundCornerImageView timeManagerAvatar;

  /**
   * Layer is a ConstraintLayout helper view; bind looks it up and requires it exactly like the
   * visible children.
   */
  @NonNull
  public final Layer timeManagerBgLayer;

  @NonNull
  public final ImageView timeManagerClose;

  @NonNull
  public final TextView timeManagerGotoGacha;

  @NonNull
  public final TextView timeManagerName;

  @NonNull
  public final TextView timeManagerText;

  @NonNull
  public final TextView timeManagerText2;

  @NonNull
  public final TextView timeManagerTitle;

  /**
   * Private, so instances come only from bind, which passes this constructor views it has already
   * checked for null.
   */
  private DialogRoomTimeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView timeManagerAvatar, @NonNull Layer timeManagerBgLayer,
      @NonNull ImageView timeManagerClose, @NonNull TextView timeManagerGotoGacha,
      @NonNull TextView timeManagerName, @NonNull TextView timeManagerText,
      @NonNull TextView timeManagerText2, @NonNull TextView timeManagerTitle) {
    this.rootView = rootView;
    this.timeManagerAvatar = timeManagerAvatar;
    this.timeManagerBgLayer = timeManagerBgLayer;
    this.timeManagerClose = timeManagerClose;
    this.timeManagerGotoGacha = timeManagerGotoGacha;
    this.timeManagerName = timeManagerName;
    this.timeManagerText = timeManagerText;
    this.timeManagerText2 = timeManagerText2;
    this.timeManagerTitle = timeManagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, and attachment happens separately. A
   * null parent with attachToParent true makes addView throw NullPointerException.
   */
  @NonNull
  public static DialogRoomTimeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_time_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimeManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. For example, a layout lacking
    // time_manager_name gets through four lookups, stops at the fifth, and reports
    // time_manager_name.
    missingId: {
      id = R.id.time_manager_avatar;
      RoundCornerImageView timeManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerAvatar == null) {
        break missingId;
      }

      id = R.id.time_manager_bg_layer;
      Layer timeManagerBgLayer = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerBgLayer == null) {
        break missingId;
      }

      id = R.id.time_manager_close;
      ImageView timeManagerClose = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerClose == null) {
        break missingId;
      }

      id = R.id.time_manager_goto_gacha;
      TextView timeManagerGotoGacha = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerGotoGacha == null) {
        break missingId;
      }

      id = R.id.time_manager_name;
      TextView timeManagerName = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerName == null) {
        break missingId;
      }

      id = R.id.time_manager_text;
      TextView timeManagerText = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerText == null) {
        break missingId;
      }

      id = R.id.time_manager_text_2;
      TextView timeManagerText2 = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerText2 == null) {
        break missingId;
      }

      id = R.id.time_manager_title;
      TextView timeManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogRoomTimeManagerBinding((ConstraintLayout) rootView, timeManagerAvatar,
          timeManagerBgLayer, timeManagerClose, timeManagerGotoGacha, timeManagerName,
          timeManagerText, timeManagerText2, timeManagerTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
