/*
 * Wraps the views of the fragment_message layout in one object, so callers reach each widget
 * through a typed final field instead of repeated findViewById calls. Either inflate method builds
 * the view tree and hands its root to bind. bind looks up all 42 required ids beneath that root in
 * a fixed order, stops at the first one it cannot find and throws an exception naming that id.
 * When every lookup succeeds, bind passes the views to the private constructor, so an instance
 * always holds a complete set of views, including the nested binding for the included system item.
 * getRoot and the public root field both return the same LinearLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MessageSwipeRecyclerView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can call getRoot on it. Because the constructor is
 * private, instances are created only through bind, either directly or through inflate.
 */
public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field, since both come from
   * casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView messageFindFriend;

  @NonNull
  public final View messageFriendRecommendCloseClick;

  @NonNull
  public final View messageFriendRecommendCloseIcon;

  @NonNull
  public final ConstraintLayout messageFriendRecommendLayout;

  @NonNull
  public final RecyclerView messageFriendRecommendList;

  @NonNull
  public final View messageFullScreenSettingBg;

  @NonNull
  public final TextView messageFullScreenSettingConfirm;

  @NonNull
  public final TextView messageFullScreenSettingContent;

  @NonNull
  public final ConstraintLayout messageFullScreenSettingLayout;

  @NonNull
  public final ImageView messageFullScreenSettingRewardIcon1;

  @NonNull
  public final ImageView messageFullScreenSettingRewardIcon2;

  @NonNull
  public final TextView messageFullScreenSettingRewardName1;

  @NonNull
  public final TextView messageFullScreenSettingRewardName2;

  @NonNull
  public final TextView messageFullScreenSettingTitle;

  /**
   * Holds the binding of the included layout rather than its raw view, so that layout's children
   * are reached through this object's own public fields.
   */
  @NonNull
  public final MessageHeadSystemItemLayoutBinding messageHeadSystemItem;

  @NonNull
  public final RoundCornerImageView messageHeaderComment;

  @NonNull
  public final TextView messageHeaderCommentNewCount;

  @NonNull
  public final TextView messageHeaderCommentText;

  @NonNull
  public final ImageView messageHeaderFamily;

  @NonNull
  public final TextView messageHeaderFamilyNewCount;

  @NonNull
  public final TextView messageHeaderFamilyText;

  @NonNull
  public final RoundCornerImageView messageHeaderFans;

  @NonNull
  public final TextView messageHeaderFansNewCount;

  @NonNull
  public final TextView messageHeaderFansText;

  @NonNull
  public final RoundCornerImageView messageHeaderGift;

  @NonNull
  public final TextView messageHeaderGiftNewCount;

  @NonNull
  public final TextView messageHeaderGiftText;

  @NonNull
  public final RoundCornerImageView messageHeaderVisitor;

  @NonNull
  public final TextView messageHeaderVisitorNewCount;

  @NonNull
  public final TextView messageHeaderVisitorText;

  @NonNull
  public final View messageNotificationGapLine;

  @NonNull
  public final TextView messagePushSettingGo;

  @NonNull
  public final RelativeLayout messagePushSettingLayout;

  @NonNull
  public final TextView messagePushSettingTitle;

  /**
   * Typed as the app's own MessageSwipeRecyclerView, so the view found at message_rv must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MessageSwipeRecyclerView messageRv;

  @NonNull
  public final RoundCornerImageView messageTabBanner;

  @NonNull
  public final TextView messageToolbarTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by an id lookup but taken by casting the root view in bind, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView simpleDialogClose;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   * The parameter order must match the argument list at the end of bind. Many neighbouring
   * parameters share a type such as TextView or View, so two swapped arguments would still
   * compile.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull AppCompatImageView messageFindFriend, @NonNull View messageFriendRecommendCloseClick,
      @NonNull View messageFriendRecommendCloseIcon,
      @NonNull ConstraintLayout messageFriendRecommendLayout,
      @NonNull RecyclerView messageFriendRecommendList, @NonNull View messageFullScreenSettingBg,
      @NonNull TextView messageFullScreenSettingConfirm,
      @NonNull TextView messageFullScreenSettingContent,
      @NonNull ConstraintLayout messageFullScreenSettingLayout,
      @NonNull ImageView messageFullScreenSettingRewardIcon1,
      @NonNull ImageView messageFullScreenSettingRewardIcon2,
      @NonNull TextView messageFullScreenSettingRewardName1,
      @NonNull TextView messageFullScreenSettingRewardName2,
      @NonNull TextView messageFullScreenSettingTitle,
      @NonNull MessageHeadSystemItemLayoutBinding messageHeadSystemItem,
      @NonNull RoundCornerImageView messageHeaderComment,
      @NonNull TextView messageHeaderCommentNewCount, @NonNull TextView messageHeaderCommentText,
      @NonNull ImageView messageHeaderFamily, @NonNull TextView messageHeaderFamilyNewCount,
      @NonNull TextView messageHeaderFamilyText, @NonNull RoundCornerImageView messageHeaderFans,
      @NonNull TextView messageHeaderFansNewCount, @NonNull TextView messageHeaderFansText,
      @NonNull RoundCornerImageView messageHeaderGift,
      @NonNull TextView messageHeaderGiftNewCount, @NonNull TextView messageHeaderGiftText,
      @NonNull RoundCornerImageView messageHeaderVisitor,
      @NonNull TextView messageHeaderVisitorNewCount, @NonNull TextView messageHeaderVisitorText,
      @NonNull View messageNotificationGapLine, @NonNull TextView messagePushSettingGo,
      @NonNull RelativeLayout messagePushSettingLayout,
      @NonNull TextView messagePushSettingTitle, @NonNull MessageSwipeRecyclerView messageRv,
      @NonNull RoundCornerImageView messageTabBanner, @NonNull TextView messageToolbarTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout root,
      @NonNull AppCompatImageView simpleDialogClose, @NonNull View statusBarView,
      @NonNull RelativeLayout toolbar) {
    // These are plain assignments. No view is configured here, so text, visibility and listeners
    // stay as the inflater left them.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.messageFindFriend = messageFindFriend;
    this.messageFriendRecommendCloseClick = messageFriendRecommendCloseClick;
    this.messageFriendRecommendCloseIcon = messageFriendRecommendCloseIcon;
    this.messageFriendRecommendLayout = messageFriendRecommendLayout;
    this.messageFriendRecommendList = messageFriendRecommendList;
    this.messageFullScreenSettingBg = messageFullScreenSettingBg;
    this.messageFullScreenSettingConfirm = messageFullScreenSettingConfirm;
    this.messageFullScreenSettingContent = messageFullScreenSettingContent;
    this.messageFullScreenSettingLayout = messageFullScreenSettingLayout;
    this.messageFullScreenSettingRewardIcon1 = messageFullScreenSettingRewardIcon1;
    this.messageFullScreenSettingRewardIcon2 = messageFullScreenSettingRewardIcon2;
    this.messageFullScreenSettingRewardName1 = messageFullScreenSettingRewardName1;
    this.messageFullScreenSettingRewardName2 = messageFullScreenSettingRewardName2;
    this.messageFullScreenSettingTitle = messageFullScreenSettingTitle;
    this.messageHeadSystemItem = messageHeadSystemItem;
    this.messageHeaderComment = messageHeaderComment;
    this.messageHeaderCommentNewCount = messageHeaderCommentNewCount;
    this.messageHeaderCommentText = messageHeaderCommentText;
    this.messageHeaderFamily = messageHeaderFamily;
    this.messageHeaderFamilyNewCount = messageHeaderFamilyNewCount;
    this.messageHeaderFamilyText = messageHeaderFamilyText;
    this.messageHeaderFans = messageHeaderFans;
    this.messageHeaderFansNewCount = messageHeaderFansNewCount;
    this.messageHeaderFansText = messageHeaderFansText;
    this.messageHeaderGift = messageHeaderGift;
    this.messageHeaderGiftNewCount = messageHeaderGiftNewCount;
    this.messageHeaderGiftText = messageHeaderGiftText;
    this.messageHeaderVisitor = messageHeaderVisitor;
    this.messageHeaderVisitorNewCount = messageHeaderVisitorNewCount;
    this.messageHeaderVisitorText = messageHeaderVisitorText;
    this.messageNotificationGapLine = messageNotificationGapLine;
    this.messagePushSettingGo = messagePushSettingGo;
    this.messagePushSettingLayout = messagePushSettingLayout;
    this.messagePushSettingTitle = messagePushSettingTitle;
    this.messageRv = messageRv;
    this.messageTabBanner = messageTabBanner;
    this.messageToolbarTitle = messageToolbarTitle;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.simpleDialogClose = simpleDialogClose;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from XML are not resolved against
   * any container. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches in a separate step. This way the inflater
   * returns the layout's own root rather than the parent, and bind receives the view it expects.
   * Passing a parent still lets the inflater build layout parameters of that container's type.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a required view is missing the exception
    // is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that has already been inflated. findChildViewById is generic, so
   * assigning its result to each typed local performs an implicit cast, and a view of an
   * unexpected class throws ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Normal
    // completion never reaches that path, because the block ends in a return.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent. If rootView is not a ViewGroup, every lookup returns null, so bind
      // fails here and names appbar_layout.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.message_find_friend;
      // Example: if appbar_layout is found but message_find_friend is not, id holds
      // R.id.message_find_friend when the break fires, and that is the name the exception reports.
      AppCompatImageView messageFindFriend = ViewBindings.findChildViewById(rootView, id);
      if (messageFindFriend == null) {
        break missingId;
      }

      id = R.id.message_friend_recommend_close_click;
      // Typed as a plain View, so any view class at this id is accepted without a cast failure.
      View messageFriendRecommendCloseClick = ViewBindings.findChildViewById(rootView, id);
      if (messageFriendRecommendCloseClick == null) {
        break missingId;
      }

      id = R.id.message_friend_recommend_close_icon;
      View messageFriendRecommendCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageFriendRecommendCloseIcon == null) {
        break missingId;
      }

      id = R.id.message_friend_recommend_layout;
      ConstraintLayout messageFriendRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFriendRecommendLayout == null) {
        break missingId;
      }

      id = R.id.message_friend_recommend_list;
      RecyclerView messageFriendRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (messageFriendRecommendList == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_bg;
      View messageFullScreenSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingBg == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_confirm;
      TextView messageFullScreenSettingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingConfirm == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_content;
      TextView messageFullScreenSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingContent == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_layout;
      ConstraintLayout messageFullScreenSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingLayout == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_reward_icon_1;
      ImageView messageFullScreenSettingRewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingRewardIcon1 == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_reward_icon_2;
      ImageView messageFullScreenSettingRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_reward_name_1;
      TextView messageFullScreenSettingRewardName1 = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingRewardName1 == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_reward_name_2;
      TextView messageFullScreenSettingRewardName2 = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingRewardName2 == null) {
        break missingId;
      }

      id = R.id.message_full_screen_setting_title;
      TextView messageFullScreenSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageFullScreenSettingTitle == null) {
        break missingId;
      }

      id = R.id.message_head_system_item;
      // The included layout is fetched as a plain View and bound separately below. It is still
      // required, and a missing include ends bind here.
      View messageHeadSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (messageHeadSystemItem == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind on the included view. The constructor receives
      // the resulting binding object, not the view.
      MessageHeadSystemItemLayoutBinding binding_messageHeadSystemItem = MessageHeadSystemItemLayoutBinding.bind(messageHeadSystemItem);

      id = R.id.message_header_comment;
      RoundCornerImageView messageHeaderComment = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderComment == null) {
        break missingId;
      }

      id = R.id.message_header_comment_new_count;
      TextView messageHeaderCommentNewCount = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderCommentNewCount == null) {
        break missingId;
      }

      id = R.id.message_header_comment_text;
      TextView messageHeaderCommentText = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderCommentText == null) {
        break missingId;
      }

      id = R.id.message_header_family;
      ImageView messageHeaderFamily = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFamily == null) {
        break missingId;
      }

      id = R.id.message_header_family_new_count;
      TextView messageHeaderFamilyNewCount = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFamilyNewCount == null) {
        break missingId;
      }

      id = R.id.message_header_family_text;
      TextView messageHeaderFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFamilyText == null) {
        break missingId;
      }

      id = R.id.message_header_fans;
      RoundCornerImageView messageHeaderFans = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFans == null) {
        break missingId;
      }

      id = R.id.message_header_fans_new_count;
      TextView messageHeaderFansNewCount = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFansNewCount == null) {
        break missingId;
      }

      id = R.id.message_header_fans_text;
      TextView messageHeaderFansText = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderFansText == null) {
        break missingId;
      }

      id = R.id.message_header_gift;
      RoundCornerImageView messageHeaderGift = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderGift == null) {
        break missingId;
      }

      id = R.id.message_header_gift_new_count;
      TextView messageHeaderGiftNewCount = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderGiftNewCount == null) {
        break missingId;
      }

      id = R.id.message_header_gift_text;
      TextView messageHeaderGiftText = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderGiftText == null) {
        break missingId;
      }

      id = R.id.message_header_visitor;
      RoundCornerImageView messageHeaderVisitor = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderVisitor == null) {
        break missingId;
      }

      id = R.id.message_header_visitor_new_count;
      TextView messageHeaderVisitorNewCount = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderVisitorNewCount == null) {
        break missingId;
      }

      id = R.id.message_header_visitor_text;
      TextView messageHeaderVisitorText = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderVisitorText == null) {
        break missingId;
      }

      id = R.id.message_notification_gap_line;
      View messageNotificationGapLine = ViewBindings.findChildViewById(rootView, id);
      if (messageNotificationGapLine == null) {
        break missingId;
      }

      id = R.id.message_push_setting_go;
      TextView messagePushSettingGo = ViewBindings.findChildViewById(rootView, id);
      if (messagePushSettingGo == null) {
        break missingId;
      }

      id = R.id.message_push_setting_layout;
      RelativeLayout messagePushSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePushSettingLayout == null) {
        break missingId;
      }

      id = R.id.message_push_setting_title;
      TextView messagePushSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagePushSettingTitle == null) {
        break missingId;
      }

      id = R.id.message_rv;
      // Requires the app's own MessageSwipeRecyclerView class at this id. A plain RecyclerView
      // declared in the layout would fail the implicit cast.
      MessageSwipeRecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.message_tab_banner;
      RoundCornerImageView messageTabBanner = ViewBindings.findChildViewById(rootView, id);
      if (messageTabBanner == null) {
        break missingId;
      }

      id = R.id.message_toolbar_title;
      TextView messageToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbarTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Typed as the SmartRefreshLayout library class, so the layout must declare that class, or a
      // subclass of it, at this id.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a LinearLayout throws
      // ClassCastException here, but only after every earlier lookup has passed.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups continue after the cast, so a missing simple_dialog_close, or any later id, is
      // reported only once every earlier id has been found.
      id = R.id.simple_dialog_close;
      AppCompatImageView simpleDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogClose == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 42 lookups found a
      // view.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here for the private field, so rootView and the root local refer to
      // the same LinearLayout. The arguments follow the constructor's parameter order exactly.
      return new FragmentMessageBinding((LinearLayout) rootView, appbarLayout, messageFindFriend,
          messageFriendRecommendCloseClick, messageFriendRecommendCloseIcon,
          messageFriendRecommendLayout, messageFriendRecommendList, messageFullScreenSettingBg,
          messageFullScreenSettingConfirm, messageFullScreenSettingContent,
          messageFullScreenSettingLayout, messageFullScreenSettingRewardIcon1,
          messageFullScreenSettingRewardIcon2, messageFullScreenSettingRewardName1,
          messageFullScreenSettingRewardName2, messageFullScreenSettingTitle,
          binding_messageHeadSystemItem, messageHeaderComment, messageHeaderCommentNewCount,
          messageHeaderCommentText, messageHeaderFamily, messageHeaderFamilyNewCount,
          messageHeaderFamilyText, messageHeaderFans, messageHeaderFansNewCount,
          messageHeaderFansText, messageHeaderGift, messageHeaderGiftNewCount,
          messageHeaderGiftText, messageHeaderVisitor, messageHeaderVisitorNewCount,
          messageHeaderVisitorText, messageNotificationGapLine, messagePushSettingGo,
          messagePushSettingLayout, messagePushSettingTitle, messageRv, messageTabBanner,
          messageToolbarTitle, refreshLayout, root, simpleDialogClose, statusBarView, toolbar);
    }
    // id still holds the value of the lookup that failed. getResourceName returns the full name in
    // package:type/entry form, so a missing message_rv is reported as the app package followed by
    // :id/message_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned. A caller either gets every view or this exception
    // carrying the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
