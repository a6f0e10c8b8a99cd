/*
 * Handles a click on a user's avatar by passing the clicked view and the captured UserInfo to the
 * item click listener, then logging a pkm_room click_user_avatar_bottom analytics event.
 */
package com.ixnenex.karagame.business.adapter;

import android.view.View;

import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.entity.RoomUser;
import com.ixnenex.karagame.business.entity.UserInfo;

final class GameUserAdapter$UserHolder$AvatarClickListener
  implements View.OnClickListener
{
  final UserInfo userInfo;
  final GameUserAdapter.UserHolder holder;
  final RoomUser roomUser;
  final int userCount;
  final ItemClickListener listener;
  
  GameUserAdapter$UserHolder$AvatarClickListener(UserInfo userInfo, GameUserAdapter.UserHolder holder, RoomUser roomUser, int userCount, ItemClickListener listener)
  {
    this.userInfo = userInfo;
    this.holder = holder;
    this.roomUser = roomUser;
    this.userCount = userCount;
    this.listener = listener;
  }
  
  @Override
  public final void onClick(View it)
  {
    // A null listener makes onClick throw NullPointerException before the analytics event is
    // logged.
    ItemClickListener clickListener = this.listener;
    clickListener.onItemClick(it, this.userInfo);
    Analytics.AnalyticsCompanion.logEvent(Analytics.Companion, "pkm_room", "click_user_avatar_bottom", null, 4, null);
  }
}
