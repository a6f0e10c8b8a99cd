/*
 * Wraps the activity_main layout in an object whose public final fields hold its child views, so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each required id beneath the root and passes the
 * results to the private constructor. bind either returns a fully populated binding or throws, so
 * every field is non-null once an instance exists. The root must be a DragMainContainer; it is
 * exposed through getRoot and also as rootContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxGuideMiniWindow;
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.MainNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final DragMainContainer rootView;

  @NonNull
  public final LiveRoomGuideMiniWindow LiveRoomGuideView;

  @NonNull
  public final MonsterBoxGuideMiniWindow MonsterBoxGuideView;

  @NonNull
  public final MainNavigationView bottomBar;

  @NonNull
  public final FrameLayout fragmentComment;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Like the other ViewStub fields, this holds the placeholder itself. After ViewStub.inflate()
   * the stub leaves the hierarchy, but the field still refers to the stub and not to the inflated
   * view, so callers keep the view that inflate() returns.
   */
  @NonNull
  public final ViewStub ktvCarriageGuideInMain;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout llMaskView;

  @NonNull
  public final FrameLayout mainNotificationContainer;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final DragMainContainer rootContainer;

  @NonNull
  public final FragmentContainerView rootFragmentContainer;

  @NonNull
  public final ViewStub stubMainDiscoverDailyRankCall;

  @NonNull
  public final ViewStub stubMainFriendsBar;

  @NonNull
  public final ViewStub stubMiniLivePlayer;

  @NonNull
  public final ViewStub stubSingChallengeGuide;

  @NonNull
  public final ViewStub stubTrafficEntranceView;

  @NonNull
  public final ViewStub viewStubChatDialogGuide;

  @NonNull
  public final ViewStub viewStubChatGuide;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * was found; the constructor stores the references without further checks.
   */
  private ActivityMainBinding(@NonNull DragMainContainer rootView,
      @NonNull LiveRoomGuideMiniWindow LiveRoomGuideView,
      @NonNull MonsterBoxGuideMiniWindow MonsterBoxGuideView,
      @NonNull MainNavigationView bottomBar, @NonNull FrameLayout fragmentComment,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewStub ktvCarriageGuideInMain,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout llMaskView,
      @NonNull FrameLayout mainNotificationContainer, @NonNull DragMainContainer rootContainer,
      @NonNull FragmentContainerView rootFragmentContainer,
      @NonNull ViewStub stubMainDiscoverDailyRankCall, @NonNull ViewStub stubMainFriendsBar,
      @NonNull ViewStub stubMiniLivePlayer, @NonNull ViewStub stubSingChallengeGuide,
      @NonNull ViewStub stubTrafficEntranceView, @NonNull ViewStub viewStubChatDialogGuide,
      @NonNull ViewStub viewStubChatGuide) {
    this.rootView = rootView;
    this.LiveRoomGuideView = LiveRoomGuideView;
    this.MonsterBoxGuideView = MonsterBoxGuideView;
    this.bottomBar = bottomBar;
    this.fragmentComment = fragmentComment;
    this.fragmentContainer = fragmentContainer;
    this.ktvCarriageGuideInMain = ktvCarriageGuideInMain;
    this.layoutBottom = layoutBottom;
    this.llMaskView = llMaskView;
    this.mainNotificationContainer = mainNotificationContainer;
    this.rootContainer = rootContainer;
    this.rootFragmentContainer = rootFragmentContainer;
    this.stubMainDiscoverDailyRankCall = stubMainDiscoverDailyRankCall;
    this.stubMainFriendsBar = stubMainFriendsBar;
    this.stubMiniLivePlayer = stubMiniLivePlayer;
    this.stubSingChallengeGuide = stubSingChallengeGuide;
    this.stubTrafficEntranceView = stubTrafficEntranceView;
    this.viewStubChatDialogGuide = viewStubChatDialogGuide;
    this.viewStubChatGuide = viewStubChatGuide;
  }

  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent still decides the LayoutParams type for the root, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found beneath rootView. If
   * fragment_comment and layout_bottom were both absent, the message would name fragment_comment,
   * because it is checked earlier.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.LiveRoomGuideView;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // to the declared widget type. A view of another class under this id fails with
      // ClassCastException at the assignment instead of reaching the missing-view path.
      LiveRoomGuideMiniWindow LiveRoomGuideView = ViewBindings.findChildViewById(rootView, id);
      if (LiveRoomGuideView == null) {
        break missingId;
      }

      id = R.id.MonsterBoxGuideView;
      MonsterBoxGuideMiniWindow MonsterBoxGuideView = ViewBindings.findChildViewById(rootView, id);
      if (MonsterBoxGuideView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      MainNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fragment_comment;
      FrameLayout fragmentComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComment == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ktv_carriage_guide_in_main;
      ViewStub ktvCarriageGuideInMain = ViewBindings.findChildViewById(rootView, id);
      if (ktvCarriageGuideInMain == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_mask_view;
      LinearLayout llMaskView = ViewBindings.findChildViewById(rootView, id);
      if (llMaskView == null) {
        break missingId;
      }

      id = R.id.main_notification_container;
      FrameLayout mainNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNotificationContainer == null) {
        break missingId;
      }

      // The root itself fills rootContainer, so no id check comes before this line; a root of
      // another type throws ClassCastException here.
      DragMainContainer rootContainer = (DragMainContainer) rootView;

      id = R.id.root_fragment_container;
      FragmentContainerView rootFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stub_main_discover_daily_rank_call;
      ViewStub stubMainDiscoverDailyRankCall = ViewBindings.findChildViewById(rootView, id);
      if (stubMainDiscoverDailyRankCall == null) {
        break missingId;
      }

      id = R.id.stub_main_friends_bar;
      ViewStub stubMainFriendsBar = ViewBindings.findChildViewById(rootView, id);
      if (stubMainFriendsBar == null) {
        break missingId;
      }

      id = R.id.stub_miniLivePlayer;
      ViewStub stubMiniLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (stubMiniLivePlayer == null) {
        break missingId;
      }

      id = R.id.stub_sing_challenge_guide;
      ViewStub stubSingChallengeGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubSingChallengeGuide == null) {
        break missingId;
      }

      id = R.id.stub_traffic_entrance_view;
      ViewStub stubTrafficEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (stubTrafficEntranceView == null) {
        break missingId;
      }

      id = R.id.viewStub_chat_dialog_guide;
      ViewStub viewStubChatDialogGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChatDialogGuide == null) {
        break missingId;
      }

      id = R.id.viewStub_chat_guide;
      ViewStub viewStubChatGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChatGuide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the rootView field.
      return new ActivityMainBinding((DragMainContainer) rootView, LiveRoomGuideView,
          MonsterBoxGuideView, bottomBar, fragmentComment, fragmentContainer,
          ktvCarriageGuideInMain, layoutBottom, llMaskView, mainNotificationContainer,
          rootContainer, rootFragmentContainer, stubMainDiscoverDailyRankCall, stubMainFriendsBar,
          stubMiniLivePlayer, stubSingChallengeGuide, stubTrafficEntranceView,
          viewStubChatDialogGuide, viewStubChatGuide);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
