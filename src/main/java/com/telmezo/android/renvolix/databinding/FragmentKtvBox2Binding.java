/*
 * Maps the fragment_ktv_box2 layout, rooted at a ConstraintLayout, to typed fields: a
 * RecyclerView, a Guideline, an AnimView, a FrameLayout, an ImageView, three TextViews and two
 * plain Views. inflate builds the tree and always returns through bind. bind resolves the ten
 * children by id in a fixed order, stops at the first absent one, and reports it by resource name
 * in a NullPointerException. On success the private constructor stores the root and the ten views,
 * reachable through getRoot and the public final fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentKtvBox2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View boxBottomView;

  @NonNull
  public final FrameLayout boxLevelViewGroup;

  @NonNull
  public final ImageView boxRuleMore;

  @NonNull
  public final RecyclerView boxRv;

  /**
   * A Guideline only positions other views inside the ConstraintLayout, yet it is required like
   * any visible child. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline boxTopLine;

  @NonNull
  public final View boxTopView;

  @NonNull
  public final TextView boxTvBeta;

  @NonNull
  public final TextView boxTvLevelDesc;

  @NonNull
  public final TextView boxTvRule;

  /**
   * Held like the other fields; nothing in this binding starts, stops or configures the animation
   * view.
   */
  @NonNull
  public final AnimView videoViewEnterAnim;

  private FragmentKtvBox2Binding(@NonNull ConstraintLayout rootView, @NonNull View boxBottomView,
      @NonNull FrameLayout boxLevelViewGroup, @NonNull ImageView boxRuleMore,
      @NonNull RecyclerView boxRv, @NonNull Guideline boxTopLine, @NonNull View boxTopView,
      @NonNull TextView boxTvBeta, @NonNull TextView boxTvLevelDesc, @NonNull TextView boxTvRule,
      @NonNull AnimView videoViewEnterAnim) {
    this.rootView = rootView;
    this.boxBottomView = boxBottomView;
    this.boxLevelViewGroup = boxLevelViewGroup;
    this.boxRuleMore = boxRuleMore;
    this.boxRv = boxRv;
    this.boxTopLine = boxTopLine;
    this.boxTopView = boxTopView;
    this.boxTvBeta = boxTvBeta;
    this.boxTvLevelDesc = boxTvLevelDesc;
    this.boxTvRule = boxTvRule;
    this.videoViewEnterAnim = videoViewEnterAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvBox2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvBox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params during inflation. Attaching is
    // done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ktv_box2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvBox2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view, skipping the constructor. Views
    // after it in this order are not searched.
    missingId: {
      id = R.id.box_bottom_view;
      View boxBottomView = ViewBindings.findChildViewById(rootView, id);
      if (boxBottomView == null) {
        break missingId;
      }

      id = R.id.box_level_view_group;
      FrameLayout boxLevelViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelViewGroup == null) {
        break missingId;
      }

      id = R.id.box_rule_more;
      ImageView boxRuleMore = ViewBindings.findChildViewById(rootView, id);
      if (boxRuleMore == null) {
        break missingId;
      }

      id = R.id.box_rv;
      RecyclerView boxRv = ViewBindings.findChildViewById(rootView, id);
      if (boxRv == null) {
        break missingId;
      }

      id = R.id.box_top_line;
      Guideline boxTopLine = ViewBindings.findChildViewById(rootView, id);
      if (boxTopLine == null) {
        break missingId;
      }

      id = R.id.box_top_view;
      View boxTopView = ViewBindings.findChildViewById(rootView, id);
      if (boxTopView == null) {
        break missingId;
      }

      id = R.id.box_tv_beta;
      TextView boxTvBeta = ViewBindings.findChildViewById(rootView, id);
      if (boxTvBeta == null) {
        break missingId;
      }

      id = R.id.box_tv_level_desc;
      TextView boxTvLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelDesc == null) {
        break missingId;
      }

      id = R.id.box_tv_rule;
      TextView boxTvRule = ViewBindings.findChildViewById(rootView, id);
      if (boxTvRule == null) {
        break missingId;
      }

      id = R.id.video_view_enter_anim;
      AnimView videoViewEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (videoViewEnterAnim == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all ten children were found.
      return new FragmentKtvBox2Binding((ConstraintLayout) rootView, boxBottomView,
          boxLevelViewGroup, boxRuleMore, boxRv, boxTopLine, boxTopView, boxTvBeta, boxTvLevelDesc,
          boxTvRule, videoViewEnterAnim);
    }
    // getResourceName converts the failing id into its resource name so the message names the
    // view; an unresolvable id makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
