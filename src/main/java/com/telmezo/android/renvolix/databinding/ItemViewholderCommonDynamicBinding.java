/*
 * Holds typed references to the views of the item_viewholder_common_dynamic layout, so callers
 * need no repeated ID lookups. Both inflate overloads inflate that layout and pass the root to
 * bind. bind finds each required child by ID in a fixed order, binds the item_mv_dynamic child
 * through ItemMvDynamicBinding, and only then builds the instance through the private constructor.
 * A missing child stops bind with a NullPointerException naming that child's resource, so no
 * instance is ever built with only some of its views.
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

public final class ItemViewholderCommonDynamicBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as
   * recommendMvRootDynamic.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemMvDynamicBinding itemMvDynamic;

  @NonNull
  public final View itemMvDynamicBottomDivider;

  @NonNull
  public final LinearLayout itemRecommendMvCardContainer;

  @NonNull
  public final LinearLayout itemRecommendMvLayout;

  /**
   * Not found by ID: bind casts the root itself, so this field and rootView always refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout recommendMvRootDynamic;

  /**
   * Stays a ViewStub reference; inflating a stub removes it from its parent, so afterwards this
   * field points at a detached stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderCommonDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemMvDynamicBinding itemMvDynamic, @NonNull View itemMvDynamicBottomDivider,
      @NonNull LinearLayout itemRecommendMvCardContainer,
      @NonNull LinearLayout itemRecommendMvLayout, @NonNull RelativeLayout recommendMvRootDynamic,
      @NonNull ViewStub stubMvGift2, @NonNull ViewStub stubMvSing) {
    this.rootView = rootView;
    this.itemMvDynamic = itemMvDynamic;
    this.itemMvDynamicBottomDivider = itemMvDynamicBottomDivider;
    this.itemRecommendMvCardContainer = itemRecommendMvCardContainer;
    this.itemRecommendMvLayout = itemRecommendMvLayout;
    this.recommendMvRootDynamic = recommendMvRootDynamic;
    this.stubMvGift2 = stubMvGift2;
    this.stubMvSing = stubMvSing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from any container until something
   * adds it.
   */
  @NonNull
  public static ItemViewholderCommonDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params; attaching is always done separately
   * below. With attachToParent true, a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemViewholderCommonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_common_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id first, so after a break id still holds the ID of the child
   * that was absent.
   */
  @NonNull
  public static ItemViewholderCommonDynamicBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_mv_dynamic;
      View itemMvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamic == null) {
        break missingId;
      }
      // The nested binding runs as soon as its view is found, so any exception it throws comes
      // before the remaining lookups.
      ItemMvDynamicBinding binditemMvDynamic = ItemMvDynamicBinding.bind(itemMvDynamic);

      id = R.id.item_mv_dynamic_bottom_divider;
      View itemMvDynamicBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_card_container;
      // findChildViewById is generic and the assignment casts its result, so a view of another
      // class under this ID throws ClassCastException instead of being reported missing.
      LinearLayout itemRecommendMvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCardContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout;
      LinearLayout itemRecommendMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayout == null) {
        break missingId;
      }

      // Casts the root without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first four children were found.
      RelativeLayout recommendMvRootDynamic = (RelativeLayout) rootView;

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

      return new ItemViewholderCommonDynamicBinding((RelativeLayout) rootView, binditemMvDynamic,
          itemMvDynamicBottomDivider, itemRecommendMvCardContainer, itemRecommendMvLayout,
          recommendMvRootDynamic, stubMvGift2, stubMvSing);
    }
    // getResourceName returns the full package:id/name form. If item_recommend_mv_layout is
    // absent, id still holds R.id.item_recommend_mv_layout and the message ends with
    // ":id/item_recommend_mv_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
