/*
 * Holds typed references to the views of the push-setting layout, so callers can reach each one
 * without searching the tree themselves. A caller either inflates the layout through one of the
 * two inflate overloads or passes an already inflated tree to bind. Both routes end in bind, which
 * looks up every required view by id in a fixed order and hands them all to the private
 * constructor. The resulting object is immutable, since every field is final and set once. If any
 * looked-up view is absent, no binding is produced and bind throws instead.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraSwitch;

/**
 * Implements ViewBinding, whose single required method is getRoot; every other member here is
 * specific to this one layout.
 */
public final class ActivityPushSettingBinding implements ViewBinding {
  /**
   * Top of the view tree, kept private and reachable only through getRoot, which narrows the
   * return type from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding cannot be repointed
   * at other views; binding a new tree means calling inflate or bind again for a new instance.
   */
  @NonNull
  public final TextView appPush;

  @NonNull
  public final TextView appPushExample;

  @NonNull
  public final ImageView appPushGif;

  /**
   * One of seven KaraSwitch fields; each sits next to a TextView field whose name lacks the Sw
   * suffix, for example appPush and appPushSw, but they are separate views found under separate
   * ids.
   */
  @NonNull
  public final KaraSwitch appPushSw;

  @NonNull
  public final TextView appPushTitle;

  /**
   * Typed as the app's EmptyView class, so the view under empty_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView previewSystemPushTip;

  /**
   * A second ConstraintLayout, distinct from rootView: bind finds it by id among the root's
   * descendants rather than by casting the root.
   */
  @NonNull
  public final ConstraintLayout pushSettingLayout;

  @NonNull
  public final Toolbar pushSettingToolbar;

  /**
   * Typed as plain View, so any widget class placed under status_bar_view is accepted with no cast
   * failure.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView systemPush;

  @NonNull
  public final TextView systemPushChat;

  @NonNull
  public final KaraSwitch systemPushChatSw;

  @NonNull
  public final TextView systemPushComment;

  @NonNull
  public final KaraSwitch systemPushCommentSw;

  /**
   * Another nested ConstraintLayout found by id; like pushSettingLayout, it is not the root.
   */
  @NonNull
  public final ConstraintLayout systemPushDetail;

  @NonNull
  public final View systemPushDivider;

  @NonNull
  public final TextView systemPushFamily;

  @NonNull
  public final View systemPushFamilyDivider;

  /**
   * A ConstraintLayout Group helper, so setting its visibility or elevation applies to each view
   * it references rather than only to itself.
   */
  @NonNull
  public final Group systemPushFamilyGroup;

  /**
   * A ConstraintLayout Layer helper, which applies its rotation, scale, translation and background
   * across the views it references.
   */
  @NonNull
  public final Layer systemPushFamilyLayer;

  @NonNull
  public final TextView systemPushFamilyStatus;

  @NonNull
  public final TextView systemPushFamilySubTitle;

  @NonNull
  public final TextView systemPushFollow;

  @NonNull
  public final TextView systemPushFollowPublish;

  @NonNull
  public final KaraSwitch systemPushFollowPublishSw;

  @NonNull
  public final KaraSwitch systemPushFollowSw;

  @NonNull
  public final TextView systemPushGift;

  @NonNull
  public final KaraSwitch systemPushGiftSw;

  @NonNull
  public final TextView systemPushRoom;

  @NonNull
  public final KaraSwitch systemPushRoomSw;

  @NonNull
  public final TextView systemPushStatus;

  @NonNull
  public final TextView systemPushTip;

  /**
   * Private, and in this class only bind calls it, so every instance has all thirty-three views
   * plus the root resolved and non-null. The arguments are positional and sixteen of them are
   * TextViews, so swapping two in the call from bind still compiles but binds fields to the wrong
   * views; keep the parameter order and the call order in step.
   */
  private ActivityPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appPush, @NonNull TextView appPushExample, @NonNull ImageView appPushGif,
      @NonNull KaraSwitch appPushSw, @NonNull TextView appPushTitle,
      @NonNull EmptyView emptyView, @NonNull TextView previewSystemPushTip,
      @NonNull ConstraintLayout pushSettingLayout, @NonNull Toolbar pushSettingToolbar,
      @NonNull View statusBarView, @NonNull TextView systemPush, @NonNull TextView systemPushChat,
      @NonNull KaraSwitch systemPushChatSw, @NonNull TextView systemPushComment,
      @NonNull KaraSwitch systemPushCommentSw, @NonNull ConstraintLayout systemPushDetail,
      @NonNull View systemPushDivider, @NonNull TextView systemPushFamily,
      @NonNull View systemPushFamilyDivider, @NonNull Group systemPushFamilyGroup,
      @NonNull Layer systemPushFamilyLayer, @NonNull TextView systemPushFamilyStatus,
      @NonNull TextView systemPushFamilySubTitle, @NonNull TextView systemPushFollow,
      @NonNull TextView systemPushFollowPublish, @NonNull KaraSwitch systemPushFollowPublishSw,
      @NonNull KaraSwitch systemPushFollowSw, @NonNull TextView systemPushGift,
      @NonNull KaraSwitch systemPushGiftSw, @NonNull TextView systemPushRoom,
      @NonNull KaraSwitch systemPushRoomSw, @NonNull TextView systemPushStatus,
      @NonNull TextView systemPushTip) {
    // Plain reference assignments with no checks, because bind has already rejected any null
    // lookup before reaching this point.
    this.rootView = rootView;
    this.appPush = appPush;
    this.appPushExample = appPushExample;
    this.appPushGif = appPushGif;
    this.appPushSw = appPushSw;
    this.appPushTitle = appPushTitle;
    this.emptyView = emptyView;
    this.previewSystemPushTip = previewSystemPushTip;
    this.pushSettingLayout = pushSettingLayout;
    this.pushSettingToolbar = pushSettingToolbar;
    this.statusBarView = statusBarView;
    this.systemPush = systemPush;
    this.systemPushChat = systemPushChat;
    this.systemPushChatSw = systemPushChatSw;
    this.systemPushComment = systemPushComment;
    this.systemPushCommentSw = systemPushCommentSw;
    this.systemPushDetail = systemPushDetail;
    this.systemPushDivider = systemPushDivider;
    this.systemPushFamily = systemPushFamily;
    this.systemPushFamilyDivider = systemPushFamilyDivider;
    this.systemPushFamilyGroup = systemPushFamilyGroup;
    this.systemPushFamilyLayer = systemPushFamilyLayer;
    this.systemPushFamilyStatus = systemPushFamilyStatus;
    this.systemPushFamilySubTitle = systemPushFamilySubTitle;
    this.systemPushFollow = systemPushFollow;
    this.systemPushFollowPublish = systemPushFollowPublish;
    this.systemPushFollowPublishSw = systemPushFollowPublishSw;
    this.systemPushFollowSw = systemPushFollowSw;
    this.systemPushGift = systemPushGift;
    this.systemPushGiftSw = systemPushGiftSw;
    this.systemPushRoom = systemPushRoom;
    this.systemPushRoomSw = systemPushRoomSw;
    this.systemPushStatus = systemPushStatus;
    this.systemPushTip = systemPushTip;
  }

  /**
   * Returns the same root instance on every call; it is the view that was inflated or passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not turned into layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing parent
    // still lets the inflater build layout parameters from the root's layout_ attributes. The add
    // is done separately below, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the lookup rules of bind apply to freshly inflated trees
    // as well.
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a search returns null the break
    // leaves this block with id still naming that view. The order of the lookups therefore decides
    // which id is reported when several views are absent. For example, with both app_push and
    // system_push_tip missing, only app_push is reported, because it is searched first.
    missingId: {
      id = R.id.app_push;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches, which is what the check below relies on.
      TextView appPush = ViewBindings.findChildViewById(rootView, id);
      if (appPush == null) {
        break missingId;
      }

      id = R.id.app_push_example;
      TextView appPushExample = ViewBindings.findChildViewById(rootView, id);
      if (appPushExample == null) {
        break missingId;
      }

      id = R.id.app_push_gif;
      ImageView appPushGif = ViewBindings.findChildViewById(rootView, id);
      if (appPushGif == null) {
        break missingId;
      }

      id = R.id.app_push_sw;
      // The result is assigned to a KaraSwitch variable, so a view of another class under
      // app_push_sw fails here with ClassCastException instead of reaching the missing-view
      // exception below.
      KaraSwitch appPushSw = ViewBindings.findChildViewById(rootView, id);
      if (appPushSw == null) {
        break missingId;
      }

      id = R.id.app_push_title;
      TextView appPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (appPushTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.preview_system_push_tip;
      TextView previewSystemPushTip = ViewBindings.findChildViewById(rootView, id);
      if (previewSystemPushTip == null) {
        break missingId;
      }

      id = R.id.push_setting_layout;
      ConstraintLayout pushSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingLayout == null) {
        break missingId;
      }

      id = R.id.push_setting_toolbar;
      Toolbar pushSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.system_push;
      TextView systemPush = ViewBindings.findChildViewById(rootView, id);
      if (systemPush == null) {
        break missingId;
      }

      id = R.id.system_push_chat;
      TextView systemPushChat = ViewBindings.findChildViewById(rootView, id);
      if (systemPushChat == null) {
        break missingId;
      }

      id = R.id.system_push_chat_sw;
      KaraSwitch systemPushChatSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushChatSw == null) {
        break missingId;
      }

      id = R.id.system_push_comment;
      TextView systemPushComment = ViewBindings.findChildViewById(rootView, id);
      if (systemPushComment == null) {
        break missingId;
      }

      id = R.id.system_push_comment_sw;
      KaraSwitch systemPushCommentSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushCommentSw == null) {
        break missingId;
      }

      id = R.id.system_push_detail;
      ConstraintLayout systemPushDetail = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDetail == null) {
        break missingId;
      }

      id = R.id.system_push_divider;
      View systemPushDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDivider == null) {
        break missingId;
      }

      id = R.id.system_push_family;
      TextView systemPushFamily = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamily == null) {
        break missingId;
      }

      id = R.id.system_push_family_divider;
      View systemPushFamilyDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamilyDivider == null) {
        break missingId;
      }

      id = R.id.system_push_family_group;
      Group systemPushFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamilyGroup == null) {
        break missingId;
      }

      id = R.id.system_push_family_layer;
      Layer systemPushFamilyLayer = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamilyLayer == null) {
        break missingId;
      }

      id = R.id.system_push_family_status;
      TextView systemPushFamilyStatus = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamilyStatus == null) {
        break missingId;
      }

      id = R.id.system_push_family_sub_title;
      TextView systemPushFamilySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFamilySubTitle == null) {
        break missingId;
      }

      id = R.id.system_push_follow;
      TextView systemPushFollow = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFollow == null) {
        break missingId;
      }

      id = R.id.system_push_follow_publish;
      TextView systemPushFollowPublish = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFollowPublish == null) {
        break missingId;
      }

      id = R.id.system_push_follow_publish_sw;
      KaraSwitch systemPushFollowPublishSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFollowPublishSw == null) {
        break missingId;
      }

      id = R.id.system_push_follow_sw;
      KaraSwitch systemPushFollowSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushFollowSw == null) {
        break missingId;
      }

      id = R.id.system_push_gift;
      TextView systemPushGift = ViewBindings.findChildViewById(rootView, id);
      if (systemPushGift == null) {
        break missingId;
      }

      id = R.id.system_push_gift_sw;
      KaraSwitch systemPushGiftSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushGiftSw == null) {
        break missingId;
      }

      id = R.id.system_push_room;
      TextView systemPushRoom = ViewBindings.findChildViewById(rootView, id);
      if (systemPushRoom == null) {
        break missingId;
      }

      id = R.id.system_push_room_sw;
      KaraSwitch systemPushRoomSw = ViewBindings.findChildViewById(rootView, id);
      if (systemPushRoomSw == null) {
        break missingId;
      }

      id = R.id.system_push_status;
      TextView systemPushStatus = ViewBindings.findChildViewById(rootView, id);
      if (systemPushStatus == null) {
        break missingId;
      }

      id = R.id.system_push_tip;
      TextView systemPushTip = ViewBindings.findChildViewById(rootView, id);
      if (systemPushTip == null) {
        break missingId;
      }

      // Reached only if all thirty-three lookups returned a view. The cast of rootView happens
      // only here, so a root that is not a ConstraintLayout throws ClassCastException after every
      // search has already succeeded.
      return new ActivityPushSettingBinding((ConstraintLayout) rootView, appPush, appPushExample,
          appPushGif, appPushSw, appPushTitle, emptyView, previewSystemPushTip, pushSettingLayout,
          pushSettingToolbar, statusBarView, systemPush, systemPushChat, systemPushChatSw,
          systemPushComment, systemPushCommentSw, systemPushDetail, systemPushDivider,
          systemPushFamily, systemPushFamilyDivider, systemPushFamilyGroup, systemPushFamilyLayer,
          systemPushFamilyStatus, systemPushFamilySubTitle, systemPushFollow,
          systemPushFollowPublish, systemPushFollowPublishSw, systemPushFollowSw, systemPushGift,
          systemPushGiftSw, systemPushRoom, systemPushRoomSw, systemPushStatus, systemPushTip);
    }
    // Turns the numeric id into its package:type/name form, for example
    // "com.telmezo.android.renvolix:id/app_push" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException whose message ends in the resource name
    // built above; no binding object exists in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
