/*
 * Wraps the views of the activity_family_home layout in one object with a field per required view.
 * Three of those fields are bindings of included sub-layouts rather than views. inflate builds the
 * layout and hands the root to bind, which looks up fifteen children by id in a fixed order. For
 * each include, bind finds the include's top view and passes it to that layout's own bind, so the
 * nested bindings are built while the outer one is still being assembled. The first missing id
 * stops the work and is reported in a NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityFamilyHomeBinding implements ViewBinding {
  /**
   * This is the top view of the layout. bind casts it to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RoundCornerImageView familyFlagImg;

  @NonNull
  public final TextView familyFlagTitle;

  /**
   * This holds the binding of the included header layout, not a view. The views inside the include
   * are reached through that object's own fields.
   */
  @NonNull
  public final FamilyHomeAppbarlayoutHeaderLayoutBinding familyHomeAppbarlayoutHeader;

  /**
   * This is the binding of the included indicator layout, built by that class's bind from the
   * include's top view.
   */
  @NonNull
  public final FamilyHomeAppbarlayoutIndicatorLayoutBinding familyHomeAppbarlayoutIndicatorLayout;

  /**
   * This is the binding of the included title layout. Its views are reached through its fields,
   * not through this class.
   */
  @NonNull
  public final FamilyHomeTitleLayoutBinding familyHomeTitle;

  @NonNull
  public final RoundCornerImageView familyHomeTopBg;

  @NonNull
  public final ImageView familyImgTopBgMask;

  @NonNull
  public final FrameLayout flJoin;

  @NonNull
  public final HintBubbleView guideRuleInstruction;

  @NonNull
  public final TextView sendMessageNotice;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so only bind creates instances, after every view and nested
   * binding has been obtained.
   */
  private ActivityFamilyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout clContent,
      @NonNull EmptyView emptyView, @NonNull RoundCornerImageView familyFlagImg,
      @NonNull TextView familyFlagTitle,
      @NonNull FamilyHomeAppbarlayoutHeaderLayoutBinding familyHomeAppbarlayoutHeader,
      @NonNull FamilyHomeAppbarlayoutIndicatorLayoutBinding familyHomeAppbarlayoutIndicatorLayout,
      @NonNull FamilyHomeTitleLayoutBinding familyHomeTitle,
      @NonNull RoundCornerImageView familyHomeTopBg, @NonNull ImageView familyImgTopBgMask,
      @NonNull FrameLayout flJoin, @NonNull HintBubbleView guideRuleInstruction,
      @NonNull TextView sendMessageNotice, @NonNull TextView tvJoin,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clContent = clContent;
    this.emptyView = emptyView;
    this.familyFlagImg = familyFlagImg;
    this.familyFlagTitle = familyFlagTitle;
    this.familyHomeAppbarlayoutHeader = familyHomeAppbarlayoutHeader;
    this.familyHomeAppbarlayoutIndicatorLayout = familyHomeAppbarlayoutIndicatorLayout;
    this.familyHomeTitle = familyHomeTitle;
    this.familyHomeTopBg = familyHomeTopBg;
    this.familyImgTopBgMask = familyImgTopBgMask;
    this.flJoin = flJoin;
    this.guideRuleInstruction = guideRuleInstruction;
    this.sendMessageNotice = sendMessageNotice;
    this.tvJoin = tvJoin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching by hand afterwards keeps root as the
    // layout's own top view rather than the parent, which inflating with attach set would return.
    View root = inflater.inflate(R.layout.activity_family_home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView, not rootView itself. The lookups stop at the
      // first id that yields null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This layout uses the constant R.id.emptyView, which is not the R.id.empty_view constant
      // that other layouts here use, so the layout must declare exactly this name.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.family_flag_img;
      RoundCornerImageView familyFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (familyFlagImg == null) {
        break missingId;
      }

      id = R.id.family_flag_title;
      TextView familyFlagTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyFlagTitle == null) {
        break missingId;
      }

      id = R.id.family_home_appbarlayout_header;
      // The include's top view is kept as a plain View because only the nested binding depends on
      // its concrete type.
      View familyHomeAppbarlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeAppbarlayoutHeader == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates unchanged. Because it runs before the later
      // lookups, a broken include is reported ahead of a missing view that comes after it.
      FamilyHomeAppbarlayoutHeaderLayoutBinding binding_familyHomeAppbarlayoutHeader = FamilyHomeAppbarlayoutHeaderLayoutBinding.bind(familyHomeAppbarlayoutHeader);

      id = R.id.family_home_appbarlayout_indicator_layout;
      // The same pattern applies here: the include's top view is found first, and then it is
      // wrapped by its own binding class.
      View familyHomeAppbarlayoutIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeAppbarlayoutIndicatorLayout == null) {
        break missingId;
      }
      FamilyHomeAppbarlayoutIndicatorLayoutBinding binding_familyHomeAppbarlayoutIndicatorLayout = FamilyHomeAppbarlayoutIndicatorLayoutBinding.bind(familyHomeAppbarlayoutIndicatorLayout);

      id = R.id.family_home_title;
      View familyHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeTitle == null) {
        break missingId;
      }
      // This is the last nested binding built. The lookups that follow are all plain views.
      FamilyHomeTitleLayoutBinding binding_familyHomeTitle = FamilyHomeTitleLayoutBinding.bind(familyHomeTitle);

      id = R.id.family_home_top_bg;
      RoundCornerImageView familyHomeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeTopBg == null) {
        break missingId;
      }

      id = R.id.family_img_top_bg_mask;
      ImageView familyImgTopBgMask = ViewBindings.findChildViewById(rootView, id);
      if (familyImgTopBgMask == null) {
        break missingId;
      }

      id = R.id.fl_join;
      FrameLayout flJoin = ViewBindings.findChildViewById(rootView, id);
      if (flJoin == null) {
        break missingId;
      }

      id = R.id.guide_rule_instruction;
      HintBubbleView guideRuleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (guideRuleInstruction == null) {
        break missingId;
      }

      id = R.id.send_message_notice;
      TextView sendMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageNotice == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Like every lookup here, a view of the wrong type under this id fails with
      // ClassCastException on assignment rather than reaching the missing-id path.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only after all fifteen lookups and three nested binds succeed. The cast
      // requires a ConstraintLayout root.
      return new ActivityFamilyHomeBinding((ConstraintLayout) rootView, appbarLayout, clContent,
          emptyView, familyFlagImg, familyFlagTitle, binding_familyHomeAppbarlayoutHeader,
          binding_familyHomeAppbarlayoutIndicatorLayout, binding_familyHomeTitle, familyHomeTopBg,
          familyImgTopBgMask, flJoin, guideRuleInstruction, sendMessageNotice, tvJoin, viewPager);
    }
    // For example, if family_home_title is missing, id holds R.id.family_home_title here. The
    // header and indicator bindings already built are simply discarded, and the message names
    // family_home_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
