/*
 * Binds the ten child views of the item_dialog_official_room_invite_info layout under a
 * FrameLayout root. The children are an EditText, a Spinner, an ImageView, nested ConstraintLayout
 * and FrameLayout containers, and several TextViews. inflate creates the layout and passes its
 * root to bind. bind looks up the ten IDs in a fixed order and calls the private constructor only
 * when all are present, so every public field is non-null once a binding exists. If any ID is
 * absent, bind stops at the first missing one and throws a NullPointerException naming it; the
 * remaining IDs are not checked. Callers get the outer container from getRoot and reach the nested
 * views directly through the fields, without a search of their own.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemDialogOfficialRoomInviteInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText officialRoomInviteAccount;

  /**
   * A nested container found by ID below the root; the views inside it are still reached through
   * their own fields, since each lookup searches the whole subtree.
   */
  @NonNull
  public final ConstraintLayout officialRoomInviteContainer;

  @NonNull
  public final ImageView officialRoomInviteInfoClose;

  @NonNull
  public final TextView officialRoomInviteInfoSubmit;

  @NonNull
  public final FrameLayout officialRoomInviteInfoSubmitContainer;

  @NonNull
  public final TextView officialRoomInviteInfoTitle;

  @NonNull
  public final TextView officialRoomInviteIntro;

  /**
   * Typed as Spinner because the lookup is assigned to that type; a view of another class under
   * this ID throws ClassCastException in bind.
   */
  @NonNull
  public final Spinner officialRoomInviteOtherSpinner;

  @NonNull
  public final TextView officialRoomInviteUid;

  @NonNull
  public final TextView officialRoomInviteUsername;

  private ItemDialogOfficialRoomInviteInfoBinding(@NonNull FrameLayout rootView,
      @NonNull EditText officialRoomInviteAccount,
      @NonNull ConstraintLayout officialRoomInviteContainer,
      @NonNull ImageView officialRoomInviteInfoClose,
      @NonNull TextView officialRoomInviteInfoSubmit,
      @NonNull FrameLayout officialRoomInviteInfoSubmitContainer,
      @NonNull TextView officialRoomInviteInfoTitle, @NonNull TextView officialRoomInviteIntro,
      @NonNull Spinner officialRoomInviteOtherSpinner, @NonNull TextView officialRoomInviteUid,
      @NonNull TextView officialRoomInviteUsername) {
    this.rootView = rootView;
    this.officialRoomInviteAccount = officialRoomInviteAccount;
    this.officialRoomInviteContainer = officialRoomInviteContainer;
    this.officialRoomInviteInfoClose = officialRoomInviteInfoClose;
    this.officialRoomInviteInfoSubmit = officialRoomInviteInfoSubmit;
    this.officialRoomInviteInfoSubmitContainer = officialRoomInviteInfoSubmitContainer;
    this.officialRoomInviteInfoTitle = officialRoomInviteInfoTitle;
    this.officialRoomInviteIntro = officialRoomInviteIntro;
    this.officialRoomInviteOtherSpinner = officialRoomInviteOtherSpinner;
    this.officialRoomInviteUid = officialRoomInviteUid;
    this.officialRoomInviteUsername = officialRoomInviteUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with true, LayoutInflater
    // would return the parent and bind would look in the wrong place. The parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_dialog_official_room_invite_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOfficialRoomInviteInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, and the first failure decides the reported ID.
    missingId: {
      id = R.id.official_room_invite_account;
      EditText officialRoomInviteAccount = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteAccount == null) {
        break missingId;
      }

      id = R.id.official_room_invite_container;
      ConstraintLayout officialRoomInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteContainer == null) {
        break missingId;
      }

      id = R.id.official_room_invite_info_close;
      ImageView officialRoomInviteInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteInfoClose == null) {
        break missingId;
      }

      id = R.id.official_room_invite_info_submit;
      TextView officialRoomInviteInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteInfoSubmit == null) {
        break missingId;
      }

      id = R.id.official_room_invite_info_submit_container;
      FrameLayout officialRoomInviteInfoSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteInfoSubmitContainer == null) {
        break missingId;
      }

      id = R.id.official_room_invite_info_title;
      TextView officialRoomInviteInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteInfoTitle == null) {
        break missingId;
      }

      id = R.id.official_room_invite_intro;
      TextView officialRoomInviteIntro = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteIntro == null) {
        break missingId;
      }

      id = R.id.official_room_invite_other_spinner;
      Spinner officialRoomInviteOtherSpinner = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteOtherSpinner == null) {
        break missingId;
      }

      id = R.id.official_room_invite_uid;
      TextView officialRoomInviteUid = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteUid == null) {
        break missingId;
      }

      id = R.id.official_room_invite_username;
      TextView officialRoomInviteUsername = ViewBindings.findChildViewById(rootView, id);
      if (officialRoomInviteUsername == null) {
        break missingId;
      }

      return new ItemDialogOfficialRoomInviteInfoBinding((FrameLayout) rootView,
          officialRoomInviteAccount, officialRoomInviteContainer, officialRoomInviteInfoClose,
          officialRoomInviteInfoSubmit, officialRoomInviteInfoSubmitContainer,
          officialRoomInviteInfoTitle, officialRoomInviteIntro, officialRoomInviteOtherSpinner,
          officialRoomInviteUid, officialRoomInviteUsername);
    }
    // Example: if only the spinner is missing, seven lookups succeed, the eighth breaks out with
    // id = R.id.official_room_invite_other_spinner, and the message names that ID in
    // package:id/name form; uid and username are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
