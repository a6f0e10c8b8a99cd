/*
 * Binds a ConstraintLayout-rooted layout that holds two RoundCornerImageViews and a CftTextButton.
 * inflate creates the view tree from R.layout.item_quick_frame_anim and delegates to bind. bind
 * looks up each child by id and builds the binding only once all three are found. If any child is
 * absent, bind throws with the missing id, so callers can rely on every public field being
 * non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemQuickFrameAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView quickFrameAnimIv;

  @NonNull
  public final RoundCornerImageView quickFrameAnimLabel;

  @NonNull
  public final CftTextButton quickFrameAnimRewardTv;

  private ItemQuickFrameAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView quickFrameAnimIv,
      @NonNull RoundCornerImageView quickFrameAnimLabel,
      @NonNull CftTextButton quickFrameAnimRewardTv) {
    this.rootView = rootView;
    this.quickFrameAnimIv = quickFrameAnimIv;
    this.quickFrameAnimLabel = quickFrameAnimLabel;
    this.quickFrameAnimRewardTv = quickFrameAnimRewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickFrameAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickFrameAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately below. A
    // true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_quick_frame_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickFrameAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id at the
    // first view that was not found. The lookups run in field order, and that order decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.quick_frame_anim_iv;
      RoundCornerImageView quickFrameAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (quickFrameAnimIv == null) {
        break missingId;
      }

      id = R.id.quick_frame_anim_label;
      RoundCornerImageView quickFrameAnimLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickFrameAnimLabel == null) {
        break missingId;
      }

      id = R.id.quick_frame_anim_reward_tv;
      CftTextButton quickFrameAnimRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (quickFrameAnimRewardTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemQuickFrameAnimBinding((ConstraintLayout) rootView, quickFrameAnimIv,
          quickFrameAnimLabel, quickFrameAnimRewardTv);
    }
    // Example: if quick_frame_anim_iv is found but quick_frame_anim_label is absent, id still
    // holds R.id.quick_frame_anim_label. getResourceName then gives a full name ending in
    // id/quick_frame_anim_label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
