/*
 * Gives typed access to the views of the dialog_live_room_more layout, whose root is a
 * CftConstraintLayout. inflate creates the tree and passes it to bind. bind looks up ten required
 * child views by id in a fixed order, then casts the root and builds the binding. The first
 * missing id ends the process with a NullPointerException that names it. One child,
 * dialogLiveRoomMoreWaitSingContainer, is itself a ConstraintLayout, and it is found by searching
 * from the root like the other nine.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class DialogLiveRoomMoreBinding implements ViewBinding {
  /**
   * Declared as CftConstraintLayout, so bind requires the inflated root to be that type, and
   * getRoot exposes it with that type rather than as a plain View.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final TextView dialogLiveRoomMoreMessageChat;

  @NonNull
  public final TextView dialogLiveRoomMoreReserve;

  @NonNull
  public final TextView dialogLiveRoomMoreReserveTag;

  @NonNull
  public final TextView dialogLiveRoomMoreShare;

  @NonNull
  public final TextView dialogLiveRoomMoreTitle;

  /**
   * A ConstraintLayout child, distinct from the root. findChildViewById searches only below the
   * root, so this lookup never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout dialogLiveRoomMoreWaitSingContainer;

  @NonNull
  public final TextView dialogLiveRoomMoreWaitSingMore;

  @NonNull
  public final RecyclerView dialogLiveRoomMoreWaitSingRecycler;

  @NonNull
  public final TextView dialogLiveRoomMoreWaitSingTitle;

  /**
   * Bound to message_bagde_count, the last id checked in bind, so it is reported as missing only
   * when all nine earlier views exist.
   */
  @NonNull
  public final TextView messageBagdeCount;

  /**
   * Receives views that bind has already checked for null. The constructor is private, so bind is
   * the only way to create an instance.
   */
  private DialogLiveRoomMoreBinding(@NonNull CftConstraintLayout rootView,
      @NonNull TextView dialogLiveRoomMoreMessageChat,
      @NonNull TextView dialogLiveRoomMoreReserve,
      @NonNull TextView dialogLiveRoomMoreReserveTag, @NonNull TextView dialogLiveRoomMoreShare,
      @NonNull TextView dialogLiveRoomMoreTitle,
      @NonNull ConstraintLayout dialogLiveRoomMoreWaitSingContainer,
      @NonNull TextView dialogLiveRoomMoreWaitSingMore,
      @NonNull RecyclerView dialogLiveRoomMoreWaitSingRecycler,
      @NonNull TextView dialogLiveRoomMoreWaitSingTitle, @NonNull TextView messageBagdeCount) {
    this.rootView = rootView;
    this.dialogLiveRoomMoreMessageChat = dialogLiveRoomMoreMessageChat;
    this.dialogLiveRoomMoreReserve = dialogLiveRoomMoreReserve;
    this.dialogLiveRoomMoreReserveTag = dialogLiveRoomMoreReserveTag;
    this.dialogLiveRoomMoreShare = dialogLiveRoomMoreShare;
    this.dialogLiveRoomMoreTitle = dialogLiveRoomMoreTitle;
    this.dialogLiveRoomMoreWaitSingContainer = dialogLiveRoomMoreWaitSingContainer;
    this.dialogLiveRoomMoreWaitSingMore = dialogLiveRoomMoreWaitSingMore;
    this.dialogLiveRoomMoreWaitSingRecycler = dialogLiveRoomMoreWaitSingRecycler;
    this.dialogLiveRoomMoreWaitSingTitle = dialogLiveRoomMoreWaitSingTitle;
    this.messageBagdeCount = messageBagdeCount;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which is what bind
    // expects. Attachment is done below only when asked, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_live_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding that view's id. Reaching the return means all
    // ten views were found.
    missingId: {
      id = R.id.dialog_live_room_more_message_chat;
      TextView dialogLiveRoomMoreMessageChat = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreMessageChat == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_reserve;
      TextView dialogLiveRoomMoreReserve = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreReserve == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_reserve_tag;
      TextView dialogLiveRoomMoreReserveTag = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreReserveTag == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_share;
      TextView dialogLiveRoomMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreShare == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_title;
      TextView dialogLiveRoomMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreTitle == null) {
        break missingId;
      }

      // This group view is required just like the text views. If it is missing, the more,
      // recycler, title and badge ids after it are never checked.
      id = R.id.dialog_live_room_more_wait_sing_container;
      ConstraintLayout dialogLiveRoomMoreWaitSingContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreWaitSingContainer == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_wait_sing_more;
      TextView dialogLiveRoomMoreWaitSingMore = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreWaitSingMore == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_wait_sing_recycler;
      RecyclerView dialogLiveRoomMoreWaitSingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreWaitSingRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_live_room_more_wait_sing_title;
      TextView dialogLiveRoomMoreWaitSingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRoomMoreWaitSingTitle == null) {
        break missingId;
      }

      id = R.id.message_bagde_count;
      TextView messageBagdeCount = ViewBindings.findChildViewById(rootView, id);
      if (messageBagdeCount == null) {
        break missingId;
      }

      // The cast to CftConstraintLayout comes only after all lookups, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new DialogLiveRoomMoreBinding((CftConstraintLayout) rootView,
          dialogLiveRoomMoreMessageChat, dialogLiveRoomMoreReserve, dialogLiveRoomMoreReserveTag,
          dialogLiveRoomMoreShare, dialogLiveRoomMoreTitle, dialogLiveRoomMoreWaitSingContainer,
          dialogLiveRoomMoreWaitSingMore, dialogLiveRoomMoreWaitSingRecycler,
          dialogLiveRoomMoreWaitSingTitle, messageBagdeCount);
    }
    // For example, if dialog_live_room_more_share is absent, the first three lookups pass, id
    // keeps the share id, and the message ends with id/dialog_live_room_more_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
