/*
 * Holds typed references to the views of the item_viewholder_common_static layout. Both inflate
 * overloads inflate that layout and pass the root to bind. bind finds eight required children by
 * ID in a fixed order, binds the item_mv_static child through ItemMvStaticBinding, and casts the
 * root to a RelativeLayout. Only after all of these succeed does it call the private constructor.
 * The first missing child ends bind with a NullPointerException naming that child's resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemViewholderCommonStaticBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same RelativeLayout as recommendMvRootStatic.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemMvStaticBinding itemMvStatic;

  @NonNull
  public final View itemMvStaticBottomDivider;

  @NonNull
  public final LinearLayout itemRecommendMvCardContainer;

  @NonNull
  public final LinearLayout itemRecommendMvLayout;

  /**
   * Set from the root itself rather than from an ID lookup, so it never differs from rootView.
   */
  @NonNull
  public final RelativeLayout recommendMvRootStatic;

  /**
   * This field and the two stubs below keep their ViewStub references; inflating one removes it
   * from its parent, so afterwards the field points at a detached stub rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelBorder;

  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderCommonStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemMvStaticBinding itemMvStatic, @NonNull View itemMvStaticBottomDivider,
      @NonNull LinearLayout itemRecommendMvCardContainer,
      @NonNull LinearLayout itemRecommendMvLayout, @NonNull RelativeLayout recommendMvRootStatic,
      @NonNull ViewStub stubFeedMvLevelBorder, @NonNull ViewStub stubMvGift2,
      @NonNull ViewStub stubMvSing) {
    this.rootView = rootView;
    this.itemMvStatic = itemMvStatic;
    this.itemMvStaticBottomDivider = itemMvStaticBottomDivider;
    this.itemRecommendMvCardContainer = itemRecommendMvCardContainer;
    this.itemRecommendMvLayout = itemRecommendMvLayout;
    this.recommendMvRootStatic = recommendMvRootStatic;
    this.stubFeedMvLevelBorder = stubFeedMvLevelBorder;
    this.stubMvGift2 = stubMvGift2;
    this.stubMvSing = stubMvSing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until one adds it.
   */
  @NonNull
  public static ItemViewholderCommonStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so bind always receives the layout root, then adds that
   * root itself when asked. A null parent with attachToParent true throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ItemViewholderCommonStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_common_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so it always names the lookup that was running when the
   * block is left by break.
   */
  @NonNull
  public static ItemViewholderCommonStaticBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_mv_static;
      View itemMvStatic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvStatic == null) {
        break missingId;
      }
      // ItemMvStaticBinding.bind runs before the remaining lookups, so anything it throws comes
      // before a later missing child could be reported.
      ItemMvStaticBinding binditemMvStatic = ItemMvStaticBinding.bind(itemMvStatic);

      id = R.id.item_mv_static_bottom_divider;
      View itemMvStaticBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvStaticBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_card_container;
      // The generic result is cast by this assignment; a view of the wrong class under this ID
      // throws ClassCastException, not the missing-view error.
      LinearLayout itemRecommendMvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCardContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout;
      LinearLayout itemRecommendMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, once the first four
      // children have been found.
      RelativeLayout recommendMvRootStatic = (RelativeLayout) rootView;

      id = R.id.stub_feed_mv_level_border;
      // Unlike item_viewholder_common_dynamic, this layout must also contain
      // stub_feed_mv_level_border, checked before the other two stubs.
      ViewStub stubFeedMvLevelBorder = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedMvLevelBorder == null) {
        break missingId;
      }

      id = R.id.stub_mv_gift_2;
      ViewStub stubMvGift2 = ViewBindings.findChildViewById(rootView, id);
      if (stubMvGift2 == null) {
        break missingId;
      }

      id = R.id.stub_mv_sing;
      ViewStub stubMvSing = ViewBindings.findChildViewById(rootView, id);
      if (stubMvSing == null) {
        break missingId;
      }

      return new ItemViewholderCommonStaticBinding((RelativeLayout) rootView, binditemMvStatic,
          itemMvStaticBottomDivider, itemRecommendMvCardContainer, itemRecommendMvLayout,
          recommendMvRootStatic, stubFeedMvLevelBorder, stubMvGift2, stubMvSing);
    }
    // The name comes back as package:id/entry. If stub_feed_mv_level_border is missing, id still
    // holds R.id.stub_feed_mv_level_border and the message ends with
    // ":id/stub_feed_mv_level_border".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
