/*
 * Binds the views of a layout whose root is a MultiLiveEnterView, giving typed fields for its
 * child views. The inflate overloads build the tree and pass its root to bind. bind searches for
 * eleven children by id in a fixed order, stops at the first missing one and throws with its
 * resource name, and otherwise builds the binding. The root is cast to MultiLiveEnterView only
 * after every child is found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.telmezo.android.renvolix.live.widget.MultiLiveEnterView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

/**
 * bind is the only path to the private constructor, and it passes no null, so every field is
 * non-null.
 */
public final class LayoutMultiLiveEnterViewBinding implements ViewBinding {
  @NonNull
  private final MultiLiveEnterView rootView;

  @NonNull
  public final CftConstraintLayout container;

  @NonNull
  public final HintBubbleView liveRoomEnterGuide;

  @NonNull
  public final AppCompatImageView liveRoomEnterImg;

  @NonNull
  public final TextView liveRoomEnterText;

  @NonNull
  public final AppCompatImageView liveVideoEnterImg;

  @NonNull
  public final TextView liveVideoEnterText;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final Space spaceBottomMargin;

  /**
   * Typed as plain View, so bind accepts any view class carrying its id.
   */
  @NonNull
  public final View spaceHolderTop;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvTips;

  private LayoutMultiLiveEnterViewBinding(@NonNull MultiLiveEnterView rootView,
      @NonNull CftConstraintLayout container, @NonNull HintBubbleView liveRoomEnterGuide,
      @NonNull AppCompatImageView liveRoomEnterImg, @NonNull TextView liveRoomEnterText,
      @NonNull AppCompatImageView liveVideoEnterImg, @NonNull TextView liveVideoEnterText,
      @NonNull LinearLayout llTips, @NonNull Space spaceBottomMargin, @NonNull View spaceHolderTop,
      @NonNull TextView tvApply, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.container = container;
    this.liveRoomEnterGuide = liveRoomEnterGuide;
    this.liveRoomEnterImg = liveRoomEnterImg;
    this.liveRoomEnterText = liveRoomEnterText;
    this.liveVideoEnterImg = liveVideoEnterImg;
    this.liveVideoEnterText = liveVideoEnterText;
    this.llTips = llTips;
    this.spaceBottomMargin = spaceBottomMargin;
    this.spaceHolderTop = spaceHolderTop;
    this.tvApply = tvApply;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public MultiLiveEnterView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiLiveEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiLiveEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the new root comes back. parent, if given, only shapes the
    // root's layout params until the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(2131560199, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several children are missing: only the first
   * missing one in order reaches the message.
   */
  @NonNull
  public static LayoutMultiLiveEnterViewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    missingId: {
      // This id is read from the container field of the imported R class, while every other lookup
      // uses a literal id.
      id = R.id.container;
      CftConstraintLayout container = (CftConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131367918;
      HintBubbleView liveRoomEnterGuide = (HintBubbleView) ViewBindings.findChildViewById(rootView, id);
      if (liveRoomEnterGuide == null) {
        break missingId;
      }

      id = 2131367919;
      AppCompatImageView liveRoomEnterImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveRoomEnterImg == null) {
        break missingId;
      }

      id = 2131367920;
      TextView liveRoomEnterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveRoomEnterText == null) {
        break missingId;
      }

      id = 2131367987;
      AppCompatImageView liveVideoEnterImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveVideoEnterImg == null) {
        break missingId;
      }

      id = 2131367988;
      TextView liveVideoEnterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveVideoEnterText == null) {
        break missingId;
      }

      id = 2131368098;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = 2131371862;
      Space spaceBottomMargin = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomMargin == null) {
        break missingId;
      }

      id = 2131371869;
      // No cast follows this lookup, so only its absence can fail. The typed lookups around it
      // also throw ClassCastException when a view with the id has another class.
      View spaceHolderTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderTop == null) {
        break missingId;
      }

      id = 2131373259;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = 2131373452;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // raises ClassCastException.
      return new LayoutMultiLiveEnterViewBinding((MultiLiveEnterView) rootView, container,
          liveRoomEnterGuide, liveRoomEnterImg, liveRoomEnterText, liveVideoEnterImg,
          liveVideoEnterText, llTips, spaceBottomMargin, spaceHolderTop, tvApply, tvTips);
    }
    // Reached only by a break, with id holding the last id tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
