/*
 * Binds the friends rank bar layout, whose root is a FriendsRankBarWidget, to its gift count tip
 * text, two image buttons, a friends count text and a MyMarqueeView info text. Both inflate
 * overloads go through bind, which finds the five children by id in declaration order. It then
 * casts the root and returns a holder whose rootFriendsBar and getRoot are the same widget. A
 * missing child stops the lookup and raises NullPointerException naming that child's id, and a
 * root of another type raises ClassCastException at the cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.discover.pokerank.FriendsRankBarWidget;
import com.telmezo.android.renvolix.widget.MyMarqueeView;

public final class LayoutRankFriendsBarBinding implements ViewBinding {
  @NonNull
  private final FriendsRankBarWidget rootView;

  @NonNull
  public final TextView callWallGiftCountTips;

  @NonNull
  public final ImageView fastRankUpBtn;

  @NonNull
  public final ImageView fastSendGiftBtn;

  @NonNull
  public final TextView friendsCountText;

  @NonNull
  public final MyMarqueeView friendsInfoText;

  @NonNull
  public final FriendsRankBarWidget rootFriendsBar;

  private LayoutRankFriendsBarBinding(@NonNull FriendsRankBarWidget rootView,
      @NonNull TextView callWallGiftCountTips, @NonNull ImageView fastRankUpBtn,
      @NonNull ImageView fastSendGiftBtn, @NonNull TextView friendsCountText,
      @NonNull MyMarqueeView friendsInfoText, @NonNull FriendsRankBarWidget rootFriendsBar) {
    this.rootView = rootView;
    this.callWallGiftCountTips = callWallGiftCountTips;
    this.fastRankUpBtn = fastRankUpBtn;
    this.fastSendGiftBtn = fastSendGiftBtn;
    this.friendsCountText = friendsCountText;
    this.friendsInfoText = friendsInfoText;
    this.rootFriendsBar = rootFriendsBar;
  }

  @Override
  @NonNull
  public FriendsRankBarWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankFriendsBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root stays detached and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankFriendsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching waits for the addView below, so bind
    // sees the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_rank_friends_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankFriendsBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets each failed lookup jump past the constructor call, with id naming the view
    // that failed.
    missingId: {
      id = R.id.call_wall_gift_count_tips;
      TextView callWallGiftCountTips = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftCountTips == null) {
        break missingId;
      }

      id = R.id.fast_rank_up_btn;
      ImageView fastRankUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastRankUpBtn == null) {
        break missingId;
      }

      id = R.id.fast_send_gift_btn;
      ImageView fastSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastSendGiftBtn == null) {
        break missingId;
      }

      id = R.id.friends_count_text;
      TextView friendsCountText = ViewBindings.findChildViewById(rootView, id);
      if (friendsCountText == null) {
        break missingId;
      }

      id = R.id.friends_info_text;
      MyMarqueeView friendsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (friendsInfoText == null) {
        break missingId;
      }

      // The cast happens after every lookup, so a missing child is reported before a wrong root
      // type is.
      FriendsRankBarWidget rootFriendsBar = (FriendsRankBarWidget) rootView;

      return new LayoutRankFriendsBarBinding((FriendsRankBarWidget) rootView,
          callWallGiftCountTips, fastRankUpBtn, fastSendGiftBtn, friendsCountText, friendsInfoText,
          rootFriendsBar);
    }
    // getResourceName gives the package-qualified name for the id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
