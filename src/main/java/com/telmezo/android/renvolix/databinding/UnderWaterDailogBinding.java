/*
 * Wraps one inflated dialog layout and exposes each of its child views as a final, non-null field.
 * Callers get an instance either from inflate, which inflates the layout and then calls bind, or
 * from bind directly on a root view they already hold. bind casts the root to ConstraintLayout and
 * looks up every child by id in a fixed order. It passes all of them to the private constructor,
 * so after construction every field points into the same view tree. If any id is absent, no
 * instance is created; bind throws a NullPointerException naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.gamepanel.ui.view.GameHeadLineH5View;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

@SuppressWarnings("all")
public final class UnderWaterDailogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the same
   * object that clContainer holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes the root view itself for this field, so clContainer and
   * getRoot() always refer to one object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final GameHeadLineH5View presentGameHeadLine;

  /**
   * presentGameHeadLineBottom, underWaterBottom and underWaterSpaceTitle are androidx.legacy Space
   * views, so they carry no text or image of their own.
   */
  @NonNull
  public final Space presentGameHeadLineBottom;

  /**
   * underWater1, underWater2 and underWater3 each head a matching group of Coin, Icon, Name and
   * Price fields. Those children are searched from the dialog root rather than from their group
   * layout, so each id must be unique across the whole layout; with duplicates, the first match in
   * tree order is bound.
   */
  @NonNull
  public final ConstraintLayout underWater1;

  @NonNull
  public final ImageView underWater1Coin;

  @NonNull
  public final ImageView underWater1Icon;

  @NonNull
  public final TextView underWater1Name;

  @NonNull
  public final TextView underWater1Price;

  @NonNull
  public final ConstraintLayout underWater2;

  @NonNull
  public final ImageView underWater2Coin;

  @NonNull
  public final ImageView underWater2Icon;

  @NonNull
  public final TextView underWater2Name;

  @NonNull
  public final TextView underWater2Price;

  @NonNull
  public final ConstraintLayout underWater3;

  @NonNull
  public final ImageView underWater3Coin;

  @NonNull
  public final ImageView underWater3Icon;

  @NonNull
  public final TextView underWater3Name;

  @NonNull
  public final TextView underWater3Price;

  @NonNull
  public final AvatarView underWaterAvatar;

  @NonNull
  public final ImageView underWaterBg;

  /**
   * An ExoPlayer UI PlayerView; this class only holds the reference and never attaches a player to
   * it.
   */
  @NonNull
  public final PlayerView underWaterBgPlayer;

  @NonNull
  public final Space underWaterBottom;

  @NonNull
  public final CftTextButton underWaterChoose;

  @NonNull
  public final ImageView underWaterClose;

  @NonNull
  public final ImageView underWaterCoinAccount;

  @NonNull
  public final ImageView underWaterCoinAccountArrow;

  @NonNull
  public final CftConstraintLayout underWaterCoinCl;

  @NonNull
  public final TextView underWaterCoinCount;

  @NonNull
  public final TextView underWaterGameInfo;

  @NonNull
  public final HintBubbleView underWaterGameItemDesc;

  @NonNull
  public final TextView underWaterGameItemDescTv;

  @NonNull
  public final TextView underWaterInRoom;

  @NonNull
  public final ImageView underWaterMore;

  @NonNull
  public final TextView underWaterName;

  @NonNull
  public final TextView underWaterPriceAccount;

  @NonNull
  public final ImageView underWaterQuestion;

  /**
   * Two separate Lottie views, each bound to its own id; this class sets no animation on either.
   */
  @NonNull
  public final LottieAnimationView underWaterResultAnimBegin;

  @NonNull
  public final LottieAnimationView underWaterResultAnimResult;

  @NonNull
  public final CftTextButton underWaterResultBtn;

  @NonNull
  public final ImageView underWaterResultCoin;

  @NonNull
  public final TextView underWaterResultPrice;

  @NonNull
  public final TextView underWaterResultTitle;

  @NonNull
  public final ImageView underWaterSendArrow;

  @NonNull
  public final CftTextButton underWaterSendBg;

  @NonNull
  public final TextView underWaterSendDesc;

  @NonNull
  public final TextView underWaterSendNum;

  @NonNull
  public final CftTextButton underWaterSendTx;

  @NonNull
  public final Space underWaterSpaceTitle;

  @NonNull
  public final TextView underWaterTitle;

  /**
   * underWaterUser and viewMask are declared as plain View, so any view class with those ids
   * passes bind, and callers see only View methods.
   */
  @NonNull
  public final View underWaterUser;

  @NonNull
  public final View viewMask;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private UnderWaterDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull GameHeadLineH5View presentGameHeadLine,
      @NonNull Space presentGameHeadLineBottom, @NonNull ConstraintLayout underWater1,
      @NonNull ImageView underWater1Coin, @NonNull ImageView underWater1Icon,
      @NonNull TextView underWater1Name, @NonNull TextView underWater1Price,
      @NonNull ConstraintLayout underWater2, @NonNull ImageView underWater2Coin,
      @NonNull ImageView underWater2Icon, @NonNull TextView underWater2Name,
      @NonNull TextView underWater2Price, @NonNull ConstraintLayout underWater3,
      @NonNull ImageView underWater3Coin, @NonNull ImageView underWater3Icon,
      @NonNull TextView underWater3Name, @NonNull TextView underWater3Price,
      @NonNull AvatarView underWaterAvatar, @NonNull ImageView underWaterBg,
      @NonNull PlayerView underWaterBgPlayer, @NonNull Space underWaterBottom,
      @NonNull CftTextButton underWaterChoose, @NonNull ImageView underWaterClose,
      @NonNull ImageView underWaterCoinAccount, @NonNull ImageView underWaterCoinAccountArrow,
      @NonNull CftConstraintLayout underWaterCoinCl, @NonNull TextView underWaterCoinCount,
      @NonNull TextView underWaterGameInfo, @NonNull HintBubbleView underWaterGameItemDesc,
      @NonNull TextView underWaterGameItemDescTv, @NonNull TextView underWaterInRoom,
      @NonNull ImageView underWaterMore, @NonNull TextView underWaterName,
      @NonNull TextView underWaterPriceAccount, @NonNull ImageView underWaterQuestion,
      @NonNull LottieAnimationView underWaterResultAnimBegin,
      @NonNull LottieAnimationView underWaterResultAnimResult,
      @NonNull CftTextButton underWaterResultBtn, @NonNull ImageView underWaterResultCoin,
      @NonNull TextView underWaterResultPrice, @NonNull TextView underWaterResultTitle,
      @NonNull ImageView underWaterSendArrow, @NonNull CftTextButton underWaterSendBg,
      @NonNull TextView underWaterSendDesc, @NonNull TextView underWaterSendNum,
      @NonNull CftTextButton underWaterSendTx, @NonNull Space underWaterSpaceTitle,
      @NonNull TextView underWaterTitle, @NonNull View underWaterUser, @NonNull View viewMask) {
    // Plain reference stores with no checks; the non-null guarantee for every field rests entirely
    // on bind's lookups.
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.presentGameHeadLine = presentGameHeadLine;
    this.presentGameHeadLineBottom = presentGameHeadLineBottom;
    this.underWater1 = underWater1;
    this.underWater1Coin = underWater1Coin;
    this.underWater1Icon = underWater1Icon;
    this.underWater1Name = underWater1Name;
    this.underWater1Price = underWater1Price;
    this.underWater2 = underWater2;
    this.underWater2Coin = underWater2Coin;
    this.underWater2Icon = underWater2Icon;
    this.underWater2Name = underWater2Name;
    this.underWater2Price = underWater2Price;
    this.underWater3 = underWater3;
    this.underWater3Coin = underWater3Coin;
    this.underWater3Icon = underWater3Icon;
    this.underWater3Name = underWater3Name;
    this.underWater3Price = underWater3Price;
    this.underWaterAvatar = underWaterAvatar;
    this.underWaterBg = underWaterBg;
    this.underWaterBgPlayer = underWaterBgPlayer;
    this.underWaterBottom = underWaterBottom;
    this.underWaterChoose = underWaterChoose;
    this.underWaterClose = underWaterClose;
    this.underWaterCoinAccount = underWaterCoinAccount;
    this.underWaterCoinAccountArrow = underWaterCoinAccountArrow;
    this.underWaterCoinCl = underWaterCoinCl;
    this.underWaterCoinCount = underWaterCoinCount;
    this.underWaterGameInfo = underWaterGameInfo;
    this.underWaterGameItemDesc = underWaterGameItemDesc;
    this.underWaterGameItemDescTv = underWaterGameItemDescTv;
    this.underWaterInRoom = underWaterInRoom;
    this.underWaterMore = underWaterMore;
    this.underWaterName = underWaterName;
    this.underWaterPriceAccount = underWaterPriceAccount;
    this.underWaterQuestion = underWaterQuestion;
    this.underWaterResultAnimBegin = underWaterResultAnimBegin;
    this.underWaterResultAnimResult = underWaterResultAnimResult;
    this.underWaterResultBtn = underWaterResultBtn;
    this.underWaterResultCoin = underWaterResultCoin;
    this.underWaterResultPrice = underWaterResultPrice;
    this.underWaterResultTitle = underWaterResultTitle;
    this.underWaterSendArrow = underWaterSendArrow;
    this.underWaterSendBg = underWaterSendBg;
    this.underWaterSendDesc = underWaterSendDesc;
    this.underWaterSendNum = underWaterSendNum;
    this.underWaterSendTx = underWaterSendTx;
    this.underWaterSpaceTitle = underWaterSpaceTitle;
    this.underWaterTitle = underWaterTitle;
    this.underWaterUser = underWaterUser;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding.getRoot by returning the ConstraintLayout that bind received, not a
    // copy or a new view.
    return rootView;
  }

  @NonNull
  public static UnderWaterDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build layout params from and drops
    // the root's layout_ attributes from the XML; the caller must add the view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderWaterDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.under_water_dailog, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    // The view is added before bind runs, so a failed lookup throws while the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so both overloads share bind's lookups and its
    // exception on a missing id.
    return bind(root);
  }

  @NonNull
  public static UnderWaterDailogBinding bind(@NonNull View rootView) {
    // Every child view is required; id keeps the last looked-up id for the error message.
    int id;
    // The labeled block splits success from failure: finishing every lookup reaches the return
    // inside it, while any break skips that return and drops to the error lines after the block.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id exception below.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, and only the first failure is reported. For example, if
      // both underWater2Coin and viewMask were absent, the message would name underWater2Coin and
      // the lookups after it would never run.
      id = R.id.presentGameHeadLine;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. If a view has the id but is of another
      // class, assigning it to the declared type throws ClassCastException rather than returning
      // null.
      GameHeadLineH5View presentGameHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (presentGameHeadLine == null) {
        break missingId;
      }

      id = R.id.presentGameHeadLineBottom;
      Space presentGameHeadLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (presentGameHeadLineBottom == null) {
        break missingId;
      }

      // The first of the three parallel groups; its container and its four child views are each
      // looked up on their own from the root.
      id = R.id.underWater1;
      ConstraintLayout underWater1 = ViewBindings.findChildViewById(rootView, id);
      if (underWater1 == null) {
        break missingId;
      }

      id = R.id.underWater1Coin;
      ImageView underWater1Coin = ViewBindings.findChildViewById(rootView, id);
      if (underWater1Coin == null) {
        break missingId;
      }

      id = R.id.underWater1Icon;
      ImageView underWater1Icon = ViewBindings.findChildViewById(rootView, id);
      if (underWater1Icon == null) {
        break missingId;
      }

      id = R.id.underWater1Name;
      TextView underWater1Name = ViewBindings.findChildViewById(rootView, id);
      if (underWater1Name == null) {
        break missingId;
      }

      id = R.id.underWater1Price;
      TextView underWater1Price = ViewBindings.findChildViewById(rootView, id);
      if (underWater1Price == null) {
        break missingId;
      }

      id = R.id.underWater2;
      ConstraintLayout underWater2 = ViewBindings.findChildViewById(rootView, id);
      if (underWater2 == null) {
        break missingId;
      }

      id = R.id.underWater2Coin;
      ImageView underWater2Coin = ViewBindings.findChildViewById(rootView, id);
      if (underWater2Coin == null) {
        break missingId;
      }

      id = R.id.underWater2Icon;
      ImageView underWater2Icon = ViewBindings.findChildViewById(rootView, id);
      if (underWater2Icon == null) {
        break missingId;
      }

      id = R.id.underWater2Name;
      TextView underWater2Name = ViewBindings.findChildViewById(rootView, id);
      if (underWater2Name == null) {
        break missingId;
      }

      id = R.id.underWater2Price;
      TextView underWater2Price = ViewBindings.findChildViewById(rootView, id);
      if (underWater2Price == null) {
        break missingId;
      }

      id = R.id.underWater3;
      ConstraintLayout underWater3 = ViewBindings.findChildViewById(rootView, id);
      if (underWater3 == null) {
        break missingId;
      }

      id = R.id.underWater3Coin;
      ImageView underWater3Coin = ViewBindings.findChildViewById(rootView, id);
      if (underWater3Coin == null) {
        break missingId;
      }

      id = R.id.underWater3Icon;
      ImageView underWater3Icon = ViewBindings.findChildViewById(rootView, id);
      if (underWater3Icon == null) {
        break missingId;
      }

      id = R.id.underWater3Name;
      TextView underWater3Name = ViewBindings.findChildViewById(rootView, id);
      if (underWater3Name == null) {
        break missingId;
      }

      id = R.id.underWater3Price;
      TextView underWater3Price = ViewBindings.findChildViewById(rootView, id);
      if (underWater3Price == null) {
        break missingId;
      }

      id = R.id.underWaterAvatar;
      AvatarView underWaterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (underWaterAvatar == null) {
        break missingId;
      }

      id = R.id.underWaterBg;
      ImageView underWaterBg = ViewBindings.findChildViewById(rootView, id);
      if (underWaterBg == null) {
        break missingId;
      }

      // Like every other lookup, a missing player view makes the whole bind fail; none of these
      // views is optional.
      id = R.id.underWaterBgPlayer;
      PlayerView underWaterBgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (underWaterBgPlayer == null) {
        break missingId;
      }

      id = R.id.underWaterBottom;
      Space underWaterBottom = ViewBindings.findChildViewById(rootView, id);
      if (underWaterBottom == null) {
        break missingId;
      }

      id = R.id.underWaterChoose;
      CftTextButton underWaterChoose = ViewBindings.findChildViewById(rootView, id);
      if (underWaterChoose == null) {
        break missingId;
      }

      id = R.id.underWaterClose;
      ImageView underWaterClose = ViewBindings.findChildViewById(rootView, id);
      if (underWaterClose == null) {
        break missingId;
      }

      id = R.id.underWaterCoinAccount;
      ImageView underWaterCoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (underWaterCoinAccount == null) {
        break missingId;
      }

      id = R.id.underWaterCoinAccountArrow;
      ImageView underWaterCoinAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (underWaterCoinAccountArrow == null) {
        break missingId;
      }

      id = R.id.underWaterCoinCl;
      CftConstraintLayout underWaterCoinCl = ViewBindings.findChildViewById(rootView, id);
      if (underWaterCoinCl == null) {
        break missingId;
      }

      id = R.id.underWaterCoinCount;
      TextView underWaterCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (underWaterCoinCount == null) {
        break missingId;
      }

      id = R.id.underWaterGameInfo;
      TextView underWaterGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (underWaterGameInfo == null) {
        break missingId;
      }

      id = R.id.underWaterGameItemDesc;
      HintBubbleView underWaterGameItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (underWaterGameItemDesc == null) {
        break missingId;
      }

      id = R.id.underWaterGameItemDescTv;
      TextView underWaterGameItemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (underWaterGameItemDescTv == null) {
        break missingId;
      }

      id = R.id.underWaterInRoom;
      TextView underWaterInRoom = ViewBindings.findChildViewById(rootView, id);
      if (underWaterInRoom == null) {
        break missingId;
      }

      id = R.id.underWaterMore;
      ImageView underWaterMore = ViewBindings.findChildViewById(rootView, id);
      if (underWaterMore == null) {
        break missingId;
      }

      id = R.id.underWaterName;
      TextView underWaterName = ViewBindings.findChildViewById(rootView, id);
      if (underWaterName == null) {
        break missingId;
      }

      id = R.id.underWaterPriceAccount;
      TextView underWaterPriceAccount = ViewBindings.findChildViewById(rootView, id);
      if (underWaterPriceAccount == null) {
        break missingId;
      }

      id = R.id.underWaterQuestion;
      ImageView underWaterQuestion = ViewBindings.findChildViewById(rootView, id);
      if (underWaterQuestion == null) {
        break missingId;
      }

      // Each animation view has its own id check, so a layout missing only the second animation
      // view still fails as a whole, at that id.
      id = R.id.underWaterResultAnimBegin;
      LottieAnimationView underWaterResultAnimBegin = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultAnimBegin == null) {
        break missingId;
      }

      id = R.id.underWaterResultAnimResult;
      LottieAnimationView underWaterResultAnimResult = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultAnimResult == null) {
        break missingId;
      }

      id = R.id.underWaterResultBtn;
      CftTextButton underWaterResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultBtn == null) {
        break missingId;
      }

      id = R.id.underWaterResultCoin;
      ImageView underWaterResultCoin = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultCoin == null) {
        break missingId;
      }

      id = R.id.underWaterResultPrice;
      TextView underWaterResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultPrice == null) {
        break missingId;
      }

      id = R.id.underWaterResultTitle;
      TextView underWaterResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (underWaterResultTitle == null) {
        break missingId;
      }

      id = R.id.underWaterSendArrow;
      ImageView underWaterSendArrow = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSendArrow == null) {
        break missingId;
      }

      id = R.id.underWaterSendBg;
      CftTextButton underWaterSendBg = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSendBg == null) {
        break missingId;
      }

      id = R.id.underWaterSendDesc;
      TextView underWaterSendDesc = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSendDesc == null) {
        break missingId;
      }

      id = R.id.underWaterSendNum;
      TextView underWaterSendNum = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSendNum == null) {
        break missingId;
      }

      id = R.id.underWaterSendTx;
      CftTextButton underWaterSendTx = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSendTx == null) {
        break missingId;
      }

      id = R.id.underWaterSpaceTitle;
      Space underWaterSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (underWaterSpaceTitle == null) {
        break missingId;
      }

      id = R.id.underWaterTitle;
      TextView underWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (underWaterTitle == null) {
        break missingId;
      }

      // Only a null check applies here, because the field's type is View; any view class with this
      // id is accepted.
      id = R.id.underWaterUser;
      View underWaterUser = ViewBindings.findChildViewById(rootView, id);
      if (underWaterUser == null) {
        break missingId;
      }

      // The last lookup; once it passes, every constructor argument is known to be non-null.
      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as runs of TextView or ImageView, so swapping two of them would still compile
      // and bind the wrong fields. The root is passed twice, once as rootView and once as
      // clContainer.
      return new UnderWaterDailogBinding((ConstraintLayout) rootView, clContainer,
          presentGameHeadLine, presentGameHeadLineBottom, underWater1, underWater1Coin,
          underWater1Icon, underWater1Name, underWater1Price, underWater2, underWater2Coin,
          underWater2Icon, underWater2Name, underWater2Price, underWater3, underWater3Coin,
          underWater3Icon, underWater3Name, underWater3Price, underWaterAvatar, underWaterBg,
          underWaterBgPlayer, underWaterBottom, underWaterChoose, underWaterClose,
          underWaterCoinAccount, underWaterCoinAccountArrow, underWaterCoinCl, underWaterCoinCount,
          underWaterGameInfo, underWaterGameItemDesc, underWaterGameItemDescTv, underWaterInRoom,
          underWaterMore, underWaterName, underWaterPriceAccount, underWaterQuestion,
          underWaterResultAnimBegin, underWaterResultAnimResult, underWaterResultBtn,
          underWaterResultCoin, underWaterResultPrice, underWaterResultTitle, underWaterSendArrow,
          underWaterSendBg, underWaterSendDesc, underWaterSendNum, underWaterSendTx,
          underWaterSpaceTitle, underWaterTitle, underWaterUser, viewMask);
    }
    // Reached only through a break, so id holds the id of the lookup that just failed.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception's message joins a fixed prefix with that resource name, so the log names the
    // failed id rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
