/*
 * Binds a larger dialog layout with a RelativeLayout root: two plain Views, image views, linear
 * containers, a RecyclerView, several TextViews and a WearMedalView. inflate inflates the layout
 * resource, adds it to the parent only on request and hands the root to bind. bind requires all
 * nineteen children and checks them one by one in a fixed order. The first one absent ends the
 * search, and its resource name goes into a NullPointerException. Every reference is final and set
 * once by the private constructor, so the fields keep pointing at the views found at bind time.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.WearMedalView;

import tech.renlefen.mgp.wrapper.R;

public final class DialogHitRecordChristmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView dialogHitRecordBgChristmas;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundCornerImageView ivIcon;

  @NonNull
  public final LinearLayout llMedalDetail;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Only found here: this class sets no adapter or layout manager, which is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdorn;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * tvTimeDay, tvTimeMonth, tvTimeYear and the two slash views are bound by five consecutive ids
   * and must all exist. This class sets no text on them.
   */
  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeSlash1;

  @NonNull
  public final TextView tvTimeSlash2;

  @NonNull
  public final TextView tvTimeYear;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTreasure;

  @NonNull
  public final View viewBottom;

  /**
   * A custom WearMedalView from the app's widget package. The view found must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final WearMedalView wmView;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field is null. The
   * argument order must match the call in bind: most parameters are TextView, so a swapped pair
   * would still compile.
   */
  private DialogHitRecordChristmasBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView, @NonNull ImageView dialogHitRecordBgChristmas,
      @NonNull ImageView ivClose, @NonNull RoundCornerImageView ivIcon,
      @NonNull LinearLayout llMedalDetail, @NonNull LinearLayout llTime,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAdorn, @NonNull TextView tvRank,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTimeDay, @NonNull TextView tvTimeMonth,
      @NonNull TextView tvTimeSlash1, @NonNull TextView tvTimeSlash2, @NonNull TextView tvTimeYear,
      @NonNull TextView tvTitle, @NonNull TextView tvTreasure, @NonNull View viewBottom,
      @NonNull WearMedalView wmView) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dialogHitRecordBgChristmas = dialogHitRecordBgChristmas;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llMedalDetail = llMedalDetail;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.tvAdorn = tvAdorn;
    this.tvRank = tvRank;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeSlash1 = tvTimeSlash1;
    this.tvTimeSlash2 = tvTimeSlash2;
    this.tvTimeYear = tvTimeYear;
    this.tvTitle = tvTitle;
    this.tvTreasure = tvTreasure;
    this.viewBottom = viewBottom;
    this.wmView = wmView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHitRecordChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHitRecordChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams here. The root is added as a child
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(2131558844, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHitRecordChristmasBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so it always names the view being searched for. Breaking
    // out of the labeled block skips the constructor and goes to the error path with that id.
    missingId: {
      id = 2131363376;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = 2131364098;
      ImageView dialogHitRecordBgChristmas = ViewBindings.findChildViewById(rootView, id);
      if (dialogHitRecordBgChristmas == null) {
        break missingId;
      }

      id = 2131366867;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Same numeric id as ivIcon in DialogGlobalCoinPusherBinding, but here the view must be a
      // RoundCornerImageView to satisfy the assignment.
      id = 2131366933;
      RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131368048;
      LinearLayout llMedalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMedalDetail == null) {
        break missingId;
      }

      id = 2131368067;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // Taken from the imported R class instead of a literal. If it does not match the layout's
      // id, the RecyclerView is reported as missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131372845;
      TextView tvAdorn = ViewBindings.findChildViewById(rootView, id);
      if (tvAdorn == null) {
        break missingId;
      }

      id = 2131373120;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = 2131373194;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131373207;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = 2131373208;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = 2131373209;
      TextView tvTimeSlash1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlash1 == null) {
        break missingId;
      }

      id = 2131373210;
      TextView tvTimeSlash2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlash2 == null) {
        break missingId;
      }

      id = 2131373211;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      id = 2131373214;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131373225;
      TextView tvTreasure = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasure == null) {
        break missingId;
      }

      id = 2131374007;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = 2131374380;
      WearMedalView wmView = ViewBindings.findChildViewById(rootView, id);
      if (wmView == null) {
        break missingId;
      }

      return new DialogHitRecordChristmasBinding((RelativeLayout) rootView, centerView,
          dialogHitRecordBgChristmas, ivClose, ivIcon, llMedalDetail, llTime, recyclerView, tvAdorn,
          tvRank, tvSubTitle, tvTimeDay, tvTimeMonth, tvTimeSlash1, tvTimeSlash2, tvTimeYear,
          tvTitle, tvTreasure, viewBottom, wmView);
    }
    // Only the first absent view is reported, so several missing views surface one per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
