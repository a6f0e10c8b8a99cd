/*
 * Binds the item_mv_static layout, a RelativeLayout root holding a cover image, play icon, title
 * and view-count texts, a label container and three ViewStubs. The inflate overloads build the
 * tree and hand it to bind, which resolves nine children by id in a fixed order and assigns the
 * root itself to itemRecommendCoverContainer. Any absent child stops bind with a
 * NullPointerException naming that id, so every field of a returned binding is non-null. The stub
 * fields are placeholders whose layouts stay uninflated until a caller inflates them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMvStaticBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as itemRecommendCoverContainer, since bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemMvStaticLabelContainer;

  @NonNull
  public final RelativeLayout itemRecommendCoverContainer;

  @NonNull
  public final RelativeLayout itemRecommendCoverContentContainer;

  @NonNull
  public final RoundCornerImageView itemRecommendMvCover;

  @NonNull
  public final ImageView itemRecommendMvPlay;

  @NonNull
  public final TextView itemRecommendMvTitle;

  @NonNull
  public final TextView itemRecommendMvViewCount;

  /**
   * Like every ViewStub, these leave the tree once inflated, so later work with the inflated
   * content must use the view that inflate returns rather than these fields.
   */
  @NonNull
  public final ViewStub stubMvLevelNameplate;

  @NonNull
  public final ViewStub stubMvRecommendRightBox;

  @NonNull
  public final ViewStub stubRightStaticBoxPlay;

  /**
   * Private; bind is the only caller and supplies views that were all found under one root.
   */
  private ItemMvStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemMvStaticLabelContainer,
      @NonNull RelativeLayout itemRecommendCoverContainer,
      @NonNull RelativeLayout itemRecommendCoverContentContainer,
      @NonNull RoundCornerImageView itemRecommendMvCover, @NonNull ImageView itemRecommendMvPlay,
      @NonNull TextView itemRecommendMvTitle, @NonNull TextView itemRecommendMvViewCount,
      @NonNull ViewStub stubMvLevelNameplate, @NonNull ViewStub stubMvRecommendRightBox,
      @NonNull ViewStub stubRightStaticBoxPlay) {
    this.rootView = rootView;
    this.itemMvStaticLabelContainer = itemMvStaticLabelContainer;
    this.itemRecommendCoverContainer = itemRecommendCoverContainer;
    this.itemRecommendCoverContentContainer = itemRecommendCoverContentContainer;
    this.itemRecommendMvCover = itemRecommendMvCover;
    this.itemRecommendMvPlay = itemRecommendMvPlay;
    this.itemRecommendMvTitle = itemRecommendMvTitle;
    this.itemRecommendMvViewCount = itemRecommendMvViewCount;
    this.stubMvLevelNameplate = stubMvLevelNameplate;
    this.stubMvRecommendRightBox = stubMvRecommendRightBox;
    this.stubRightStaticBoxPlay = stubRightStaticBoxPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater produce layout params of
    // the parent's type; attachToParent set to true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_mv_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvStaticBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after this block with id still set to the view that was
    // absent, and the first absent view in this order is the one reported.
    missingId: {
      id = R.id.item_mv_static_label_container;
      // findChildViewById searches the root's descendants, not the root, and its result is cast to
      // the declared type at this assignment.
      LinearLayout itemMvStaticLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMvStaticLabelContainer == null) {
        break missingId;
      }

      // No id is assigned here, which is harmless because no lookup happens; if
      // item_recommend_cover_content_container is then absent, id was set to it just before its
      // search, so the message still names it. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout itemRecommendCoverContainer = (RelativeLayout) rootView;

      id = R.id.item_recommend_cover_content_container;
      RelativeLayout itemRecommendCoverContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendCoverContentContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_cover;
      RoundCornerImageView itemRecommendMvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_play;
      ImageView itemRecommendMvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvPlay == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_title;
      TextView itemRecommendMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvTitle == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_view_count;
      TextView itemRecommendMvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvViewCount == null) {
        break missingId;
      }

      // Stubs must still be in the tree when bind runs; an already inflated stub has left its
      // parent and would be reported as missing.
      id = R.id.stub_mv_level_nameplate;
      ViewStub stubMvLevelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (stubMvLevelNameplate == null) {
        break missingId;
      }

      id = R.id.stub_mv_recommend_right_box;
      ViewStub stubMvRecommendRightBox = ViewBindings.findChildViewById(rootView, id);
      if (stubMvRecommendRightBox == null) {
        break missingId;
      }

      id = R.id.stub_right_static_box_play;
      ViewStub stubRightStaticBoxPlay = ViewBindings.findChildViewById(rootView, id);
      if (stubRightStaticBoxPlay == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ItemMvStaticBinding((RelativeLayout) rootView, itemMvStaticLabelContainer,
          itemRecommendCoverContainer, itemRecommendCoverContentContainer, itemRecommendMvCover,
          itemRecommendMvPlay, itemRecommendMvTitle, itemRecommendMvViewCount,
          stubMvLevelNameplate, stubMvRecommendRightBox, stubRightStaticBoxPlay);
    }
    // getResourceName converts the id into its full resource name for the message and throws
    // Resources.NotFoundException instead for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
