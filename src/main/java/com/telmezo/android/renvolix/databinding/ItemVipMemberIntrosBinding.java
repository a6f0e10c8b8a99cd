/*
 * Wraps a view inflated from the item_vip_member_intros layout and holds direct references to its
 * title TextView, its Banner and its CircleIndicator. Both inflate overloads end in bind, which
 * looks up each required child by ID. It then either builds the object through the private
 * constructor or throws, naming the first view it could not find. The references are final, so one
 * instance stays tied to one view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.karabanner.Banner;
import com.telmezo.karabanner.indicator.CircleIndicator;

public final class ItemVipMemberIntrosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView functionTitleTv;

  @NonNull
  public final Banner functionViewpager;

  @NonNull
  public final CircleIndicator vpIndicator;

  private ItemVipMemberIntrosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView functionTitleTv, @NonNull Banner functionViewpager,
      @NonNull CircleIndicator vpIndicator) {
    this.rootView = rootView;
    this.functionTitleTv = functionTitleTv;
    this.functionViewpager = functionViewpager;
    this.vpIndicator = vpIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberIntrosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are not applied until some parent assigns its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberIntrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true returns the parent rather
    // than the new root, and bind must receive the root; the parent is passed only so matching
    // LayoutParams are created.
    View root = inflater.inflate(R.layout.item_vip_member_intros, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberIntrosBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Every break skips the return and falls through to the throw, with id still holding the ID
    // that failed; lookups run in field order, so if several views are absent only the first one
    // is reported.
    missingId: {
      id = R.id.functionTitleTv;
      TextView functionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (functionTitleTv == null) {
        break missingId;
      }

      id = R.id.functionViewpager;
      Banner functionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (functionViewpager == null) {
        break missingId;
      }

      id = R.id.vpIndicator;
      CircleIndicator vpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails with ClassCastException.
      return new ItemVipMemberIntrosBinding((LinearLayout) rootView, functionTitleTv,
          functionViewpager, vpIndicator);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.telmezo.android.renvolix:id/functionTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
