/*
 * Binds the top bar, whose views are inflated straight into a caller's container and then read out
 * by id, giving fourteen typed fields. inflate requires a parent, adds the layout's views to it,
 * and binds that parent, so getRoot returns the caller's container. bind performs all fourteen
 * lookups in a fixed order and constructs the binding only when each succeeds. It throws with the
 * resource name of the first id not found. Its ids share names with those bound by
 * SudGameLeftTopLayoutBinding and SudGameLeftTopSubLayoutBinding, so here those views are reached
 * by id from the outer container.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class SudGameTopLayoutBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a root of this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Unlike the left-top bindings, where these ConstraintLayouts are the roots, here they are
   * looked up as descendants of the container.
   */
  @NonNull
  public final ConstraintLayout clLeftSubTop;

  @NonNull
  public final ConstraintLayout clLeftTop;

  @NonNull
  public final ImageView ivExit;

  /**
   * ivGameIcom and ivGameIcon are separate ids and fields, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivGameIcom;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivUserNum;

  @NonNull
  public final TextView tvGameCost;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvSubLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserNum;

  /**
   * Private; bind is the sole caller.
   */
  private SudGameTopLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLeftSubTop, @NonNull ConstraintLayout clLeftTop,
      @NonNull ImageView ivExit, @NonNull ImageView ivGameIcom,
      @NonNull ShapeableImageView ivGameIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivTime, @NonNull ImageView ivUserNum, @NonNull TextView tvGameCost,
      @NonNull TextView tvGameMode, @NonNull TextView tvGameName, @NonNull TextView tvSubLabel,
      @NonNull TextView tvTime, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.clLeftSubTop = clLeftSubTop;
    this.clLeftTop = clLeftTop;
    this.ivExit = ivExit;
    this.ivGameIcom = ivGameIcom;
    this.ivGameIcon = ivGameIcon;
    this.ivMore = ivMore;
    this.ivTime = ivTime;
    this.ivUserNum = ivUserNum;
    this.tvGameCost = tvGameCost;
    this.tvGameMode = tvGameMode;
    this.tvGameName = tvGameName;
    this.tvSubLabel = tvSubLabel;
    this.tvTime = tvTime;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the views unattached and give bind no container to search, so it
    // fails here with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, which is why bind then receives the
    // parent.
    inflater.inflate(R.layout.sud_game_top_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SudGameTopLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the report. For example, if both clLeftTop and ivExit are absent, the
      // message names clLeftTop, because its check runs first.
      ConstraintLayout clLeftSubTop = ViewBindings.findChildViewById(rootView, R.id.clLeftSubTop);
      if (clLeftSubTop == null) {
        id = R.id.clLeftSubTop;
        break missingId;
      }

      ConstraintLayout clLeftTop = ViewBindings.findChildViewById(rootView, R.id.clLeftTop);
      if (clLeftTop == null) {
        id = R.id.clLeftTop;
        break missingId;
      }

      ImageView ivExit = ViewBindings.findChildViewById(rootView, R.id.ivExit);
      if (ivExit == null) {
        id = R.id.ivExit;
        break missingId;
      }

      ImageView ivGameIcom = ViewBindings.findChildViewById(rootView, R.id.ivGameIcom);
      if (ivGameIcom == null) {
        id = R.id.ivGameIcom;
        break missingId;
      }

      // The generic lookup casts on assignment, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException.
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, R.id.ivGameIcon);
      if (ivGameIcon == null) {
        id = R.id.ivGameIcon;
        break missingId;
      }

      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore == null) {
        id = R.id.ivMore;
        break missingId;
      }

      ImageView ivTime = ViewBindings.findChildViewById(rootView, R.id.ivTime);
      if (ivTime == null) {
        id = R.id.ivTime;
        break missingId;
      }

      ImageView ivUserNum = ViewBindings.findChildViewById(rootView, R.id.ivUserNum);
      if (ivUserNum == null) {
        id = R.id.ivUserNum;
        break missingId;
      }

      TextView tvGameCost = ViewBindings.findChildViewById(rootView, R.id.tvGameCost);
      if (tvGameCost == null) {
        id = R.id.tvGameCost;
        break missingId;
      }

      TextView tvGameMode = ViewBindings.findChildViewById(rootView, R.id.tvGameMode);
      if (tvGameMode == null) {
        id = R.id.tvGameMode;
        break missingId;
      }

      TextView tvGameName = ViewBindings.findChildViewById(rootView, R.id.tvGameName);
      if (tvGameName == null) {
        id = R.id.tvGameName;
        break missingId;
      }

      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, R.id.tvSubLabel);
      if (tvSubLabel == null) {
        id = R.id.tvSubLabel;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      TextView tvUserNum = ViewBindings.findChildViewById(rootView, R.id.tvUserNum);
      if (tvUserNum == null) {
        id = R.id.tvUserNum;
        break missingId;
      }

      // Many arguments share a type, so the order must follow the constructor's parameters
      // exactly. Swapping two ImageViews or TextViews would still compile but would bind the wrong
      // fields.
      return new SudGameTopLayoutBinding(rootView, clLeftSubTop, clLeftTop, ivExit, ivGameIcom,
          ivGameIcon, ivMore, ivTime, ivUserNum, tvGameCost, tvGameMode, tvGameName, tvSubLabel,
          tvTime, tvUserNum);
    }
    // Only reachable by a break, so id is the first missing id, named in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
