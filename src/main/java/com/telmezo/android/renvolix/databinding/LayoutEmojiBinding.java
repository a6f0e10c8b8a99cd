/*
 * Gives typed access to the 27 views of layout_emoji: a LinearLayout root holding buttons, eight
 * RecyclerViews, status texts, a ProgressBar and two HintBubbleView hints. inflate creates the
 * tree and hands its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up each view by id in a fixed order and stops at the first one that is absent, so the
 * constructor only ever receives 27 found views. The object holds nothing but these final
 * references and changes none of the views itself.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutEmojiBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarGifStatusBar;

  @NonNull
  public final TextView avatarGifStatusTip;

  @NonNull
  public final TextView avatarGifStatusTxt;

  @NonNull
  public final ConstraintLayout avatarUpdateLayout;

  @NonNull
  public final ProgressBar avatarUpdateProgress;

  @NonNull
  public final TextView avatarUpdateTip;

  @NonNull
  public final TextView avatarUpdateTxt;

  @NonNull
  public final FrameLayout bigImageBtn;

  @NonNull
  public final RecyclerView bigImageRv;

  @NonNull
  public final ImageView deleteEmojiBtn;

  @NonNull
  public final ImageView historyEmojiBtn;

  @NonNull
  public final RecyclerView historyEmojiRv;

  /**
   * The lookup in bind is generic, so the type is checked only when its result is assigned. A view
   * of another class under panel_emojicomment_tip or panel_gifcomment_tip therefore raises
   * ClassCastException there, not the missing-view exception.
   */
  @NonNull
  public final HintBubbleView panelEmojicommentTip;

  @NonNull
  public final HintBubbleView panelGifcommentTip;

  @NonNull
  public final RecyclerView pokeAudioAnimRv;

  @NonNull
  public final RecyclerView pokeAvatarRv;

  @NonNull
  public final RecyclerView pokeFrameAnimRv;

  @NonNull
  public final RecyclerView pokeGifRv;

  @NonNull
  public final FrameLayout renvolixAudioEmojiBtn;

  @NonNull
  public final FrameLayout renvolixAvatarBtn;

  @NonNull
  public final ImageView renvolixAvatarBtnImg;

  @NonNull
  public final ImageView renvolixEmojiBtn;

  @NonNull
  public final RecyclerView renvolixEmojiRv;

  @NonNull
  public final FrameLayout renvolixFrameAnimBtn;

  @NonNull
  public final ImageView renvolixGifBtn;

  /**
   * Typed TextView, whereas the other fields named *Btn are ImageView or FrameLayout, so View is
   * the only type all the buttons share.
   */
  @NonNull
  public final TextView systemEmojiBtn;

  @NonNull
  public final RecyclerView systemEmojiRv;

  /**
   * Private, and called only from bind after every argument has been checked for null, so the
   * fields need no checks of their own.
   */
  private LayoutEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarGifStatusBar, @NonNull TextView avatarGifStatusTip,
      @NonNull TextView avatarGifStatusTxt, @NonNull ConstraintLayout avatarUpdateLayout,
      @NonNull ProgressBar avatarUpdateProgress, @NonNull TextView avatarUpdateTip,
      @NonNull TextView avatarUpdateTxt, @NonNull FrameLayout bigImageBtn,
      @NonNull RecyclerView bigImageRv, @NonNull ImageView deleteEmojiBtn,
      @NonNull ImageView historyEmojiBtn, @NonNull RecyclerView historyEmojiRv,
      @NonNull HintBubbleView panelEmojicommentTip, @NonNull HintBubbleView panelGifcommentTip,
      @NonNull RecyclerView pokeAudioAnimRv, @NonNull RecyclerView pokeAvatarRv,
      @NonNull RecyclerView pokeFrameAnimRv, @NonNull RecyclerView pokeGifRv,
      @NonNull FrameLayout renvolixAudioEmojiBtn, @NonNull FrameLayout renvolixAvatarBtn,
      @NonNull ImageView renvolixAvatarBtnImg, @NonNull ImageView renvolixEmojiBtn,
      @NonNull RecyclerView renvolixEmojiRv, @NonNull FrameLayout renvolixFrameAnimBtn,
      @NonNull ImageView renvolixGifBtn, @NonNull TextView systemEmojiBtn,
      @NonNull RecyclerView systemEmojiRv) {
    this.rootView = rootView;
    this.avatarGifStatusBar = avatarGifStatusBar;
    this.avatarGifStatusTip = avatarGifStatusTip;
    this.avatarGifStatusTxt = avatarGifStatusTxt;
    this.avatarUpdateLayout = avatarUpdateLayout;
    this.avatarUpdateProgress = avatarUpdateProgress;
    this.avatarUpdateTip = avatarUpdateTip;
    this.avatarUpdateTxt = avatarUpdateTxt;
    this.bigImageBtn = bigImageBtn;
    this.bigImageRv = bigImageRv;
    this.deleteEmojiBtn = deleteEmojiBtn;
    this.historyEmojiBtn = historyEmojiBtn;
    this.historyEmojiRv = historyEmojiRv;
    this.panelEmojicommentTip = panelEmojicommentTip;
    this.panelGifcommentTip = panelGifcommentTip;
    this.pokeAudioAnimRv = pokeAudioAnimRv;
    this.pokeAvatarRv = pokeAvatarRv;
    this.pokeFrameAnimRv = pokeFrameAnimRv;
    this.pokeGifRv = pokeGifRv;
    this.renvolixAudioEmojiBtn = renvolixAudioEmojiBtn;
    this.renvolixAvatarBtn = renvolixAvatarBtn;
    this.renvolixAvatarBtnImg = renvolixAvatarBtnImg;
    this.renvolixEmojiBtn = renvolixEmojiBtn;
    this.renvolixEmojiRv = renvolixEmojiRv;
    this.renvolixFrameAnimBtn = renvolixFrameAnimBtn;
    this.renvolixGifBtn = renvolixGifBtn;
    this.systemEmojiBtn = systemEmojiBtn;
    this.systemEmojiRv = systemEmojiRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type and not plain View, so callers can use LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout's own root and not the parent. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_emoji, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it. The root is
    // attached before bind runs, so if bind throws, the inflated tree is already inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id that was last tried, so breaking out leaves the failing one in it. If
    // avatar_update_tip and system_emoji_rv are both absent, the block is left at
    // avatar_update_tip and system_emoji_rv is never checked.
    missingId: {
      id = R.id.avatar_gif_status_bar;
      // Each lookup searches the children of rootView and their descendants, not rootView itself,
      // so none of these ids may be the root's own id.
      LinearLayout avatarGifStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarGifStatusBar == null) {
        break missingId;
      }

      id = R.id.avatar_gif_status_tip;
      TextView avatarGifStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarGifStatusTip == null) {
        break missingId;
      }

      id = R.id.avatar_gif_status_txt;
      TextView avatarGifStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (avatarGifStatusTxt == null) {
        break missingId;
      }

      id = R.id.avatar_update_layout;
      ConstraintLayout avatarUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpdateLayout == null) {
        break missingId;
      }

      id = R.id.avatar_update_progress;
      ProgressBar avatarUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpdateProgress == null) {
        break missingId;
      }

      id = R.id.avatar_update_tip;
      TextView avatarUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpdateTip == null) {
        break missingId;
      }

      id = R.id.avatar_update_txt;
      TextView avatarUpdateTxt = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpdateTxt == null) {
        break missingId;
      }

      id = R.id.bigImage_btn;
      FrameLayout bigImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigImageBtn == null) {
        break missingId;
      }

      id = R.id.bigImage_rv;
      RecyclerView bigImageRv = ViewBindings.findChildViewById(rootView, id);
      if (bigImageRv == null) {
        break missingId;
      }

      id = R.id.delete_emoji_btn;
      ImageView deleteEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmojiBtn == null) {
        break missingId;
      }

      id = R.id.history_emoji_btn;
      ImageView historyEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyEmojiBtn == null) {
        break missingId;
      }

      id = R.id.history_emoji_rv;
      RecyclerView historyEmojiRv = ViewBindings.findChildViewById(rootView, id);
      if (historyEmojiRv == null) {
        break missingId;
      }

      id = R.id.panel_emojicomment_tip;
      HintBubbleView panelEmojicommentTip = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojicommentTip == null) {
        break missingId;
      }

      id = R.id.panel_gifcomment_tip;
      HintBubbleView panelGifcommentTip = ViewBindings.findChildViewById(rootView, id);
      if (panelGifcommentTip == null) {
        break missingId;
      }

      id = R.id.poke_audio_anim_rv;
      RecyclerView pokeAudioAnimRv = ViewBindings.findChildViewById(rootView, id);
      if (pokeAudioAnimRv == null) {
        break missingId;
      }

      // The poke* RecyclerViews, like the other lists, are only located here. No adapter or layout
      // manager is set on them, so callers must attach both before the lists show any items.
      id = R.id.poke_avatar_rv;
      RecyclerView pokeAvatarRv = ViewBindings.findChildViewById(rootView, id);
      if (pokeAvatarRv == null) {
        break missingId;
      }

      id = R.id.poke_frame_anim_rv;
      RecyclerView pokeFrameAnimRv = ViewBindings.findChildViewById(rootView, id);
      if (pokeFrameAnimRv == null) {
        break missingId;
      }

      id = R.id.poke_gif_rv;
      RecyclerView pokeGifRv = ViewBindings.findChildViewById(rootView, id);
      if (pokeGifRv == null) {
        break missingId;
      }

      id = R.id.renvolix_audio_emoji_btn;
      FrameLayout renvolixAudioEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (renvolixAudioEmojiBtn == null) {
        break missingId;
      }

      id = R.id.renvolix_avatar_btn;
      FrameLayout renvolixAvatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (renvolixAvatarBtn == null) {
        break missingId;
      }

      // Searched from the root rather than from renvolixAvatarBtn, so it only needs to sit
      // somewhere under the root.
      id = R.id.renvolix_avatar_btn_img;
      ImageView renvolixAvatarBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (renvolixAvatarBtnImg == null) {
        break missingId;
      }

      id = R.id.renvolix_emoji_btn;
      ImageView renvolixEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (renvolixEmojiBtn == null) {
        break missingId;
      }

      id = R.id.renvolix_emoji_rv;
      RecyclerView renvolixEmojiRv = ViewBindings.findChildViewById(rootView, id);
      if (renvolixEmojiRv == null) {
        break missingId;
      }

      id = R.id.renvolix_frame_anim_btn;
      FrameLayout renvolixFrameAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (renvolixFrameAnimBtn == null) {
        break missingId;
      }

      id = R.id.renvolix_gif_btn;
      ImageView renvolixGifBtn = ViewBindings.findChildViewById(rootView, id);
      if (renvolixGifBtn == null) {
        break missingId;
      }

      id = R.id.system_emoji_btn;
      TextView systemEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemEmojiBtn == null) {
        break missingId;
      }

      id = R.id.system_emoji_rv;
      RecyclerView systemEmojiRv = ViewBindings.findChildViewById(rootView, id);
      if (systemEmojiRv == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The root is cast to LinearLayout only at this
      // point, so a root of another type throws ClassCastException here, after every lookup has
      // run.
      return new LayoutEmojiBinding((LinearLayout) rootView, avatarGifStatusBar, avatarGifStatusTip,
          avatarGifStatusTxt, avatarUpdateLayout, avatarUpdateProgress, avatarUpdateTip,
          avatarUpdateTxt, bigImageBtn, bigImageRv, deleteEmojiBtn, historyEmojiBtn,
          historyEmojiRv, panelEmojicommentTip, panelGifcommentTip, pokeAudioAnimRv, pokeAvatarRv,
          pokeFrameAnimRv, pokeGifRv, renvolixAudioEmojiBtn, renvolixAvatarBtn, renvolixAvatarBtnImg,
          renvolixEmojiBtn, renvolixEmojiRv, renvolixFrameAnimBtn, renvolixGifBtn, systemEmojiBtn,
          systemEmojiRv);
    }
    // Converts the failing int id into its full resource name, such as
    // com.telmezo.android.renvolix:id/poke_gif_rv, and throws so that callers never receive a
    // partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
