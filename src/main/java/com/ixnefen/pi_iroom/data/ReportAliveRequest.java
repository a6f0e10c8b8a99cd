/*
 * Request body that reports which rooms are still alive for a user on a device, listing them by
 * their string room ids.
 */
package com.ixnefen.pi_iroom.data;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.List;

public class ReportAliveRequest {

    private String group_id;
    private String device;
    private String client_sdk_version;
    private String uid;
    private List<String> srids;

    /**
     * The rids argument is stored as srids; the list reference is kept, not copied, so later
     * changes to the caller's list show up here.
     */
    @ObjectiveCName("initWithGroupId:device:client_sdk_version:uid:rids:")
    public ReportAliveRequest(String groupId, String device, String clientSdkVersion, String uid, List<String> rids) {
        this.group_id = groupId;
        this.device = device;
        this.client_sdk_version = clientSdkVersion;
        this.uid = uid;
        this.srids = rids;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public ReportAliveRequest() {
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

    public List<String> getSrids() {
        return srids;
    }

    public void setSrids(List<String> rids) {
        this.srids = rids;
    }

    @Override
    public String toString() {
        return "ReportAliveRequest{" +
                "group_id='" + group_id + '\'' +
                ", device='" + device + '\'' +
                ", client_sdk_version='" + client_sdk_version + '\'' +
                ", uid='" + uid + '\'' +
                ", srids=" + srids +
                '}';
    }
}
