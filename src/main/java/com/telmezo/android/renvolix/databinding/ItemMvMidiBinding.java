/*
 * Binds the views of the item_mv_midi layout so callers reach each child through a typed final
 * field instead of repeated lookups. Both inflate overloads end in bind, which resolves each
 * required child by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first absent id, so a binding exists only for a complete tree.
 * The constructor only stores references, so each binding stays tied to the one view tree it was
 * built from. Four fields are ViewStubs, placeholders whose layouts are not inflated when the
 * binding is made.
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

public final class ItemMvMidiBinding implements ViewBinding {
  /**
   * Holds the same object as itemRecommendDynamicContainer, because bind passes the root view for
   * both, so getRoot and that field return one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemMvDynamicLabelContainer;

  @NonNull
  public final View itemRecommendDynamicBlackCover;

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
   * A ViewStub removes itself from its parent when inflated, so after that this field still points
   * at the detached stub; code that needs the inflated content must keep the view returned by
   * ViewStub.inflate.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelNameplate;

  @NonNull
  public final ViewStub stubMvLevelBorder;

  @NonNull
  public final ViewStub stubMvRecommendRightBox;

  @NonNull
  public final ViewStub stubRightDynamicBoxPlay;

  /**
   * Private, so instances come only from bind, which passes views that were all found in the same
   * tree and checked for null.
   */
  private ItemMvMidiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemMvDynamicLabelContainer,
      @NonNull View itemRecommendDynamicBlackCover,
      @NonNull ConstraintLayout itemRecommendDynamicContainer,
      @NonNull RoundCornerImageView itemRecommendDynamicCover,
      @NonNull View itemRecommendDynamicGuideLeft, @NonNull View itemRecommendDynamicGuideRight,
      @NonNull ImageView itemRecommendDynamicMvPlaybtn, @NonNull TextView itemRecommendDynamicMvTitle,
      @NonNull TextView itemRecommendDynamicMvViewCount,
      @NonNull ViewStub stubFeedMvLevelNameplate,
      @NonNull ViewStub stubMvLevelBorder,
      @NonNull ViewStub stubMvRecommendRightBox,
      @NonNull ViewStub stubRightDynamicBoxPlay) {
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
  public static ItemMvMidiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvMidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params matching the
    // parent's type while leaving the add to this method; attachToParent set to true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_mv_midi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvMidiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: each step sets id before searching, so
    // after a break id still holds the id that was absent. With several views absent, the first in
    // this order is reported, e.g. item_mv_dynamic_label_container before
    // item_recommend_dynamic_black_cover.
    missingId: {
      id = R.id.item_mv_dynamic_label_container;
      // findChildViewById searches the descendants of rootView but not rootView itself, and its
      // generic result is cast to the declared type at this assignment.
      LinearLayout itemMvDynamicLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicLabelContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_black_cover;
      View itemRecommendDynamicBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicBlackCover == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for; id is not
      // changed here, and a root that is not a ConstraintLayout throws ClassCastException instead
      // of the missing-view exception.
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

      // Stubs are found only while still in the tree; because an inflated ViewStub leaves its
      // parent, binding a tree whose stubs were already inflated can end in the missing-view
      // exception.
      id = R.id.stub_feed_mv_level_nameplate;
      ViewStub stubFeedMvLevelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedMvLevelNameplate == null) {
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

      // Reached only after all twelve lookups returned views; the root is cast a second time here
      // for the rootView field.
      return new ItemMvMidiBinding((ConstraintLayout) rootView, itemMvDynamicLabelContainer,
          itemRecommendDynamicBlackCover, itemRecommendDynamicContainer, itemRecommendDynamicCover,
          itemRecommendDynamicGuideLeft, itemRecommendDynamicGuideRight,
          itemRecommendDynamicMvPlaybtn, itemRecommendDynamicMvTitle, itemRecommendDynamicMvViewCount,
          stubFeedMvLevelNameplate, stubMvLevelBorder, stubMvRecommendRightBox,
          stubRightDynamicBoxPlay);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
