/*
 * Wraps the dialog_monster_sendgift layout, whose root is a ConstraintLayout, in an object
 * exposing its buttons, texts, progress bar, MEKWebView, ListView and HintBubbleView as final
 * fields. Both inflate overloads end in bind, which resolves each required child in a fixed order.
 * The private constructor is called only after every lookup succeeds. The root is exposed twice,
 * through getRoot and monsterFightRootContainer, and no other state is kept.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.jsbridge.MEKWebView;
import com.telmezo.android.renvolix.widget.MiddleTextProgressBar;
import com.telmezo.basic.view.HintBubbleView;

public final class DialogMonsterSendgiftBinding implements ViewBinding {
  /**
   * Same object as monsterFightRootContainer. bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final TextView btnRightTxt;

  /**
   * Typed as Space, so whatever the layout places under R.id.divider must be a Space or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final Space divider;

  @NonNull
  public final ImageView monsterAvatar;

  @NonNull
  public final FrameLayout monsterBubbleLayer;

  @NonNull
  public final TextView monsterDesc;

  /**
   * Found by lookup like the other children, unlike monsterFightRootContainer, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout monsterFightBottomContainer;

  @NonNull
  public final ConstraintLayout monsterFightRootContainer;

  @NonNull
  public final MiddleTextProgressBar monsterGiftProgress;

  /**
   * The MEKWebView found under monster_gift_wv. This class only stores the reference.
   */
  @NonNull
  public final MEKWebView monsterGiftWv;

  @NonNull
  public final TextView monsterLevel;

  @NonNull
  public final ListView selectorAmountList;

  @NonNull
  public final HintBubbleView selectorGiftBubble;

  /**
   * Stores the references bind found. Being private, it is reached only through bind, after each
   * argument has been checked for null.
   */
  private DialogMonsterSendgiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull FrameLayout btnRight, @NonNull TextView btnRightTxt,
      @NonNull Space divider, @NonNull ImageView monsterAvatar,
      @NonNull FrameLayout monsterBubbleLayer, @NonNull TextView monsterDesc,
      @NonNull ConstraintLayout monsterFightBottomContainer,
      @NonNull ConstraintLayout monsterFightRootContainer,
      @NonNull MiddleTextProgressBar monsterGiftProgress, @NonNull MEKWebView monsterGiftWv,
      @NonNull TextView monsterLevel, @NonNull ListView selectorAmountList,
      @NonNull HintBubbleView selectorGiftBubble) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnRightTxt = btnRightTxt;
    this.divider = divider;
    this.monsterAvatar = monsterAvatar;
    this.monsterBubbleLayer = monsterBubbleLayer;
    this.monsterDesc = monsterDesc;
    this.monsterFightBottomContainer = monsterFightBottomContainer;
    this.monsterFightRootContainer = monsterFightRootContainer;
    this.monsterGiftProgress = monsterGiftProgress;
    this.monsterGiftWv = monsterGiftWv;
    this.monsterLevel = monsterLevel;
    this.selectorAmountList = selectorAmountList;
    this.selectorGiftBubble = selectorGiftBubble;
  }

  /**
   * Returns the ConstraintLayout root, the same object as monsterFightRootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonsterSendgiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment. The caller attaches getRoot() wherever the
    // dialog content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonsterSendgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides the root's LayoutParams. The addView below does the
    // attaching and fails on a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.dialog_monster_sendgift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogMonsterSendgiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id set to the first view not found.
    // Example: with btn_left and btn_right present but btn_right_txt absent, the message names
    // R.id.btn_right_txt and later ids are never checked.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_right_txt;
      TextView btnRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnRightTxt == null) {
        break missingId;
      }

      id = R.id.divider;
      Space divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.monster_avatar;
      ImageView monsterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (monsterAvatar == null) {
        break missingId;
      }

      id = R.id.monster_bubble_layer;
      FrameLayout monsterBubbleLayer = ViewBindings.findChildViewById(rootView, id);
      if (monsterBubbleLayer == null) {
        break missingId;
      }

      id = R.id.monster_desc;
      TextView monsterDesc = ViewBindings.findChildViewById(rootView, id);
      if (monsterDesc == null) {
        break missingId;
      }

      id = R.id.monster_fight_bottom_container;
      ConstraintLayout monsterFightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (monsterFightBottomContainer == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so this step adds no missing-view case. A root of
      // another class throws ClassCastException here, before the remaining five lookups run.
      ConstraintLayout monsterFightRootContainer = (ConstraintLayout) rootView;

      id = R.id.monster_gift_progress;
      // Assigning the found view to MiddleTextProgressBar casts it. A view of another class under
      // this id throws ClassCastException rather than the missing-view exception.
      MiddleTextProgressBar monsterGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (monsterGiftProgress == null) {
        break missingId;
      }

      id = R.id.monster_gift_wv;
      MEKWebView monsterGiftWv = ViewBindings.findChildViewById(rootView, id);
      if (monsterGiftWv == null) {
        break missingId;
      }

      id = R.id.monster_level;
      TextView monsterLevel = ViewBindings.findChildViewById(rootView, id);
      if (monsterLevel == null) {
        break missingId;
      }

      id = R.id.selector_amount_list;
      ListView selectorAmountList = ViewBindings.findChildViewById(rootView, id);
      if (selectorAmountList == null) {
        break missingId;
      }

      id = R.id.selector_gift_bubble;
      HintBubbleView selectorGiftBubble = ViewBindings.findChildViewById(rootView, id);
      if (selectorGiftBubble == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout a second time. Both casts give the same object, so
      // getRoot() and monsterFightRootContainer are identical.
      return new DialogMonsterSendgiftBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          btnRightTxt, divider, monsterAvatar, monsterBubbleLayer, monsterDesc,
          monsterFightBottomContainer, monsterFightRootContainer, monsterGiftProgress, monsterGiftWv,
          monsterLevel, selectorAmountList, selectorGiftBubble);
    }
    // The resource name in package:type/entry form makes the message point at the exact id, such
    // as one ending in id/selector_gift_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
