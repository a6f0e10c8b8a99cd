/*
 * Request body for change and refresh calls, filled by two static factories. change sets the room
 * commands, the append flag and the merge and split info. refresh sets only the identity fields:
 * SDK version, device, group and uid. Both factories set arrc to FEATURE_ENABLED. Neither sets
 * config, so it stays null unless setConfig is called.
 */
package com.ixnefen.pi_iroom.data;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.List;

public class ChangeRefreshRequest {
    /**
     * Values for arrc; both factories store FEATURE_ENABLED, so every request they build has arrc
     * 1.
     */
    private static final int FEATURE_ENABLED = 1;
    private static final int FEATURE_DISABLED = 0;
    private String group_id;
    private String device;
    private String client_sdk_version;
    private String uid;
    private int arrc;
    private boolean append;
    private PushTargetConfig config;
    /**
     * Per-room commands. Each Cmd pairs a room id with a JSON string, as built by the LegacyCmd
     * list helpers.
     */
    private List<Cmd> rooms;
    private String merge_info;
    private String split_info;

    /***
     * create change request
     * @param client_sdk_version sdk version
     * @param device device id
     * @param group_id group id
     * @param uid user id
     * @param append append flag
     * @param cmds commands
     * @param merge_info merge info
     * @param split_info split info
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:append:cmds:mergeInfo:splitInfo:")
    public static ChangeRefreshRequest change(String client_sdk_version, String device, String group_id, String uid,
                                              boolean append, List<Cmd> cmds,
                                              String merge_info, String split_info) {
        // Stores the cmds list reference without copying, so edits the caller makes afterwards
        // show up in this request.
        ChangeRefreshRequest changeRefreshRequest = new ChangeRefreshRequest();
        changeRefreshRequest.setRooms(cmds);
        changeRefreshRequest.setClient_sdk_version(client_sdk_version);
        changeRefreshRequest.setDevice(device);
        changeRefreshRequest.setGroup_id(group_id);
        changeRefreshRequest.setUid(uid);
        changeRefreshRequest.setArrc(FEATURE_ENABLED);
        changeRefreshRequest.setAppend(append);
        changeRefreshRequest.setMerge_info(merge_info);
        changeRefreshRequest.setSplit_info(split_info);
        return changeRefreshRequest;
    }

    /***
     * create refresh request
     * @param client_sdk_version sdk version
     * @param device device id
     * @param group_id group id
     * @param uid user id
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:")
    public static ChangeRefreshRequest refresh(String client_sdk_version, String device, String group_id, String uid) {
        // Leaves rooms, merge_info, split_info and config null and append false, which is what
        // separates a refresh from a change.
        ChangeRefreshRequest changeRefreshRequest = new ChangeRefreshRequest();
        changeRefreshRequest.setClient_sdk_version(client_sdk_version);
        changeRefreshRequest.setDevice(device);
        changeRefreshRequest.setGroup_id(group_id);
        changeRefreshRequest.setUid(uid);
        changeRefreshRequest.setArrc(FEATURE_ENABLED);
        return changeRefreshRequest;
    }

    public String getMerge_info() {
        return merge_info;
    }

    public void setMerge_info(String merge_info) {
        this.merge_info = merge_info;
    }

    public String getSplit_info() {
        return split_info;
    }

    public void setSplit_info(String split_info) {
        this.split_info = split_info;
    }

    public PushTargetConfig getConfig() {
        return config;
    }

    public void setConfig(PushTargetConfig config) {
        this.config = config;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getClient_sdk_version() {
        return client_sdk_version;
    }

    public void setClient_sdk_version(String client_sdk_version) {
        this.client_sdk_version = client_sdk_version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getArrc() {
        return arrc;
    }

    public void setArrc(int arrc) {
        this.arrc = arrc;
    }

    public boolean isAppend() {
        return append;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public List<Cmd> getRooms() {
        return rooms;
    }

    public void setRooms(List<Cmd> rooms) {
        this.rooms = rooms;
    }

    @Override
    public String toString() {
        return "ChangeRefreshRequest{" +
                "group_id='" + group_id + '\'' +
                ", device='" + device + '\'' +
                ", client_sdk_version='" + client_sdk_version + '\'' +
                ", uid='" + uid + '\'' +
                ", arrc=" + arrc +
                ", append=" + append +
                ", config=" + config +
                ", rooms=" + rooms +
                ", merge_info='" + merge_info + '\'' +
                ", split_info='" + split_info + '\'' +
                '}';
    }

}
