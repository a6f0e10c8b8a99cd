/*
 * Declares the typed view holder for the live-room gift panel layout: one final field per view the
 * layout exposes, plus a bindable LiveRoomViewModel slot. Callers get an instance through the
 * static inflate or bind factories, which all end in ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_live_room_gift and either a supplied or the default binding component. A
 * concrete subclass hands the view references to the constructor and implements setVm, and getVm
 * reads back whatever setVm last stored.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel;
import com.telmezo.android.renvolix.liveroom.widget.GiftPanelPurchaseView;
import com.telmezo.android.renvolix.widget.KaraPercentPathView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract so that the layout-specific subclass decides how views are located and how the view
 * model is applied. The public fields are final, so they are assigned once in the constructor and
 * cannot change afterwards.
 */
public abstract class FragmentLiveRoomGiftBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImageView bannerSaleImage;

  @NonNull
  public final ConstraintLayout closeGift;

  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final View giftContainerBg;

  @NonNull
  public final View giftContainerBottomBg;

  @NonNull
  public final MagicIndicator giftFragmentTab;

  @NonNull
  public final ViewPager2 giftFragmentViewPager;

  @NonNull
  public final TextView giftIvCashGuide;

  @NonNull
  public final TextView giftOverdueTime;

  @NonNull
  public final LinearLayout giftRewardAdContainer;

  @NonNull
  public final TextView giftRewardAdCount;

  @NonNull
  public final ImageView giftRewardAdIcon;

  @NonNull
  public final View giftRootTop;

  @NonNull
  public final RoundCornerImageView giftTopImage;

  @NonNull
  public final TextView goToBuyCoin;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ConstraintLayout pocket;

  @NonNull
  public final GiftPanelPurchaseView purchaseCountDown;

  @NonNull
  public final TextView rechargeRule;

  @NonNull
  public final Button sendGift;

  /**
   * A ConstraintLayout helper rather than a visible widget: it positions sibling views and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier sendGiftBarrier;

  @NonNull
  public final KaraPercentPathView sendGiftCountDown;

  @NonNull
  public final TextView sendGiftDesc;

  @NonNull
  public final ImageView sendGiftDescMore;

  @NonNull
  public final View sendGiftDivider;

  @NonNull
  public final RecyclerView sendGiftGroupRv;

  /**
   * Also a ConstraintLayout helper that only serves as a positioning reference for other views.
   */
  @NonNull
  public final Guideline sendGiftGuide1;

  @NonNull
  public final LinearLayout sendGiftQuickly;

  @NonNull
  public final LinearLayout sendGiftQuicklyLeft;

  @NonNull
  public final TextView sendGiftQuicklyLeftContent;

  @NonNull
  public final ImageView sendGiftQuicklyLeftMore;

  @NonNull
  public final RecyclerView sendGiftQuicklyNums;

  @NonNull
  public final FrameLayout sendGiftQuicklyNumsFl;

  @NonNull
  public final TextView sendGiftQuicklyRight;

  @NonNull
  public final TextView sendGiftRemain;

  @NonNull
  public final TextView sendGiftRemainTime;

  @NonNull
  public final TextView sendGiftRemainTimeHint;

  @NonNull
  public final LinearLayout sendGiftRoomRemainLayout;

  @NonNull
  public final RelativeLayout sendGiftTitle;

  @NonNull
  public final TextView sendGiftTxt;

  @NonNull
  public final TextView textJump;

  @NonNull
  public final TextView tvBag;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewRedDot;

  /**
   * Binding for an included layout rather than a raw View, so its inner views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutLiveGiftWealthLevelProgressWidgetBinding wealthLevel;

  @NonNull
  public final Button wishBottleSure;

  @Bindable
  protected LiveRoomViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each remaining
   * argument is stored unchanged into the matching public field, so the argument order must match
   * the subclass's call exactly. Many neighbouring parameters share a type, such as TextView or
   * View, and a swap between them would still compile.
   */
  protected FragmentLiveRoomGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView bannerSaleImage, ConstraintLayout closeGift,
      ConstraintLayout giftContainer, View giftContainerBg, View giftContainerBottomBg,
      MagicIndicator giftFragmentTab, ViewPager2 giftFragmentViewPager, TextView giftIvCashGuide,
      TextView giftOverdueTime, LinearLayout giftRewardAdContainer, TextView giftRewardAdCount,
      ImageView giftRewardAdIcon, View giftRootTop, RoundCornerImageView giftTopImage,
      TextView goToBuyCoin, RoundCornerImageView ivAvatar, ImageView ivMore, ImageView ivVip,
      LinearLayout llHeader, ConstraintLayout pocket, GiftPanelPurchaseView purchaseCountDown,
      TextView rechargeRule, Button sendGift, Barrier sendGiftBarrier, KaraPercentPathView sendGiftCountDown,
      TextView sendGiftDesc, ImageView sendGiftDescMore, View sendGiftDivider,
      RecyclerView sendGiftGroupRv, Guideline sendGiftGuide1, LinearLayout sendGiftQuickly,
      LinearLayout sendGiftQuicklyLeft, TextView sendGiftQuicklyLeftContent,
      ImageView sendGiftQuicklyLeftMore, RecyclerView sendGiftQuicklyNums,
      FrameLayout sendGiftQuicklyNumsFl, TextView sendGiftQuicklyRight, TextView sendGiftRemain,
      TextView sendGiftRemainTime, TextView sendGiftRemainTimeHint,
      LinearLayout sendGiftRoomRemainLayout, RelativeLayout sendGiftTitle, TextView sendGiftTxt,
      TextView textJump, TextView tvBag, TextView tvNickname, View viewIndicator, View viewMask,
      View viewRedDot, LayoutLiveGiftWealthLevelProgressWidgetBinding wealthLevel,
      Button wishBottleSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSaleImage = bannerSaleImage;
    this.closeGift = closeGift;
    this.giftContainer = giftContainer;
    this.giftContainerBg = giftContainerBg;
    this.giftContainerBottomBg = giftContainerBottomBg;
    this.giftFragmentTab = giftFragmentTab;
    this.giftFragmentViewPager = giftFragmentViewPager;
    this.giftIvCashGuide = giftIvCashGuide;
    this.giftOverdueTime = giftOverdueTime;
    this.giftRewardAdContainer = giftRewardAdContainer;
    this.giftRewardAdCount = giftRewardAdCount;
    this.giftRewardAdIcon = giftRewardAdIcon;
    this.giftRootTop = giftRootTop;
    this.giftTopImage = giftTopImage;
    this.goToBuyCoin = goToBuyCoin;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivVip = ivVip;
    this.llHeader = llHeader;
    this.pocket = pocket;
    this.purchaseCountDown = purchaseCountDown;
    this.rechargeRule = rechargeRule;
    this.sendGift = sendGift;
    this.sendGiftBarrier = sendGiftBarrier;
    this.sendGiftCountDown = sendGiftCountDown;
    this.sendGiftDesc = sendGiftDesc;
    this.sendGiftDescMore = sendGiftDescMore;
    this.sendGiftDivider = sendGiftDivider;
    this.sendGiftGroupRv = sendGiftGroupRv;
    this.sendGiftGuide1 = sendGiftGuide1;
    this.sendGiftQuickly = sendGiftQuickly;
    this.sendGiftQuicklyLeft = sendGiftQuicklyLeft;
    this.sendGiftQuicklyLeftContent = sendGiftQuicklyLeftContent;
    this.sendGiftQuicklyLeftMore = sendGiftQuicklyLeftMore;
    this.sendGiftQuicklyNums = sendGiftQuicklyNums;
    this.sendGiftQuicklyNumsFl = sendGiftQuicklyNumsFl;
    this.sendGiftQuicklyRight = sendGiftQuicklyRight;
    this.sendGiftRemain = sendGiftRemain;
    this.sendGiftRemainTime = sendGiftRemainTime;
    this.sendGiftRemainTimeHint = sendGiftRemainTimeHint;
    this.sendGiftRoomRemainLayout = sendGiftRoomRemainLayout;
    this.sendGiftTitle = sendGiftTitle;
    this.sendGiftTxt = sendGiftTxt;
    this.textJump = textJump;
    this.tvBag = tvBag;
    this.tvNickname = tvNickname;
    this.viewIndicator = viewIndicator;
    this.viewMask = viewMask;
    this.viewRedDot = viewRedDot;
    this.wealthLevel = wealthLevel;
    this.wishBottleSure = wishBottleSure;
  }

  /**
   * Implemented by the subclass; it accepts null, which getVm then returns.
   */
  public abstract void setVm(@Nullable LiveRoomViewModel vm);

  /**
   * Returns the field directly, so it reflects the most recent setVm call, or null if there has
   * been none.
   */
  @Nullable
  public LiveRoomViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component. root and attachToRoot keep their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * during inflation.
   */
  @NonNull
  public static FragmentLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view tree already inflated from fragment_live_room_gift, using the default
   * component.
   */
  public static FragmentLiveRoomGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Core of the three-argument inflate. The explicit component lets a caller override the default
   * binding component, and this overload is marked deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRoomGiftBinding>inflateInternal(inflater, R.layout.fragment_live_room_gift, root, attachToRoot, component);
  }

  /**
   * Same as above but with no parent and no attaching, also deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRoomGiftBinding>inflateInternal(inflater, R.layout.fragment_live_room_gift, null, false, component);
  }

  /**
   * Casts the library's generic bind result to this type for the gift layout id.
   */
  @Deprecated
  public static FragmentLiveRoomGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveRoomGiftBinding)bind(component, view, R.layout.fragment_live_room_gift);
  }
}
