/*
 * Exposes the views of the dialog_song_load_challenge layout as fifteen typed fields besides the
 * private root. These include image and text views, a ContentLoadingProgressBar, a Guideline, two
 * plain View fields and a SongDragTouchRecyclerListView. bind looks fourteen of them up by id in
 * field order. challengeLoadDialogRoot is the exception: it is the root view itself, taken by a
 * cast. Any failed lookup ends the search and throws with that id's resource name. The inflate
 * methods send the inflated root through bind, so both ways of creating a binding get the same
 * checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SongDragTouchRecyclerListView;
import com.telmezo.android.renvolix.widget.ShadowLineTextView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogSongLoadChallengeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout twice, and both casts
   * yield this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeActivityIconIv;

  @NonNull
  public final CftConstraintLayout challengeLoadDialogBg;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching the tree.
   */
  @NonNull
  public final ConstraintLayout challengeLoadDialogRoot;

  @NonNull
  public final ShadowLineTextView challengeTv;

  /**
   * Held as a plain View, so the lookup accepts a view of any class with this id. dialogTitle is
   * typed the same way.
   */
  @NonNull
  public final View dialogHeight16;

  /**
   * Guideline is a ConstraintLayout helper view. bind treats it like any other child, so it must
   * also be present in the tree or bind throws.
   */
  @NonNull
  public final Guideline dialogTagGuideLine;

  @NonNull
  public final View dialogTitle;

  @NonNull
  public final TextView downloadProgress;

  /**
   * Typed as TextView. The id must belong to a TextView or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivChallengeIcon;

  @NonNull
  public final ImageView ivChallengeLoadClose;

  @NonNull
  public final ImageView ivChallengeLoadIcon;

  @NonNull
  public final TextView loadingHintText;

  /**
   * Bound exactly as inflated; this class calls neither show nor hide on it.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final SongDragTouchRecyclerListView songLyricRv;

  @NonNull
  public final CftTextButton tvChallengeDownload;

  /**
   * Several parameters share a type: three ImageViews, three TextViews, two Views and two
   * ConstraintLayouts. Arguments swapped within a type still compile, so the argument order in
   * bind must follow this parameter list exactly.
   */
  private DialogSongLoadChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeActivityIconIv,
      @NonNull CftConstraintLayout challengeLoadDialogBg,
      @NonNull ConstraintLayout challengeLoadDialogRoot, @NonNull ShadowLineTextView challengeTv,
      @NonNull View dialogHeight16, @NonNull Guideline dialogTagGuideLine,
      @NonNull View dialogTitle, @NonNull TextView downloadProgress,
      @NonNull TextView ivChallengeIcon, @NonNull ImageView ivChallengeLoadClose,
      @NonNull ImageView ivChallengeLoadIcon, @NonNull TextView loadingHintText,
      @NonNull ContentLoadingProgressBar progress, @NonNull SongDragTouchRecyclerListView songLyricRv,
      @NonNull CftTextButton tvChallengeDownload) {
    this.rootView = rootView;
    this.challengeActivityIconIv = challengeActivityIconIv;
    this.challengeLoadDialogBg = challengeLoadDialogBg;
    this.challengeLoadDialogRoot = challengeLoadDialogRoot;
    this.challengeTv = challengeTv;
    this.dialogHeight16 = dialogHeight16;
    this.dialogTagGuideLine = dialogTagGuideLine;
    this.dialogTitle = dialogTitle;
    this.downloadProgress = downloadProgress;
    this.ivChallengeIcon = ivChallengeIcon;
    this.ivChallengeLoadClose = ivChallengeLoadClose;
    this.ivChallengeLoadIcon = ivChallengeLoadIcon;
    this.loadingHintText = loadingHintText;
    this.progress = progress;
    this.songLyricRv = songLyricRv;
    this.tvChallengeDownload = tvChallengeDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongLoadChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongLoadChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back unchanged for bind. A true
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_song_load_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongLoadChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R.id constants keep the layout's own spelling, which can differ from the field names.
      // For example, R.id.challengeActivityIconIV fills the field challengeActivityIconIv, and
      // R.id.iv_challengeLoadClose fills ivChallengeLoadClose.
      id = R.id.challengeActivityIconIV;
      ImageView challengeActivityIconIv = ViewBindings.findChildViewById(rootView, id);
      if (challengeActivityIconIv == null) {
        break missingId;
      }

      id = R.id.challengeLoadDialogBg;
      CftConstraintLayout challengeLoadDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (challengeLoadDialogBg == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing view. id still holds
      // R.id.challengeLoadDialogBg at this point, but it is reassigned before the next null check.
      ConstraintLayout challengeLoadDialogRoot = (ConstraintLayout) rootView;

      id = R.id.challengeTV;
      ShadowLineTextView challengeTv = ViewBindings.findChildViewById(rootView, id);
      if (challengeTv == null) {
        break missingId;
      }

      id = R.id.dialog_height_16;
      View dialogHeight16 = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeight16 == null) {
        break missingId;
      }

      id = R.id.dialogTagGuideLine;
      Guideline dialogTagGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTagGuideLine == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      View dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.ivChallengeIcon;
      TextView ivChallengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeIcon == null) {
        break missingId;
      }

      id = R.id.iv_challengeLoadClose;
      ImageView ivChallengeLoadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeLoadClose == null) {
        break missingId;
      }

      id = R.id.iv_challengeLoadIcon;
      ImageView ivChallengeLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeLoadIcon == null) {
        break missingId;
      }

      id = R.id.loadingHintText;
      TextView loadingHintText = ViewBindings.findChildViewById(rootView, id);
      if (loadingHintText == null) {
        break missingId;
      }

      // Example: if every lookup up to loadingHintText passes but progress is absent, id is
      // R.id.progress when the block is left, and songLyricRv and tvChallengeDownload are never
      // looked up.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.songLyricRv;
      SongDragTouchRecyclerListView songLyricRv = ViewBindings.findChildViewById(rootView, id);
      if (songLyricRv == null) {
        break missingId;
      }

      id = R.id.tv_challengeDownload;
      CftTextButton tvChallengeDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeDownload == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have found a view.
      return new DialogSongLoadChallengeBinding((ConstraintLayout) rootView, challengeActivityIconIv,
          challengeLoadDialogBg, challengeLoadDialogRoot, challengeTv, dialogHeight16,
          dialogTagGuideLine, dialogTitle, downloadProgress, ivChallengeIcon, ivChallengeLoadClose,
          ivChallengeLoadIcon, loadingHintText, progress, songLyricRv, tvChallengeDownload);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
