/*
 * Names a primary room and the full list of room ids, stored as strings; the deprecated
 * constructor accepts numeric ids and converts them.
 */
package com.ixnefen.pi_iroom.data;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.ArrayList;
import java.util.List;

public class MergeInfo {

    /**
     * primary room id
     */
    private String primary_sroom;
    /**
     * room ids
     */
    private List<String> srooms;

    public MergeInfo() {
    }

    @Deprecated
    @ObjectiveCName("initWithPrimaryRoom:andAllRooms:")
    public MergeInfo(long primaryRoom, List<Long> roomIds) {
        primary_sroom = String.valueOf(primaryRoom);
        List<String> sridlist = new ArrayList<>();
        if (roomIds != null) {
            for (Long rid : roomIds) {
                sridlist.add(String.valueOf(rid));
            }
        }
        srooms = sridlist;
    }

    @ObjectiveCName("initWithPrimaryRoom2:andAllRooms:")
    public MergeInfo(String primaryRoom, List<String> sridlist) {
        this.primary_sroom = primaryRoom;
        srooms = sridlist;
    }


    public String getPrimary_sroom() {
        return primary_sroom;
    }

    public void setPrimary_sroom(String primary_sroom) {
        this.primary_sroom = primary_sroom;
    }

    public List<String> getSrooms() {
        return srooms;
    }

    public void setSrooms(List<String> srooms) {
        this.srooms = srooms;
    }

    @Override
    public String toString() {
        return "MergeInfo{" +
                "primary_sroom=" + primary_sroom +
                ", srooms=" + srooms +
                '}';
    }
}
