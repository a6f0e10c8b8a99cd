/*
 * Holds one typed, final reference to each required child of the fragment_live_finish layout, so
 * callers reach those views through fields instead of repeated id lookups. Both inflate overloads
 * produce the layout's root and pass it to bind. Bind looks up every child id in a fixed order,
 * casts the root to ConstraintLayout and hands everything to the private constructor. If any
 * lookup comes back null, bind stops at that id and throws a NullPointerException naming it, so an
 * instance never exists with a field left unset.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentLiveFinishBinding implements ViewBinding {
  /**
   * The same object that bind received, kept as a ConstraintLayout after the cast. getRoot returns
   * it, and it is the only view here that is not found through an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View finishInfoContainerBg;

  /**
   * A ConstraintLayout Layer helper, a virtual view that can back or transform the views it
   * references as one unit. It is still found by id like any real child and is required just the
   * same.
   */
  @NonNull
  public final Layer finishInfoHighlightBg;

  @NonNull
  public final TextView finishInfoHighlightContent;

  /**
   * A ConstraintLayout Group helper: the visibility set on it is applied to every view it
   * references, so changing a member's visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group finishInfoHighlightGroup;

  @NonNull
  public final TextView finishInfoHighlightTitle;

  @NonNull
  public final TextView finishTitle;

  @NonNull
  public final TextView finishTitleDesc;

  @NonNull
  public final AvatarView finishUserAvatar;

  @NonNull
  public final TextView finishUserName;

  @NonNull
  public final TextView followLiveUser;

  /**
   * The four guidelines are invisible positioning helpers for constraints. They are required only
   * because bind checks every id, including these.
   */
  @NonNull
  public final Guideline guideLine0;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final RoundCornerImageView liveBg;

  @NonNull
  public final TextView liveDuration;

  @NonNull
  public final TextView liveDurationText;

  @NonNull
  public final TextView liveGiveGiftCount;

  @NonNull
  public final TextView liveGiveGiftCountText;

  @NonNull
  public final TextView liveNewAddCount;

  @NonNull
  public final TextView liveNewAddCountText;

  @NonNull
  public final TextView liveReceiveGiftCount;

  @NonNull
  public final TextView liveReceiveGiftCountText;

  @NonNull
  public final TextView liveWatchCount;

  @NonNull
  public final TextView liveWatchCountText;

  @NonNull
  public final Space spaceInfoBottom;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private so that instances come only from bind, after every argument has been found. It stores
   * references and checks nothing itself, and its argument order must match the call at the end of
   * bind.
   */
  private FragmentLiveFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull View finishInfoContainerBg, @NonNull Layer finishInfoHighlightBg,
      @NonNull TextView finishInfoHighlightContent, @NonNull Group finishInfoHighlightGroup,
      @NonNull TextView finishInfoHighlightTitle, @NonNull TextView finishTitle,
      @NonNull TextView finishTitleDesc, @NonNull AvatarView finishUserAvatar,
      @NonNull TextView finishUserName, @NonNull TextView followLiveUser, @NonNull Guideline guideLine0,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull RoundCornerImageView liveBg, @NonNull TextView liveDuration,
      @NonNull TextView liveDurationText, @NonNull TextView liveGiveGiftCount,
      @NonNull TextView liveGiveGiftCountText, @NonNull TextView liveNewAddCount,
      @NonNull TextView liveNewAddCountText, @NonNull TextView liveReceiveGiftCount,
      @NonNull TextView liveReceiveGiftCountText, @NonNull TextView liveWatchCount,
      @NonNull TextView liveWatchCountText, @NonNull Space spaceInfoBottom,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.finishInfoContainerBg = finishInfoContainerBg;
    this.finishInfoHighlightBg = finishInfoHighlightBg;
    this.finishInfoHighlightContent = finishInfoHighlightContent;
    this.finishInfoHighlightGroup = finishInfoHighlightGroup;
    this.finishInfoHighlightTitle = finishInfoHighlightTitle;
    this.finishTitle = finishTitle;
    this.finishTitleDesc = finishTitleDesc;
    this.finishUserAvatar = finishUserAvatar;
    this.finishUserName = finishUserName;
    this.followLiveUser = followLiveUser;
    this.guideLine0 = guideLine0;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.liveBg = liveBg;
    this.liveDuration = liveDuration;
    this.liveDurationText = liveDurationText;
    this.liveGiveGiftCount = liveGiveGiftCount;
    this.liveGiveGiftCountText = liveGiveGiftCountText;
    this.liveNewAddCount = liveNewAddCount;
    this.liveNewAddCountText = liveNewAddCountText;
    this.liveReceiveGiftCount = liveReceiveGiftCount;
    this.liveReceiveGiftCountText = liveReceiveGiftCountText;
    this.liveWatchCount = liveWatchCount;
    this.liveWatchCountText = liveWatchCountText;
    this.spaceInfoBottom = spaceInfoBottom;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Returns the same root on every call; the binding owns no separate container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML are not turned into
   * layout params and the root stays detached. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentLiveFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here: a non-null parent is used only to build layout params that fit
    // it. Attaching, when asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_live_finish, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // null it throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // be inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all 28 ids looked up below. A view that is
   * found under an id but is of another class fails with ClassCastException at the typed
   * assignment, not with the missing-view message.
   */
  @NonNull
  public static FragmentLiveFinishBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, and the only success path is the return inside this
    // block, so falling out of it means id still names the lookup that failed. Checks run top to
    // bottom and stop at the first miss. For example, if finish_title is absent while the five ids
    // before it exist, id is left at R.id.finish_title and the message names it, even if later ids
    // are missing too.
    missingId: {
      id = R.id.finish_info_container_bg;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      View finishInfoContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (finishInfoContainerBg == null) {
        break missingId;
      }

      id = R.id.finish_info_highlight_bg;
      Layer finishInfoHighlightBg = ViewBindings.findChildViewById(rootView, id);
      if (finishInfoHighlightBg == null) {
        break missingId;
      }

      id = R.id.finish_info_highlight_content;
      TextView finishInfoHighlightContent = ViewBindings.findChildViewById(rootView, id);
      if (finishInfoHighlightContent == null) {
        break missingId;
      }

      id = R.id.finish_info_highlight_group;
      Group finishInfoHighlightGroup = ViewBindings.findChildViewById(rootView, id);
      if (finishInfoHighlightGroup == null) {
        break missingId;
      }

      id = R.id.finish_info_highlight_title;
      TextView finishInfoHighlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishInfoHighlightTitle == null) {
        break missingId;
      }

      id = R.id.finish_title;
      TextView finishTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.finish_title_desc;
      TextView finishTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (finishTitleDesc == null) {
        break missingId;
      }

      id = R.id.finish_user_avatar;
      AvatarView finishUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (finishUserAvatar == null) {
        break missingId;
      }

      id = R.id.finish_user_name;
      TextView finishUserName = ViewBindings.findChildViewById(rootView, id);
      if (finishUserName == null) {
        break missingId;
      }

      id = R.id.follow_live_user;
      TextView followLiveUser = ViewBindings.findChildViewById(rootView, id);
      if (followLiveUser == null) {
        break missingId;
      }

      id = R.id.guide_line0;
      Guideline guideLine0 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine0 == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.live_bg;
      RoundCornerImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.live_duration;
      TextView liveDuration = ViewBindings.findChildViewById(rootView, id);
      if (liveDuration == null) {
        break missingId;
      }

      id = R.id.live_duration_text;
      TextView liveDurationText = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationText == null) {
        break missingId;
      }

      id = R.id.live_give_gift_count;
      TextView liveGiveGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (liveGiveGiftCount == null) {
        break missingId;
      }

      id = R.id.live_give_gift_count_text;
      TextView liveGiveGiftCountText = ViewBindings.findChildViewById(rootView, id);
      if (liveGiveGiftCountText == null) {
        break missingId;
      }

      id = R.id.live_new_add_count;
      TextView liveNewAddCount = ViewBindings.findChildViewById(rootView, id);
      if (liveNewAddCount == null) {
        break missingId;
      }

      id = R.id.live_new_add_count_text;
      TextView liveNewAddCountText = ViewBindings.findChildViewById(rootView, id);
      if (liveNewAddCountText == null) {
        break missingId;
      }

      id = R.id.live_receive_gift_count;
      TextView liveReceiveGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (liveReceiveGiftCount == null) {
        break missingId;
      }

      id = R.id.live_receive_gift_count_text;
      TextView liveReceiveGiftCountText = ViewBindings.findChildViewById(rootView, id);
      if (liveReceiveGiftCountText == null) {
        break missingId;
      }

      id = R.id.live_watch_count;
      TextView liveWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (liveWatchCount == null) {
        break missingId;
      }

      id = R.id.live_watch_count_text;
      TextView liveWatchCountText = ViewBindings.findChildViewById(rootView, id);
      if (liveWatchCountText == null) {
        break missingId;
      }

      id = R.id.space_info_bottom;
      Space spaceInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfoBottom == null) {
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

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here, once all the lookups have succeeded.
      return new FragmentLiveFinishBinding((ConstraintLayout) rootView, finishInfoContainerBg,
          finishInfoHighlightBg, finishInfoHighlightContent, finishInfoHighlightGroup,
          finishInfoHighlightTitle, finishTitle, finishTitleDesc, finishUserAvatar, finishUserName,
          followLiveUser, guideLine0, guideLine1, guideLine2, guideLine3, liveBg, liveDuration,
          liveDurationText, liveGiveGiftCount, liveGiveGiftCountText, liveNewAddCount,
          liveNewAddCountText, liveReceiveGiftCount, liveReceiveGiftCountText, liveWatchCount,
          liveWatchCountText, spaceInfoBottom, statusBarView, toolbarBack);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any missing view; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
