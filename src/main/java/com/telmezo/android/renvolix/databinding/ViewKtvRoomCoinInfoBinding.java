/*
 * Binds view_ktv_room_coin_info, whose children are inflated straight into a caller's parent.
 * inflate attaches them there and then binds against that parent, so getRoot returns the parent.
 * bind resolves eight children: a Barrier, a FrameLayout container, three text views, and an
 * animation image, an avatar and a background image. Every lookup must succeed before the
 * constructor runs, so a returned binding always has all eight fields set, and otherwise bind
 * throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewKtvRoomCoinInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier positions itself against the edges of the views it references, and other views can
   * be constrained to it. It is held here so code can reach that helper directly.
   */
  @NonNull
  public final Barrier barrierDiamondAndTime;

  /**
   * A FrameLayout child that callers can add views to or change. It is distinct from rootView,
   * which is the parent passed to inflate.
   */
  @NonNull
  public final FrameLayout containerDiamondAndTime;

  @NonNull
  public final TextView giftList;

  @NonNull
  public final TextView numOfCoins;

  @NonNull
  public final TextView numOfDiamonds;

  @NonNull
  public final ImageView timeManagerEnterAnim;

  @NonNull
  public final RoundCornerImageView timeManagerEnterAvatar;

  @NonNull
  public final ImageView timeManagerEnterBg;

  private ViewKtvRoomCoinInfoBinding(@NonNull View rootView,
      @NonNull Barrier barrierDiamondAndTime, @NonNull FrameLayout containerDiamondAndTime,
      @NonNull TextView giftList, @NonNull TextView numOfCoins, @NonNull TextView numOfDiamonds,
      @NonNull ImageView timeManagerEnterAnim,
      @NonNull RoundCornerImageView timeManagerEnterAvatar, @NonNull ImageView timeManagerEnterBg) {
    this.rootView = rootView;
    this.barrierDiamondAndTime = barrierDiamondAndTime;
    this.containerDiamondAndTime = containerDiamondAndTime;
    this.giftList = giftList;
    this.numOfCoins = numOfCoins;
    this.numOfDiamonds = numOfDiamonds;
    this.timeManagerEnterAnim = timeManagerEnterAnim;
    this.timeManagerEnterAvatar = timeManagerEnterAvatar;
    this.timeManagerEnterBg = timeManagerEnterBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvRoomCoinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children need a container to be added to, so a null parent is rejected up front with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the children to parent immediately; bind
    // then searches parent for them. Repeating the call on one parent adds a duplicate set of
    // children.
    inflater.inflate(R.layout.view_ktv_room_coin_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKtvRoomCoinInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.barrier_diamond_and_time;
      Barrier barrierDiamondAndTime = ViewBindings.findChildViewById(rootView, id);
      if (barrierDiamondAndTime == null) {
        break missingId;
      }

      id = R.id.container_diamond_and_time;
      FrameLayout containerDiamondAndTime = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamondAndTime == null) {
        break missingId;
      }

      id = R.id.gift_list;
      TextView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.num_of_coins;
      TextView numOfCoins = ViewBindings.findChildViewById(rootView, id);
      if (numOfCoins == null) {
        break missingId;
      }

      id = R.id.num_of_diamonds;
      TextView numOfDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (numOfDiamonds == null) {
        break missingId;
      }

      id = R.id.timeManagerEnterAnim;
      ImageView timeManagerEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerEnterAnim == null) {
        break missingId;
      }

      id = R.id.timeManagerEnterAvatar;
      // The typed assignment doubles as a class check: a view under timeManagerEnterAvatar that is
      // not a RoundCornerImageView throws ClassCastException instead of the missing-id error.
      RoundCornerImageView timeManagerEnterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerEnterAvatar == null) {
        break missingId;
      }

      id = R.id.timeManagerEnterBg;
      ImageView timeManagerEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (timeManagerEnterBg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View, including the parent from inflate, is
      // accepted as long as all eight children are found beneath it.
      return new ViewKtvRoomCoinInfoBinding(rootView, barrierDiamondAndTime, containerDiamondAndTime,
          giftList, numOfCoins, numOfDiamonds, timeManagerEnterAnim, timeManagerEnterAvatar,
          timeManagerEnterBg);
    }
    // id holds the first failed lookup in field order. If num_of_coins and timeManagerEnterBg are
    // both absent, only num_of_coins appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
