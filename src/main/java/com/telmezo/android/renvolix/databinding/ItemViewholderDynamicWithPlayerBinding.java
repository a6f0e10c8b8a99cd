/*
 * Holds typed references to the views of the item_viewholder_dynamic_with_player layout. The two
 * inflate overloads inflate that layout and pass the root to bind. bind checks seven children by
 * ID in a fixed order, delegates the item_mv_dynamic child to ItemMvDynamicBinding, and uses the
 * root itself as recommendMvRootDynamic. If any required child is absent, bind throws a
 * NullPointerException carrying its resource name, so a returned instance always has every field
 * set.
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

public final class ItemViewholderDynamicWithPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same RelativeLayout object as recommendMvRootDynamic.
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
   * Comes from casting the root, not from a lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout recommendMvRootDynamic;

  /**
   * Once the platform inflates this stub, the stub leaves the hierarchy, and this field keeps
   * pointing at the detached stub.
   */
  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderDynamicWithPlayerBinding(@NonNull RelativeLayout rootView,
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
   * Uses a null parent, so no container supplies layout params for the root.
   */
  @NonNull
  public static ItemViewholderDynamicWithPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. The root is attached afterwards through
   * addView, which throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ItemViewholderDynamicWithPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_dynamic_with_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is set before each lookup, a break leaves id holding the ID that could not be
   * found.
   */
  @NonNull
  public static ItemViewholderDynamicWithPlayerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_mv_dynamic;
      View itemMvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamic == null) {
        break missingId;
      }
      // The nested binding runs immediately, so its own failures are raised before this method
      // looks for the divider and the rest.
      ItemMvDynamicBinding binditemMvDynamic = ItemMvDynamicBinding.bind(itemMvDynamic);

      id = R.id.item_mv_dynamic_bottom_divider;
      View itemMvDynamicBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_card_container;
      // The generic lookup is cast to LinearLayout by this assignment, so a view of another class
      // with this ID throws ClassCastException.
      LinearLayout itemRecommendMvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCardContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout;
      LinearLayout itemRecommendMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the first
      // four lookups succeeded.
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

      return new ItemViewholderDynamicWithPlayerBinding((RelativeLayout) rootView,
          binditemMvDynamic, itemMvDynamicBottomDivider, itemRecommendMvCardContainer,
          itemRecommendMvLayout, recommendMvRootDynamic, stubMvGift2, stubMvSing);
    }
    // For example, if stub_mv_sing is absent, id holds R.id.stub_mv_sing and the thrown message
    // ends with ":id/stub_mv_sing" in getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
