/*
 * Carries the fields of the object nested in PolicyInfoModel, each read and written through a
 * getter and setter pair that stores the value unchanged.
 */
package com.evrizo.drawing.entity;

public final class PolicyInfoObjModel {
    /**
     * id starts at 0 and every string field starts as an empty string, so a freshly built object
     * returns no null until a setter passes one in.
     */
    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final int getId() {
        return id;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed, so privUid, privContent, the channel fields and createDate
        // never appear in this text or in the text PolicyInfoModel.toString builds from it.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
