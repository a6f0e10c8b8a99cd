/*
 * Carries one room membership event (a peer joined, a peer left, or the room was destroyed), each
 * with a retry variant, together with the room id, sender uid, sequence number and push and play
 * target lists. The object is filled either through the no-arg constructor and setters, or by
 * onPeerLeft, which builds a PEER_LEFT message and turns it straight into JSON. retryMessage
 * changes the type of this same object to its retry code. isValid checks the fields required by
 * the current type and returns one of the three MSG_ codes. getSroom_id falls back to the
 * deprecated numeric room_id.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.JsonConverter;
import com.ixnefen.pi_iroom.data.PlayTarget;
import com.ixnefen.pi_iroom.data.PushTarget;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ObjectiveCName("PIiRoomMessage")
public class PIiRoomMessage {
    /**
     * Type codes: each original event has a retry counterpart, which retryMessage picks as 54→58,
     * 56→59 and 57→60, and isValid treats both codes of a pair alike.
     */
    public static final int PEER_JOINED = 54;
    public static final int PEER_LEFT = 56;
    public static final int IROOM_DESTROYED = 57;
    public static final int PEER_JOINED_RETRY = 58;
    public static final int PEER_LEFT_RETRY = 59;
    public static final int IROOM_DESTROYED_RETRY = 60;

    /**
     * Result codes of isValid; within this class isValid returns only MSG_VALID or MSG_ERR_REPORT.
     */
    public static final int MSG_VALID = 0;
    public static final int MSG_ERR_IGNORE = 1;
    public static final int MSG_ERR_REPORT = 2;
    private String sroom_id;
    /**
     * Numeric room id read only as the fallback in getSroom_id and printed by toString.
     */
    @Deprecated
    private long room_id;
    private int type;
    private int schema;
    private long seq;
    private String uid;
    private List<PushTarget> push_targets;
    private List<PlayTarget> play_targets;

    public PIiRoomMessage() {

    }

    @ObjectiveCName("initWithType:room_id:uid:pushTargets:playTargets:")
    private PIiRoomMessage(int type, String sroomId, String uid, List<PushTarget> pushTargets, List<PlayTarget> playTargets) {
        this.type = type;
        this.sroom_id = sroomId;
        this.uid = uid;
        this.push_targets = pushTargets == null ? null : new ArrayList<>(pushTargets);
        this.play_targets = playTargets == null ? null : new ArrayList<>(playTargets);
    }

    /**
     * Builds a PEER_LEFT message with id as its uid and no targets, leaves seq and schema at 0,
     * and returns the converter's JSON for it rather than the object.
     */
    public static String onPeerLeft(JsonConverter converter, String sroomId, String id) {
        return converter.messageToJson(new PIiRoomMessage(PEER_LEFT, sroomId, id, null, null));
    }

    /**
     * Mutates this object and returns it, not a copy. Retry codes and unknown types match no case
     * and stay as they are, so a second call changes nothing.
     */
    public PIiRoomMessage retryMessage() {
        switch (type) {
            case IROOM_DESTROYED:
                type = IROOM_DESTROYED_RETRY;
                break;
            case PEER_JOINED:
                type = PEER_JOINED_RETRY;
                break;
            case PEER_LEFT:
                type = PEER_LEFT_RETRY;
        }
        return this;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setSchema(int schema) {
        this.schema = schema;
    }

    @Deprecated
    public long getRoom_id() {
        return room_id;
    }

    @Deprecated
    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    /**
     * If TextUtils.isEmpty reports sroom_id empty, room_id is returned as decimal text, e.g.
     * room_id 1234 gives "1234"; with neither id set, the result is "0".
     */
    public String getSroom_id() {
        if (TextUtils.isEmpty(sroom_id)) {
            return String.valueOf(room_id);
        }
        return sroom_id;
    }

    public void setSroom_id(String sroom_id) {
        this.sroom_id = sroom_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Never returns null. With no list set, callers get the immutable Collections.emptyList;
     * otherwise they get the stored list itself, so any change they make alters this message.
     */
    public List<PushTarget> getPush_targets() {
        return push_targets == null ? Collections.emptyList() : push_targets;
    }

    public void setPush_targets(List<PushTarget> push_targets) {
        this.push_targets = push_targets;
    }

    public List<PlayTarget> getPlay_targets() {
        return play_targets == null ? Collections.emptyList() : play_targets;
    }

    public void setPlay_targets(List<PlayTarget> play_targets) {
        this.play_targets = play_targets;
    }

    @ObjectiveCName("isValid:")
    int isValid(String srid) {
        switch (type) {
            case IROOM_DESTROYED:
            case IROOM_DESTROYED_RETRY:
                return MSG_VALID;
            case PEER_JOINED:
            case PEER_JOINED_RETRY:
                if (TextUtils.isEmpty(uid)) {
                    return MSG_ERR_REPORT;
                }
                // push_targets must be present but may be empty, while play_targets must hold at
                // least one entry; a joined message with zero players is reported.
                if (push_targets == null || play_targets == null || play_targets.isEmpty()) {
                    return MSG_ERR_REPORT;
                }

                // The first target that fails ends the scan with MSG_ERR_REPORT, so later targets
                // are not checked.
                for (PushTarget t : push_targets) {
                    if (!t.isValid(srid)) {
                        return MSG_ERR_REPORT;
                    }
                }
                for (PlayTarget t : play_targets) {
                    if (!PlayTarget.isValid(t, srid)) {
                        return MSG_ERR_REPORT;
                    }
                }
                return MSG_VALID;
            case PEER_LEFT:
            case PEER_LEFT_RETRY:
                if (TextUtils.isEmpty(uid)) {
                    return MSG_ERR_REPORT;
                }
                return MSG_VALID;
            default:
                return MSG_ERR_REPORT;
        }
    }

    @Override
    public String toString() {
        return "PIiRoomMessage{" +
                "room_id=" + room_id +
                ",sroom_id=" + sroom_id +
                ", type=" + type +
                ", schema=" + schema +
                ", seq=" + seq +
                ", uid='" + uid + '\'' +
                ", push_targets=" + push_targets +
                ", play_targets=" + play_targets +
                '}';
    }
}
