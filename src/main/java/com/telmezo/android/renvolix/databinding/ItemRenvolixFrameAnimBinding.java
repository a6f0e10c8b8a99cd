/*
 * Gives typed access to five views of the item_renvolix_frame_anim layout, whose root is a
 * GifPreviewFrameLayout: two RoundCornerImageViews, two text views and a CftTextButton. Both
 * inflate overloads build the tree and hand its root to bind. bind looks up the children in field
 * order and throws a NullPointerException naming the first missing one. getRoot returns the root
 * with its own type, so callers can use GifPreviewFrameLayout methods without a cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.karaemoji.view.GifPreviewFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Holds typed references to the views of R.layout.item_renvolix_frame_anim. Every field is
 * non-null once built, because bind() refuses to construct it when any lookup fails.
 */
public final class ItemRenvolixFrameAnimBinding implements ViewBinding {
  @NonNull
  private final GifPreviewFrameLayout rootView;

  @NonNull
  public final RoundCornerImageView karaFrameAnim;

  @NonNull
  public final RoundCornerImageView karaFrameAnimIcon;

  @NonNull
  public final TextView karaFrameAnimName;

  @NonNull
  public final CftTextButton karaFrameAnimRewardTv;

  @NonNull
  public final TextView tvOverdue;

  private ItemRenvolixFrameAnimBinding(@NonNull GifPreviewFrameLayout rootView,
      @NonNull RoundCornerImageView karaFrameAnim, @NonNull RoundCornerImageView karaFrameAnimIcon,
      @NonNull TextView karaFrameAnimName, @NonNull CftTextButton karaFrameAnimRewardTv,
      @NonNull TextView tvOverdue) {
    this.rootView = rootView;
    this.karaFrameAnim = karaFrameAnim;
    this.karaFrameAnimIcon = karaFrameAnimIcon;
    this.karaFrameAnimName = karaFrameAnimName;
    this.karaFrameAnimRewardTv = karaFrameAnimRewardTv;
    this.tvOverdue = tvOverdue;
  }

  @Override
  @NonNull
  public GifPreviewFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenvolixFrameAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenvolixFrameAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns this layout's root, which bind casts; when
    // attaching is requested, the addView below does it.
    View root = inflater.inflate(R.layout.item_renvolix_frame_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenvolixFrameAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the unmatched resource to the error path after
    // the block.
    missingId: {
      id = R.id.kara_frame_anim;
      RoundCornerImageView karaFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnim == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim_icon;
      RoundCornerImageView karaFrameAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnimIcon == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim_name;
      TextView karaFrameAnimName = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnimName == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim_reward_tv;
      CftTextButton karaFrameAnimRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnimRewardTv == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      // Assumes the layout root is a GifPreviewFrameLayout; any other root type throws
      // ClassCastException here instead of a NullPointerException.
      return new ItemRenvolixFrameAnimBinding((GifPreviewFrameLayout) rootView, karaFrameAnim,
          karaFrameAnimIcon, karaFrameAnimName, karaFrameAnimRewardTv, tvOverdue);
    }
    // Reached only by a break; if kara_frame_anim_reward_tv is absent, the three earlier lookups
    // pass, tv_overdue is never searched, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
