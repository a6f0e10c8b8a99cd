/*
 * Holds typed references to the views of the item_viewholder_midi_templete layout. Both inflate
 * overloads inflate that layout and call bind. bind looks up five required children by ID with no
 * nested binding and takes the root itself as recommendMvRootDynamic. It builds the instance only
 * when every lookup succeeds, and otherwise throws a NullPointerException naming the first missing
 * resource.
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

public final class ItemViewholderMidiTempleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same RelativeLayout as recommendMvRootDynamic.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemMvDynamicBottomDivider;

  @NonNull
  public final LinearLayout itemRecommendMvCardContainer;

  @NonNull
  public final LinearLayout itemRecommendMvLayout;

  /**
   * Assigned from the cast root in bind, never from an ID lookup.
   */
  @NonNull
  public final RelativeLayout recommendMvRootDynamic;

  /**
   * Inflating this stub or stubMvSing removes it from its parent, so the field then points at a
   * detached stub.
   */
  @NonNull
  public final ViewStub stubMvGift2;

  @NonNull
  public final ViewStub stubMvSing;

  private ItemViewholderMidiTempleteBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemMvDynamicBottomDivider,
      @NonNull LinearLayout itemRecommendMvCardContainer,
      @NonNull LinearLayout itemRecommendMvLayout, @NonNull RelativeLayout recommendMvRootDynamic,
      @NonNull ViewStub stubMvGift2, @NonNull ViewStub stubMvSing) {
    this.rootView = rootView;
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
   * Without a parent, the root gets no layout params from a container.
   */
  @NonNull
  public static ItemViewholderMidiTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and added afterwards, so bind sees the layout root
   * itself. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemViewholderMidiTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_midi_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so after a break id identifies the missing child.
   */
  @NonNull
  public static ItemViewholderMidiTempleteBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_mv_dynamic_bottom_divider;
      View itemMvDynamicBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMvDynamicBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_card_container;
      // The assignment casts the generic result; a non-LinearLayout view with this ID throws
      // ClassCastException.
      LinearLayout itemRecommendMvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvCardContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_layout;
      LinearLayout itemRecommendMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvLayout == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the divider and both
      // LinearLayouts were found.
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

      return new ItemViewholderMidiTempleteBinding((RelativeLayout) rootView,
          itemMvDynamicBottomDivider, itemRecommendMvCardContainer, itemRecommendMvLayout,
          recommendMvRootDynamic, stubMvGift2, stubMvSing);
    }
    // With stub_mv_gift_2 missing, for instance, id holds R.id.stub_mv_gift_2 and the message ends
    // with ":id/stub_mv_gift_2", following getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
