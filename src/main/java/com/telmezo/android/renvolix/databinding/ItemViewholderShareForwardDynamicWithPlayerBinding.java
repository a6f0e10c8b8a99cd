/*
 * Binds the item_viewholder_share_forward_dynamic_with_player layout. It exposes the same set of
 * fields as ItemViewholderShareForwardDynamicBinding, and only the inflated layout resource
 * differs. inflate always ends in bind, which checks the required children one after another and
 * builds the instance only when every check passes. If a child is missing, bind stops at the first
 * gap and throws with that view's resource name. The fields are final and are assigned once in the
 * private constructor.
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

public final class ItemViewholderShareForwardDynamicWithPlayerBinding implements ViewBinding {
  /**
   * The root that bind was given, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the included item_mv_dynamic view, so its inner views are reached
   * through this object.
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
   * Not looked up by id, because it is the root itself cast to ConstraintLayout and is therefore
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout recommendMvRootDynamic;

  @NonNull
  public final RelativeLayout shareForwardContentContainer;

  /**
   * The stub reference does not change after inflation, so the inflated content has to be taken
   * from the return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderShareForwardDynamicWithPlayerBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemViewholderShareForwardDynamicWithPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewholderShareForwardDynamicWithPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout root
    // that bind expects; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_viewholder_share_forward_dynamic_with_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewholderShareForwardDynamicWithPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_mv_dynamic;
      // Each id is assigned before its lookup so that the exception message can name exactly the
      // view that failed.
      View itemMvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamic == null) {
        break missingId;
      }
      // The nested bind runs before any later view is checked.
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

      // The cast throws ClassCastException for a non-ConstraintLayout root, before the remaining
      // lookups run.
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

      // Returned only when none of the seven lookups broke out of the block.
      return new ItemViewholderShareForwardDynamicWithPlayerBinding((ConstraintLayout) rootView,
          binding_itemMvDynamic, itemMvDynamicBottomDivider, itemRecommendMvCardContainer,
          itemRecommendMvLayout, recommendMvRootDynamic, shareForwardContentContainer,
          stubMvGift2, stubMvSing);
    }
    // Reports only the first missing id, in the order tried. For example,
    // "com.telmezo.android.renvolix:id/stub_mv_sing".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so the id has to exist in the app's
    // resources for the message to be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
