/*
 * Binds the views of layout_game_check_in_reward: a FrameLayout root holding a ConstraintLayout
 * background, title, description and get TextViews, and a RecyclerView. The root is exposed twice,
 * through getRoot and through gamePanelRoot, both the same object. inflate builds the hierarchy
 * and passes it to bind, which checks five children in order and throws on the first that is
 * absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutGameCheckInRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, so changes made through either reference show on the
   * other.
   */
  @NonNull
  public final FrameLayout gamePanelRoot;

  @NonNull
  public final ConstraintLayout rewardBg;

  @NonNull
  public final TextView rewardDesc;

  @NonNull
  public final TextView rewardGet;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final TextView rewardTitle;

  private LayoutGameCheckInRewardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gamePanelRoot, @NonNull ConstraintLayout rewardBg,
      @NonNull TextView rewardDesc, @NonNull TextView rewardGet, @NonNull RecyclerView rewardRv,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.gamePanelRoot = gamePanelRoot;
    this.rewardBg = rewardBg;
    this.rewardDesc = rewardDesc;
    this.rewardGet = rewardGet;
    this.rewardRv = rewardRv;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCheckInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCheckInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout parameters here;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_game_check_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCheckInRewardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing child could be reported.
      FrameLayout gamePanelRoot = (FrameLayout) rootView;

      // Order of lookups sets which id is named when several are missing: rewardBg first,
      // rewardTitle last.
      id = R.id.rewardBg;
      ConstraintLayout rewardBg = ViewBindings.findChildViewById(rootView, id);
      if (rewardBg == null) {
        break missingId;
      }

      id = R.id.rewardDesc;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.rewardGet;
      TextView rewardGet = ViewBindings.findChildViewById(rootView, id);
      if (rewardGet == null) {
        break missingId;
      }

      id = R.id.rewardRv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      // This second cast yields the same object as gamePanelRoot; it cannot fail, because the
      // earlier cast already succeeded.
      return new LayoutGameCheckInRewardBinding((FrameLayout) rootView, gamePanelRoot, rewardBg,
          rewardDesc, rewardGet, rewardRv, rewardTitle);
    }
    // id holds the id of the lookup that just failed; for example if rewardRv is missing,
    // rewardBg, rewardDesc and rewardGet were found and the message names rewardRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
