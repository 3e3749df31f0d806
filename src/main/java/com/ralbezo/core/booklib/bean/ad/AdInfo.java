/*
 * Ad configuration in which every value is text. ThirdAdUtility picks the ll or csj id for each
 * slot from here. CustumApplication saves it through LocalData as JSON, so the last configuration
 * can be reused. Field names follow one pattern: the prefix ll or csj, then the slot name. An
 * instance built with the default constructor, which is used when nothing is stored, has every id
 * null.
 */
package com.ralbezo.core.booklib.bean.ad;

/**
 * 第三方广告配置：showad 为 1 时展示广告；来量（ll）的应用 id，以及来量与穿山甲（csj）各广告位 id：
 * 开屏 splash、段落结尾 turn、默认信息流 flow、内容信息流 content、横幅 banner、激励视频 video
 */
public class AdInfo {
    private String showad;
    /**
     * Only the ll SDK takes an app id here; the csj app id comes from the CSJ_APPID meta-data in
     * TTAdManagerHolder.
     */
    private String llappid;
    /**
     * Each ll slot id is passed to AdUtilityLL together with llappid and the user's reading
     * preference.
     */
    private String llsplash;
    private String llturn;
    private String llflow;
    private String llcontent;
    private String llbanner;
    private String llvideo;
    /**
     * In ThirdAdUtility the csj slots map to AdUtilityCSJ calls: splash to loadSplashAd, turn to
     * loadChapterTurnAd, flow and content to loadExpressAd, and banner to loadBannerAd.
     */
    private String csjsplash;
    private String csjturn;
    private String csjflow;
    private String csjcontent;
    private String csjbanner;
    /**
     * Passed to loadRewardVideoAd with the fixed orientation argument 1.
     */
    private String csjvideo;

    public String getShowad() { return showad; }
    public void setShowad(String showad) { this.showad = showad; }
    public String getLlappid() { return llappid; }
    public void setLlappid(String llappid) { this.llappid = llappid; }
    public String getLlsplash() { return llsplash; }
    public void setLlsplash(String llsplash) { this.llsplash = llsplash; }
    public String getLlturn() { return llturn; }
    public void setLlturn(String llturn) { this.llturn = llturn; }
    public String getLlflow() { return llflow; }
    public void setLlflow(String llflow) { this.llflow = llflow; }
    public String getLlcontent() { return llcontent; }
    public void setLlcontent(String llcontent) { this.llcontent = llcontent; }
    public String getLlbanner() { return llbanner; }
    public void setLlbanner(String llbanner) { this.llbanner = llbanner; }
    public String getLlvideo() { return llvideo; }
    public void setLlvideo(String llvideo) { this.llvideo = llvideo; }
    public String getCsjsplash() { return csjsplash; }
    public void setCsjsplash(String csjsplash) { this.csjsplash = csjsplash; }
    public String getCsjturn() { return csjturn; }
    public void setCsjturn(String csjturn) { this.csjturn = csjturn; }
    public String getCsjflow() { return csjflow; }
    public void setCsjflow(String csjflow) { this.csjflow = csjflow; }
    public String getCsjcontent() { return csjcontent; }
    public void setCsjcontent(String csjcontent) { this.csjcontent = csjcontent; }
    public String getCsjbanner() { return csjbanner; }
    public void setCsjbanner(String csjbanner) { this.csjbanner = csjbanner; }
    public String getCsjvideo() { return csjvideo; }
    public void setCsjvideo(String csjvideo) { this.csjvideo = csjvideo; }
}
