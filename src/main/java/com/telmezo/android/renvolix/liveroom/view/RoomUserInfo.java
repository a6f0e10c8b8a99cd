/*
 * Bundles one live-room seat entry: a session id, a host User kept as user, a local User kept as
 * partner, a position and a display name, all set once in the constructor and then read through
 * getters.
 */
package com.telmezo.android.renvolix.liveroom.view;

import com.telmezo.android.renvolix.data.bean.User;

public class RoomUserInfo {
    private String nickName = "nick";
    private String label = "test";
    private String sessionId;
    private User user;
    private User partner;
    private int position;

    public RoomUserInfo(final String name, final User host, final User local, final int position) {
        this.user = host;
        this.partner = local;
        this.sessionId = name;
        this.position = position;
        // The display name replaces the "nick" default with the local (partner) user's screen
        // name; passing a null local makes this line throw NullPointerException.
        this.nickName = local.getScreenName();
    }

    public User getPartner() {
        return partner;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public User getUser() {
        return user;
    }

    public String getNickName() {
        return nickName;
    }
}
