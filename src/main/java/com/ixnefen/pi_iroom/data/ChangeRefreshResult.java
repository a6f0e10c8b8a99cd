/*
 * Response to a change or refresh request, held as a tree of plain data holders. The top level
 * carries the refresh flag, rs_result, joined room ids, push and play targets, rx config, stream
 * events and one signalling command. SigCmd holds a message cmsg, a retry count and interval, and
 * a list of Dst entries; each Dst names a room by srid, with a broadcast message bc and per-user
 * Uc messages. Top-level list getters turn null into an empty list, but nested getters return the
 * raw field, which may be null.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChangeRefreshResult {

    private int refresh;
    private String app_private_data;
    private SigCmd sigcmd;
    private int rs_result;
    /**
     * Room ids as strings; they can also be filled from numeric ids through
     * setLagacyLongJoinedRooms.
     */
    private List<String> joined_srooms;
    private List<PushTarget> push_targets;
    private List<PlayTarget> play_targets;
    private RxConfig rx_config;
    private List<StreamEventCmd> stream_event_cmd;

    public List<StreamEventCmd> getStream_event_cmd() {
        // Never returns null: a missing list becomes an immutable empty list, while a present list
        // is returned as the live stored object.
        return stream_event_cmd == null ? Collections.<StreamEventCmd>emptyList() : stream_event_cmd;
    }

    public void setStream_event_cmd(List<StreamEventCmd> e) {
        stream_event_cmd = e;
    }

    public String getApp_private_data() {
        return app_private_data;
    }

    public void setApp_private_data(String app_private_data) {
        this.app_private_data = app_private_data;
    }

    public List<String> getJoined_srooms() {
        return joined_srooms == null ? Collections.<String>emptyList() : joined_srooms;
    }

    public void setJoined_srooms(List<String> joined_srooms) {
        this.joined_srooms = joined_srooms;
    }

    @Deprecated
    public void setLagacyLongJoinedRooms(List<Long> roomIds) {
        List<String> joinedRooms = new ArrayList<>();
        if (roomIds != null) {
            for (Long roomId : roomIds) {
                joinedRooms.add(String.valueOf(roomId));
            }
        }
        joined_srooms = joinedRooms;
    }

    public SigCmd getSigcmd() {
        return sigcmd;
    }

    public void setSigcmd(SigCmd sigcmd) {
        this.sigcmd = sigcmd;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getRs_result() {
        return rs_result;
    }

    public void setRs_result(int rs_result) {
        this.rs_result = rs_result;
    }

    public List<PushTarget> getPush_targets() {
        return push_targets == null ? Collections.<PushTarget>emptyList() : push_targets;
    }

    public void setPush_targets(List<PushTarget> push_targets) {
        this.push_targets = push_targets;
    }

    public List<PlayTarget> getPlay_targets() {
        return play_targets == null ? Collections.<PlayTarget>emptyList() : play_targets;
    }

    public void setPlay_targets(List<PlayTarget> play_targets) {
        this.play_targets = play_targets;
    }

    public RxConfig getRx_config() {
        return rx_config;
    }

    public void setRx_config(RxConfig rx_config) {
        this.rx_config = rx_config;
    }

    @Override
    public String toString() {
        return "ChangeRefreshResult{" +
                "sigcmd=" + sigcmd +
                ", refresh=" + refresh +
                ", app_private_data='" + app_private_data + '\'' +
                ", rs_result=" + rs_result +
                ", joined_srooms=" + joined_srooms +
                ", push_targets=" + push_targets +
                ", play_targets=" + play_targets +
                ", stream_event_cmd=" + stream_event_cmd +
                ", rx_config=" + rx_config +
                '}';
    }

    /**
     * Events for one room, keyed by srid, and one slot number. Unlike the outer getters, getEvents
     * returns null when no list is set.
     */
    public static class StreamEventCmd {
        private String srid;
        private int slot;
        private List<Event> events;

        public String getSrid() {
            return srid;
        }

        public void setSrid(String srid) {
            this.srid = srid;
        }

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public List<Event> getEvents() {
            return events;
        }

        public void setEvents(List<Event> events) {
            this.events = events;
        }

        @Override
        public String toString() {
            return "StreamEventCmd{" +
                    "srid=" + srid +
                    ", slot=" + slot +
                    ", events=" + events +
                    '}';
        }

        /**
         * Single event holding only an opaque content string.
         */
        public static class Event {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public String toString() {
                return "Event{" +
                        "content='" + content + '\'' +
                        '}';
            }
        }
    }

    /**
     * Signalling instruction: cmsg is the message, and retry and retry_interval are kept as plain
     * ints, with no default or range applied here.
     */
    public static class SigCmd {

        private int retry;
        private int retry_interval;
        private PIiRoomMessage cmsg;
        /**
         * Delivery entries. getDst returns null when absent, so callers must check before
         * iterating.
         */
        private List<Dst> dst;

        public int getRetry() {
            return retry;
        }

        public void setRetry(int retry) {
            this.retry = retry;
        }

        public int getRetry_interval() {
            return retry_interval;
        }

        public void setRetry_interval(int retry_interval) {
            this.retry_interval = retry_interval;
        }

        public PIiRoomMessage getCmsg() {
            return cmsg;
        }

        public void setCmsg(PIiRoomMessage cmsg) {
            this.cmsg = cmsg;
        }

        public List<Dst> getDst() {
            return dst;
        }

        public void setDst(List<Dst> dst) {
            this.dst = dst;
        }

        @Override
        public String toString() {
            return "SigCmd{" +
                    "cmsg=" + cmsg +
                    ", dst=" + dst +
                    ", retry=" + retry +
                    ", retry_interval=" + retry_interval +
                    '}';
        }

        /**
         * Addresses one room srid with an optional broadcast message bc and a list of per-user
         * messages uc; both may be null.
         */
        public static class Dst {
            private String srid;
            private PIiRoomMessage bc;
            private List<Uc> uc;

            public PIiRoomMessage getBc() {
                return bc;
            }

            public void setBc(PIiRoomMessage bc) {
                this.bc = bc;
            }

            public String getSrid() {
                return srid;
            }

            public void setSrid(String srid) {
                this.srid = srid;
            }

            public List<Uc> getUc() {
                return uc;
            }

            public void setUc(List<Uc> uc) {
                this.uc = uc;
            }

            @Override
            public String toString() {
                return "Dst{" +
                        ", srid=" + srid +
                        ", bc=" + bc +
                        ", uc=" + uc +
                        '}';
            }

            /**
             * Pairs a single recipient uid with the message meant only for that user.
             */
            public static class Uc {
                private String uid;
                private PIiRoomMessage msg;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public PIiRoomMessage getMsg() {
                    return msg;
                }

                public void setMsg(PIiRoomMessage msg) {
                    this.msg = msg;
                }

                @Override
                public String toString() {
                    return "Uc{" +
                            "uid='" + uid + '\'' +
                            ", msg=" + msg +
                            '}';
                }
            }
        }
    }
}
