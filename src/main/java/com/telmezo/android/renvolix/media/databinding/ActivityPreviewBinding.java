/*
 * Binds the activity_preview layout, whose root is a FrameLayout, to typed fields. The fields
 * cover three text views, a RecyclerView, a ProgressBar, a button, three seek bars, a LinearLayout
 * and a SmartAdjustView. inflate creates the view tree and passes its root to bind, which looks up
 * all eleven IDs in order. The binding is constructed only when each ID is present. The first ID
 * that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

import demo.SmartAdjustView;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final RecyclerView effect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rePrepare;

  @NonNull
  public final SeekBar sbAcc;

  @NonNull
  public final SeekBar sbTone;

  @NonNull
  public final SeekBar sbVocal;

  /**
   * Found by bind through the smart_adjust_view ID like any other child, so the layout must
   * declare a view of this class under that ID or the assignment fails.
   */
  @NonNull
  public final SmartAdjustView smartAdjustView;

  @NonNull
  public final LinearLayout toneContainer;

  @NonNull
  public final TextView toneNum;

  @NonNull
  public final TextView total;

  /**
   * Argument order must match the call in bind. sbAcc, sbTone and sbVocal share a type, as do
   * current, toneNum and total, so a swap would compile and misassign them.
   */
  private ActivityPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView current,
      @NonNull RecyclerView effect, @NonNull ProgressBar progressBar, @NonNull Button rePrepare,
      @NonNull SeekBar sbAcc, @NonNull SeekBar sbTone, @NonNull SeekBar sbVocal,
      @NonNull SmartAdjustView smartAdjustView, @NonNull LinearLayout toneContainer,
      @NonNull TextView toneNum, @NonNull TextView total) {
    this.rootView = rootView;
    this.current = current;
    this.effect = effect;
    this.progressBar = progressBar;
    this.rePrepare = rePrepare;
    this.sbAcc = sbAcc;
    this.sbTone = sbTone;
    this.sbVocal = sbVocal;
    this.smartAdjustView = smartAdjustView;
    this.toneContainer = toneContainer;
    this.toneNum = toneNum;
    this.total = total;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the step below so that bind
    // gets the layout root, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    // Each lookup records its ID in id first, and a null result breaks out of this block with that
    // ID. So a layout missing both sb_tone and total reports only sb_tone.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.effect;
      RecyclerView effect = ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.re_prepare;
      Button rePrepare = ViewBindings.findChildViewById(rootView, id);
      if (rePrepare == null) {
        break missingId;
      }

      id = R.id.sb_acc;
      SeekBar sbAcc = ViewBindings.findChildViewById(rootView, id);
      if (sbAcc == null) {
        break missingId;
      }

      id = R.id.sb_tone;
      SeekBar sbTone = ViewBindings.findChildViewById(rootView, id);
      if (sbTone == null) {
        break missingId;
      }

      id = R.id.sb_vocal;
      SeekBar sbVocal = ViewBindings.findChildViewById(rootView, id);
      if (sbVocal == null) {
        break missingId;
      }

      id = R.id.smart_adjust_view;
      SmartAdjustView smartAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (smartAdjustView == null) {
        break missingId;
      }

      id = R.id.tone_container;
      LinearLayout toneContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneContainer == null) {
        break missingId;
      }

      id = R.id.tone_num;
      TextView toneNum = ViewBindings.findChildViewById(rootView, id);
      if (toneNum == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, which is separate
      // from the missing-view error.
      return new ActivityPreviewBinding((FrameLayout) rootView, current, effect, progressBar,
          rePrepare, sbAcc, sbTone, sbVocal, smartAdjustView, toneContainer, toneNum, total);
    }
    // getResourceName converts the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
