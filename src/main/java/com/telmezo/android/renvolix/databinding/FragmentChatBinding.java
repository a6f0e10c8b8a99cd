/*
 * Holds typed references to the views of the chat screen layout: a FrameLayout root with a message
 * list inside a pull-to-refresh container, a toolbar, a bottom input group and seven ViewStubs for
 * parts that are inflated later. Callers either use inflate, which inflates the layout resource
 * and passes the new tree to bind, or call bind directly on a tree they already have. bind looks
 * up each required child by id and builds an instance with all-final fields only when every view
 * is present. The first absent id ends the lookup with an exception that names it.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; chatFragmentRoot refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, never null, because bind throws instead of building a binding
   * with a missing view.
   */
  @NonNull
  public final ConstraintLayout chatBottomGroup;

  @NonNull
  public final FrameLayout chatFragmentRoot;

  @NonNull
  public final RecyclerView chatMessageRv;

  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final LinearLayout followAnimLayout;

  @NonNull
  public final ImageView openGif;

  @NonNull
  public final ImageView sendGift;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final ImageView shareSong;

  @NonNull
  public final View shareSongDot;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarMore;

  @NonNull
  public final UserMarkWidgetViewGroup toolbarTitle;

  /**
   * The ViewStub fields hold the stubs themselves, not the views they inflate. An inflated
   * ViewStub removes itself from the hierarchy, so the field then points to a detached stub, and
   * the inflated view has to be taken from ViewStub.inflate's return value.
   */
  @NonNull
  public final ViewStub viewStubChatAvatarAction;

  @NonNull
  public final ViewStub viewStubChatAvatarView;

  @NonNull
  public final ViewStub viewstubAvatar;

  @NonNull
  public final ViewStub viewstubLiveroom;

  @NonNull
  public final ViewStub viewstubMv;

  @NonNull
  public final ViewStub viewstubQuickemoji;

  @NonNull
  public final ViewStub viewstubUser;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private FragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatBottomGroup, @NonNull FrameLayout chatFragmentRoot,
      @NonNull RecyclerView chatMessageRv, @NonNull SmartRefreshLayout chatRefreshLayout,
      @NonNull LinearLayout followAnimLayout, @NonNull ImageView openGif,
      @NonNull ImageView sendGift, @NonNull TextView sendText, @NonNull ImageView shareSong,
      @NonNull View shareSongDot, @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarMore, @NonNull UserMarkWidgetViewGroup toolbarTitle,
      @NonNull ViewStub viewStubChatAvatarAction, @NonNull ViewStub viewStubChatAvatarView,
      @NonNull ViewStub viewstubAvatar, @NonNull ViewStub viewstubLiveroom,
      @NonNull ViewStub viewstubMv, @NonNull ViewStub viewstubQuickemoji,
      @NonNull ViewStub viewstubUser) {
    this.rootView = rootView;
    this.chatBottomGroup = chatBottomGroup;
    this.chatFragmentRoot = chatFragmentRoot;
    this.chatMessageRv = chatMessageRv;
    this.chatRefreshLayout = chatRefreshLayout;
    this.followAnimLayout = followAnimLayout;
    this.openGif = openGif;
    this.sendGift = sendGift;
    this.sendText = sendText;
    this.shareSong = shareSong;
    this.shareSongDot = shareSongDot;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarMore = toolbarMore;
    this.toolbarTitle = toolbarTitle;
    this.viewStubChatAvatarAction = viewStubChatAvatarAction;
    this.viewStubChatAvatarView = viewStubChatAvatarView;
    this.viewstubAvatar = viewstubAvatar;
    this.viewstubLiveroom = viewstubLiveroom;
    this.viewstubMv = viewstubMv;
    this.viewstubQuickemoji = viewstubQuickemoji;
    this.viewstubUser = viewstubUser;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive layout params from, and the returned
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's own root, which is what
    // bind expects, and never the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source, as long as its root is a FrameLayout and each required id
   * exists below it.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported; with both
      // chat_message_rv and toolbar absent, the message names chat_message_rv.
      id = R.id.chat_bottom_group;
      ConstraintLayout chatBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomGroup == null) {
        break missingId;
      }

      // The root's own entry needs no lookup because it is the root itself. A root that is not a
      // FrameLayout throws ClassCastException here, after the chat_bottom_group check but before
      // any other lookup.
      FrameLayout chatFragmentRoot = (FrameLayout) rootView;

      id = R.id.chat_message_rv;
      RecyclerView chatMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRv == null) {
        break missingId;
      }

      id = R.id.chat_refresh_layout;
      SmartRefreshLayout chatRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.follow_anim_layout;
      LinearLayout followAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (followAnimLayout == null) {
        break missingId;
      }

      id = R.id.open_gif;
      ImageView openGif = ViewBindings.findChildViewById(rootView, id);
      if (openGif == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.share_song;
      ImageView shareSong = ViewBindings.findChildViewById(rootView, id);
      if (shareSong == null) {
        break missingId;
      }

      id = R.id.share_song_dot;
      View shareSongDot = ViewBindings.findChildViewById(rootView, id);
      if (shareSongDot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_more;
      ImageView toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      UserMarkWidgetViewGroup toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The stub lookups succeed only while the stubs are still in the tree, so bind has to run
      // before any of them is inflated.
      id = R.id.viewStub_chat_avatar_action;
      ViewStub viewStubChatAvatarAction = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChatAvatarAction == null) {
        break missingId;
      }

      id = R.id.viewStub_chat_avatar_view;
      ViewStub viewStubChatAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChatAvatarView == null) {
        break missingId;
      }

      id = R.id.viewstub_avatar;
      ViewStub viewstubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewstubAvatar == null) {
        break missingId;
      }

      id = R.id.viewstub_liveroom;
      ViewStub viewstubLiveroom = ViewBindings.findChildViewById(rootView, id);
      if (viewstubLiveroom == null) {
        break missingId;
      }

      id = R.id.viewstub_mv;
      ViewStub viewstubMv = ViewBindings.findChildViewById(rootView, id);
      if (viewstubMv == null) {
        break missingId;
      }

      id = R.id.viewstub_quickemoji;
      ViewStub viewstubQuickemoji = ViewBindings.findChildViewById(rootView, id);
      if (viewstubQuickemoji == null) {
        break missingId;
      }

      id = R.id.viewstub_user;
      ViewStub viewstubUser = ViewBindings.findChildViewById(rootView, id);
      if (viewstubUser == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again for the private root
      // field, so two fields refer to one object.
      return new FragmentChatBinding((FrameLayout) rootView, chatBottomGroup, chatFragmentRoot,
          chatMessageRv, chatRefreshLayout, followAnimLayout, openGif, sendGift, sendText,
          shareSong, shareSongDot, toolbar, toolbarBack, toolbarMore, toolbarTitle,
          viewStubChatAvatarAction, viewStubChatAvatarView, viewstubAvatar, viewstubLiveroom,
          viewstubMv, viewstubQuickemoji, viewstubUser);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed;
    // getResourceName turns it into the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
