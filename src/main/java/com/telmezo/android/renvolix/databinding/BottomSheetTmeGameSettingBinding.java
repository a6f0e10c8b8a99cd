/*
 * Binds bottom_sheet_tme_game_setting. It exposes five angle buttons, red and blue buttons, text
 * views, two indicator views, and the ConstraintLayout Group and Guideline helpers as final
 * fields. inflate creates the tree and passes its root to bind. bind resolves seventeen ids in
 * field order and builds the holder only when all are present. The first absent id ends the search
 * and is reported by name in a NullPointerException. The holder never changes after construction,
 * and getRoot returns the CftConstraintLayout that the sheet displays.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class BottomSheetTmeGameSettingBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftTextButton btnAngle1;

  @NonNull
  public final CftTextButton btnAngle2;

  @NonNull
  public final CftTextButton btnAngle3;

  @NonNull
  public final CftTextButton btnAngle4;

  @NonNull
  public final CftTextButton btnAngle5;

  @NonNull
  public final CftTextButton btnBlue;

  @NonNull
  public final TextView btnExitGame;

  @NonNull
  public final TextView btnIntro;

  @NonNull
  public final CftTextButton btnRed;

  /**
   * A ConstraintLayout helper found by id like any view. Visibility set on it is applied to the
   * views it references in the layout, so toggling it can show or hide several views at once.
   */
  @NonNull
  public final Group group;

  /**
   * A ConstraintLayout helper that other views are positioned against. It is still required: if
   * the layout lacks this id, bind fails even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewIndicator1 and viewIndicator2 are typed as plain View, so any view type under these ids is
   * accepted, unlike the TextView- and CftTextButton-typed fields, whose lookups throw
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public final View viewIndicator1;

  @NonNull
  public final View viewIndicator2;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private BottomSheetTmeGameSettingBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftTextButton btnAngle1, @NonNull CftTextButton btnAngle2,
      @NonNull CftTextButton btnAngle3, @NonNull CftTextButton btnAngle4,
      @NonNull CftTextButton btnAngle5, @NonNull CftTextButton btnBlue,
      @NonNull TextView btnExitGame, @NonNull TextView btnIntro, @NonNull CftTextButton btnRed,
      @NonNull Group group, @NonNull Guideline guideline, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView tvTitle,
      @NonNull View viewIndicator1, @NonNull View viewIndicator2) {
    this.rootView = rootView;
    this.btnAngle1 = btnAngle1;
    this.btnAngle2 = btnAngle2;
    this.btnAngle3 = btnAngle3;
    this.btnAngle4 = btnAngle4;
    this.btnAngle5 = btnAngle5;
    this.btnBlue = btnBlue;
    this.btnExitGame = btnExitGame;
    this.btnIntro = btnIntro;
    this.btnRed = btnRed;
    this.group = group;
    this.guideline = guideline;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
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
  public static BottomSheetTmeGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attaching. The caller adds getRoot where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTmeGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind casts, while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_tme_game_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand means attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTmeGameSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id holding the
    // culprit. If only guideline is missing, ten lookups succeed, id becomes R.id.guideline, and
    // the six after it (text1 through viewIndicator2) are skipped.
    missingId: {
      id = R.id.btnAngle1;
      CftTextButton btnAngle1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle1 == null) {
        break missingId;
      }

      id = R.id.btnAngle2;
      CftTextButton btnAngle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle2 == null) {
        break missingId;
      }

      id = R.id.btnAngle3;
      CftTextButton btnAngle3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle3 == null) {
        break missingId;
      }

      id = R.id.btnAngle4;
      CftTextButton btnAngle4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle4 == null) {
        break missingId;
      }

      id = R.id.btnAngle5;
      CftTextButton btnAngle5 = ViewBindings.findChildViewById(rootView, id);
      if (btnAngle5 == null) {
        break missingId;
      }

      id = R.id.btnBlue;
      CftTextButton btnBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlue == null) {
        break missingId;
      }

      id = R.id.btnExitGame;
      TextView btnExitGame = ViewBindings.findChildViewById(rootView, id);
      if (btnExitGame == null) {
        break missingId;
      }

      id = R.id.btnIntro;
      TextView btnIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnIntro == null) {
        break missingId;
      }

      id = R.id.btnRed;
      CftTextButton btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicator1;
      View viewIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1 == null) {
        break missingId;
      }

      id = R.id.viewIndicator2;
      View viewIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CftConstraintLayout, otherwise
      // ClassCastException is thrown after all seventeen lookups succeeded.
      return new BottomSheetTmeGameSettingBinding((CftConstraintLayout) rootView, btnAngle1,
          btnAngle2, btnAngle3, btnAngle4, btnAngle5, btnBlue, btnExitGame, btnIntro, btnRed, group,
          guideline, text1, text2, text3, tvTitle, viewIndicator1, viewIndicator2);
    }
    // Only the first missing id is reported, so fixing one can reveal the next on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
