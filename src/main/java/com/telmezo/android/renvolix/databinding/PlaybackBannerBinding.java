/*
 * Gives typed references to the views of the playback_banner layout. These are the goto_wishwall
 * images and texts, the playback_to_wishwall row, the recommended live cover with its container
 * and label, the title row, and ten ViewStub placeholders. inflate adds the layout's views into
 * the given parent and binds against that parent, which getRoot then returns. bind looks up all
 * nineteen child views in a fixed order. The first missing one aborts binding with a
 * NullPointerException carrying its resource name, so a caller gets either a complete binding or
 * none.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class PlaybackBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gotoWishwallCorner;

  @NonNull
  public final ImageView gotoWishwallNote;

  @NonNull
  public final TextView gotoWishwallSubTitle;

  @NonNull
  public final TextView gotoWishwallText;

  @NonNull
  public final LinearLayout playbackToWishwall;

  @NonNull
  public final RoundCornerImageView recommendLiveCover;

  @NonNull
  public final FrameLayout recommendLiveCoverContainer;

  @NonNull
  public final ImageView recommendLiveLabel;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A ViewStub can be inflated only once. After that it is replaced in the hierarchy by its
   * content, so this reference then points to a detached stub, and a second inflate call on it
   * fails.
   */
  @NonNull
  public final ViewStub viewStubChorusAiMulti;

  @NonNull
  public final ViewStub viewStubChorusToPublish;

  @NonNull
  public final ViewStub viewStubChorusVocalUser;

  @NonNull
  public final ViewStub viewStubExpose;

  @NonNull
  public final ViewStub viewStubExposed;

  @NonNull
  public final ViewStub viewStubFlipper;

  @NonNull
  public final ViewStub viewStubLive;

  @NonNull
  public final ViewStub viewStubMomentLock;

  @NonNull
  public final ViewStub viewStubRoomAnimate;

  @NonNull
  public final ViewStub viewStubSingle;

  /**
   * Private so that instances come only from bind, which has checked that every argument was
   * found.
   */
  private PlaybackBannerBinding(@NonNull View rootView, @NonNull ImageView gotoWishwallCorner,
      @NonNull ImageView gotoWishwallNote, @NonNull TextView gotoWishwallSubTitle,
      @NonNull TextView gotoWishwallText, @NonNull LinearLayout playbackToWishwall,
      @NonNull RoundCornerImageView recommendLiveCover,
      @NonNull FrameLayout recommendLiveCoverContainer, @NonNull ImageView recommendLiveLabel,
      @NonNull LinearLayout titleLayout, @NonNull ViewStub viewStubChorusAiMulti,
      @NonNull ViewStub viewStubChorusToPublish, @NonNull ViewStub viewStubChorusVocalUser,
      @NonNull ViewStub viewStubExpose, @NonNull ViewStub viewStubExposed,
      @NonNull ViewStub viewStubFlipper, @NonNull ViewStub viewStubLive,
      @NonNull ViewStub viewStubMomentLock, @NonNull ViewStub viewStubRoomAnimate,
      @NonNull ViewStub viewStubSingle) {
    this.rootView = rootView;
    this.gotoWishwallCorner = gotoWishwallCorner;
    this.gotoWishwallNote = gotoWishwallNote;
    this.gotoWishwallSubTitle = gotoWishwallSubTitle;
    this.gotoWishwallText = gotoWishwallText;
    this.playbackToWishwall = playbackToWishwall;
    this.recommendLiveCover = recommendLiveCover;
    this.recommendLiveCoverContainer = recommendLiveCoverContainer;
    this.recommendLiveLabel = recommendLiveLabel;
    this.titleLayout = titleLayout;
    this.viewStubChorusAiMulti = viewStubChorusAiMulti;
    this.viewStubChorusToPublish = viewStubChorusToPublish;
    this.viewStubChorusVocalUser = viewStubChorusVocalUser;
    this.viewStubExpose = viewStubExpose;
    this.viewStubExposed = viewStubExposed;
    this.viewStubFlipper = viewStubFlipper;
    this.viewStubLive = viewStubLive;
    this.viewStubMomentLock = viewStubMomentLock;
    this.viewStubRoomAnimate = viewStubRoomAnimate;
    this.viewStubSingle = viewStubSingle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBannerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only a full run
    // reaches the return inside it.
    missingId: {
      // findChildViewById searches rootView's children and their descendants and returns the first
      // match; a root that is not a ViewGroup fails here.
      id = R.id.goto_wishwall_corner;
      ImageView gotoWishwallCorner = ViewBindings.findChildViewById(rootView, id);
      if (gotoWishwallCorner == null) {
        break missingId;
      }

      id = R.id.goto_wishwall_note;
      ImageView gotoWishwallNote = ViewBindings.findChildViewById(rootView, id);
      if (gotoWishwallNote == null) {
        break missingId;
      }

      id = R.id.goto_wishwall_sub_title;
      TextView gotoWishwallSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (gotoWishwallSubTitle == null) {
        break missingId;
      }

      id = R.id.goto_wishwall_text;
      TextView gotoWishwallText = ViewBindings.findChildViewById(rootView, id);
      if (gotoWishwallText == null) {
        break missingId;
      }

      id = R.id.playback_to_wishwall;
      LinearLayout playbackToWishwall = ViewBindings.findChildViewById(rootView, id);
      if (playbackToWishwall == null) {
        break missingId;
      }

      id = R.id.recommend_live_cover;
      RoundCornerImageView recommendLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveCover == null) {
        break missingId;
      }

      id = R.id.recommend_live_cover_container;
      FrameLayout recommendLiveCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveCoverContainer == null) {
        break missingId;
      }

      id = R.id.recommend_live_label;
      ImageView recommendLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveLabel == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The stubs are found by their own IDs, so binding expects every stub to still be
      // uninflated. An inflated stub is removed from the hierarchy, and its lookup then fails
      // unless some other view carries the same ID.
      id = R.id.viewStubChorusAiMulti;
      ViewStub viewStubChorusAiMulti = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChorusAiMulti == null) {
        break missingId;
      }

      id = R.id.viewStubChorusToPublish;
      ViewStub viewStubChorusToPublish = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChorusToPublish == null) {
        break missingId;
      }

      id = R.id.viewStubChorusVocalUser;
      ViewStub viewStubChorusVocalUser = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChorusVocalUser == null) {
        break missingId;
      }

      id = R.id.viewStubExpose;
      ViewStub viewStubExpose = ViewBindings.findChildViewById(rootView, id);
      if (viewStubExpose == null) {
        break missingId;
      }

      id = R.id.viewStubExposed;
      ViewStub viewStubExposed = ViewBindings.findChildViewById(rootView, id);
      if (viewStubExposed == null) {
        break missingId;
      }

      id = R.id.viewStubFlipper;
      ViewStub viewStubFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFlipper == null) {
        break missingId;
      }

      id = R.id.viewStubLive;
      ViewStub viewStubLive = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLive == null) {
        break missingId;
      }

      id = R.id.viewStubMomentLock;
      ViewStub viewStubMomentLock = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMomentLock == null) {
        break missingId;
      }

      id = R.id.viewStubRoomAnimate;
      ViewStub viewStubRoomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRoomAnimate == null) {
        break missingId;
      }

      id = R.id.viewStubSingle;
      ViewStub viewStubSingle = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSingle == null) {
        break missingId;
      }

      // All nineteen lookups succeeded, so no field of the binding is null.
      return new PlaybackBannerBinding(rootView, gotoWishwallCorner, gotoWishwallNote,
          gotoWishwallSubTitle, gotoWishwallText, playbackToWishwall, recommendLiveCover,
          recommendLiveCoverContainer, recommendLiveLabel, titleLayout, viewStubChorusAiMulti,
          viewStubChorusToPublish, viewStubChorusVocalUser, viewStubExpose, viewStubExposed,
          viewStubFlipper, viewStubLive, viewStubMomentLock, viewStubRoomAnimate, viewStubSingle);
    }
    // Example: with the first nine views present but viewStubChorusAiMulti absent, id holds
    // R.id.viewStubChorusAiMulti. The message then reads Missing required view with ID: followed
    // by a name of the form <package>:id/viewStubChorusAiMulti.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are added directly into it and
    // it serves as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the lookups below must run against parent itself.
    inflater.inflate(R.layout.playback_banner, parent);
    // The search runs over all of parent's children, so a view added to parent earlier with one of
    // these IDs is matched before the newly inflated one.
    return bind(parent);
  }
}
