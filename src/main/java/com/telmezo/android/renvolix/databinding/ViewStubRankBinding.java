/*
 * Binds the view_stub_rank layout, a ConstraintLayout root with eight required descendants: text
 * views, image views, two AppCompatTextView fields and a plain View. The inflate overloads create
 * the tree and feed it to bind. bind checks each id in turn, stops at the first that is absent and
 * throws a NullPointerException carrying that id's resource name. Only when all eight are found
 * does it cast the root and call the private constructor, so an instance always has every field
 * set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankAllArrow;

  @NonNull
  public final ImageView rankGiftIv;

  @NonNull
  public final TextView rankInfoTxt;

  @NonNull
  public final TextView rankLabelTxt;

  @NonNull
  public final AppCompatTextView rankLeftTime;

  @NonNull
  public final AppCompatTextView rankLeftTimeMills;

  /**
   * rankLine is typed as a plain View, so whatever view class carries rank_line in the layout is
   * accepted.
   */
  @NonNull
  public final View rankLine;

  @NonNull
  public final ImageView rankMvIv;

  /**
   * rankMvLayout is not a child; bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout rankMvLayout;

  private ViewStubRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rankAllArrow,
      @NonNull ImageView rankGiftIv, @NonNull TextView rankInfoTxt, @NonNull TextView rankLabelTxt,
      @NonNull AppCompatTextView rankLeftTime, @NonNull AppCompatTextView rankLeftTimeMills,
      @NonNull View rankLine, @NonNull ImageView rankMvIv,
      @NonNull ConstraintLayout rankMvLayout) {
    this.rootView = rootView;
    this.rankAllArrow = rankAllArrow;
    this.rankGiftIv = rankGiftIv;
    this.rankInfoTxt = rankInfoTxt;
    this.rankLabelTxt = rankLabelTxt;
    this.rankLeftTime = rankLeftTime;
    this.rankLeftTimeMills = rankLeftTimeMills;
    this.rankLine = rankLine;
    this.rankMvIv = rankMvIv;
    this.rankMvLayout = rankMvLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only lends layout params. attachToParent true
    // therefore relies on addView with a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each one assigns id before searching. For example, if
    // rank_gift_iv and rank_info_txt are both missing, the second lookup breaks out with id equal
    // to R.id.rank_gift_iv. Only that id is reported, and the later lookups never run.
    missingId: {
      id = R.id.rank_all_arrow;
      TextView rankAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (rankAllArrow == null) {
        break missingId;
      }

      id = R.id.rank_gift_iv;
      ImageView rankGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (rankGiftIv == null) {
        break missingId;
      }

      id = R.id.rank_info_txt;
      TextView rankInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (rankInfoTxt == null) {
        break missingId;
      }

      id = R.id.rank_label_txt;
      TextView rankLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (rankLabelTxt == null) {
        break missingId;
      }

      id = R.id.rank_left_time;
      AppCompatTextView rankLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (rankLeftTime == null) {
        break missingId;
      }

      id = R.id.rank_left_time_mills;
      AppCompatTextView rankLeftTimeMills = ViewBindings.findChildViewById(rootView, id);
      if (rankLeftTimeMills == null) {
        break missingId;
      }

      id = R.id.rank_line;
      View rankLine = ViewBindings.findChildViewById(rootView, id);
      if (rankLine == null) {
        break missingId;
      }

      id = R.id.rank_mv_iv;
      ImageView rankMvIv = ViewBindings.findChildViewById(rootView, id);
      if (rankMvIv == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups. A root that has every child but is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rankMvLayout = (ConstraintLayout) rootView;

      return new ViewStubRankBinding((ConstraintLayout) rootView, rankAllArrow, rankGiftIv,
          rankInfoTxt, rankLabelTxt, rankLeftTime, rankLeftTimeMills, rankLine, rankMvIv,
          rankMvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
