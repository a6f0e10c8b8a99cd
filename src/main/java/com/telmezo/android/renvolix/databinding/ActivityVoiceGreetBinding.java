/*
 * Binds the activity_voice_greet layout to fifteen typed child views under a LinearLayout root,
 * among them a RecordLayout, a RecyclerView and a HintBubbleView. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only once every lookup succeeds, so no public field is ever null. The first absent id
 * aborts binding with a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RecordLayout;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityVoiceGreetBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout, so a layout with a different root type
   * fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as ImageFilterView, a ConstraintLayout ImageView subclass; a plain ImageView under this
   * id would fail the assignment in bind.
   */
  @NonNull
  public final ImageFilterView ivClear;

  @NonNull
  public final ImageView ivVoiceBubble;

  @NonNull
  public final ImageView ivVoiceGreetWave;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final TextView newGiftTipTv;

  @NonNull
  public final RecordLayout recordLayout;

  @NonNull
  public final RecyclerView rvGreetBubble;

  @NonNull
  public final View statusBarView;

  /**
   * Bound as a FrameLayout, so bind requires the view with this id to be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvVoiceDuration;

  @NonNull
  public final HintBubbleView viewHint;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityVoiceGreetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBack, @NonNull ImageFilterView ivClear,
      @NonNull ImageView ivVoiceBubble, @NonNull ImageView ivVoiceGreetWave,
      @NonNull LinearLayout llClear, @NonNull TextView newGiftTipTv,
      @NonNull RecordLayout recordLayout, @NonNull RecyclerView rvGreetBubble,
      @NonNull View statusBarView, @NonNull FrameLayout toolbar, @NonNull TextView tvClear,
      @NonNull TextView tvHint, @NonNull TextView tvVoiceDuration,
      @NonNull HintBubbleView viewHint) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivVoiceBubble = ivVoiceBubble;
    this.ivVoiceGreetWave = ivVoiceGreetWave;
    this.llClear = llClear;
    this.newGiftTipTv = newGiftTipTv;
    this.recordLayout = recordLayout;
    this.rvGreetBubble = rvGreetBubble;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
    this.tvHint = tvHint;
    this.tvVoiceDuration = tvVoiceDuration;
    this.viewHint = viewHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is inflated without parent layout params and left unattached.
   */
  @NonNull
  public static ActivityVoiceGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflate call, so the value kept is the inflated LinearLayout
    // rather than parent; attaching happens below.
    View root = inflater.inflate(R.layout.activity_voice_greet, parent, false);
    // A true flag requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceGreetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId jumps past the constructor call to the error path, where id holds whatever
    // the last assignment set. For example, if recordLayout is absent, the lookups from clContent
    // through newGiftTipTv succeed, id becomes R.id.recordLayout, the check breaks, and the later
    // children are never searched.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageFilterView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivVoiceBubble;
      ImageView ivVoiceBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBubble == null) {
        break missingId;
      }

      id = R.id.ivVoiceGreetWave;
      ImageView ivVoiceGreetWave = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceGreetWave == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.newGiftTipTv;
      TextView newGiftTipTv = ViewBindings.findChildViewById(rootView, id);
      if (newGiftTipTv == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      // This is the app's own RecordLayout; a view of another class under this id gives
      // ClassCastException instead of the missing-view error.
      RecordLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.rv_greet_bubble;
      RecyclerView rvGreetBubble = ViewBindings.findChildViewById(rootView, id);
      if (rvGreetBubble == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvVoiceDuration;
      TextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.viewHint;
      HintBubbleView viewHint = ViewBindings.findChildViewById(rootView, id);
      if (viewHint == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new ActivityVoiceGreetBinding((LinearLayout) rootView, clContent, ivBack, ivClear,
          ivVoiceBubble, ivVoiceGreetWave, llClear, newGiftTipTv, recordLayout, rvGreetBubble,
          statusBarView, toolbar, tvClear, tvHint, tvVoiceDuration, viewHint);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending
    // id/rv_greet_bubble for the bubble list, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
