/*
 * Gives typed access to the layout_publish_battle_activity_hint layout, a HintBubbleView root with
 * one image child and one text child. Both inflate overloads inflate the layout and pass the root
 * to bind. bind casts the root first, then looks up the two children in order. It throws, naming
 * the first child that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutPublishBattleActivityHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Holds the same HintBubbleView as rootView; the constructor receives that object in both
   * positions.
   */
  @NonNull
  public final HintBubbleView battleActivityGuide;

  @NonNull
  public final AppCompatImageView ivBattleActivityApplyGuide;

  @NonNull
  public final TextView tvBattleActivityApplyGuide;

  private LayoutPublishBattleActivityHintBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView battleActivityGuide,
      @NonNull AppCompatImageView ivBattleActivityApplyGuide,
      @NonNull TextView tvBattleActivityApplyGuide) {
    this.rootView = rootView;
    this.battleActivityGuide = battleActivityGuide;
    this.ivBattleActivityApplyGuide = ivBattleActivityApplyGuide;
    this.tvBattleActivityApplyGuide = tvBattleActivityApplyGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishBattleActivityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishBattleActivityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent when one is given; the view is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_publish_battle_activity_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishBattleActivityHintBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a HintBubbleView throws
      // ClassCastException even if a child is also missing. This line can never trigger the break.
      HintBubbleView battleActivityGuide = (HintBubbleView) rootView;

      id = R.id.iv_battle_activity_apply_guide;
      // The lookup searches below the root, and its result is typed by this variable, so a view
      // with this id of another type throws ClassCastException.
      AppCompatImageView ivBattleActivityApplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivBattleActivityApplyGuide == null) {
        break missingId;
      }

      id = R.id.tv_battle_activity_apply_guide;
      TextView tvBattleActivityApplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleActivityApplyGuide == null) {
        break missingId;
      }

      // The cast root fills both rootView and battleActivityGuide.
      return new LayoutPublishBattleActivityHintBinding(battleActivityGuide, battleActivityGuide,
          ivBattleActivityApplyGuide, tvBattleActivityApplyGuide);
    }
    // id holds whichever of the two child ids failed; for example, a missing text view leaves it
    // at R.id.tv_battle_activity_apply_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
