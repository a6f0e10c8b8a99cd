/*
 * Holds direct references to the views of the dialog_new_user_benefit layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and throws as soon as one is
 * absent. Only after all 33 lookups succeed does it build the object through the private
 * constructor. Each instance keeps references into the one tree it was bound to, and getRoot
 * returns that tree's top FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * Binding for dialog_new_user_benefit: one field for each view with an id.
 */
public final class DialogNewUserBenefitBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed FrameLayout because bind casts the view it receives, so
   * the layout's top element must be a FrameLayout, or bind fails with ClassCastException after
   * all id lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null by construction: bind throws before reaching the constructor if any required id is
   * missing, so callers can use this and the other public fields without null checks.
   */
  @NonNull
  public final View newUserBenefitClose;

  @NonNull
  public final TextView newUserBenefitConfirm;

  @NonNull
  public final View newUserBenefitContainer;

  @NonNull
  public final ImageView newUserBenefitContent;

  @NonNull
  public final TextView newUserBenefitCountDownInfo;

  @NonNull
  public final TextView newUserBenefitDescription;

  @NonNull
  public final ImageView newUserBenefitProgress;

  /**
   * Fields suffixed 1 to 4 come in four families (Avatar, Bg, Img, Txt), each bound from the id
   * with the same number suffix; for example, newUserBenefitReceivedAvatar3 comes from
   * new_user_benefit_received_avatar3. The binding only holds these views and sets nothing on any
   * of them.
   */
  @NonNull
  public final AvatarView newUserBenefitReceivedAvatar1;

  @NonNull
  public final AvatarView newUserBenefitReceivedAvatar2;

  @NonNull
  public final AvatarView newUserBenefitReceivedAvatar3;

  @NonNull
  public final AvatarView newUserBenefitReceivedAvatar4;

  @NonNull
  public final View newUserBenefitReceivedBg1;

  @NonNull
  public final View newUserBenefitReceivedBg2;

  @NonNull
  public final View newUserBenefitReceivedBg3;

  @NonNull
  public final View newUserBenefitReceivedBg4;

  /**
   * The Received-prefixed close, confirm and container views are bound alongside the unprefixed
   * newUserBenefitClose, newUserBenefitConfirm and newUserBenefitContainer. Both sets live in the
   * one tree at the same time, and this class changes no visibility, so showing one set or the
   * other is left to the code holding the binding.
   */
  @NonNull
  public final View newUserBenefitReceivedClose;

  @NonNull
  public final View newUserBenefitReceivedConfirm;

  @NonNull
  public final View newUserBenefitReceivedContainer;

  @NonNull
  public final ImageView newUserBenefitReceivedImg1;

  @NonNull
  public final ImageView newUserBenefitReceivedImg2;

  @NonNull
  public final ImageView newUserBenefitReceivedImg3;

  @NonNull
  public final ImageView newUserBenefitReceivedImg4;

  @NonNull
  public final TextView newUserBenefitReceivedTxt1;

  @NonNull
  public final TextView newUserBenefitReceivedTxt2;

  @NonNull
  public final TextView newUserBenefitReceivedTxt3;

  @NonNull
  public final TextView newUserBenefitReceivedTxt4;

  /**
   * Of the three Song fields, only newUserBenefitSongVipGet is typed TextView, so it is the only
   * one that offers text methods without a cast.
   */
  @NonNull
  public final View newUserBenefitSongNormal;

  @NonNull
  public final TextView newUserBenefitSongVipGet;

  @NonNull
  public final View newUserBenefitSongVipTag;

  @NonNull
  public final ImageView newUserBenefitTitleIcon;

  @NonNull
  public final TextView newUserBenefitTxt1;

  @NonNull
  public final TextView newUserBenefitTxt2;

  @NonNull
  public final TextView newUserBenefitTxt3;

  private DialogNewUserBenefitBinding(@NonNull FrameLayout rootView, @NonNull View newUserBenefitClose, @NonNull TextView newUserBenefitConfirm, @NonNull View newUserBenefitContainer, @NonNull ImageView newUserBenefitContent, @NonNull TextView newUserBenefitCountDownInfo, @NonNull TextView newUserBenefitDescription, @NonNull ImageView newUserBenefitProgress, @NonNull AvatarView newUserBenefitReceivedAvatar1, @NonNull AvatarView newUserBenefitReceivedAvatar2, @NonNull AvatarView newUserBenefitReceivedAvatar3, @NonNull AvatarView newUserBenefitReceivedAvatar4, @NonNull View newUserBenefitReceivedBg1, @NonNull View newUserBenefitReceivedBg2, @NonNull View newUserBenefitReceivedBg3, @NonNull View newUserBenefitReceivedBg4, @NonNull View newUserBenefitReceivedClose, @NonNull View newUserBenefitReceivedConfirm, @NonNull View newUserBenefitReceivedContainer, @NonNull ImageView newUserBenefitReceivedImg1, @NonNull ImageView newUserBenefitReceivedImg2, @NonNull ImageView newUserBenefitReceivedImg3, @NonNull ImageView newUserBenefitReceivedImg4, @NonNull TextView newUserBenefitReceivedTxt1, @NonNull TextView newUserBenefitReceivedTxt2, @NonNull TextView newUserBenefitReceivedTxt3, @NonNull TextView newUserBenefitReceivedTxt4, @NonNull View newUserBenefitSongNormal, @NonNull TextView newUserBenefitSongVipGet, @NonNull View newUserBenefitSongVipTag, @NonNull ImageView newUserBenefitTitleIcon, @NonNull TextView newUserBenefitTxt1, @NonNull TextView newUserBenefitTxt2, @NonNull TextView newUserBenefitTxt3) {
    this.rootView = rootView;
    this.newUserBenefitClose = newUserBenefitClose;
    this.newUserBenefitConfirm = newUserBenefitConfirm;
    this.newUserBenefitContainer = newUserBenefitContainer;
    this.newUserBenefitContent = newUserBenefitContent;
    this.newUserBenefitCountDownInfo = newUserBenefitCountDownInfo;
    this.newUserBenefitDescription = newUserBenefitDescription;
    this.newUserBenefitProgress = newUserBenefitProgress;
    this.newUserBenefitReceivedAvatar1 = newUserBenefitReceivedAvatar1;
    this.newUserBenefitReceivedAvatar2 = newUserBenefitReceivedAvatar2;
    this.newUserBenefitReceivedAvatar3 = newUserBenefitReceivedAvatar3;
    this.newUserBenefitReceivedAvatar4 = newUserBenefitReceivedAvatar4;
    this.newUserBenefitReceivedBg1 = newUserBenefitReceivedBg1;
    this.newUserBenefitReceivedBg2 = newUserBenefitReceivedBg2;
    this.newUserBenefitReceivedBg3 = newUserBenefitReceivedBg3;
    this.newUserBenefitReceivedBg4 = newUserBenefitReceivedBg4;
    this.newUserBenefitReceivedClose = newUserBenefitReceivedClose;
    this.newUserBenefitReceivedConfirm = newUserBenefitReceivedConfirm;
    this.newUserBenefitReceivedContainer = newUserBenefitReceivedContainer;
    this.newUserBenefitReceivedImg1 = newUserBenefitReceivedImg1;
    this.newUserBenefitReceivedImg2 = newUserBenefitReceivedImg2;
    this.newUserBenefitReceivedImg3 = newUserBenefitReceivedImg3;
    this.newUserBenefitReceivedImg4 = newUserBenefitReceivedImg4;
    this.newUserBenefitReceivedTxt1 = newUserBenefitReceivedTxt1;
    this.newUserBenefitReceivedTxt2 = newUserBenefitReceivedTxt2;
    this.newUserBenefitReceivedTxt3 = newUserBenefitReceivedTxt3;
    this.newUserBenefitReceivedTxt4 = newUserBenefitReceivedTxt4;
    this.newUserBenefitSongNormal = newUserBenefitSongNormal;
    this.newUserBenefitSongVipGet = newUserBenefitSongVipGet;
    this.newUserBenefitSongVipTag = newUserBenefitSongVipTag;
    this.newUserBenefitTitleIcon = newUserBenefitTitleIcon;
    this.newUserBenefitTxt1 = newUserBenefitTxt1;
    this.newUserBenefitTxt2 = newUserBenefitTxt2;
    this.newUserBenefitTxt3 = newUserBenefitTxt3;
  }

  /**
   * Overrides ViewBinding with a narrower FrameLayout return type, which Java allows for
   * overrides. It returns the exact view passed to bind, not any parent it was later added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // the tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater.inflate would
    // otherwise return the parent rather than the new root, and bind needs the root. A non-null
    // parent still supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.dialog_new_user_benefit, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids one at a time in declaration order and throws on the first one that
   * findChildViewById cannot find. For example, if new_user_benefit_close and
   * new_user_benefit_txt3 are both absent, only the close id is reported. Each result goes through
   * the library's generic return into the declared local type, so an id placed on a view of an
   * incompatible class fails with ClassCastException at that assignment instead of the
   * NullPointerException.
   */
  @NonNull
  public static DialogNewUserBenefitBinding bind(@NonNull View rootView) {
    // findChildViewById searches the descendants of rootView, not rootView itself, so an id put on
    // the root element would not be found here.
    View newUserBenefitClose = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_close);
    if (newUserBenefitClose == null) {
      // The message carries the id in getResourceName's package:type/entry form, ending here in
      // id/new_user_benefit_close, which points at the layout element to restore.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_close)));
    }
    // TextView lookups such as this one also accept any TextView subclass, a Button for example,
    // since the only type check is the assignment cast.
    TextView newUserBenefitConfirm = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_confirm);
    if (newUserBenefitConfirm == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_confirm)));
    }
    View newUserBenefitContainer = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_container);
    if (newUserBenefitContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_container)));
    }
    ImageView newUserBenefitContent = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_content);
    if (newUserBenefitContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_content)));
    }
    TextView newUserBenefitCountDownInfo = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_count_down_info);
    if (newUserBenefitCountDownInfo == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_count_down_info)));
    }
    TextView newUserBenefitDescription = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_description);
    if (newUserBenefitDescription == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_description)));
    }
    ImageView newUserBenefitProgress = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_progress);
    if (newUserBenefitProgress == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_progress)));
    }
    // The generic lookup casts to AvatarView, so the element with this id must be an AvatarView or
    // a subclass of it.
    AvatarView newUserBenefitReceivedAvatar1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_avatar1);
    if (newUserBenefitReceivedAvatar1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_avatar1)));
    }
    AvatarView newUserBenefitReceivedAvatar2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_avatar2);
    if (newUserBenefitReceivedAvatar2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_avatar2)));
    }
    AvatarView newUserBenefitReceivedAvatar3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_avatar3);
    if (newUserBenefitReceivedAvatar3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_avatar3)));
    }
    AvatarView newUserBenefitReceivedAvatar4 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_avatar4);
    if (newUserBenefitReceivedAvatar4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_avatar4)));
    }
    // The Bg lookups bind as plain View, so an element of any view class with these ids passes.
    View newUserBenefitReceivedBg1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_bg1);
    if (newUserBenefitReceivedBg1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_bg1)));
    }
    View newUserBenefitReceivedBg2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_bg2);
    if (newUserBenefitReceivedBg2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_bg2)));
    }
    View newUserBenefitReceivedBg3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_bg3);
    if (newUserBenefitReceivedBg3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_bg3)));
    }
    View newUserBenefitReceivedBg4 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_bg4);
    if (newUserBenefitReceivedBg4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_bg4)));
    }
    View newUserBenefitReceivedClose = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_close);
    if (newUserBenefitReceivedClose == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_close)));
    }
    View newUserBenefitReceivedConfirm = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_confirm);
    if (newUserBenefitReceivedConfirm == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_confirm)));
    }
    View newUserBenefitReceivedContainer = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_container);
    if (newUserBenefitReceivedContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_container)));
    }
    ImageView newUserBenefitReceivedImg1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_img1);
    if (newUserBenefitReceivedImg1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_img1)));
    }
    ImageView newUserBenefitReceivedImg2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_img2);
    if (newUserBenefitReceivedImg2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_img2)));
    }
    ImageView newUserBenefitReceivedImg3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_img3);
    if (newUserBenefitReceivedImg3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_img3)));
    }
    ImageView newUserBenefitReceivedImg4 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_img4);
    if (newUserBenefitReceivedImg4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_img4)));
    }
    TextView newUserBenefitReceivedTxt1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_txt1);
    if (newUserBenefitReceivedTxt1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_txt1)));
    }
    TextView newUserBenefitReceivedTxt2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_txt2);
    if (newUserBenefitReceivedTxt2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_txt2)));
    }
    TextView newUserBenefitReceivedTxt3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_txt3);
    if (newUserBenefitReceivedTxt3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_txt3)));
    }
    TextView newUserBenefitReceivedTxt4 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_received_txt4);
    if (newUserBenefitReceivedTxt4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_received_txt4)));
    }
    View newUserBenefitSongNormal = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_song_normal);
    if (newUserBenefitSongNormal == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_song_normal)));
    }
    TextView newUserBenefitSongVipGet = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_song_vip_get);
    if (newUserBenefitSongVipGet == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_song_vip_get)));
    }
    View newUserBenefitSongVipTag = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_song_vip_tag);
    if (newUserBenefitSongVipTag == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_song_vip_tag)));
    }
    ImageView newUserBenefitTitleIcon = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_title_icon);
    if (newUserBenefitTitleIcon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_title_icon)));
    }
    TextView newUserBenefitTxt1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt1);
    if (newUserBenefitTxt1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt1)));
    }
    TextView newUserBenefitTxt2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt2);
    if (newUserBenefitTxt2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt2)));
    }
    TextView newUserBenefitTxt3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt3);
    if (newUserBenefitTxt3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt3)));
    }
    // Reached only when all 33 lookups returned non-null. The FrameLayout cast is the last check,
    // so a layout whose root is another class passes every id lookup yet fails here with
    // ClassCastException. The arguments must stay in constructor order: many neighbours share a
    // type, so a swap would still compile and silently bind the wrong views.
    return new DialogNewUserBenefitBinding((FrameLayout) rootView, newUserBenefitClose, newUserBenefitConfirm, newUserBenefitContainer, newUserBenefitContent, newUserBenefitCountDownInfo, newUserBenefitDescription, newUserBenefitProgress, newUserBenefitReceivedAvatar1, newUserBenefitReceivedAvatar2, newUserBenefitReceivedAvatar3, newUserBenefitReceivedAvatar4, newUserBenefitReceivedBg1, newUserBenefitReceivedBg2, newUserBenefitReceivedBg3, newUserBenefitReceivedBg4, newUserBenefitReceivedClose, newUserBenefitReceivedConfirm, newUserBenefitReceivedContainer, newUserBenefitReceivedImg1, newUserBenefitReceivedImg2, newUserBenefitReceivedImg3, newUserBenefitReceivedImg4, newUserBenefitReceivedTxt1, newUserBenefitReceivedTxt2, newUserBenefitReceivedTxt3, newUserBenefitReceivedTxt4, newUserBenefitSongNormal, newUserBenefitSongVipGet, newUserBenefitSongVipTag, newUserBenefitTitleIcon, newUserBenefitTxt1, newUserBenefitTxt2, newUserBenefitTxt3);
  }
}
