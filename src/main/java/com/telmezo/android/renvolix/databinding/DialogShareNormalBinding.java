/*
 * Binds the dialog_share_normal layout, which holds both visible widgets and ConstraintLayout
 * helpers (a Barrier, two Guidelines and two Groups), and exposes all eighteen as final fields.
 * The inflate overloads feed the new tree to bind, which looks each ID up in turn and throws on
 * the first absent one, so every field of a returned binding is non-null. Callers then drive the
 * dialog through these references; the binding itself holds no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogShareNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper with no content of its own. bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundCornerImageView dialogShareAvatar;

  @NonNull
  public final ImageView dialogShareAvatarBg;

  /**
   * Both Guideline fields are required like ordinary views; a layout dropping either one fails in
   * bind with its ID.
   */
  @NonNull
  public final Guideline dialogShareBottomGuideline;

  @NonNull
  public final Guideline dialogShareNormalGuideline;

  @NonNull
  public final ImageView dialogShareSongBg;

  /**
   * Both Buttons are bound with no click listeners attached; setting them is left to code holding
   * the binding.
   */
  @NonNull
  public final Button dialogShareSongCancel;

  @NonNull
  public final EditText dialogShareSongDesc;

  @NonNull
  public final Button dialogShareSongSend;

  /**
   * Group is the ConstraintLayout helper that applies visibility to the views it references. This
   * field and singleUserViewsGroup are both bound, but which views each one covers is not set in
   * this class.
   */
  @NonNull
  public final Group multiUserViewsGroup;

  /**
   * Bound as a RecyclerView only; bind sets neither an adapter nor a layout manager on it, so both
   * are left to the caller.
   */
  @NonNull
  public final RecyclerView shareContactsRv;

  @NonNull
  public final TextView shareContactsTitle;

  /**
   * Typed as plain View, so any view class with share_info_bg satisfies the lookup.
   */
  @NonNull
  public final View shareInfoBg;

  /**
   * Second RoundCornerImageView in the layout. Like dialogShareAvatar, it is looked up through the
   * generic findChildViewById, so a view of another class under this ID throws ClassCastException
   * in bind.
   */
  @NonNull
  public final RoundCornerImageView shareNormalInfoIcon;

  @NonNull
  public final TextView shareNormalInfoSubTitle;

  @NonNull
  public final TextView shareNormalInfoTitle;

  @NonNull
  public final TextView shareNormalInfoUserName;

  @NonNull
  public final Group singleUserViewsGroup;

  /**
   * Private, taking the root plus eighteen views in the same order bind finds them. bind is the
   * only caller and passes only non-null views.
   */
  private DialogShareNormalBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RoundCornerImageView dialogShareAvatar, @NonNull ImageView dialogShareAvatarBg,
      @NonNull Guideline dialogShareBottomGuideline, @NonNull Guideline dialogShareNormalGuideline,
      @NonNull ImageView dialogShareSongBg, @NonNull Button dialogShareSongCancel,
      @NonNull EditText dialogShareSongDesc, @NonNull Button dialogShareSongSend,
      @NonNull Group multiUserViewsGroup, @NonNull RecyclerView shareContactsRv,
      @NonNull TextView shareContactsTitle, @NonNull View shareInfoBg,
      @NonNull RoundCornerImageView shareNormalInfoIcon,
      @NonNull TextView shareNormalInfoSubTitle, @NonNull TextView shareNormalInfoTitle,
      @NonNull TextView shareNormalInfoUserName, @NonNull Group singleUserViewsGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dialogShareAvatar = dialogShareAvatar;
    this.dialogShareAvatarBg = dialogShareAvatarBg;
    this.dialogShareBottomGuideline = dialogShareBottomGuideline;
    this.dialogShareNormalGuideline = dialogShareNormalGuideline;
    this.dialogShareSongBg = dialogShareSongBg;
    this.dialogShareSongCancel = dialogShareSongCancel;
    this.dialogShareSongDesc = dialogShareSongDesc;
    this.dialogShareSongSend = dialogShareSongSend;
    this.multiUserViewsGroup = multiUserViewsGroup;
    this.shareContactsRv = shareContactsRv;
    this.shareContactsTitle = shareContactsTitle;
    this.shareInfoBg = shareInfoBg;
    this.shareNormalInfoIcon = shareNormalInfoIcon;
    this.shareNormalInfoSubTitle = shareNormalInfoSubTitle;
    this.shareNormalInfoTitle = shareNormalInfoTitle;
    this.shareNormalInfoUserName = shareNormalInfoUserName;
    this.singleUserViewsGroup = singleUserViewsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, the root is added
   * with addView, which needs a non-null parent, and bind then runs on the attached root.
   */
  @NonNull
  public static DialogShareNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order, with id set first each time. If share_info_bg were
    // missing, the twelve lookups before it succeed, the thirteenth breaks out, the last five are
    // skipped, and the exception names share_info_bg.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dialog_share_avatar;
      RoundCornerImageView dialogShareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_share_avatar_bg;
      ImageView dialogShareAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareAvatarBg == null) {
        break missingId;
      }

      id = R.id.dialog_share_bottom_guideline;
      Guideline dialogShareBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareBottomGuideline == null) {
        break missingId;
      }

      id = R.id.dialog_share_normal_guideline;
      Guideline dialogShareNormalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNormalGuideline == null) {
        break missingId;
      }

      id = R.id.dialog_share_song_bg;
      ImageView dialogShareSongBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareSongBg == null) {
        break missingId;
      }

      id = R.id.dialog_share_song_cancel;
      Button dialogShareSongCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareSongCancel == null) {
        break missingId;
      }

      id = R.id.dialog_share_song_desc;
      EditText dialogShareSongDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareSongDesc == null) {
        break missingId;
      }

      id = R.id.dialog_share_song_send;
      Button dialogShareSongSend = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareSongSend == null) {
        break missingId;
      }

      id = R.id.multi_user_views_group;
      Group multiUserViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiUserViewsGroup == null) {
        break missingId;
      }

      id = R.id.share_contacts_rv;
      RecyclerView shareContactsRv = ViewBindings.findChildViewById(rootView, id);
      if (shareContactsRv == null) {
        break missingId;
      }

      id = R.id.share_contacts_title;
      TextView shareContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareContactsTitle == null) {
        break missingId;
      }

      id = R.id.share_info_bg;
      View shareInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoBg == null) {
        break missingId;
      }

      id = R.id.share_normal_info_icon;
      RoundCornerImageView shareNormalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareNormalInfoIcon == null) {
        break missingId;
      }

      id = R.id.share_normal_info_sub_title;
      TextView shareNormalInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareNormalInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.share_normal_info_title;
      TextView shareNormalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareNormalInfoTitle == null) {
        break missingId;
      }

      id = R.id.share_normal_info_user_name;
      TextView shareNormalInfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareNormalInfoUserName == null) {
        break missingId;
      }

      id = R.id.single_user_views_group;
      Group singleUserViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleUserViewsGroup == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The root cast needs the layout's top view to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogShareNormalBinding((ConstraintLayout) rootView, barrier, dialogShareAvatar,
          dialogShareAvatarBg, dialogShareBottomGuideline, dialogShareNormalGuideline,
          dialogShareSongBg, dialogShareSongCancel, dialogShareSongDesc, dialogShareSongSend,
          multiUserViewsGroup, shareContactsRv, shareContactsTitle, shareInfoBg,
          shareNormalInfoIcon, shareNormalInfoSubTitle, shareNormalInfoTitle,
          shareNormalInfoUserName, singleUserViewsGroup);
    }
    // id still holds the ID whose lookup returned null, and getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
