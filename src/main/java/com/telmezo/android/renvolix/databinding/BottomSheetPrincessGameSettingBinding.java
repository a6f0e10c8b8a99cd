/*
 * Binds the bottom_sheet_princess_game_setting layout to a holder of typed view references, so
 * callers reach its seven child views without repeated lookups. The inflate methods build the view
 * tree and pass its root to bind. bind resolves each required id in a fixed order and builds the
 * immutable holder only when every view is found. Otherwise it throws a NullPointerException
 * naming the first missing id. getRoot hands back the CftConstraintLayout that the caller places
 * on screen.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class BottomSheetPrincessGameSettingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind. A root that is not a CftConstraintLayout fails the cast
   * there with ClassCastException.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftTextButton btnBlue;

  @NonNull
  public final TextView btnExitGame;

  @NonNull
  public final TextView btnIntro;

  @NonNull
  public final CftTextButton btnRed;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextView, so the view under this id in the layout must be a TextView, or the implicit
   * cast of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewIndicator1;

  private BottomSheetPrincessGameSettingBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftTextButton btnBlue, @NonNull TextView btnExitGame, @NonNull TextView btnIntro,
      @NonNull CftTextButton btnRed, @NonNull TextView text1, @NonNull TextView tvTitle,
      @NonNull TextView viewIndicator1) {
    this.rootView = rootView;
    this.btnBlue = btnBlue;
    this.btnExitGame = btnExitGame;
    this.btnIntro = btnIntro;
    this.btnRed = btnRed;
    this.text1 = text1;
    this.tvTitle = tvTitle;
    this.viewIndicator1 = viewIndicator1;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrincessGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result gets no layout params from a container and is not
    // attached. The caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrincessGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the inflater returns the layout's own
    // root, which bind needs, while parent still supplies layout params. A true attachToParent
    // therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_princess_game_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrincessGameSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on break it still holds the id that failed. If btnBlue
    // and btnExitGame resolve but btnIntro does not, the message names btnIntro and btnRed onward
    // are never looked up.
    missingId: {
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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicator1;
      TextView viewIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1 == null) {
        break missingId;
      }

      return new BottomSheetPrincessGameSettingBinding((CftConstraintLayout) rootView, btnBlue,
          btnExitGame, btnIntro, btnRed, text1, tvTitle, viewIndicator1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
