/*
 * Binds viewstub_sudgame_player_widget, whose root is itself a SudGameMiniPlayerWidget. Inflate
 * creates the view, and bind null-checks and casts it, so getRoot() and gameMiniPlayerWidget
 * return one object. No child ids are looked up, so bind fails only on a null root or one of the
 * wrong type.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.SudGameMiniPlayerWidget;

public final class ViewstubSudgamePlayerWidgetBinding implements ViewBinding {
  @NonNull
  private final SudGameMiniPlayerWidget rootView;

  @NonNull
  public final SudGameMiniPlayerWidget gameMiniPlayerWidget;

  private ViewstubSudgamePlayerWidgetBinding(@NonNull SudGameMiniPlayerWidget rootView,
      @NonNull SudGameMiniPlayerWidget gameMiniPlayerWidget) {
    this.rootView = rootView;
    this.gameMiniPlayerWidget = gameMiniPlayerWidget;
  }

  @Override
  @NonNull
  public SudGameMiniPlayerWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSudgamePlayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSudgamePlayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the root itself while still taking layout params
    // from parent. The manual addView that follows requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_sudgame_player_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSudgamePlayerWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SudGameMiniPlayerWidget throws ClassCastException here.
    SudGameMiniPlayerWidget gameMiniPlayerWidget = (SudGameMiniPlayerWidget) rootView;

    return new ViewstubSudgamePlayerWidgetBinding((SudGameMiniPlayerWidget) rootView, gameMiniPlayerWidget);
  }
}
