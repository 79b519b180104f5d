/*
 * Holds a response made of an integer code, a message and a nested PolicyInfoObjModel, read and
 * written through plain getters and setters.
 */
package com.evrizo.drawing.entity;

public final class PolicyInfoModel {
    /**
     * code starts at 0, and msg and obj start non-null, so the getters return null only after a
     * setter has been given null.
     */
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // The obj part comes from PolicyInfoObjModel.toString, which prints only pageUrl.
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ')';
    }
}
