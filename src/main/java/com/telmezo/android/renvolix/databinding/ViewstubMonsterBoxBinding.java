/*
 * Binds the viewstub_monster_box layout, whose root is itself a MonsterBoxView and has no children
 * looked up by id. The inflate overloads create the view and pass it to bind, which only
 * null-checks and casts it. The binding therefore exposes a single view, as both getRoot() and
 * monsterBoxContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxView;

public final class ViewstubMonsterBoxBinding implements ViewBinding {
  @NonNull
  private final MonsterBoxView rootView;

  @NonNull
  public final MonsterBoxView monsterBoxContainer;

  private ViewstubMonsterBoxBinding(@NonNull MonsterBoxView rootView,
      @NonNull MonsterBoxView monsterBoxContainer) {
    this.rootView = rootView;
    this.monsterBoxContainer = monsterBoxContainer;
  }

  @Override
  @NonNull
  public MonsterBoxView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMonsterBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMonsterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the root
    // itself, not parent. Attaching happens next and needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.viewstub_monster_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMonsterBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MonsterBoxView monsterBoxContainer = (MonsterBoxView) rootView;

    return new ViewstubMonsterBoxBinding((MonsterBoxView) rootView, monsterBoxContainer);
  }
}
