/*
 * Binds the sheets_ai_gift_send layout, exposing sixteen required child views as typed final
 * fields. Control goes from inflate, which creates the tree and optionally adds it to a parent, to
 * bind, which resolves each id in declaration order. The first lookup that returns null aborts
 * binding with an exception that names the id. Because the constructor only runs after every
 * lookup succeeds, code that holds an instance can use every field without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

/**
 * The fields mirror the layout's ids, so adding or removing a view there means a matching field,
 * lookup and constructor argument here.
 */
@SuppressWarnings("all")
public final class SheetsAiGiftSendBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftFrameLayout btnSend;

  /**
   * These three are ConstraintLayout Groups. Setting the visibility of one changes the views it
   * references together, which is why they are bound like ordinary views.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupGiftContent;

  @NonNull
  public final Group groupSendUser;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvChangeUser;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvMakeTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTipWord;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the parameters.
   */
  private SheetsAiGiftSendBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftFrameLayout btnSend, @NonNull Group groupEmpty, @NonNull Group groupGiftContent,
      @NonNull Group groupSendUser, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvContent,
      @NonNull TextView tvChangeUser, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvMakeTime, @NonNull TextView tvNickname, @NonNull TextView tvSend,
      @NonNull TextView tvTipWord) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.groupEmpty = groupEmpty;
    this.groupGiftContent = groupGiftContent;
    this.groupSendUser = groupSendUser;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.rvContent = rvContent;
    this.tvChangeUser = tvChangeUser;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvMakeTime = tvMakeTime;
    this.tvNickname = tvNickname;
    this.tvSend = tvSend;
    this.tvTipWord = tvTipWord;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent without adding the root to it.
    View root = inflater.inflate(R.layout.sheets_ai_gift_send, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftSendBinding bind(@NonNull View rootView) {
    // Declared before the labeled block because the throw after it reads the last id tried.
    int id;
    // The lookups run in field order. A null at any step breaks out, so later ids are never
    // checked.
    missingId: {
      id = R.id.btnSend;
      CftFrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.groupGiftContent;
      Group groupGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftContent == null) {
        break missingId;
      }

      id = R.id.groupSendUser;
      Group groupSendUser = ViewBindings.findChildViewById(rootView, id);
      if (groupSendUser == null) {
        break missingId;
      }

      // These ids mix snake_case, as here, with camelCase ones, so the R.id name does not always
      // match the field name.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvChangeUser;
      TextView tvChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvMakeTime;
      TextView tvMakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTipWord;
      TextView tvTipWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTipWord == null) {
        break missingId;
      }

      // The cast requires the root to be a CftConstraintLayout; any other root type throws
      // ClassCastException.
      return new SheetsAiGiftSendBinding((CftConstraintLayout) rootView, btnSend, groupEmpty,
          groupGiftContent, groupSendUser, ivAvatar, ivBack, ivClose, llEmpty, rvContent,
          tvChangeUser, tvLabel1, tvLabel2, tvMakeTime, tvNickname, tvSend, tvTipWord);
    }
    // Suppose the first seven lookups succeed and ll_empty is absent: id is still R.id.ll_empty,
    // so getResourceName yields its package:id/ll_empty form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
