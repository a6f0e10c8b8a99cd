/*
 * Holds typed references to the views of the fragment_sing_preview_score layout. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child by id, in a fixed
 * order. It throws at the first one that is absent; otherwise it passes all of them to the private
 * constructor. The fields are assigned once there and never change, so a binding either has every
 * view or is never created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.view.SingScoreBoardView;

public final class FragmentSingPreviewScoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to NestedScrollView, so the
   * layout's root element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView coolTv;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final TextView greatTv;

  @NonNull
  public final TextView perfectTv;

  /**
   * Container for the score views; it has no behaviour of its own here.
   */
  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final RecyclerView singScoreRv;

  @NonNull
  public final LinearLayout singScoreTab;

  @NonNull
  public final FrameLayout singScoreTitleLayout;

  @NonNull
  public final TextView singScoreTv;

  @NonNull
  public final TextView singSkillTv;

  @NonNull
  public final SingScoreBoardView skillBoardView;

  /**
   * Private so instances come only from bind, which has already checked that every argument found
   * by id is non-null.
   */
  private FragmentSingPreviewScoreBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView coolTv, @NonNull TextView goodTv, @NonNull TextView greatTv,
      @NonNull TextView perfectTv, @NonNull LinearLayout scoreLayout,
      @NonNull RecyclerView singScoreRv, @NonNull LinearLayout singScoreTab,
      @NonNull FrameLayout singScoreTitleLayout, @NonNull TextView singScoreTv,
      @NonNull TextView singSkillTv, @NonNull SingScoreBoardView skillBoardView) {
    this.rootView = rootView;
    this.coolTv = coolTv;
    this.goodTv = goodTv;
    this.greatTv = greatTv;
    this.perfectTv = perfectTv;
    this.scoreLayout = scoreLayout;
    this.singScoreRv = singScoreRv;
    this.singScoreTab = singScoreTab;
    this.singScoreTitleLayout = singScoreTitleLayout;
    this.singScoreTv = singScoreTv;
    this.singSkillTv = singSkillTv;
    this.skillBoardView = skillBoardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingPreviewScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingPreviewScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so parent is used only
    // to build the root's layout params. The root is then added by hand, which needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.fragment_sing_preview_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingPreviewScoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block. Reaching the end of the block returns the
    // binding, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.cool_tv;
      TextView coolTv = ViewBindings.findChildViewById(rootView, id);
      if (coolTv == null) {
        break missingId;
      }

      id = R.id.good_tv;
      TextView goodTv = ViewBindings.findChildViewById(rootView, id);
      if (goodTv == null) {
        break missingId;
      }

      id = R.id.great_tv;
      TextView greatTv = ViewBindings.findChildViewById(rootView, id);
      if (greatTv == null) {
        break missingId;
      }

      id = R.id.perfect_tv;
      TextView perfectTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectTv == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.sing_score_rv;
      RecyclerView singScoreRv = ViewBindings.findChildViewById(rootView, id);
      if (singScoreRv == null) {
        break missingId;
      }

      id = R.id.sing_score_tab;
      LinearLayout singScoreTab = ViewBindings.findChildViewById(rootView, id);
      if (singScoreTab == null) {
        break missingId;
      }

      id = R.id.sing_score_title_layout;
      FrameLayout singScoreTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (singScoreTitleLayout == null) {
        break missingId;
      }

      id = R.id.sing_score_tv;
      TextView singScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (singScoreTv == null) {
        break missingId;
      }

      id = R.id.sing_skill_tv;
      TextView singSkillTv = ViewBindings.findChildViewById(rootView, id);
      if (singSkillTv == null) {
        break missingId;
      }

      id = R.id.skill_board_view;
      SingScoreBoardView skillBoardView = ViewBindings.findChildViewById(rootView, id);
      if (skillBoardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when every
      // child was found.
      return new FragmentSingPreviewScoreBinding((NestedScrollView) rootView, coolTv, goodTv,
          greatTv, perfectTv, scoreLayout, singScoreRv, singScoreTab, singScoreTitleLayout,
          singScoreTv, singSkillTv, skillBoardView);
    }
    // Turns the failing id into its resource name for the message. For example, if good_tv is
    // absent, id still holds R.id.good_tv after the break, and the exception text names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
