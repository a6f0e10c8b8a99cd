/*
 * Binds the traffic item layout, a ConstraintLayout root holding ten views, which bind resolves in
 * a fixed order before building the instance. Nine of them are looked up by id below the root.
 * trafficItemRoot is the root itself, so it and getRoot return the same object. inflate creates
 * the tree and passes its root to bind. The first absent child ends binding with an exception
 * naming its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTrafficLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trafficCoinIv;

  @NonNull
  public final TextView trafficCoinNum;

  @NonNull
  public final TextView trafficCount;

  @NonNull
  public final View trafficDashLine;

  /**
   * Same object as rootView: bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout trafficItemRoot;

  @NonNull
  public final ImageView trafficNotUse;

  @NonNull
  public final View trafficRewardRoot;

  @NonNull
  public final RecyclerView trafficRewardRv;

  @NonNull
  public final TextView trafficTagIv;

  @NonNull
  public final TextView trafficUse;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private ItemTrafficLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trafficCoinIv, @NonNull TextView trafficCoinNum,
      @NonNull TextView trafficCount, @NonNull View trafficDashLine,
      @NonNull ConstraintLayout trafficItemRoot, @NonNull ImageView trafficNotUse,
      @NonNull View trafficRewardRoot, @NonNull RecyclerView trafficRewardRv,
      @NonNull TextView trafficTagIv, @NonNull TextView trafficUse) {
    this.rootView = rootView;
    this.trafficCoinIv = trafficCoinIv;
    this.trafficCoinNum = trafficCoinNum;
    this.trafficCount = trafficCount;
    this.trafficDashLine = trafficDashLine;
    this.trafficItemRoot = trafficItemRoot;
    this.trafficNotUse = trafficNotUse;
    this.trafficRewardRoot = trafficRewardRoot;
    this.trafficRewardRv = trafficRewardRv;
    this.trafficTagIv = trafficTagIv;
    this.trafficUse = trafficUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params. The explicit addView below does the attach, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_traffic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // A break leaves id at the first child that was not found, and no later child is searched.
    missingId: {
      id = R.id.traffic_coin_iv;
      ImageView trafficCoinIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficCoinIv == null) {
        break missingId;
      }

      id = R.id.traffic_coin_num;
      TextView trafficCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (trafficCoinNum == null) {
        break missingId;
      }

      id = R.id.traffic_count;
      TextView trafficCount = ViewBindings.findChildViewById(rootView, id);
      if (trafficCount == null) {
        break missingId;
      }

      id = R.id.traffic_dash_line;
      View trafficDashLine = ViewBindings.findChildViewById(rootView, id);
      if (trafficDashLine == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id is not looked up
      // here. This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even if a later child is also missing.
      ConstraintLayout trafficItemRoot = (ConstraintLayout) rootView;

      id = R.id.traffic_not_use;
      ImageView trafficNotUse = ViewBindings.findChildViewById(rootView, id);
      if (trafficNotUse == null) {
        break missingId;
      }

      id = R.id.traffic_reward_root;
      View trafficRewardRoot = ViewBindings.findChildViewById(rootView, id);
      if (trafficRewardRoot == null) {
        break missingId;
      }

      // Only the RecyclerView reference is taken here; no adapter or layout manager is set.
      id = R.id.traffic_reward_rv;
      RecyclerView trafficRewardRv = ViewBindings.findChildViewById(rootView, id);
      if (trafficRewardRv == null) {
        break missingId;
      }

      id = R.id.traffic_tag_iv;
      TextView trafficTagIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficTagIv == null) {
        break missingId;
      }

      id = R.id.traffic_use;
      TextView trafficUse = ViewBindings.findChildViewById(rootView, id);
      if (trafficUse == null) {
        break missingId;
      }

      return new ItemTrafficLayoutBinding((ConstraintLayout) rootView, trafficCoinIv,
          trafficCoinNum, trafficCount, trafficDashLine, trafficItemRoot, trafficNotUse,
          trafficRewardRoot, trafficRewardRv, trafficTagIv, trafficUse);
    }
    // getResourceName gives a readable package:type/entry name for the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
