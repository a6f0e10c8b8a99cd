package com.ixnenex.karagame.business.adapter;

import android.view.View;

import com.ixnenex.karagame.business.entity.UserInfo;

/** A tap on a player of a list (the user row, the chat): an avatar tap is an item tap unless the listener tells them apart. */
public interface ItemClickListener {
    void onItemClick(View view, UserInfo user);

    default void onAvatarClick(View view, UserInfo user) {
        onItemClick(view, user);
    }
}
