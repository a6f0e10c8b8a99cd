/*
 * Describes a room split: the former primary room and one MergeInfo for each resulting room. Both
 * factories build a SplitInfo in which each new room id becomes a MergeInfo that has only its
 * primary room set.
 */
package com.ixnefen.pi_iroom.data;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.ArrayList;
import java.util.List;

public class SplitInfo {

    private String old_primary_sroom;

    private List<MergeInfo> split;

    public SplitInfo() {

    }

    public SplitInfo(String old_primary_sroom, List<MergeInfo> split) {
        this.old_primary_sroom = old_primary_sroom;
        this.split = split;
    }

    /**
     * Turns each numeric id into its decimal string and hands off to getDiscreteSplitInfo2, so
     * both paths give the same shape.
     */
    @Deprecated
    @ObjectiveCName("getDiscreteSplitInfo:roomIds:")
    public static SplitInfo getDiscreteSplitInfo(long oldRoomId, List<Long> newRoomIds) {
        List<String> roomIds = new ArrayList<>();
        for (Long id: newRoomIds) {
            roomIds.add(String.valueOf(id));
        }

        return getDiscreteSplitInfo2(String.valueOf(oldRoomId), roomIds);
    }

    @ObjectiveCName("getDiscreteSplitInfo2:roomIds:")
    public static SplitInfo getDiscreteSplitInfo2(String oldStoneRid, List<String> roomIds) {
        SplitInfo splitInfo = new SplitInfo();
        splitInfo.setOld_primary_sroom(oldStoneRid);

        List<MergeInfo> mergeInfos = new ArrayList<>();
        for (String id: roomIds) {
            MergeInfo mergeInfo = new MergeInfo();
            mergeInfo.setPrimary_sroom(id);

            mergeInfos.add(mergeInfo);
        }
        splitInfo.setSplit(mergeInfos);

        return splitInfo;
    }

    public String getOld_primary_sroom() {
        return old_primary_sroom;
    }

    public void setOld_primary_sroom(String old_primary_sroom) {
        this.old_primary_sroom = old_primary_sroom;
    }

    public List<MergeInfo> getSplit() {
        return split;
    }

    public void setSplit(List<MergeInfo> split) {
        this.split = split;
    }

    @Override
    public String toString() {
        return "SplitInfo{" +
                "old_primary_sroom=" + old_primary_sroom +
                ", split=" + split +
                '}';
    }
}
