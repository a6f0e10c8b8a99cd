/*
 * Binds the dialog_getted_medal_detail layout: a RelativeLayout root plus twenty-six required
 * descendants. The descendants are two plain Views, LinearLayout containers, ImageViews, TextViews
 * and three custom widget types. inflate produces the view tree and hands it to bind. bind fetches
 * every child by ID in a fixed sequence and passes them all to the private constructor. The
 * binding is therefore complete or not created at all. A missing child aborts with
 * NullPointerException naming its ID, and a root or child of the wrong class aborts with
 * ClassCastException. The fields are final, so each reference stays tied to the tree that was
 * bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.WearMedalView;

public final class DialogGettedMedalDetailBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot, typed as RelativeLayout to match the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class with the center_view ID is accepted here. viewBottom
   * follows the same rule.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final LinearLayout dialogHitRecordRankRoot;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound as RoundCornerImageView, so an ordinary ImageView carrying iv_icon would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareLine;

  @NonNull
  public final ImageView ivShareTwitter;

  @NonNull
  public final LinearLayout llMedalDetail;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAdorn;

  @NonNull
  public final TextView tvPlay;

  /**
   * Uses the custom KaraGradientTextView type. Code that calls methods of that type on tvRank
   * relies on bind having checked the class.
   */
  @NonNull
  public final KaraGradientTextView tvRank;

  @NonNull
  public final TextView tvRankDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubTitle;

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
   * This is the last field and the last lookup in bind, so it is reported only when all
   * twenty-five earlier children were found.
   */
  @NonNull
  public final WearMedalView wmView;

  /**
   * Private, so instances arise only from bind, after every argument has been found non-null.
   * Arguments follow the same order as the lookups.
   */
  private DialogGettedMedalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView, @NonNull LinearLayout dialogHitRecordRankRoot,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull RoundCornerImageView ivIcon, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShareFacebook, @NonNull ImageView ivShareLine,
      @NonNull ImageView ivShareTwitter, @NonNull LinearLayout llMedalDetail,
      @NonNull LinearLayout llTime, @NonNull TextView tvAdorn, @NonNull TextView tvPlay,
      @NonNull KaraGradientTextView tvRank, @NonNull TextView tvRankDesc, @NonNull TextView tvShare,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTimeDay, @NonNull TextView tvTimeMonth,
      @NonNull TextView tvTimeSlash1, @NonNull TextView tvTimeSlash2, @NonNull TextView tvTimeYear,
      @NonNull TextView tvTitle, @NonNull TextView tvTreasure, @NonNull View viewBottom,
      @NonNull WearMedalView wmView) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dialogHitRecordRankRoot = dialogHitRecordRankRoot;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareLine = ivShareLine;
    this.ivShareTwitter = ivShareTwitter;
    this.llMedalDetail = llMedalDetail;
    this.llTime = llTime;
    this.tvAdorn = tvAdorn;
    this.tvPlay = tvPlay;
    this.tvRank = tvRank;
    this.tvRankDesc = tvRankDesc;
    this.tvShare = tvShare;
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
  public static DialogGettedMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Layout params declared on the XML root are
    // therefore not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGettedMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the dialog's own root. If it were true, inflate would
    // return parent, and bind would search the wrong tree. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_getted_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGettedMedalDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the failed lookup. For example, if tv_time_month is missing, the
    // lookups for center_view through tv_time_day succeed, id holds R.id.tv_time_month, and only
    // that one ID is reported even if later children are also absent.
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.dialog_hit_record_rank_root;
      LinearLayout dialogHitRecordRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogHitRecordRankRoot == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The generic findChildViewById result is cast to the declared local type at assignment. A
      // view of the wrong class with this ID throws here rather than returning null.
      id = R.id.iv_icon;
      RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_share_facebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_share_line;
      ImageView ivShareLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLine == null) {
        break missingId;
      }

      id = R.id.iv_share_twitter;
      ImageView ivShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTwitter == null) {
        break missingId;
      }

      id = R.id.ll_medal_detail;
      LinearLayout llMedalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMedalDetail == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_adorn;
      TextView tvAdorn = ViewBindings.findChildViewById(rootView, id);
      if (tvAdorn == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // The same cast rule applies as for ivIcon: tv_rank must be a KaraGradientTextView or a
      // subclass of it.
      id = R.id.tv_rank;
      KaraGradientTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_desc;
      TextView tvRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_day;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_slash_1;
      TextView tvTimeSlash1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlash1 == null) {
        break missingId;
      }

      id = R.id.tv_time_slash_2;
      TextView tvTimeSlash2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlash2 == null) {
        break missingId;
      }

      id = R.id.tv_time_year;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_treasure;
      TextView tvTreasure = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasure == null) {
        break missingId;
      }

      // Plain View type, so only the presence of view_bottom is checked, not its class.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Bound as WearMedalView, so the class of the view with the wm_view ID is checked here along
      // with its presence.
      id = R.id.wm_view;
      WearMedalView wmView = ViewBindings.findChildViewById(rootView, id);
      if (wmView == null) {
        break missingId;
      }

      // The root cast happens last. A layout whose root is not a RelativeLayout therefore fails
      // with ClassCastException only after all twenty-six lookups succeed.
      return new DialogGettedMedalDetailBinding((RelativeLayout) rootView, centerView,
          dialogHitRecordRankRoot, ivBackground, ivClose, ivIcon, ivPlay, ivShareFacebook,
          ivShareLine, ivShareTwitter, llMedalDetail, llTime, tvAdorn, tvPlay, tvRank, tvRankDesc,
          tvShare, tvSubTitle, tvTimeDay, tvTimeMonth, tvTimeSlash1, tvTimeSlash2, tvTimeYear,
          tvTitle, tvTreasure, viewBottom, wmView);
    }
    // Builds a readable package:type/entry name from the failed ID. getResourceName throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
