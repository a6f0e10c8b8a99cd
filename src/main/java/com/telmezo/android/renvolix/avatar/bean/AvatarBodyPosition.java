/*
 * Enumerates avatar body positions, each with a state code from 0 to 6 and an id equal to its
 * constant name. The codes are stored, not taken from ordinal().
 */
package com.telmezo.android.renvolix.avatar.bean;

public enum AvatarBodyPosition {
    whole(0,"whole"),
    half(1,"half"),
    head(2,"head"),
    waist(3,"waist"),

    small_whole(4,"small_whole"),
    small_whole2(5,"small_whole2"),
    home_whole(6,"home_whole")

    ;

    public int stateCode;
    public String id;

    AvatarBodyPosition(int state, String id) {
        this.stateCode = state;
        this.id = id;
    }

    public int getStateCode() {
        return stateCode;
    }


}
