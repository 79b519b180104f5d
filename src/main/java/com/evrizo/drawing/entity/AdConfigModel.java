/*
 * Plain mutable holder for ad settings: unit ids for several ad formats, int switches, further id
 * strings, and status, code, msg and obj fields. It has no logic beyond paired getters and setters
 * and a toString. Each getter and setter reads or writes one field directly. No call order is
 * required. An instance made with the no-arg constructor holds null strings, zero ints and empty
 * recordNumber and umengId until setters fill it.
 */
package com.evrizo.drawing.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * These three constants are not read anywhere in this class. The values 200, 1 and 0 are the
     * ones their comments tie to success, an existing user and an error.
     */
    public static final int SUCCESSCODE=200;//成功
    public static final int USEREXISTCODE=1;//用户已存在
    public static final int ERRORCODE=0;//错误码

    private String tencent;
    private String  bannerCodeId_600x150;
    /**
     * Int switches such as closeAd, isShowSplashAd and adDisable default to 0 when never set, so a
     * reader cannot tell an unset switch from an explicit 0. The class gives no meaning to other
     * numbers.
     */
    private int closeAd;   //关闭广告
    private int vacation;  //检测类型
    private int adMode;
    private int isShowSplashAd;  //是否显示开屏广告
    private String adAppId;  //所有广告appid
    private String splashCodeId;  //开屏广告id
    private String videoCodeId;  //激励视频广告id
    private String bannerCodeId;  //底部广告
    private String dialogCodeId;  //插屏广告
    private String feedCodeId;
    private int adDisable;  //是否允许此用户展示广告位
    /**
     * Unlike the other String fields, which start as null, this one starts empty. getRecordNumber
     * therefore returns null only after setRecordNumber(null) has been called.
     */
    private String recordNumber = "";  //icp备案号

    /**
     * This accessor pair sits above its field's declaration further down. Java allows members in
     * any order, so the placement has no effect.
     */
    public int getIsShowVideoAd() {
        return isShowVideoAd;
    }

    public void setIsShowVideoAd(int isShowVideoAd) {
        this.isShowVideoAd = isShowVideoAd;
    }

    private int isShowVideoAd;  //是否展示激励视频广告
    private String huawei;  //华为
    private String vivo;  //vivo
    private String xiaomi;  //小米
    private String oppo;  //oppo
    private String three;


    private String honor;  //荣耀
    private String baidu;  //百度
    /**
     * This field starts empty for the same reason as recordNumber, so getUmengId returns null only
     * after an explicit setUmengId(null).
     */
    private String umengId = "";//友盟id


    /**
     * status and code are separate ints that both default to 0. A fresh instance therefore reports
     * 0, equal to ERRORCODE, until setStatus or setCode runs.
     */
    private int status;  //返回错误码
    private int code;
    private String msg;
    /**
     * The map stays null until setObj is called.
     */
    private Map<String,String> obj;

    public AdConfigModel() {
    }

    public String getUmengId() {
        return umengId;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public int getAdMode() {
        return adMode;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public void setVideoCodeId(String videoCodeId) {
        this.videoCodeId = videoCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        this.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public String getTencent() {
        return tencent;
    }

    public void setTencent(String tencent) {
        this.tencent = tencent;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public void setDialogCodeId(String dialogCodeId) {
        this.dialogCodeId = dialogCodeId;
    }

    public int getAdDisable() {
        return adDisable;
    }

    public void setAdDisable(int adDisable) {
        this.adDisable = adDisable;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public void setFeedCodeId(String feedCodeId) {
        this.feedCodeId = feedCodeId;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    /**
     * These accessors for splashCodeId_other sit between getOppo and setOppo. Their field is
     * declared below, and the placement has no effect on behaviour.
     */
    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public void setSplashCodeId_other(String splashCodeId_other) {
        this.splashCodeId_other = splashCodeId_other;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public void setIsShowSplashAd(int isShowSplashAd) {
        this.isShowSplashAd = isShowSplashAd;
    }

    private String splashCodeId_other; //开屏广告other id

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    /**
     * code and status are kept apart. Setting one leaves the other unchanged, so a caller checking
     * a result must read the field it was given.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    /**
     * The map reference is stored as passed, and getObj hands back that same reference. Changes
     * made through either side are seen by both.
     */
    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The text is built by string concatenation, so null fields print as null. Fields wrapped in
     * single quotes show those quotes even around null, and the String fields after isShowSplashAd
     * print without quotes. isShowVideoAd, recordNumber and umengId do not appear in the output.
     */
    @Override
    public String toString() {
        return "AdConfigModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", closeAd=" + closeAd +
                ", vacation=" + vacation +
                ", adMode=" + adMode +
                ", adAppId='" + adAppId + '\'' +
                ", splashCodeId='" + splashCodeId + '\'' +
                ", splashCodeId_other='" + splashCodeId_other + '\'' +
                ", videoCodeId='" + videoCodeId + '\'' +
                ", dialogCodeId='" + dialogCodeId + '\'' +
                ", bannerCodeId='" + bannerCodeId + '\'' +
                ", feedCodeId='" + feedCodeId + '\'' +
                ", bannerCodeId_600x150='" + bannerCodeId_600x150 + '\'' +
                ", adDisable=" + adDisable +
                ", isShowSplashAd=" + isShowSplashAd +
                ", huawei=" + huawei +
                ", vivo=" + vivo +
                ", xiaomi=" + xiaomi +
                ", oppo=" + oppo +
                ", three=" + three +
                ", tencent=" + tencent +
                ", baidu=" + baidu +
                ", honor=" + honor +
                ", status=" + status +
                '}';
    }
}
