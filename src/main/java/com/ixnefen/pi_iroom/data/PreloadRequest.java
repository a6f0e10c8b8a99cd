/*
 * Request body for a preload call, holding group, device, SDK version and user ids plus the rooms
 * to preload.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

public class PreloadRequest {

    private String group_id;
    private String device;
    private String client_sdk_version;
    private String uid;
    /**
     * Each inner list holds the Cmd entries for one room.
     */
    private List<List<Cmd>> rooms;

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

    public List<List<Cmd>> getRooms() {
        return rooms;
    }

    public void setRooms(List<List<Cmd>> rooms) {
        this.rooms = rooms;
    }
}
