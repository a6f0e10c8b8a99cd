/*
 * Wraps the inflated item_viewholder_share_forward_dynamic layout in one object that holds a
 * reference to each required child view. Either inflate builds the view tree and passes it to
 * bind, or a caller passes an existing tree straight to bind. bind looks up each child in a fixed
 * order and stops at the first one it cannot find. The constructor is private and is called only
 * from bind after every lookup has succeeded, so every field of an instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemViewholderShareForwardDynamicBinding implements ViewBinding {
  /**
   * Always the exact view that bind received, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included item_mv_dynamic view rather than the view itself, so
   * that view's own children are reached through this object.
   */
  @NonNull
  public final ItemMvDynamicBinding itemMvDynamic;

  @NonNull
  public final View itemMvDynamicBottomDivider;

  @NonNull
  public final LinearLayout itemRecommendMvCardContainer;

  @NonNull
  public final LinearLayout itemRecommendMvLayout;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout recommendMvRootDynamic;

  @NonNull
  public final RelativeLayout shareForwardContentContainer;

  /**
   * Keeps the stub as it was at bind time; an inflated ViewStub removes itself from the hierarchy
   * and this field still points at it, so use the view returned by ViewStub.inflate.
   */
  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderShareForwardDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMvDynamicBinding itemMvDynamic, @NonNull View itemMvDynamicBottomDivider,
      @NonNull LinearLayout itemRecommendMvCardContainer,
      @NonNull LinearLayout itemRecommendMvLayout,
      @NonNull ConstraintLayout recommendMvRootDynamic,
      @NonNull RelativeLayout shareForwardContentContainer, @NonNull ViewStub stubMvGift2,
      @NonNull ViewStub stubMvSing) {
    this.rootView = rootView;
    this.itemMvDynamic = itemMvDynamic;
    this.itemMvDynamicBottomDivider = itemMvDynamicBottomDivider;
    this.itemRecommendMvCardContainer = itemRecommendMvCardContainer;
    this.itemRecommendMvLayout = itemRecommendMvLayout;
    this.recommendMvRootDynamic = recommendMvRootDynamic;
    this.shareForwardContentContainer = shareForwardContentContainer;
    this.stubMvGift2 = stubMvGift2;
    this.stubMvSing = stubMvSing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewholderShareForwardDynamicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so the inflater returns the
   * layout's own root and can still use parent to build its layout params; attaching is done
   * separately. Passing attachToParent true needs a non-null parent because addView is called on
   * it.
   */
  @NonNull
  public static ItemViewholderShareForwardDynamicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_share_forward_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewholderShareForwardDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_mv_dynamic;
      // Each lookup sets id before it searches, so a break leaves id naming the view that was not
      // found.
      View itemMvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamic == null) {
        break missingId;
      }
      // Bound as soon as it is found and before the divider is checked, so this nested bind runs
      // even when a later view turns out to be missing.
      ItemMvDynamicBinding binding_itemMvDynamic = ItemMvDynamicBinding.bind(itemMvDynamic);

      id = R.id.item_mv_dynamic_bottom_divider;
      View itemMvDynamicBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_card_container;
      LinearLayout itemRecommendMvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCardContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout;
      LinearLayout itemRecommendMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayout == null) {
        break missingId;
      }

      // There is no lookup or id check here; the cast throws ClassCastException if the root is not
      // a ConstraintLayout, and the same cast is repeated in the constructor call.
      ConstraintLayout recommendMvRootDynamic = (ConstraintLayout) rootView;

      id = R.id.share_forward_content_container;
      RelativeLayout shareForwardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardContentContainer == null) {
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

      // Reached only after all seven id lookups have succeeded.
      return new ItemViewholderShareForwardDynamicBinding((ConstraintLayout) rootView,
          binding_itemMvDynamic, itemMvDynamicBottomDivider, itemRecommendMvCardContainer,
          itemRecommendMvLayout, recommendMvRootDynamic, shareForwardContentContainer,
          stubMvGift2, stubMvSing);
    }
    // id still holds the first missing view in lookup order. For example, a missing divider
    // reports "com.telmezo.android.renvolix:id/item_mv_dynamic_bottom_divider".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails during bind rather than on
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
