/*
 * Gives typed access to the three required children of the item_vip_member_accompaniment layout: a
 * LinearLayout root holding a title container, a more button and a RecyclerView. The inflate
 * overloads create the tree and call bind, which checks each child and builds the instance; bind
 * also works on an existing tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberAccompanimentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hqSongMoreBtn;

  @NonNull
  public final RecyclerView hqSongRecyclerView;

  @NonNull
  public final LinearLayout hqSongTitleContainer;

  private ItemVipMemberAccompanimentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hqSongMoreBtn, @NonNull RecyclerView hqSongRecyclerView,
      @NonNull LinearLayout hqSongTitleContainer) {
    this.rootView = rootView;
    this.hqSongMoreBtn = hqSongMoreBtn;
    this.hqSongRecyclerView = hqSongRecyclerView;
    this.hqSongTitleContainer = hqSongTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberAccompanimentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberAccompanimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_accompaniment, parent, false);
    // parent must be non-null when attachToParent is true; the root is attached before bind runs,
    // so a bind failure leaves it in place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberAccompanimentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run more button, recycler, then title container; the error names the first missing
    // one even if a later one is also absent.
    missingId: {
      id = R.id.hqSongMoreBtn;
      TextView hqSongMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (hqSongMoreBtn == null) {
        break missingId;
      }

      id = R.id.hqSongRecyclerView;
      RecyclerView hqSongRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hqSongRecyclerView == null) {
        break missingId;
      }

      id = R.id.hqSongTitleContainer;
      LinearLayout hqSongTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (hqSongTitleContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemVipMemberAccompanimentBinding((LinearLayout) rootView, hqSongMoreBtn,
          hqSongRecyclerView, hqSongTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException carrying the package:type/entry name of its
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
