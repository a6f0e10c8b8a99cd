/*
 * Gives typed access to the ten views of the activity_chat_vip_helper layout, among them a message
 * RecyclerView, a SmartRefreshLayout, an EditText and a toolbar. inflate builds the layout and
 * then delegates to bind. bind resolves each id in turn and either returns a fully filled binding
 * or throws naming the absent id. No partly bound instance can exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each public field refers to a view inside the same tree that getRoot returns, so they all belong
 * to that one layout.
 */
public final class ActivityChatVipHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RecyclerView chatMessageRv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView openCamera;

  /**
   * Typed as the third-party SmartRefreshLayout, so bind needs that library's class on the
   * classpath to compile and to cast the found view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityChatVipHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull RecyclerView chatMessageRv,
      @NonNull EditText editText, @NonNull FrameLayout imageContainer, @NonNull ImageView openCamera,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sendMessage,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.chatMessageRv = chatMessageRv;
    this.editText = editText;
    this.imageContainer = imageContainer;
    this.openCamera = openCamera;
    this.refreshLayout = refreshLayout;
    this.sendMessage = sendMessage;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatVipHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatVipHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns this layout's root rather than
    // parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_chat_vip_helper, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatVipHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id is updated before each one so the failing id survives
    // the break.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_rv;
      RecyclerView chatMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRv == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.open_camera;
      ImageView openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_message;
      TextView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityChatVipHelperBinding((ConstraintLayout) rootView, bottomContainer,
          chatMessageRv, editText, imageContainer, openCamera, refreshLayout, sendMessage, toolbar,
          toolbarBack, toolbarTitle);
    }
    // The id is turned into its resource name only on failure, so the successful path does no
    // resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
