/*
 * Wraps a view tree inflated from the stub_item_mv_gift_layout_mv_avatar layout and exposes its
 * root RelativeLayout and three RoundCornerImageView children as final fields. Both inflate
 * overloads build the tree and hand it to bind. bind looks up each child by ID and throws if any
 * is absent, so a returned object always holds non-null views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class StubItemMvGiftLayoutMvAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView itemRecommendMvAvatar1;

  @NonNull
  public final RoundCornerImageView itemRecommendMvAvatar2;

  @NonNull
  public final RoundCornerImageView itemRecommendMvAvatar3;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout stubRecommendMvAvatar;

  private StubItemMvGiftLayoutMvAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView itemRecommendMvAvatar1,
      @NonNull RoundCornerImageView itemRecommendMvAvatar2,
      @NonNull RoundCornerImageView itemRecommendMvAvatar3,
      @NonNull RelativeLayout stubRecommendMvAvatar) {
    this.rootView = rootView;
    this.itemRecommendMvAvatar1 = itemRecommendMvAvatar1;
    this.itemRecommendMvAvatar2 = itemRecommendMvAvatar2;
    this.itemRecommendMvAvatar3 = itemRecommendMvAvatar3;
    this.stubRecommendMvAvatar = stubRecommendMvAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemMvGiftLayoutMvAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the layout's params resolve against it. The
   * inflater never attaches the view; any attaching happens afterwards through addView. A true
   * attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static StubItemMvGiftLayoutMvAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_mv_gift_layout_mv_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemMvGiftLayoutMvAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the view
    // that was not found. For example, with only the second avatar absent, id is
    // R.id.item_recommend_mv_avatar_2 when the block exits.
    missingId: {
      id = R.id.item_recommend_mv_avatar_1;
      RoundCornerImageView itemRecommendMvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvAvatar1 == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_avatar_2;
      RoundCornerImageView itemRecommendMvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvAvatar2 == null) {
        break missingId;
      }

      id = R.id.item_recommend_mv_avatar_3;
      RoundCornerImageView itemRecommendMvAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvAvatar3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout stubRecommendMvAvatar = (RelativeLayout) rootView;

      return new StubItemMvGiftLayoutMvAvatarBinding((RelativeLayout) rootView, itemRecommendMvAvatar1,
          itemRecommendMvAvatar2, itemRecommendMvAvatar3, stubRecommendMvAvatar);
    }
    // getResourceName gives the full "package:type/entry" form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
