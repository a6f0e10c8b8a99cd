/*
 * Binds the item_viewholder_share_forward_static layout and exposes eight required views through
 * public final fields. The inflate methods create the view tree and always pass it to bind. bind
 * finds each child by id in a fixed order and aborts at the first one that is missing. Compared
 * with the dynamic bindings, it nests ItemMvStaticBinding, adds a level-border stub and has no
 * field that aliases the root.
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

public final class ItemViewholderShareForwardStaticBinding implements ViewBinding {
  /**
   * Set only by bind, which casts whatever view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the item_mv_static view, so the inner views of that include are reached
   * through this object.
   */
  @NonNull
  public final ItemMvStaticBinding itemMvStatic;

  @NonNull
  public final View itemMvStaticBottomDivider;

  @NonNull
  public final LinearLayout itemRecommendMvCardContainer;

  @NonNull
  public final LinearLayout itemRecommendMvLayout;

  @NonNull
  public final RelativeLayout shareForwardContentContainer;

  /**
   * Like the other stubs, this field keeps pointing at the ViewStub after it is inflated, so the
   * inflated view must be taken from ViewStub.inflate.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelBorder;

  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderShareForwardStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMvStaticBinding itemMvStatic, @NonNull View itemMvStaticBottomDivider,
      @NonNull LinearLayout itemRecommendMvCardContainer,
      @NonNull LinearLayout itemRecommendMvLayout,
      @NonNull RelativeLayout shareForwardContentContainer,
      @NonNull ViewStub stubFeedMvLevelBorder, @NonNull ViewStub stubMvGift2,
      @NonNull ViewStub stubMvSing) {
    this.rootView = rootView;
    this.itemMvStatic = itemMvStatic;
    this.itemMvStaticBottomDivider = itemMvStaticBottomDivider;
    this.itemRecommendMvCardContainer = itemRecommendMvCardContainer;
    this.itemRecommendMvLayout = itemRecommendMvLayout;
    this.shareForwardContentContainer = shareForwardContentContainer;
    this.stubFeedMvLevelBorder = stubFeedMvLevelBorder;
    this.stubMvGift2 = stubMvGift2;
    this.stubMvSing = stubMvSing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewholderShareForwardStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind always receives the layout root; when attachToParent
   * is true the root is then added to parent, which must not be null.
   */
  @NonNull
  public static ItemViewholderShareForwardStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.item_viewholder_share_forward_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewholderShareForwardStaticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every search, so after a break it holds the id that could not be
      // found.
      id = R.id.item_mv_static;
      View itemMvStatic = ViewBindings.findChildViewById(rootView, id);
      if (itemMvStatic == null) {
        break missingId;
      }
      // The nested bind happens immediately, before the divider lookup, so it runs even if a later
      // view is missing.
      ItemMvStaticBinding binding_itemMvStatic = ItemMvStaticBinding.bind(itemMvStatic);

      id = R.id.item_mv_static_bottom_divider;
      View itemMvStaticBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvStaticBottomDivider == null) {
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

      id = R.id.share_forward_content_container;
      RelativeLayout shareForwardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardContentContainer == null) {
        break missingId;
      }

      // This lookup exists only in the static variant, which shifts the stub checks by one
      // position in the reporting order.
      id = R.id.stub_feed_mv_level_border;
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

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all eight lookups have succeeded.
      return new ItemViewholderShareForwardStaticBinding((ConstraintLayout) rootView,
          binding_itemMvStatic, itemMvStaticBottomDivider, itemRecommendMvCardContainer,
          itemRecommendMvLayout, shareForwardContentContainer, stubFeedMvLevelBorder, stubMvGift2,
          stubMvSing);
    }
    // Only the first missing view is reported. For example,
    // "com.telmezo.android.renvolix:id/stub_feed_mv_level_border".
    String missingId = rootView.getResources().getResourceName(id);
    // The view is missing from the layout, yet the failure is signalled as a NullPointerException
    // that carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
