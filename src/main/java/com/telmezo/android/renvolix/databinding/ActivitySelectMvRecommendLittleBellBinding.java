/*
 * Wraps one inflated layout rooted in a ConstraintLayout and holds final references to thirty-one
 * required children. The children fall into name-prefix groups (toolbar, recommendReason,
 * selectMvStyle0 to 2, selectMvDynamic0 and 1) plus a few standalone views. Both inflate overloads
 * end in bind, which resolves the children one by one in a fixed order. bind throws a
 * NullPointerException naming the first absent ID. The constructor is private, so bind is the only
 * path that produces a binding.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

import tech.renlefen.mgp.wrapper.R;

public final class ActivitySelectMvRecommendLittleBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CftTextButton is an app widget type. bind's lookup for it throws ClassCastException if the
   * view under that ID is of a class outside CftTextButton's hierarchy.
   */
  @NonNull
  public final CftTextButton applyBtn;

  /**
   * Declared as plain View, so no class check happens when bind assigns it. The same holds for
   * every other View-typed field.
   */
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

  /**
   * The dynamic-0 group has a Count field, while dynamic-1 has a ViewCount field and no Count.
   * Code that treats both groups alike must use the differing names.
   */
  @NonNull
  public final TextView selectMvDynamic0Count;

  /**
   * The three cover fields use RoundCornerImageView, so bind rejects a view of any class outside
   * that hierarchy under these IDs with ClassCastException.
   */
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

  /**
   * The style containers differ in type: style 0 is a RelativeLayout while styles 1 and 2 are
   * ConstraintLayouts. Handling them together has to go through a common supertype such as View.
   */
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

  /**
   * Styles 1 and 2 each pair a plain-View black cover with an ImageView play button. Unlike style
   * 0, they have no cover image field of their own.
   */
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

  /**
   * Space is the platform widget that takes layout room without drawing. These two are bound like
   * any other child, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceHolder0;

  @NonNull
  public final Space spaceHolder1;

  @NonNull
  public final View splitLine0;

  /**
   * toolbar and toolbarTitle are looked up with IDs from the imported wrapper R class rather than
   * literal numbers.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called only from bind after all thirty-one lookups succeed. It stores the references without
   * checking them again.
   */
  private ActivitySelectMvRecommendLittleBellBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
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
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the constructor's ConstraintLayout root, narrowed from View so callers can use it
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySelectMvRecommendLittleBellBinding inflate(@NonNull
      LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached;
    // adding the root to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMvRecommendLittleBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation only reads layout parameters from parent. Attaching
    // is the explicit addView below, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558619, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMvRecommendLittleBellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order follows the constructor's parameter order, and the first missing child in
      // this sequence is the one named. For example, with both applyBtn and toolbarBack absent,
      // the message names applyBtn.
      id = 2131362257;
      CftTextButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = 2131370250;
      // findChildViewById returns null rather than throwing when no child carries the ID, which is
      // what each of these null checks relies on.
      View recommendReasonBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonBg == null) {
        break missingId;
      }

      id = 2131370251;
      EditText recommendReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonInput == null) {
        break missingId;
      }

      id = 2131370253;
      TextView recommendReasonTextCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonTextCount == null) {
        break missingId;
      }

      id = 2131370254;
      TextView recommendReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonTitle == null) {
        break missingId;
      }

      id = 2131370962;
      LinearLayout selectMvBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvBtn == null) {
        break missingId;
      }

      id = 2131370963;
      TextView selectMvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (selectMvBtnText == null) {
        break missingId;
      }

      id = 2131370964;
      TextView selectMvDynamic0Count = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0Count == null) {
        break missingId;
      }

      id = 2131370965;
      RoundCornerImageView selectMvDynamic0Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0Cover == null) {
        break missingId;
      }

      id = 2131370966;
      TextView selectMvDynamic0MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic0MvTitle == null) {
        break missingId;
      }

      id = 2131370967;
      RoundCornerImageView selectMvDynamic1Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1Cover == null) {
        break missingId;
      }

      id = 2131370968;
      TextView selectMvDynamic1MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1MvTitle == null) {
        break missingId;
      }

      id = 2131370969;
      TextView selectMvDynamic1ViewCount = ViewBindings.findChildViewById(rootView, id);
      if (selectMvDynamic1ViewCount == null) {
        break missingId;
      }

      id = 2131370970;
      RelativeLayout selectMvStyle0 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0 == null) {
        break missingId;
      }

      id = 2131370971;
      RoundCornerImageView selectMvStyle0Cover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0Cover == null) {
        break missingId;
      }

      id = 2131370972;
      ImageView selectMvStyle0MvPlay = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0MvPlay == null) {
        break missingId;
      }

      id = 2131370973;
      TextView selectMvStyle0MvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0MvTitle == null) {
        break missingId;
      }

      id = 2131370974;
      TextView selectMvStyle0ViewCount = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle0ViewCount == null) {
        break missingId;
      }

      id = 2131370975;
      ConstraintLayout selectMvStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1 == null) {
        break missingId;
      }

      id = 2131370976;
      View selectMvStyle1BlackCover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1BlackCover == null) {
        break missingId;
      }

      id = 2131370977;
      ImageView selectMvStyle1MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle1MvPlaybtn == null) {
        break missingId;
      }

      id = 2131370978;
      ConstraintLayout selectMvStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2 == null) {
        break missingId;
      }

      id = 2131370979;
      View selectMvStyle2BlackCover = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2BlackCover == null) {
        break missingId;
      }

      id = 2131370980;
      ImageView selectMvStyle2MvPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMvStyle2MvPlaybtn == null) {
        break missingId;
      }

      id = 2131370981;
      TextView selectMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvTitle == null) {
        break missingId;
      }

      id = 2131371865;
      Space spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = 2131371866;
      Space spaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder1 == null) {
        break missingId;
      }

      id = 2131371915;
      // splitLine0 is plain View like the black covers and recommendReasonBg, so its lookup
      // succeeds for a view of any class carrying that ID.
      View splitLine0 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine0 == null) {
        break missingId;
      }

      // If the wrapper R values do not match IDs present in the inflated layout, bind breaks here
      // and reports the toolbar or toolbar_title ID.
      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ActivitySelectMvRecommendLittleBellBinding((ConstraintLayout) rootView, applyBtn,
          recommendReasonBg, recommendReasonInput, recommendReasonTextCount, recommendReasonTitle,
          selectMvBtn, selectMvBtnText, selectMvDynamic0Count, selectMvDynamic0Cover,
          selectMvDynamic0MvTitle, selectMvDynamic1Cover, selectMvDynamic1MvTitle,
          selectMvDynamic1ViewCount, selectMvStyle0, selectMvStyle0Cover, selectMvStyle0MvPlay,
          selectMvStyle0MvTitle, selectMvStyle0ViewCount, selectMvStyle1, selectMvStyle1BlackCover,
          selectMvStyle1MvPlaybtn, selectMvStyle2, selectMvStyle2BlackCover, selectMvStyle2MvPlaybtn,
          selectMvTitle, spaceHolder0, spaceHolder1, splitLine0, toolbar, toolbarBack, toolbarTitle);
    }
    // id still holds the last ID assigned before the break. getResourceName resolves it to a
    // package:type/entry string for the message, and throws Resources.NotFoundException instead if
    // those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
