/*
 * Resolves the sing panel's child views by id under a ConstraintLayout root and keeps them as
 * final fields for callers to drive. inflate builds the hierarchy detached, optionally adds it to
 * a parent, then hands it to bind. bind looks up ten direct views and one included layout in a
 * fixed order and stops at the first absent id with a NullPointerException naming it. The included
 * tip layout is wrapped in its own binding, so its children are reached through ugcTip rather than
 * directly.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.midi.KaraMidiView;
import com.telmezo.android.renvolix.widget.DragView;
import com.telmezo.basic.view.lyric.LyricView;

@SuppressWarnings("deprecation")
public final class LayoutSingPanelBinding implements ViewBinding {

  /**
   * The layout's top view, also returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView midiSwitch;

  @NonNull
  public final LyricView panelLyricView;

  @NonNull
  public final KaraMidiView panelMidiView;

  @NonNull
  public final ProgressBar progressBarSing;

  @NonNull
  public final AppCompatTextView singDownloadProgress;

  @NonNull
  public final AppCompatTextView singDownloadStatus;

  @NonNull
  public final DragView singDragContainer;

  @NonNull
  public final TextView singStatusText;

  @NonNull
  public final TextView singTimeText;

  @NonNull
  public final TextView ugcLyric;

  /**
   * A nested binding built by bind from the view found under R.id.ugcTip.
   */
  @NonNull
  public final LayoutUgcScrollPopTipBinding ugcTip;

  private LayoutSingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView midiSwitch,
      @NonNull LyricView panelLyricView, @NonNull KaraMidiView panelMidiView,
      @NonNull ProgressBar progressBarSing, @NonNull AppCompatTextView singDownloadProgress,
      @NonNull AppCompatTextView singDownloadStatus, @NonNull DragView singDragContainer,
      @NonNull TextView singStatusText, @NonNull TextView singTimeText, @NonNull TextView ugcLyric,
      @NonNull LayoutUgcScrollPopTipBinding ugcTip) {
    this.rootView = rootView;
    this.midiSwitch = midiSwitch;
    this.panelLyricView = panelLyricView;
    this.panelMidiView = panelMidiView;
    this.progressBarSing = progressBarSing;
    this.singDownloadProgress = singDownloadProgress;
    this.singDownloadStatus = singDownloadStatus;
    this.singDragContainer = singDragContainer;
    this.singStatusText = singStatusText;
    this.singTimeText = singTimeText;
    this.ugcLyric = ugcLyric;
    this.ugcTip = ugcTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; parent still supplies its layout parameter type, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.layout_sing_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are tried in field order, from midi_switch to ugcTip, so the error names the earliest
    // missing view even when several are absent.
    missingId: {
      id = R.id.midi_switch;
      TextView midiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (midiSwitch == null) {
        break missingId;
      }

      id = R.id.panel_lyric_view;
      LyricView panelLyricView = ViewBindings.findChildViewById(rootView, id);
      if (panelLyricView == null) {
        break missingId;
      }

      id = R.id.panel_midi_view;
      KaraMidiView panelMidiView = ViewBindings.findChildViewById(rootView, id);
      if (panelMidiView == null) {
        break missingId;
      }

      id = R.id.progressBarSing;
      ProgressBar progressBarSing = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSing == null) {
        break missingId;
      }

      id = R.id.singDownloadProgress;
      AppCompatTextView singDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (singDownloadProgress == null) {
        break missingId;
      }

      id = R.id.singDownloadStatus;
      AppCompatTextView singDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (singDownloadStatus == null) {
        break missingId;
      }

      id = R.id.singDragContainer;
      DragView singDragContainer = ViewBindings.findChildViewById(rootView, id);
      if (singDragContainer == null) {
        break missingId;
      }

      id = R.id.sing_status_text;
      TextView singStatusText = ViewBindings.findChildViewById(rootView, id);
      if (singStatusText == null) {
        break missingId;
      }

      id = R.id.sing_time_text;
      TextView singTimeText = ViewBindings.findChildViewById(rootView, id);
      if (singTimeText == null) {
        break missingId;
      }

      id = R.id.ugcLyric;
      TextView ugcLyric = ViewBindings.findChildViewById(rootView, id);
      if (ugcLyric == null) {
        break missingId;
      }

      id = R.id.ugcTip;
      // Typed as plain View because it is handed to the tip layout's own bind instead of being
      // stored.
      View ugcTip = ViewBindings.findChildViewById(rootView, id);
      if (ugcTip == null) {
        break missingId;
      }
      LayoutUgcScrollPopTipBinding binding_ugcTip = LayoutUgcScrollPopTipBinding.bind(ugcTip);

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException after all lookups succeed.
      return new LayoutSingPanelBinding((ConstraintLayout) rootView, midiSwitch, panelLyricView,
          panelMidiView, progressBarSing, singDownloadProgress, singDownloadStatus,
          singDragContainer, singStatusText, singTimeText, ugcLyric, binding_ugcTip);
    }
    // id still holds the id whose lookup failed, so the message points at one specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
