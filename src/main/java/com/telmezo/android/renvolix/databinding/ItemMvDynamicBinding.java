/*
 * Binds the R.layout.item_mv_dynamic item: a ConstraintLayout root with a cover image, label row,
 * play button, title, view count and guide views, plus five ViewStub placeholders. inflate builds
 * the tree and calls bind. bind runs thirteen lookups in a fixed order, reuses the root for the
 * container field, and returns a binding only when every lookup succeeds. Callers then reach these
 * views through the final fields without further id searches.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMvDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemMvDynamicLabelContainer;

  @NonNull
  public final View itemRecommendDynamicBlackCover;

  /**
   * Refers to the same object as rootView, so changes made through this field and through
   * getRoot() affect one view. bind does not look it up, because findChildViewById searches only
   * the root's children and would never match the root itself.
   */
  @NonNull
  public final ConstraintLayout itemRecommendDynamicContainer;

  @NonNull
  public final RoundCornerImageView itemRecommendDynamicCover;

  @NonNull
  public final View itemRecommendDynamicGuideLeft;

  @NonNull
  public final View itemRecommendDynamicGuideRight;

  @NonNull
  public final ImageView itemRecommendDynamicMvPlaybtn;

  @NonNull
  public final TextView itemRecommendDynamicMvTitle;

  @NonNull
  public final TextView itemRecommendDynamicMvViewCount;

  /**
   * The five ViewStub fields point at the placeholders themselves; after ViewStub.inflate() a stub
   * is removed and replaced by its inflated layout, so these fields never point at the inflated
   * views.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelNameplate;

  @NonNull
  public final ViewStub stubItemMvPlayerview;

  @NonNull
  public final ViewStub stubMvLevelBorder;

  @NonNull
  public final ViewStub stubMvRecommendRightBox;

  @NonNull
  public final ViewStub stubRightDynamicBoxPlay;

  private ItemMvDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemMvDynamicLabelContainer,
      @NonNull View itemRecommendDynamicBlackCover,
      @NonNull ConstraintLayout itemRecommendDynamicContainer,
      @NonNull RoundCornerImageView itemRecommendDynamicCover,
      @NonNull View itemRecommendDynamicGuideLeft, @NonNull View itemRecommendDynamicGuideRight,
      @NonNull ImageView itemRecommendDynamicMvPlaybtn, @NonNull TextView itemRecommendDynamicMvTitle,
      @NonNull TextView itemRecommendDynamicMvViewCount, @NonNull ViewStub stubFeedMvLevelNameplate,
      @NonNull ViewStub stubItemMvPlayerview, @NonNull ViewStub stubMvLevelBorder,
      @NonNull ViewStub stubMvRecommendRightBox, @NonNull ViewStub stubRightDynamicBoxPlay) {
    this.rootView = rootView;
    this.itemMvDynamicLabelContainer = itemMvDynamicLabelContainer;
    this.itemRecommendDynamicBlackCover = itemRecommendDynamicBlackCover;
    this.itemRecommendDynamicContainer = itemRecommendDynamicContainer;
    this.itemRecommendDynamicCover = itemRecommendDynamicCover;
    this.itemRecommendDynamicGuideLeft = itemRecommendDynamicGuideLeft;
    this.itemRecommendDynamicGuideRight = itemRecommendDynamicGuideRight;
    this.itemRecommendDynamicMvPlaybtn = itemRecommendDynamicMvPlaybtn;
    this.itemRecommendDynamicMvTitle = itemRecommendDynamicMvTitle;
    this.itemRecommendDynamicMvViewCount = itemRecommendDynamicMvViewCount;
    this.stubFeedMvLevelNameplate = stubFeedMvLevelNameplate;
    this.stubItemMvPlayerview = stubItemMvPlayerview;
    this.stubMvLevelBorder = stubMvLevelBorder;
    this.stubMvRecommendRightBox = stubMvRecommendRightBox;
    this.stubRightDynamicBoxPlay = stubRightDynamicBoxPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item itself for bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mv_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvDynamicBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing view: each of the thirteen lookups first
    // writes its id, so break leaves id naming the first view not found, in the order written
    // here.
    missingId: {
      id = R.id.item_mv_dynamic_label_container;
      LinearLayout itemMvDynamicLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicLabelContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_black_cover;
      View itemRecommendDynamicBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicBlackCover == null) {
        break missingId;
      }

      // The container is the root view itself
      ConstraintLayout itemRecommendDynamicContainer = (ConstraintLayout) rootView;

      id = R.id.item_recommend_dynamic_cover;
      RoundCornerImageView itemRecommendDynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_guide_left;
      View itemRecommendDynamicGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicGuideLeft == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_guide_right;
      View itemRecommendDynamicGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicGuideRight == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_mv_playbtn;
      ImageView itemRecommendDynamicMvPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicMvPlaybtn == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_mv_title;
      TextView itemRecommendDynamicMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicMvTitle == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_mv_view_count;
      TextView itemRecommendDynamicMvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicMvViewCount == null) {
        break missingId;
      }

      // Stubs are found like any other child, so bind expects them not yet inflated; an inflated
      // stub has left the hierarchy, its lookup no longer yields a ViewStub, and bind fails.
      id = R.id.stub_feed_mv_level_nameplate;
      ViewStub stubFeedMvLevelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedMvLevelNameplate == null) {
        break missingId;
      }

      id = R.id.stub_item_mv_playerview;
      ViewStub stubItemMvPlayerview = ViewBindings.findChildViewById(rootView, id);
      if (stubItemMvPlayerview == null) {
        break missingId;
      }

      id = R.id.stub_mv_level_border;
      ViewStub stubMvLevelBorder = ViewBindings.findChildViewById(rootView, id);
      if (stubMvLevelBorder == null) {
        break missingId;
      }

      id = R.id.stub_mv_recommend_right_box;
      ViewStub stubMvRecommendRightBox = ViewBindings.findChildViewById(rootView, id);
      if (stubMvRecommendRightBox == null) {
        break missingId;
      }

      id = R.id.stub_right_dynamic_box_play;
      ViewStub stubRightDynamicBoxPlay = ViewBindings.findChildViewById(rootView, id);
      if (stubRightDynamicBoxPlay == null) {
        break missingId;
      }

      // The root was already cast at the container step, so a root that is not a ConstraintLayout
      // fails there, after the first two lookups, and this cast cannot fail.
      return new ItemMvDynamicBinding((ConstraintLayout) rootView, itemMvDynamicLabelContainer,
          itemRecommendDynamicBlackCover, itemRecommendDynamicContainer, itemRecommendDynamicCover,
          itemRecommendDynamicGuideLeft, itemRecommendDynamicGuideRight, itemRecommendDynamicMvPlaybtn,
          itemRecommendDynamicMvTitle, itemRecommendDynamicMvViewCount, stubFeedMvLevelNameplate,
          stubItemMvPlayerview, stubMvLevelBorder, stubMvRecommendRightBox, stubRightDynamicBoxPlay);
    }
    // For example, if stub_mv_level_border is missing, the eight plain view lookups and the first
    // two stub lookups succeed. id still holds R.id.stub_mv_level_border, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
