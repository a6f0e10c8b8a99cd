/*
 * Binds R.layout.dialog_chat_more, under a RelativeLayout root, to six TextViews and four plain
 * divider Views. inflate loads the layout and passes the root to bind. bind looks up all ten ids
 * in declared order, text views first and dividers last, and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException with the first missing resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogChatMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view at R.id.chat_avatar must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView chatAvatar;

  @NonNull
  public final TextView chatMoreBlacklist;

  @NonNull
  public final TextView chatMoreCancel;

  @NonNull
  public final TextView chatMoreFollow;

  @NonNull
  public final TextView chatMoreOpenProfile;

  @NonNull
  public final TextView chatMoreReport;

  /**
   * All four dividers are required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Private, so instances exist only after bind has resolved all ten views.
   */
  private DialogChatMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatAvatar,
      @NonNull TextView chatMoreBlacklist, @NonNull TextView chatMoreCancel,
      @NonNull TextView chatMoreFollow, @NonNull TextView chatMoreOpenProfile,
      @NonNull TextView chatMoreReport, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatMoreBlacklist = chatMoreBlacklist;
    this.chatMoreCancel = chatMoreCancel;
    this.chatMoreFollow = chatMoreFollow;
    this.chatMoreOpenProfile = chatMoreOpenProfile;
    this.chatMoreReport = chatMoreReport;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a tree with no parent, so the caller is responsible for adding it to a container.
   */
  @NonNull
  public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_chat_more, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break here skips construction and reaches the throw with id set to the failed lookup.
    missingId: {
      id = R.id.chat_avatar;
      TextView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_more_blacklist;
      TextView chatMoreBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreBlacklist == null) {
        break missingId;
      }

      id = R.id.chat_more_cancel;
      TextView chatMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreCancel == null) {
        break missingId;
      }

      id = R.id.chat_more_follow;
      TextView chatMoreFollow = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreFollow == null) {
        break missingId;
      }

      id = R.id.chat_more_open_profile;
      TextView chatMoreOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreOpenProfile == null) {
        break missingId;
      }

      id = R.id.chat_more_report;
      TextView chatMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreReport == null) {
        break missingId;
      }

      // The dividers are checked after the six text views, so a missing divider is reported only
      // when all of those exist.
      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups; a root of another type throws a
      // ClassCastException here.
      return new DialogChatMoreBinding((RelativeLayout) rootView, chatAvatar, chatMoreBlacklist,
          chatMoreCancel, chatMoreFollow, chatMoreOpenProfile, chatMoreReport, divider0, divider1,
          divider2, divider3);
    }
    // Example: if divider2 is absent, the first eight lookups succeed, id holds R.id.divider2, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
