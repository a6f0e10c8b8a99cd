/*
 * Command payload that JsonConverter.legacyCmdToJson turns into JSON, which is paired with a room
 * id in a Cmd. Four factories preset the mode fields for joining, leaving, switching to viewer and
 * destroying a room. Three list builders turn room ids into Cmd lists, picking the factory by
 * role: 2 selects the join command and any other value selects the viewer command. No factory sets
 * the target lists, push config, URLs, domain or filter mode, so these stay null or 0.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.api.JsonConverter;

import java.util.ArrayList;
import java.util.List;

public class LegacyCmd {

    private boolean destroy_room;
    private PushTargetConfig push_config;
    private int push_mode;
    private List<CmdTarget> push_targets;
    private int play_mode;
    private List<CmdTarget> play_targets;
    private boolean force_start;
    private int play_stream_mode;
    private String trans_seg_domain;
    private String push_url_turnp;
    private String cdn_play_url;
    private int leave_origin_behavior;
    private int targets_filter_mode;

    /**
     * Join preset: push_mode, play_mode and play_stream_mode are all 2, and the caller chooses
     * leave_origin_behavior (the builders pass 1 or 0).
     */
    public static LegacyCmd joiniRoomCmd(int leave_origin_behavior) {
        LegacyCmd cmd = new LegacyCmd();
        cmd.setPush_mode(2);
        cmd.setPlay_mode(2);
        cmd.setDestroy_room(false);
        cmd.setLeave_origin_behavior(leave_origin_behavior);
        cmd.setForce_start(false);
        cmd.setPlay_stream_mode(2);
        return cmd;
    }

    /**
     * Leave preset: push_mode and play_mode are 1 and play_stream_mode stays 2; this differs from
     * the viewer preset only in play_mode and play_stream_mode.
     */
    public static LegacyCmd leaveiRoomCmd() {
        LegacyCmd cmd = new LegacyCmd();
        cmd.setPush_mode(1);
        cmd.setPlay_mode(1);
        cmd.setDestroy_room(false);
        cmd.setPlay_stream_mode(2);
        cmd.setLeave_origin_behavior(0);
        cmd.setForce_start(false);
        return cmd;
    }

    /**
     * Viewer preset: push_mode 1 with play_mode 2 and play_stream_mode 1.
     */
    public static LegacyCmd changeViewerCmd() {
        LegacyCmd cmd = new LegacyCmd();
        cmd.setPush_mode(1);
        cmd.setPlay_mode(2);
        cmd.setDestroy_room(false);
        cmd.setPlay_stream_mode(1);
        cmd.setLeave_origin_behavior(0);
        cmd.setForce_start(false);
        return cmd;
    }

    /**
     * The only preset that sets destroy_room true; leave_origin_behavior is not set and keeps its
     * default of 0.
     */
    public static LegacyCmd destroyiRoomCmd() {
        LegacyCmd cmd = new LegacyCmd();
        cmd.setPush_mode(1);
        cmd.setPlay_mode(1);
        cmd.setPlay_stream_mode(2);
        cmd.setForce_start(false);
        cmd.setDestroy_room(true);
        return cmd;
    }

    /**
     * Builds one leave Cmd per id, in array order, with a fresh LegacyCmd for each; an empty array
     * gives an empty list and a null array throws NullPointerException.
     */
    public static List<Cmd> createLeaveCmds(String[] roomIds, JsonConverter jsonConverter) {
        List<Cmd> args = new ArrayList<>();
        for (int i = 0; i < roomIds.length; i++) {
            args.add(new Cmd(roomIds[i], jsonConverter.legacyCmdToJson(leaveiRoomCmd())));
        }
        return args;
    }

    public static List<Cmd> createChangeRoleCmds(List<String> roomIds, int role, JsonConverter jsonConverter) {
        List<Cmd> args = new ArrayList<>();
        for (String roomId : roomIds) {
            // The join branch always passes 0 here, so a role change never asks to leave other
            // rooms. For example, role 1 with ["a", "b"] gives two viewer commands.
            String json = role == 2 ? jsonConverter.legacyCmdToJson(joiniRoomCmd(0)) : jsonConverter.legacyCmdToJson(changeViewerCmd());
            args.add(new Cmd(roomId, json));
        }
        return args;
    }

    /**
     * srids must hold at least one id, or srids[0] throws ArrayIndexOutOfBoundsException. Only the
     * first room can carry leave_origin_behavior 1, and only when role is 2 and leaveOthers is
     * true. For example, role 2, leaveOthers true and ["r1", "r2"] give r1 join(1) and r2 join(0).
     */
    public static List<Cmd> createJoinCmds(String[] srids, int role, boolean leaveOthers, JsonConverter jsonConverter) {
        List<Cmd> args = new ArrayList<>();
        if (role == 2) {
            args.add(new Cmd(srids[0], jsonConverter.legacyCmdToJson(joiniRoomCmd(leaveOthers ? 1 : 0))));
        } else {
            args.add(new Cmd(srids[0], jsonConverter.legacyCmdToJson(changeViewerCmd())));
        }
        // Starting at index 1 keeps the first room from getting a second command.
        for (int i = 1; i < srids.length; i++) {
            String json = role == 2 ? jsonConverter.legacyCmdToJson(joiniRoomCmd(0)) : jsonConverter.legacyCmdToJson(changeViewerCmd());
            args.add(new Cmd(srids[i], json));
        }
        return args;
    }

    public String getTrans_seg_domain() {
        return trans_seg_domain;
    }

    public void setTrans_seg_domain(String trans_seg_domain) {
        this.trans_seg_domain = trans_seg_domain;
    }

    public PushTargetConfig getPush_config() {
        return push_config;
    }

    public void setPush_config(PushTargetConfig push_config) {
        this.push_config = push_config;
    }

    public int getPlay_stream_mode() {
        return play_stream_mode;
    }

    public void setPlay_stream_mode(int play_stream_mode) {
        this.play_stream_mode = play_stream_mode;
    }

    public boolean isDestroy_room() {
        return destroy_room;
    }

    public void setDestroy_room(boolean destroy_room) {
        this.destroy_room = destroy_room;
    }

    public int getPush_mode() {
        return push_mode;
    }

    public void setPush_mode(int push_mode) {
        this.push_mode = push_mode;
    }

    public int getPlay_mode() {
        return play_mode;
    }

    public void setPlay_mode(int play_mode) {
        this.play_mode = play_mode;
    }

    public boolean isForce_start() {
        return force_start;
    }

    public void setForce_start(boolean force_start) {
        this.force_start = force_start;
    }

    public int getLeave_origin_behavior() {
        return leave_origin_behavior;
    }

    public void setLeave_origin_behavior(int leave_origin_behavior) {
        this.leave_origin_behavior = leave_origin_behavior;
    }

    public List<CmdTarget> getPlay_targets() {
        return play_targets;
    }

    public void setPlay_targets(List<CmdTarget> play_targets) {
        this.play_targets = play_targets;
    }

    public List<CmdTarget> getPush_targets() {
        return push_targets;
    }

    public void setPush_targets(List<CmdTarget> push_targets) {
        this.push_targets = push_targets;
    }

    public String getPush_url_turnp() {
        return push_url_turnp;
    }

    public void setPush_url_turnp(String push_url_turnp) {
        this.push_url_turnp = push_url_turnp;
    }

    public String getCdn_play_url() {
        return cdn_play_url;
    }

    public void setCdn_play_url(String cdn_play_url) {
        this.cdn_play_url = cdn_play_url;
    }

    public int getTargets_filter_mode() {
        return targets_filter_mode;
    }

    public void setTargets_filter_mode(int targets_filter_mode) {
        this.targets_filter_mode = targets_filter_mode;
    }

    @Override
    public String toString() {
        return "LegacyCmd{" +
                "destroy_room=" + destroy_room +
                ", push_config=" + push_config +
                ", push_mode=" + push_mode +
                ", push_targets=" + push_targets +
                ", play_mode=" + play_mode +
                ", play_targets=" + play_targets +
                ", force_start=" + force_start +
                ", play_stream_mode=" + play_stream_mode +
                ", trans_seg_domain='" + trans_seg_domain + '\'' +
                ", push_url_turnp='" + push_url_turnp + '\'' +
                ", cdn_play_url='" + cdn_play_url + '\'' +
                ", leave_origin_behavior=" + leave_origin_behavior +
                ", targets_filter_mode=" + targets_filter_mode +
                '}';
    }

}
