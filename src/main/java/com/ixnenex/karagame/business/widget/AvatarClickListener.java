/*
 * Click handler for a chat avatar. For a message from another user that carries user info, it
 * passes the clicked view and that user to the item listener and then records an analytics event
 * for the tap. Clicks on the viewer's own messages, or on messages without user info, do nothing.
 */
package com.ixnenex.karagame.business.widget;

import android.view.View;

import com.ixnenex.karagame.business.adapter.ItemClickListener;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.entity.ChatMessage;
import com.ixnenex.karagame.business.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

final class AvatarClickListener implements View.OnClickListener {
    final ChatMessage chatMessage;
    final ItemClickListener listener;

    AvatarClickListener(ChatMessage chatMessage, ItemClickListener listener) {
        this.chatMessage = chatMessage;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        if (this.chatMessage.getUserInfo() != null && !this.chatMessage.isSelf()) {
            ItemClickListener clickListener = this.listener;
            UserInfo userInfo = this.chatMessage.getUserInfo();
            if (userInfo == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            clickListener.onAvatarClick(it, userInfo);
            // The event is recorded only after the listener's callback has returned.
            Analytics.AnalyticsCompanion.track$default(Analytics.analytics, "pkm_room", "click_user_avatar_chat", null, 4, null);
        }

    }
}
