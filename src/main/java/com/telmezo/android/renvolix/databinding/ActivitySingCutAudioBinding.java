/*
 * Holds typed references to the twelve child views of the activity_sing_cut_audio layout under a
 * root LinearLayout, among them a KaraLyricSelectView, a SeekBar with its progress text, play and
 * back buttons and the restore controls. inflate creates the layout, optionally adds it to a
 * parent, and hands the root to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves the children one after another and only then calls the private constructor, so a built
 * instance never has a null field, and a layout missing any id fails before any reference is
 * handed out.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.lyric.KaraLyricSelectView;

public final class ActivitySingCutAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final KaraLyricSelectView lyricSelectView;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView txtCut;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtRestore;

  private ActivitySingCutAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView btnPlay,
      @NonNull AppCompatImageView ivRestore, @NonNull RelativeLayout layoutProgress,
      @NonNull LinearLayout layoutRestore, @NonNull KaraLyricSelectView lyricSelectView,
      @NonNull SeekBar sbProgress, @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull TextView txtCut, @NonNull TextView txtProgress, @NonNull TextView txtRestore) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnPlay = btnPlay;
    this.ivRestore = ivRestore;
    this.layoutProgress = layoutProgress;
    this.layoutRestore = layoutRestore;
    this.lyricSelectView = lyricSelectView;
    this.sbProgress = sbProgress;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.txtCut = txtCut;
    this.txtProgress = txtProgress;
    this.txtRestore = txtRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingCutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingCutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and parent, when given, only supplies
    // layout params; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sing_cut_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingCutAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and on the first null, break leaves the block with id holding
    // that view's id. For example, if the layout lacks txtCut, the nine lookups before it succeed
    // and the message names txtCut, not any later missing view.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ivRestore;
      AppCompatImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutRestore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.lyricSelectView;
      KaraLyricSelectView lyricSelectView = ViewBindings.findChildViewById(rootView, id);
      if (lyricSelectView == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.txtCut;
      TextView txtCut = ViewBindings.findChildViewById(rootView, id);
      if (txtCut == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtRestore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ActivitySingCutAudioBinding((LinearLayout) rootView, bottomLayout, btnPlay,
          ivRestore, layoutProgress, layoutRestore, lyricSelectView, sbProgress, statusBarView,
          toolbarBack, txtCut, txtProgress, txtRestore);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
