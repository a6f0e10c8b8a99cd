/*
 * Binds the views of the luckily_reel_dailog layout to typed, final fields, so callers reach each
 * child without their own findViewById calls. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the root to bind, which is the only place an instance is
 * created. bind casts the root to ConstraintLayout and looks up 66 children by id in a fixed
 * order. It calls the private constructor only when every one of them is found; the first absent
 * id ends the search and is reported in a NullPointerException. The resulting object only stores
 * references and never refreshes them, so binding a different hierarchy needs a new inflate or
 * bind call.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.gamepanel.ui.view.GameHeadLineH5View;
import com.telmezo.android.renvolix.gamepanel.ui.view.LuckilyGameTestPlayHeaderView;
import com.telmezo.android.renvolix.luckilyreel.ui.view.ReelHeadLineView;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Meets the ViewBinding contract through getRoot. Every field is final and assigned once in the
 * constructor, so an instance always points at the one hierarchy it was built from.
 */
public final class LuckilyReelDailogBinding implements ViewBinding {
  /**
   * Private root of the bound hierarchy, exposed only through getRoot. bind passes in the same
   * object it casts for clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here. clContainer and getRoot()
   * therefore return one object, and a change made through either, such as padding or visibility,
   * shows on both.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group draws nothing itself. Visibility set on it is applied to the views it
   * references in the layout, so one call changes several children at once.
   */
  @NonNull
  public final Group groupPlayTip;

  /**
   * The remaining typed fields are cast by bind to the declared class. The layout must declare
   * that class or a subclass for each id, or binding fails with ClassCastException.
   */
  @NonNull
  public final ImageView ivPlayTip;

  @NonNull
  public final LinearLayout llPlayTip;

  /**
   * Declared as plain View, so only View methods are reachable through it. Any View subclass in
   * the layout satisfies this id without breaking bind, unlike the narrower typed fields.
   */
  @NonNull
  public final View luckilyReel1;

  @NonNull
  public final ImageView luckilyReel1Coin;

  @NonNull
  public final ImageView luckilyReel1Icon;

  @NonNull
  public final TextView luckilyReel1Price;

  @NonNull
  public final ImageView luckilyReel1Top;

  @NonNull
  public final TextView luckilyReel1TopTv;

  /**
   * Typed as a widget class from another package. bind casts the found view to it, so the layout
   * must use this class or a subclass for the id luckily_reel1_trial_tag.
   */
  @NonNull
  public final CftTextButton luckilyReel1TrialTag;

  /**
   * Same plain View typing as luckilyReel1. Unlike the first numbered set, the second and third
   * sets have no trial-tag field.
   */
  @NonNull
  public final View luckilyReel2;

  @NonNull
  public final ImageView luckilyReel2Coin;

  @NonNull
  public final ImageView luckilyReel2Icon;

  @NonNull
  public final TextView luckilyReel2Price;

  @NonNull
  public final ImageView luckilyReel2Top;

  @NonNull
  public final TextView luckilyReel2TopTv;

  @NonNull
  public final View luckilyReel3;

  @NonNull
  public final ImageView luckilyReel3Coin;

  @NonNull
  public final ImageView luckilyReel3Icon;

  @NonNull
  public final TextView luckilyReel3Price;

  @NonNull
  public final ImageView luckilyReel3Top;

  @NonNull
  public final TextView luckilyReel3TopTv;

  /**
   * Typed to a custom view class. Only the cast in bind constrains what the layout may declare for
   * this id.
   */
  @NonNull
  public final AvatarView luckilyReelAvatar;

  /**
   * A ConstraintLayout Barrier positions itself at the outermost edge of the views it references
   * and draws nothing. Views constrained to it move when those referenced views change size or are
   * hidden.
   */
  @NonNull
  public final Barrier luckilyReelBarrier;

  @NonNull
  public final View luckilyReelBottom;

  @NonNull
  public final TextView luckilyReelChoose;

  @NonNull
  public final ImageView luckilyReelClose;

  @NonNull
  public final ImageView luckilyReelCoinAccount;

  @NonNull
  public final ImageView luckilyReelCoinAccountArrow;

  @NonNull
  public final TextView luckilyReelDesc;

  /**
   * A nested ConstraintLayout inside the root. Views placed inside it can still be bound from
   * rootView, because the lookups in bind search descendants at any depth.
   */
  @NonNull
  public final ConstraintLayout luckilyReelDescLl;

  @NonNull
  public final ReelHeadLineView luckilyReelHeadline;

  @NonNull
  public final TextView luckilyReelInRoom;

  @NonNull
  public final ImageView luckilyReelMore;

  @NonNull
  public final TextView luckilyReelMultiTag;

  @NonNull
  public final TextView luckilyReelName;

  @NonNull
  public final TextView luckilyReelPriceAccount;

  /**
   * Both result fields hold LottieAnimationView instances, which play animations through the
   * view's own methods. bind only finds them and does not load or start any animation.
   */
  @NonNull
  public final LottieAnimationView luckilyReelResultBg;

  @NonNull
  public final TextView luckilyReelResultBtn;

  @NonNull
  public final ImageView luckilyReelResultCoin;

  @NonNull
  public final LottieAnimationView luckilyReelResultContent;

  @NonNull
  public final TextView luckilyReelResultLooser;

  @NonNull
  public final TextView luckilyReelResultPrice;

  @NonNull
  public final LinearLayout luckilyReelResultPriceBg;

  @NonNull
  public final ImageView luckilyReelSend;

  @NonNull
  public final ImageView luckilyReelSendArrow;

  /**
   * Plain View like the other background and anchor fields, so no cast in bind can fail for this
   * id.
   */
  @NonNull
  public final View luckilyReelSendBg;

  @NonNull
  public final TextView luckilyReelSendDesc;

  @NonNull
  public final TextView luckilyReelSendNum;

  @NonNull
  public final TextView luckilyReelSendTx;

  /**
   * The androidx.legacy Space class is imported rather than android.widget.Space. The layout must
   * use that same class for this id, or the cast in bind fails.
   */
  @NonNull
  public final Space luckilyReelSpace21;

  @NonNull
  public final View luckilyReelTabBg;

  /**
   * A second Group in the layout. As with groupPlayTip, visibility set on the group is applied to
   * every view it references and can override visibility set directly on those views.
   */
  @NonNull
  public final Group luckilyReelTabGroup;

  @NonNull
  public final TextView luckilyReelTabMulti;

  @NonNull
  public final TextView luckilyReelTabNormal;

  @NonNull
  public final TextView luckilyReelTitle;

  @NonNull
  public final View luckilyReelTop;

  @NonNull
  public final View luckilyReelUser;

  /**
   * Custom header view type. The cast in bind is the only requirement placed on the layout for
   * this id.
   */
  @NonNull
  public final LuckilyGameTestPlayHeaderView luckilyTestPlayHeader;

  @NonNull
  public final TextView newGiftTipTv;

  @NonNull
  public final View presentAnchor;

  @NonNull
  public final GameHeadLineH5View presentGameHeadLine;

  /**
   * GradientTextView is cast like the other custom types, so a plain TextView in the layout for
   * tv_real_play would fail the binding.
   */
  @NonNull
  public final GradientTextView tvRealPlay;

  @NonNull
  public final CftTextButton tvTrialTag;

  @NonNull
  public final View viewMask;

  /**
   * The last field in constructor and lookup order. bind checks this id after all the others, so
   * it is reported missing only when every earlier id was found.
   */
  @NonNull
  public final HintBubbleView viewTrialHint;

  /**
   * Private, so bind is the only way to create an instance. It takes 68 references in field order
   * and stores each one without checks, relying on bind having already rejected every null.
   */
  private LuckilyReelDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group groupPlayTip,
      @NonNull ImageView ivPlayTip, @NonNull LinearLayout llPlayTip, @NonNull View luckilyReel1,
      @NonNull ImageView luckilyReel1Coin, @NonNull ImageView luckilyReel1Icon,
      @NonNull TextView luckilyReel1Price, @NonNull ImageView luckilyReel1Top,
      @NonNull TextView luckilyReel1TopTv, @NonNull CftTextButton luckilyReel1TrialTag,
      @NonNull View luckilyReel2, @NonNull ImageView luckilyReel2Coin,
      @NonNull ImageView luckilyReel2Icon, @NonNull TextView luckilyReel2Price,
      @NonNull ImageView luckilyReel2Top, @NonNull TextView luckilyReel2TopTv,
      @NonNull View luckilyReel3, @NonNull ImageView luckilyReel3Coin,
      @NonNull ImageView luckilyReel3Icon, @NonNull TextView luckilyReel3Price,
      @NonNull ImageView luckilyReel3Top, @NonNull TextView luckilyReel3TopTv,
      @NonNull AvatarView luckilyReelAvatar, @NonNull Barrier luckilyReelBarrier,
      @NonNull View luckilyReelBottom, @NonNull TextView luckilyReelChoose,
      @NonNull ImageView luckilyReelClose, @NonNull ImageView luckilyReelCoinAccount,
      @NonNull ImageView luckilyReelCoinAccountArrow, @NonNull TextView luckilyReelDesc,
      @NonNull ConstraintLayout luckilyReelDescLl, @NonNull ReelHeadLineView luckilyReelHeadline,
      @NonNull TextView luckilyReelInRoom, @NonNull ImageView luckilyReelMore,
      @NonNull TextView luckilyReelMultiTag, @NonNull TextView luckilyReelName,
      @NonNull TextView luckilyReelPriceAccount, @NonNull LottieAnimationView luckilyReelResultBg,
      @NonNull TextView luckilyReelResultBtn, @NonNull ImageView luckilyReelResultCoin,
      @NonNull LottieAnimationView luckilyReelResultContent,
      @NonNull TextView luckilyReelResultLooser, @NonNull TextView luckilyReelResultPrice,
      @NonNull LinearLayout luckilyReelResultPriceBg, @NonNull ImageView luckilyReelSend,
      @NonNull ImageView luckilyReelSendArrow, @NonNull View luckilyReelSendBg,
      @NonNull TextView luckilyReelSendDesc, @NonNull TextView luckilyReelSendNum,
      @NonNull TextView luckilyReelSendTx, @NonNull Space luckilyReelSpace21,
      @NonNull View luckilyReelTabBg, @NonNull Group luckilyReelTabGroup,
      @NonNull TextView luckilyReelTabMulti, @NonNull TextView luckilyReelTabNormal,
      @NonNull TextView luckilyReelTitle, @NonNull View luckilyReelTop,
      @NonNull View luckilyReelUser, @NonNull LuckilyGameTestPlayHeaderView luckilyTestPlayHeader,
      @NonNull TextView newGiftTipTv, @NonNull View presentAnchor,
      @NonNull GameHeadLineH5View presentGameHeadLine, @NonNull GradientTextView tvRealPlay,
      @NonNull CftTextButton tvTrialTag, @NonNull View viewMask,
      @NonNull HintBubbleView viewTrialHint) {
    // rootView and clContainer receive the same object from bind, so these two assignments alias
    // one view.
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.groupPlayTip = groupPlayTip;
    this.ivPlayTip = ivPlayTip;
    this.llPlayTip = llPlayTip;
    this.luckilyReel1 = luckilyReel1;
    this.luckilyReel1Coin = luckilyReel1Coin;
    this.luckilyReel1Icon = luckilyReel1Icon;
    this.luckilyReel1Price = luckilyReel1Price;
    this.luckilyReel1Top = luckilyReel1Top;
    this.luckilyReel1TopTv = luckilyReel1TopTv;
    this.luckilyReel1TrialTag = luckilyReel1TrialTag;
    this.luckilyReel2 = luckilyReel2;
    this.luckilyReel2Coin = luckilyReel2Coin;
    this.luckilyReel2Icon = luckilyReel2Icon;
    this.luckilyReel2Price = luckilyReel2Price;
    this.luckilyReel2Top = luckilyReel2Top;
    this.luckilyReel2TopTv = luckilyReel2TopTv;
    this.luckilyReel3 = luckilyReel3;
    this.luckilyReel3Coin = luckilyReel3Coin;
    this.luckilyReel3Icon = luckilyReel3Icon;
    this.luckilyReel3Price = luckilyReel3Price;
    this.luckilyReel3Top = luckilyReel3Top;
    this.luckilyReel3TopTv = luckilyReel3TopTv;
    this.luckilyReelAvatar = luckilyReelAvatar;
    this.luckilyReelBarrier = luckilyReelBarrier;
    this.luckilyReelBottom = luckilyReelBottom;
    this.luckilyReelChoose = luckilyReelChoose;
    this.luckilyReelClose = luckilyReelClose;
    this.luckilyReelCoinAccount = luckilyReelCoinAccount;
    this.luckilyReelCoinAccountArrow = luckilyReelCoinAccountArrow;
    this.luckilyReelDesc = luckilyReelDesc;
    this.luckilyReelDescLl = luckilyReelDescLl;
    this.luckilyReelHeadline = luckilyReelHeadline;
    this.luckilyReelInRoom = luckilyReelInRoom;
    this.luckilyReelMore = luckilyReelMore;
    this.luckilyReelMultiTag = luckilyReelMultiTag;
    this.luckilyReelName = luckilyReelName;
    this.luckilyReelPriceAccount = luckilyReelPriceAccount;
    this.luckilyReelResultBg = luckilyReelResultBg;
    this.luckilyReelResultBtn = luckilyReelResultBtn;
    this.luckilyReelResultCoin = luckilyReelResultCoin;
    this.luckilyReelResultContent = luckilyReelResultContent;
    this.luckilyReelResultLooser = luckilyReelResultLooser;
    this.luckilyReelResultPrice = luckilyReelResultPrice;
    this.luckilyReelResultPriceBg = luckilyReelResultPriceBg;
    this.luckilyReelSend = luckilyReelSend;
    this.luckilyReelSendArrow = luckilyReelSendArrow;
    this.luckilyReelSendBg = luckilyReelSendBg;
    this.luckilyReelSendDesc = luckilyReelSendDesc;
    this.luckilyReelSendNum = luckilyReelSendNum;
    this.luckilyReelSendTx = luckilyReelSendTx;
    this.luckilyReelSpace21 = luckilyReelSpace21;
    this.luckilyReelTabBg = luckilyReelTabBg;
    this.luckilyReelTabGroup = luckilyReelTabGroup;
    this.luckilyReelTabMulti = luckilyReelTabMulti;
    this.luckilyReelTabNormal = luckilyReelTabNormal;
    this.luckilyReelTitle = luckilyReelTitle;
    this.luckilyReelTop = luckilyReelTop;
    this.luckilyReelUser = luckilyReelUser;
    this.luckilyTestPlayHeader = luckilyTestPlayHeader;
    this.newGiftTipTv = newGiftTipTv;
    this.presentAnchor = presentAnchor;
    this.presentGameHeadLine = presentGameHeadLine;
    this.tvRealPlay = tvRealPlay;
    this.tvTrialTag = tvTrialTag;
    this.viewMask = viewMask;
    this.viewTrialHint = viewTrialHint;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. Without a parent, LayoutInflater cannot turn the root's
   * layout_ attributes into layout params, and the caller must attach the returned root itself.
   */
  @NonNull
  public static LuckilyReelDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckilyReelDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is given
    // only so LayoutInflater can build matching layout params; attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.luckily_reel_dailog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      // The view is added before bind runs. Lookups only search below the root, so this order does
      // not change what bind finds.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check in bind applies to freshly
    // inflated layouts as well as to roots bound later.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a ConstraintLayout, or the cast below
   * throws ClassCastException before any lookup, and every declared id must sit somewhere below
   * it.
   */
  @NonNull
  public static LuckilyReelDailogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block used as a forward jump. Any break skips the constructor call and lands on
    // the exception after the block, so the only normal exit is the return at its end.
    missingId: {
      // The container is the root view itself.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // findChildViewById looks through the root's children and their subtrees, never matching the
      // root itself, and returns null when no view carries the id.
      id = R.id.group_play_tip;
      // The generic result is cast to the variable's type on assignment. A view of the wrong class
      // therefore throws ClassCastException here instead of yielding null.
      Group groupPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayTip == null) {
        break missingId;
      }

      id = R.id.iv_play_tip;
      ImageView ivPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTip == null) {
        break missingId;
      }

      id = R.id.ll_play_tip;
      LinearLayout llPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTip == null) {
        break missingId;
      }

      id = R.id.luckily_reel1;
      View luckilyReel1 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1 == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If both luckily_reel1_coin and
      // luckily_reel2 were absent, id would still hold R.id.luckily_reel1_coin at the break, so
      // only that name would appear in the message.
      id = R.id.luckily_reel1_coin;
      ImageView luckilyReel1Coin = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1Coin == null) {
        break missingId;
      }

      id = R.id.luckily_reel1_icon;
      ImageView luckilyReel1Icon = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1Icon == null) {
        break missingId;
      }

      id = R.id.luckily_reel1_price;
      TextView luckilyReel1Price = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1Price == null) {
        break missingId;
      }

      id = R.id.luckily_reel1_top;
      ImageView luckilyReel1Top = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1Top == null) {
        break missingId;
      }

      id = R.id.luckily_reel1_top_tv;
      TextView luckilyReel1TopTv = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1TopTv == null) {
        break missingId;
      }

      // This trial-tag lookup exists only for the first numbered set. That set checks seven ids,
      // while the second and third sets below check six each.
      id = R.id.luckily_reel1_trial_tag;
      CftTextButton luckilyReel1TrialTag = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel1TrialTag == null) {
        break missingId;
      }

      id = R.id.luckily_reel2;
      View luckilyReel2 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2 == null) {
        break missingId;
      }

      id = R.id.luckily_reel2_coin;
      ImageView luckilyReel2Coin = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2Coin == null) {
        break missingId;
      }

      id = R.id.luckily_reel2_icon;
      ImageView luckilyReel2Icon = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2Icon == null) {
        break missingId;
      }

      id = R.id.luckily_reel2_price;
      TextView luckilyReel2Price = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2Price == null) {
        break missingId;
      }

      id = R.id.luckily_reel2_top;
      ImageView luckilyReel2Top = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2Top == null) {
        break missingId;
      }

      id = R.id.luckily_reel2_top_tv;
      TextView luckilyReel2TopTv = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel2TopTv == null) {
        break missingId;
      }

      id = R.id.luckily_reel3;
      View luckilyReel3 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3 == null) {
        break missingId;
      }

      id = R.id.luckily_reel3_coin;
      ImageView luckilyReel3Coin = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3Coin == null) {
        break missingId;
      }

      id = R.id.luckily_reel3_icon;
      ImageView luckilyReel3Icon = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3Icon == null) {
        break missingId;
      }

      id = R.id.luckily_reel3_price;
      TextView luckilyReel3Price = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3Price == null) {
        break missingId;
      }

      id = R.id.luckily_reel3_top;
      ImageView luckilyReel3Top = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3Top == null) {
        break missingId;
      }

      id = R.id.luckily_reel3_top_tv;
      TextView luckilyReel3TopTv = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReel3TopTv == null) {
        break missingId;
      }

      // From here the ids are no longer grouped by number. The same rule holds: a layout lacking
      // any single one of these ids cannot produce a binding.
      id = R.id.luckily_reel_avatar;
      AvatarView luckilyReelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelAvatar == null) {
        break missingId;
      }

      id = R.id.luckily_reel_barrier;
      Barrier luckilyReelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelBarrier == null) {
        break missingId;
      }

      id = R.id.luckily_reel_bottom;
      View luckilyReelBottom = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelBottom == null) {
        break missingId;
      }

      id = R.id.luckily_reel_choose;
      TextView luckilyReelChoose = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelChoose == null) {
        break missingId;
      }

      id = R.id.luckily_reel_close;
      ImageView luckilyReelClose = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelClose == null) {
        break missingId;
      }

      id = R.id.luckily_reel_coin_account;
      ImageView luckilyReelCoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelCoinAccount == null) {
        break missingId;
      }

      id = R.id.luckily_reel_coin_account_arrow;
      ImageView luckilyReelCoinAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelCoinAccountArrow == null) {
        break missingId;
      }

      id = R.id.luckily_reel_desc;
      TextView luckilyReelDesc = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelDesc == null) {
        break missingId;
      }

      // This nested container is looked up like any other view. Nesting does not affect the
      // lookup, because the search covers every depth below the root.
      id = R.id.luckily_reel_desc_ll;
      ConstraintLayout luckilyReelDescLl = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelDescLl == null) {
        break missingId;
      }

      id = R.id.luckily_reel_headline;
      ReelHeadLineView luckilyReelHeadline = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelHeadline == null) {
        break missingId;
      }

      id = R.id.luckily_reel_in_room;
      TextView luckilyReelInRoom = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelInRoom == null) {
        break missingId;
      }

      id = R.id.luckily_reel_more;
      ImageView luckilyReelMore = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMore == null) {
        break missingId;
      }

      id = R.id.luckily_reel_multi_tag;
      TextView luckilyReelMultiTag = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelMultiTag == null) {
        break missingId;
      }

      id = R.id.luckily_reel_name;
      TextView luckilyReelName = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelName == null) {
        break missingId;
      }

      id = R.id.luckily_reel_price_account;
      TextView luckilyReelPriceAccount = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelPriceAccount == null) {
        break missingId;
      }

      // The cast requires the Lottie class in the layout for this id. LottieAnimationView extends
      // ImageView, so a plain ImageView here would fail the cast.
      id = R.id.luckily_reel_result_bg;
      LottieAnimationView luckilyReelResultBg = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultBg == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_btn;
      TextView luckilyReelResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultBtn == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_coin;
      ImageView luckilyReelResultCoin = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultCoin == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_content;
      LottieAnimationView luckilyReelResultContent = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultContent == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_looser;
      TextView luckilyReelResultLooser = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultLooser == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_price;
      TextView luckilyReelResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultPrice == null) {
        break missingId;
      }

      id = R.id.luckily_reel_result_price_bg;
      LinearLayout luckilyReelResultPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelResultPriceBg == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send;
      ImageView luckilyReelSend = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSend == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send_arrow;
      ImageView luckilyReelSendArrow = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSendArrow == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send_bg;
      View luckilyReelSendBg = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSendBg == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send_desc;
      TextView luckilyReelSendDesc = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSendDesc == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send_num;
      TextView luckilyReelSendNum = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSendNum == null) {
        break missingId;
      }

      id = R.id.luckily_reel_send_tx;
      TextView luckilyReelSendTx = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSendTx == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout uses android.widget.Space here, since the
      // variable expects the androidx.legacy class.
      id = R.id.luckily_reel_space_21;
      Space luckilyReelSpace21 = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelSpace21 == null) {
        break missingId;
      }

      id = R.id.luckily_reel_tab_bg;
      View luckilyReelTabBg = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTabBg == null) {
        break missingId;
      }

      // A Group is a View subclass with an id, so it is found the same way as drawn views even
      // though it renders nothing.
      id = R.id.luckily_reel_tab_group;
      Group luckilyReelTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTabGroup == null) {
        break missingId;
      }

      id = R.id.luckily_reel_tab_multi;
      TextView luckilyReelTabMulti = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTabMulti == null) {
        break missingId;
      }

      id = R.id.luckily_reel_tab_normal;
      TextView luckilyReelTabNormal = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTabNormal == null) {
        break missingId;
      }

      id = R.id.luckily_reel_title;
      TextView luckilyReelTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTitle == null) {
        break missingId;
      }

      id = R.id.luckily_reel_top;
      View luckilyReelTop = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelTop == null) {
        break missingId;
      }

      id = R.id.luckily_reel_user;
      View luckilyReelUser = ViewBindings.findChildViewById(rootView, id);
      if (luckilyReelUser == null) {
        break missingId;
      }

      // A custom header view; a different class declared for luckily_test_play_header in the
      // layout would fail on this assignment.
      id = R.id.luckily_test_play_header;
      LuckilyGameTestPlayHeaderView luckilyTestPlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (luckilyTestPlayHeader == null) {
        break missingId;
      }

      id = R.id.new_gift_tip_tv;
      TextView newGiftTipTv = ViewBindings.findChildViewById(rootView, id);
      if (newGiftTipTv == null) {
        break missingId;
      }

      id = R.id.present_anchor;
      View presentAnchor = ViewBindings.findChildViewById(rootView, id);
      if (presentAnchor == null) {
        break missingId;
      }

      id = R.id.present_game_head_line;
      GameHeadLineH5View presentGameHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (presentGameHeadLine == null) {
        break missingId;
      }

      id = R.id.tv_real_play;
      GradientTextView tvRealPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPlay == null) {
        break missingId;
      }

      id = R.id.tv_trial_tag;
      CftTextButton tvTrialTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTag == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all 66 looked-up references are non-null,
      // which is what the constructor's @NonNull parameters promise.
      id = R.id.view_trial_hint;
      HintBubbleView viewTrialHint = ViewBindings.findChildViewById(rootView, id);
      if (viewTrialHint == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object as clContainer, so
      // the binding holds the root under two names.
      return new LuckilyReelDailogBinding((ConstraintLayout) rootView, clContainer, groupPlayTip,
          ivPlayTip, llPlayTip, luckilyReel1, luckilyReel1Coin, luckilyReel1Icon, luckilyReel1Price,
          luckilyReel1Top, luckilyReel1TopTv, luckilyReel1TrialTag, luckilyReel2, luckilyReel2Coin,
          luckilyReel2Icon, luckilyReel2Price, luckilyReel2Top, luckilyReel2TopTv, luckilyReel3,
          luckilyReel3Coin, luckilyReel3Icon, luckilyReel3Price, luckilyReel3Top, luckilyReel3TopTv,
          luckilyReelAvatar, luckilyReelBarrier, luckilyReelBottom, luckilyReelChoose,
          luckilyReelClose, luckilyReelCoinAccount, luckilyReelCoinAccountArrow, luckilyReelDesc,
          luckilyReelDescLl, luckilyReelHeadline, luckilyReelInRoom, luckilyReelMore,
          luckilyReelMultiTag, luckilyReelName, luckilyReelPriceAccount, luckilyReelResultBg,
          luckilyReelResultBtn, luckilyReelResultCoin, luckilyReelResultContent,
          luckilyReelResultLooser, luckilyReelResultPrice, luckilyReelResultPriceBg, luckilyReelSend,
          luckilyReelSendArrow, luckilyReelSendBg, luckilyReelSendDesc, luckilyReelSendNum,
          luckilyReelSendTx, luckilyReelSpace21, luckilyReelTabBg, luckilyReelTabGroup,
          luckilyReelTabMulti, luckilyReelTabNormal, luckilyReelTitle, luckilyReelTop,
          luckilyReelUser, luckilyTestPlayHeader, newGiftTipTv, presentAnchor, presentGameHeadLine,
          tvRealPlay, tvTrialTag, viewMask, viewTrialHint);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName turns it into the full resource name, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly filled binding. Every
    // failure of a required lookup surfaces as this one exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
