/*
 * Binds bottom_sheet_danmu_game_setting, whose root is a CftConstraintLayout, to sixteen typed
 * child fields. These are a KaraSwitch, four CftTextButton angle buttons, seven text views, a
 * Guideline, and plain views used for a line and two indicators. Callers get an instance either by
 * inflating the layout or by binding an existing tree. bind checks the sixteen ids one after
 * another, and only a fully resolved set reaches the private constructor. The first absent id
 * stops the search and is named in a NullPointerException, so later ids are not checked.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class BottomSheetDanmuGameSettingBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  /**
   * Typed as the app's KaraSwitch, so the view at both_switch must be a KaraSwitch or a subclass,
   * or binding throws a ClassCastException.
   */
  @NonNull
  public final KaraSwitch bothSwitch;

  @NonNull
  public final CftTextButton btnAngle1;

  @NonNull
  public final CftTextButton btnAngle2;

  @NonNull
  public final CftTextButton btnAngle3;

  @NonNull
  public final CftTextButton btnAngle4;

  /**
   * btnExitGame and btnIntro are typed as TextView rather than a button class, so callers work
   * with them through the TextView API.
   */
  @NonNull
  public final TextView btnExitGame;

  @NonNull
  public final TextView btnIntro;

  /**
   * The Guideline is found and kept like any other child, so removing it from the layout makes
   * bind throw even if nothing reads this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textBoth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewIndicator1;

  @NonNull
  public final View viewIndicator2;

  /**
   * The root and sixteen views are passed by position, and the order must match the argument list
   * in bind. Several parameters share the TextView type, so swapping two of them would still
   * compile.
   */
  private BottomSheetDanmuGameSettingBinding(@NonNull CftConstraintLayout rootView,
      @NonNull KaraSwitch bothSwitch, @NonNull CftTextButton btnAngle1,
      @NonNull CftTextButton btnAngle2, @NonNull CftTextButton btnAngle3,
      @NonNull CftTextButton btnAngle4, @NonNull TextView btnExitGame, @NonNull TextView btnIntro,
      @NonNull Guideline guideline, @NonNull View line1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView textBoth,
      @NonNull TextView tvTitle, @NonNull View viewIndicator1, @NonNull View viewIndicator2) {
    this.rootView = rootView;
    this.bothSwitch = bothSwitch;
    this.btnAngle1 = btnAngle1;
    this.btnAngle2 = btnAngle2;
    this.btnAngle3 = btnAngle3;
    this.btnAngle4 = btnAngle4;
    this.btnExitGame = btnExitGame;
    this.btnIntro = btnIntro;
    this.guideline = guideline;
    this.line1 = line1;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textBoth = textBoth;
    this.tvTitle = tvTitle;
    this.viewIndicator1 = viewIndicator1;
    this.viewIndicator2 = viewIndicator2;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDanmuGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDanmuGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, not the parent, because attaching waits until the
    // check below. If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_danmu_game_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDanmuGameSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.both_switch;
      KaraSwitch bothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitch == null) {
        break missingId;
      }

      // The four angle buttons are looked up in numeric order, so if btn_angle_2 and btn_angle_4
      // are both missing, the message names btn_angle_2.
      id = R.id.btn_angle_1;
      CftTextButton btnAngle1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle1 == null) {
        break missingId;
      }

      id = R.id.btn_angle_2;
      CftTextButton btnAngle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle2 == null) {
        break missingId;
      }

      id = R.id.btn_angle_3;
      CftTextButton btnAngle3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle3 == null) {
        break missingId;
      }

      id = R.id.btn_angle_4;
      CftTextButton btnAngle4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle4 == null) {
        break missingId;
      }

      id = R.id.btn_exit_game;
      TextView btnExitGame = ViewBindings.findChildViewById(rootView, id);
      if (btnExitGame == null) {
        break missingId;
      }

      id = R.id.btn_intro;
      TextView btnIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnIntro == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_both;
      TextView textBoth = ViewBindings.findChildViewById(rootView, id);
      if (textBoth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator_1;
      View viewIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1 == null) {
        break missingId;
      }

      id = R.id.view_indicator_2;
      View viewIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator2 == null) {
        break missingId;
      }

      // The cast needs the root to be a CftConstraintLayout, the type getRoot returns. A layout
      // with another root type fails here with a ClassCastException, after all sixteen lookups
      // have already succeeded.
      return new BottomSheetDanmuGameSettingBinding((CftConstraintLayout) rootView, bothSwitch,
          btnAngle1, btnAngle2, btnAngle3, btnAngle4, btnExitGame, btnIntro, guideline, line1,
          text1, text2, text3, textBoth, tvTitle, viewIndicator1, viewIndicator2);
    }
    // For example, a layout missing view_indicator_2 passes fifteen checks, leaves the block with
    // id set to that view, and throws "Missing required view with ID:
    // <package>:id/view_indicator_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
