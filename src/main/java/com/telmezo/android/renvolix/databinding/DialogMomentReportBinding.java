/*
 * Wraps the dialog_moment_report layout, whose root is cast to RelativeLayout, in an object
 * exposing its switches, menu TextViews, dividers and a KaraRadiusBlurView as final fields.
 * inflate(inflater) delegates to the three-argument inflate with no parent. That overload inflates
 * the layout, optionally adds the root to the given parent, and hands it to bind. bind resolves
 * every required id before the private constructor runs, so a returned binding never holds a null
 * field. Instances share nothing, and their fields are set once and never reassigned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraRadiusBlurView;

public final class DialogMomentReportBinding implements ViewBinding {
  /**
   * Same object bind was given. getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoPlaySwitch;

  /**
   * Declared with the custom view class, so the view found under bg_blur must be that class or a
   * subclass. Otherwise the assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final KaraRadiusBlurView bgBlur;

  /**
   * R.id.danmaku_switch is also looked up by DialogMomentMoreBinding. Each binding searches only
   * under its own root, so the two fields refer to views in different trees.
   */
  @NonNull
  public final TextView danmakuSwitch;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerAutoPlay;

  @NonNull
  public final View dividerDanmaku;

  @NonNull
  public final View dividerSegment;

  @NonNull
  public final TextView momentMoreReport;

  @NonNull
  public final TextView momentMoreReportCancel;

  @NonNull
  public final TextView momentMoreSingGuide;

  @NonNull
  public final TextView momentSongBugmv;

  @NonNull
  public final TextView momentSongCollection;

  @NonNull
  public final TextView momentSongDetail;

  @NonNull
  public final TextView momentSongShare;

  @NonNull
  public final TextView segmentSwitch;

  @NonNull
  public final View setMvDivider5;

  /**
   * Private and free of checks: it trusts bind to pass only views that were found.
   */
  private DialogMomentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoPlaySwitch, @NonNull KaraRadiusBlurView bgBlur,
      @NonNull TextView danmakuSwitch, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View dividerAutoPlay,
      @NonNull View dividerDanmaku, @NonNull View dividerSegment,
      @NonNull TextView momentMoreReport, @NonNull TextView momentMoreReportCancel,
      @NonNull TextView momentMoreSingGuide, @NonNull TextView momentSongBugmv,
      @NonNull TextView momentSongCollection, @NonNull TextView momentSongDetail,
      @NonNull TextView momentSongShare, @NonNull TextView segmentSwitch,
      @NonNull View setMvDivider5) {
    this.rootView = rootView;
    this.autoPlaySwitch = autoPlaySwitch;
    this.bgBlur = bgBlur;
    this.danmakuSwitch = danmakuSwitch;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerAutoPlay = dividerAutoPlay;
    this.dividerDanmaku = dividerDanmaku;
    this.dividerSegment = dividerSegment;
    this.momentMoreReport = momentMoreReport;
    this.momentMoreReportCancel = momentMoreReportCancel;
    this.momentMoreSingGuide = momentMoreSingGuide;
    this.momentSongBugmv = momentSongBugmv;
    this.momentSongCollection = momentSongCollection;
    this.momentSongDetail = momentSongDetail;
    this.momentSongShare = momentSongShare;
    this.segmentSwitch = segmentSwitch;
    this.setMvDivider5 = setMvDivider5;
  }

  /**
   * The covariant return lets callers use RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where the root goes, and the
    // root's layout_ attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attachment happens below through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_moment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows addView, a failed lookup leaves the root already inside the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogMomentReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before searching, so breaking out leaves id naming the view that was
    // not found. Example: if the first ten views are present and moment_more_report_cancel is
    // absent, id equals R.id.moment_more_report_cancel when the throw below runs. Only the first
    // missing id in this order is reported, even if later ones are also absent.
    missingId: {
      id = R.id.auto_play_switch;
      TextView autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.bg_blur;
      // The generic findChildViewById result is cast to KaraRadiusBlurView at this assignment. A
      // wrong view class therefore fails here, not as a missing-view error.
      KaraRadiusBlurView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.danmaku_switch;
      TextView danmakuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSwitch == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_auto_play;
      View dividerAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutoPlay == null) {
        break missingId;
      }

      id = R.id.divider_danmaku;
      View dividerDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (dividerDanmaku == null) {
        break missingId;
      }

      id = R.id.divider_segment;
      View dividerSegment = ViewBindings.findChildViewById(rootView, id);
      if (dividerSegment == null) {
        break missingId;
      }

      id = R.id.moment_more_report;
      TextView momentMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreReport == null) {
        break missingId;
      }

      id = R.id.moment_more_report_cancel;
      TextView momentMoreReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreReportCancel == null) {
        break missingId;
      }

      id = R.id.moment_more_sing_guide;
      TextView momentMoreSingGuide = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreSingGuide == null) {
        break missingId;
      }

      id = R.id.moment_song_bugmv;
      TextView momentSongBugmv = ViewBindings.findChildViewById(rootView, id);
      if (momentSongBugmv == null) {
        break missingId;
      }

      id = R.id.moment_song_collection;
      TextView momentSongCollection = ViewBindings.findChildViewById(rootView, id);
      if (momentSongCollection == null) {
        break missingId;
      }

      id = R.id.moment_song_detail;
      TextView momentSongDetail = ViewBindings.findChildViewById(rootView, id);
      if (momentSongDetail == null) {
        break missingId;
      }

      id = R.id.moment_song_share;
      TextView momentSongShare = ViewBindings.findChildViewById(rootView, id);
      if (momentSongShare == null) {
        break missingId;
      }

      id = R.id.segment_switch;
      TextView segmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (segmentSwitch == null) {
        break missingId;
      }

      id = R.id.set_mv_divider5;
      View setMvDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider5 == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all nineteen lookups. A root that is not a
      // RelativeLayout gets past every lookup and then throws ClassCastException.
      return new DialogMomentReportBinding((RelativeLayout) rootView, autoPlaySwitch, bgBlur,
          danmakuSwitch, divider1, divider2, divider3, divider4, dividerAutoPlay, dividerDanmaku,
          dividerSegment, momentMoreReport, momentMoreReportCancel, momentMoreSingGuide,
          momentSongBugmv, momentSongCollection, momentSongDetail, momentSongShare, segmentSwitch,
          setMvDivider5);
    }
    // Turns the numeric id into its package:type/entry resource name for the message, such as one
    // ending in id/segment_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
