/*
 * Response holder with public fields, three code constants and a nested object carrying
 * privContent.
 */
package com.evrizo.drawing.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    /**
     * code starts at 0, which equals ERRORCODE, while msg and obj start null.
     */
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
