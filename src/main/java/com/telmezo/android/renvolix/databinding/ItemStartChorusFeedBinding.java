/*
 * Wraps one inflated item_start_chorus_feed layout, whose root must be a ConstraintLayout, and
 * exposes its child views as final fields. Both inflate overloads load the layout and pass its
 * root to bind, which callers may also call on a root they inflated themselves. bind checks the
 * children one by one in a fixed order and throws for the first id it cannot find, naming that id.
 * Only a complete set of views reaches the private constructor, so every field is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Holds view references only; it fills in no text, images or state.
 */
public final class ItemStartChorusFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceMemberLimitCover;

  @NonNull
  public final TextView startChorusFeedArtist;

  @NonNull
  public final TextView startChorusFeedCanScore;

  @NonNull
  public final TextView startChorusFeedHq;

  @NonNull
  public final RoundCornerImageView startChorusFeedImg;

  @NonNull
  public final CardView startChorusFeedImgContainer;

  @NonNull
  public final TextView startChorusFeedMemberDay;

  @NonNull
  public final TextView startChorusFeedMemberLimitCover;

  @NonNull
  public final LinearLayout startChorusFeedPart;

  @NonNull
  public final TextView startChorusFeedPriority;

  @NonNull
  public final ConstraintLayout startChorusFeedRoot;

  @NonNull
  public final TextView startChorusFeedStartBtn;

  @NonNull
  public final TextView startChorusFeedTitle;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ItemStartChorusFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space spaceMemberLimitCover, @NonNull TextView startChorusFeedArtist,
      @NonNull TextView startChorusFeedCanScore, @NonNull TextView startChorusFeedHq,
      @NonNull RoundCornerImageView startChorusFeedImg,
      @NonNull CardView startChorusFeedImgContainer, @NonNull TextView startChorusFeedMemberDay,
      @NonNull TextView startChorusFeedMemberLimitCover, @NonNull LinearLayout startChorusFeedPart,
      @NonNull TextView startChorusFeedPriority, @NonNull ConstraintLayout startChorusFeedRoot,
      @NonNull TextView startChorusFeedStartBtn, @NonNull TextView startChorusFeedTitle) {
    this.rootView = rootView;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.startChorusFeedArtist = startChorusFeedArtist;
    this.startChorusFeedCanScore = startChorusFeedCanScore;
    this.startChorusFeedHq = startChorusFeedHq;
    this.startChorusFeedImg = startChorusFeedImg;
    this.startChorusFeedImgContainer = startChorusFeedImgContainer;
    this.startChorusFeedMemberDay = startChorusFeedMemberDay;
    this.startChorusFeedMemberLimitCover = startChorusFeedMemberLimitCover;
    this.startChorusFeedPart = startChorusFeedPart;
    this.startChorusFeedPriority = startChorusFeedPriority;
    this.startChorusFeedRoot = startChorusFeedRoot;
    this.startChorusFeedStartBtn = startChorusFeedStartBtn;
    this.startChorusFeedTitle = startChorusFeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes are not resolved into LayoutParams, and the view
   * is returned unattached.
   */
  @NonNull
  public static ItemStartChorusFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartChorusFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent, and bind receives the view it expects; the parent still supplies the LayoutParams
    // type.
    View root = inflater.inflate(R.layout.item_start_chorus_feed, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of item_start_chorus_feed; any other view either
   * misses a child id or fails the cast below.
   */
  @NonNull
  public static ItemStartChorusFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends at the first null lookup with id naming it. If only start_chorus_feed_title
    // is missing, the eleven earlier lookups and the root cast all succeed, id becomes
    // R.id.start_chorus_feed_title, and the exception names that view.
    missingId: {
      id = R.id.space_member_limit_cover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_artist;
      TextView startChorusFeedArtist = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedArtist == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_can_score;
      TextView startChorusFeedCanScore = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedCanScore == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_hq;
      TextView startChorusFeedHq = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedHq == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_img;
      RoundCornerImageView startChorusFeedImg = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedImg == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_img_container;
      CardView startChorusFeedImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedImgContainer == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_member_day;
      TextView startChorusFeedMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedMemberDay == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_member_limit_cover;
      TextView startChorusFeedMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_part;
      LinearLayout startChorusFeedPart = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedPart == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_priority;
      TextView startChorusFeedPriority = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedPriority == null) {
        break missingId;
      }

      // Taken by cast because ViewBindings.findChildViewById searches only the descendants of
      // rootView and so cannot return the root itself; a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout startChorusFeedRoot = (ConstraintLayout) rootView;

      id = R.id.start_chorus_feed_start_btn;
      TextView startChorusFeedStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedStartBtn == null) {
        break missingId;
      }

      id = R.id.start_chorus_feed_title;
      TextView startChorusFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (startChorusFeedTitle == null) {
        break missingId;
      }

      return new ItemStartChorusFeedBinding((ConstraintLayout) rootView, spaceMemberLimitCover,
              startChorusFeedArtist, startChorusFeedCanScore, startChorusFeedHq, startChorusFeedImg,
              startChorusFeedImgContainer, startChorusFeedMemberDay,
              startChorusFeedMemberLimitCover, startChorusFeedPart, startChorusFeedPriority,
              startChorusFeedRoot, startChorusFeedStartBtn, startChorusFeedTitle);
    }
    // Only reachable through a break; getResourceName converts the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
