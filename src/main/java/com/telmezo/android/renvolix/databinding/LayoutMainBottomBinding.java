/*
 * Binds the main bottom bar layout, whose views are inflated straight into a parent supplied by
 * the caller, to eleven typed fields. These are one image, one ViewStub and nine text views.
 * Unlike the other bindings, there is no separate root view. The parent passed to inflate, or the
 * view passed to bind, serves as the root. bind searches that whole view and fails on the first
 * missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutMainBottomBinding implements ViewBinding {
  /**
   * This is typed View and never cast, because it is whatever view was searched: the caller's
   * parent after inflate, or any view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgDiscover;

  @NonNull
  public final ViewStub mainBottomChatImageViewStub;

  @NonNull
  public final TextView numberFeed;

  @NonNull
  public final TextView numberKTV;

  @NonNull
  public final TextView numberMe;

  @NonNull
  public final TextView numberMsg;

  @NonNull
  public final TextView textDiscover;

  @NonNull
  public final TextView textKTV;

  @NonNull
  public final TextView textMe;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textSong;

  /**
   * The constructor takes rootView uncast, so it keeps the container's real type and only the View
   * interface is exposed through getRoot.
   */
  private LayoutMainBottomBinding(@NonNull View rootView, @NonNull ImageView imgDiscover,
      @NonNull ViewStub mainBottomChatImageViewStub, @NonNull TextView numberFeed,
      @NonNull TextView numberKTV, @NonNull TextView numberMe, @NonNull TextView numberMsg,
      @NonNull TextView textDiscover, @NonNull TextView textKTV, @NonNull TextView textMe,
      @NonNull TextView textMsg, @NonNull TextView textSong) {
    this.rootView = rootView;
    this.imgDiscover = imgDiscover;
    this.mainBottomChatImageViewStub = mainBottomChatImageViewStub;
    this.numberFeed = numberFeed;
    this.numberKTV = numberKTV;
    this.numberMe = numberMe;
    this.numberMsg = numberMsg;
    this.textDiscover = textDiscover;
    this.textKTV = textKTV;
    this.textMe = textMe;
    this.textMsg = textMsg;
    this.textSong = textSong;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added into parent, so there is nothing to bind without it. This check
    // fails with a named exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not needed, because bind then searches parent itself.
    inflater.inflate(R.layout.layout_main_bottom, parent);
    // Because bind searches parent, the binding's root is the parent, not a view created by this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutMainBottomBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared, from img_discover to text_song. The
    // first one that fails sets id for the error message.
    missingId: {
      id = R.id.img_discover;
      ImageView imgDiscover = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscover == null) {
        break missingId;
      }

      id = R.id.main_bottom_chat_image_view_stub;
      // A ViewStub takes itself out of the hierarchy when it is inflated. So this lookup succeeds
      // only while the stub has not yet been inflated, and calling bind again after that throws.
      ViewStub mainBottomChatImageViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomChatImageViewStub == null) {
        break missingId;
      }

      id = R.id.number_feed;
      TextView numberFeed = ViewBindings.findChildViewById(rootView, id);
      if (numberFeed == null) {
        break missingId;
      }

      id = R.id.number_k_t_v;
      TextView numberKTV = ViewBindings.findChildViewById(rootView, id);
      if (numberKTV == null) {
        break missingId;
      }

      id = R.id.number_me;
      TextView numberMe = ViewBindings.findChildViewById(rootView, id);
      if (numberMe == null) {
        break missingId;
      }

      id = R.id.number_msg;
      TextView numberMsg = ViewBindings.findChildViewById(rootView, id);
      if (numberMsg == null) {
        break missingId;
      }

      id = R.id.text_discover;
      TextView textDiscover = ViewBindings.findChildViewById(rootView, id);
      if (textDiscover == null) {
        break missingId;
      }

      id = R.id.text_k_t_v;
      TextView textKTV = ViewBindings.findChildViewById(rootView, id);
      if (textKTV == null) {
        break missingId;
      }

      id = R.id.text_me;
      TextView textMe = ViewBindings.findChildViewById(rootView, id);
      if (textMe == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_song;
      TextView textSong = ViewBindings.findChildViewById(rootView, id);
      if (textSong == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any View type containing these children is
      // accepted.
      return new LayoutMainBottomBinding(rootView, imgDiscover, mainBottomChatImageViewStub,
          numberFeed, numberKTV, numberMe, numberMsg, textDiscover, textKTV, textMe, textMsg,
          textSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
