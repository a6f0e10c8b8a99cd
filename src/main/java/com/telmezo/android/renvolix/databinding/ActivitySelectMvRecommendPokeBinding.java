/*
 * Holds typed references to the named views of the activity_select_mv_recommend_poke layout, so
 * callers can use them without their own lookups. Either inflate overload creates the view tree
 * and hands its root to bind. bind looks up each required id under that root in a fixed order,
 * then passes the results to the private constructor. Once bind returns, every field is non-null
 * and, being final, never changes; the root is reached through getRoot. If the layout lacks any of
 * these ids, or its root is not a ConstraintLayout, bind throws instead of returning a partial
 * binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot.
 * Because the constructor is private, instances come only from inflate or bind.
 */
public final class ActivitySelectMvRecommendPokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftTextButton applyBtn;

  @NonNull
  public final View recommendReasonBg;

  @NonNull
  public final EditText recommendReasonInput;

  @NonNull
  public final TextView recommendReasonTextCount;

  @NonNull
  public final TextView recommendReasonTitle;

  @NonNull
  public final LinearLayout selectMvBtn;

  @NonNull
  public final TextView selectMvBtnText;

  @NonNull
  public final TextView selectMvDynamic0Count;

  @NonNull
  public final RoundCornerImageView selectMvDynamic0Cover;

  @NonNull
  public final TextView selectMvDynamic0MvTitle;

  @NonNull
  public final RoundCornerImageView selectMvDynamic1Cover;

  @NonNull
  public final TextView selectMvDynamic1MvTitle;

  @NonNull
  public final TextView selectMvDynamic1ViewCount;

  @NonNull
  public final RelativeLayout selectMvStyle0;

  @NonNull
  public final RoundCornerImageView selectMvStyle0Cover;

  @NonNull
  public final ImageView selectMvStyle0MvPlay;

  @NonNull
  public final TextView selectMvStyle0MvTitle;

  @NonNull
  public final TextView selectMvStyle0ViewCount;

  @NonNull
  public final ConstraintLayout selectMvStyle1;

  @NonNull
  public final View selectMvStyle1BlackCover;

  @NonNull
  public final ImageView selectMvStyle1MvPlaybtn;

  @NonNull
  public final ConstraintLayout selectMvStyle2;

  @NonNull
  public final View selectMvStyle2BlackCover;

  @NonNull
  public final ImageView selectMvStyle2MvPlaybtn;

  @NonNull
  public final TextView selectMvTitle;

  @NonNull
  public final Space spaceHolder0;

  @NonNull
  public final Space spaceHolder1;

  @NonNull
  public final View splitLine0;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views bind found and checks nothing itself. The non-null guarantee on every field
   * rests on bind having verified each one before calling this.
   */
  private ActivitySelectMvRecommendPokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton applyBtn, @NonNull View recommendReasonBg,
      @NonNull EditText recommendReasonInput, @NonNull TextView recommendReasonTextCount,
      @NonNull TextView recommendReasonTitle, @NonNull LinearLayout selectMvBtn,
      @NonNull TextView selectMvBtnText, @NonNull TextView selectMvDynamic0Count,
      @NonNull RoundCornerImageView selectMvDynamic0Cover,
      @NonNull TextView selectMvDynamic0MvTitle, @NonNull RoundCornerImageView selectMvDynamic1Cover,
      @NonNull TextView selectMvDynamic1MvTitle, @NonNull TextView selectMvDynamic1ViewCount,
      @NonNull RelativeLayout selectMvStyle0, @NonNull RoundCornerImageView selectMvStyle0Cover,
      @NonNull ImageView selectMvStyle0MvPlay, @NonNull TextView selectMvStyle0MvTitle,
      @NonNull TextView selectMvStyle0ViewCount, @NonNull ConstraintLayout selectMvStyle1,
      @NonNull View selectMvStyle1BlackCover, @NonNull ImageView selectMvStyle1MvPlaybtn,
      @NonNull ConstraintLayout selectMvStyle2, @NonNull View selectMvStyle2BlackCover,
      @NonNull ImageView selectMvStyle2MvPlaybtn, @NonNull TextView selectMvTitle,
      @NonNull Space spaceHolder0, @NonNull Space spaceHolder1, @NonNull View splitLine0,
      @NonNull View statusBarView, @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.recommendReasonBg = recommendReasonBg;
    this.recommendReasonInput = recommendReasonInput;
    this.recommendReasonTextCount = recommendReasonTextCount;
    this.recommendReasonTitle = recommendReasonTitle;
    this.selectMvBtn = selectMvBtn;
    this.selectMvBtnText = selectMvBtnText;
    this.selectMvDynamic0Count = selectMvDynamic0Count;
    this.selectMvDynamic0Cover = selectMvDynamic0Cover;
    this.selectMvDynamic0MvTitle = selectMvDynamic0MvTitle;
    this.selectMvDynamic1Cover = selectMvDynamic1Cover;
    this.selectMvDynamic1MvTitle = selectMvDynamic1MvTitle;
    this.selectMvDynamic1ViewCount = selectMvDynamic1ViewCount;
    this.selectMvStyle0 = selectMvStyle0;
    this.selectMvStyle0Cover = selectMvStyle0Cover;
    this.selectMvStyle0MvPlay = selectMvStyle0MvPlay;
    this.selectMvStyle0MvTitle = selectMvStyle0MvTitle;
    this.selectMvStyle0ViewCount = selectMvStyle0ViewCount;
    this.selectMvStyle1 = selectMvStyle1;
    this.selectMvStyle1BlackCover = selectMvStyle1BlackCover;
    this.selectMvStyle1MvPlaybtn = selectMvStyle1MvPlaybtn;
    this.selectMvStyle2 = selectMvStyle2;
    this.selectMvStyle2BlackCover = selectMvStyle2BlackCover;
    this.selectMvStyle2MvPlaybtn = selectMvStyle2MvPlaybtn;
    this.selectMvTitle = selectMvTitle;
    this.spaceHolder0 = spaceHolder0;
    this.spaceHolder1 = spaceHolder1;
    this.splitLine0 = splitLine0;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same view bind received, on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySelectMvRecommendPokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater creates no LayoutParams for the root and the tree
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMvRecommendPokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // given parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_select_mv_recommend_poke, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. When attachToParent is true the
    // parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMvRecommendPokeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so when a null result breaks out of this
    // block, id still holds the id that was missing. The checks run in a fixed order, so only the
    // first absent view is reported. Example: if apply_btn is found but recommend_reason_bg is
    // not, the break leaves id at R.id.recommend_reason_bg and the message names that resource.
    missingId: {
      id = R.id.apply_btn;
      // findChildViewById returns null when nothing matches. Its generic result is cast on
      // assignment, so a view of another class at this id throws ClassCastException here rather
      // than breaking out.
      CftTextButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.recommend_reason_bg;
      View recommendReasonBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonBg == null) {
        break missingId;
      }

      id = R.id.recommend_reason_input;
      EditText recommendReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonInput == null) {
        break missingId;
      }

      id = R.id.recommend_reason_text_count;
      TextView recommendReasonTextCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonTextCount == null) {
        break missingId;
      }

      id = R.id.recommend_reason_title;
      TextView recommendReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonTitle == null) {
        break missingId;
      }

      id = R.id.select_mv_btn;
      LinearLayout selectMvBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvBtn == null) {
        break missingId;
      }

      id = R.id.select_mv_btn_text;
      TextView selectMvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (selectMvBtnText == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_0_count;
      TextView selectMvDynamic0Count = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0Count == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_0_cover;
      RoundCornerImageView selectMvDynamic0Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0Cover == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_0_mv_title;
      TextView selectMvDynamic0MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0MvTitle == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_1_cover;
      RoundCornerImageView selectMvDynamic1Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1Cover == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_1_mv_title;
      TextView selectMvDynamic1MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1MvTitle == null) {
        break missingId;
      }

      id = R.id.select_mv_dynamic_1_view_count;
      TextView selectMvDynamic1ViewCount = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1ViewCount == null) {
        break missingId;
      }

      id = R.id.select_mv_style_0;
      // Containers and the views inside them are each looked up from rootView, not from the
      // container, so where a view is nested in the layout does not change how it is found.
      RelativeLayout selectMvStyle0 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0 == null) {
        break missingId;
      }

      id = R.id.select_mv_style_0_cover;
      RoundCornerImageView selectMvStyle0Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0Cover == null) {
        break missingId;
      }

      id = R.id.select_mv_style_0_mv_play;
      ImageView selectMvStyle0MvPlay = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0MvPlay == null) {
        break missingId;
      }

      id = R.id.select_mv_style_0_mv_title;
      TextView selectMvStyle0MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0MvTitle == null) {
        break missingId;
      }

      id = R.id.select_mv_style_0_view_count;
      TextView selectMvStyle0ViewCount = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0ViewCount == null) {
        break missingId;
      }

      id = R.id.select_mv_style_1;
      ConstraintLayout selectMvStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1 == null) {
        break missingId;
      }

      id = R.id.select_mv_style_1_black_cover;
      View selectMvStyle1BlackCover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1BlackCover == null) {
        break missingId;
      }

      id = R.id.select_mv_style_1_mv_playbtn;
      ImageView selectMvStyle1MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1MvPlaybtn == null) {
        break missingId;
      }

      id = R.id.select_mv_style_2;
      ConstraintLayout selectMvStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2 == null) {
        break missingId;
      }

      id = R.id.select_mv_style_2_black_cover;
      View selectMvStyle2BlackCover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2BlackCover == null) {
        break missingId;
      }

      id = R.id.select_mv_style_2_mv_playbtn;
      ImageView selectMvStyle2MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2MvPlaybtn == null) {
        break missingId;
      }

      id = R.id.select_mv_title;
      TextView selectMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvTitle == null) {
        break missingId;
      }

      id = R.id.space_holder_0;
      Space spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.space_holder_1;
      Space spaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder1 == null) {
        break missingId;
      }

      id = R.id.split_line_0;
      View splitLine0 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine0 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // This is the last required id; reaching the return below means every lookup succeeded.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast of rootView runs only after all lookups pass. A root of the wrong class that
      // holds every id therefore throws ClassCastException here, not the missing-id error.
      return new ActivitySelectMvRecommendPokeBinding((ConstraintLayout) rootView, applyBtn,
          recommendReasonBg, recommendReasonInput, recommendReasonTextCount, recommendReasonTitle,
          selectMvBtn, selectMvBtnText, selectMvDynamic0Count, selectMvDynamic0Cover,
          selectMvDynamic0MvTitle, selectMvDynamic1Cover, selectMvDynamic1MvTitle,
          selectMvDynamic1ViewCount, selectMvStyle0, selectMvStyle0Cover, selectMvStyle0MvPlay,
          selectMvStyle0MvTitle, selectMvStyle0ViewCount, selectMvStyle1, selectMvStyle1BlackCover,
          selectMvStyle1MvPlaybtn, selectMvStyle2, selectMvStyle2BlackCover, selectMvStyle2MvPlaybtn,
          selectMvTitle, spaceHolder0, spaceHolder1, splitLine0, statusBarView, toolbar, toolbarBack,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved above, which is the only detail identifying
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
