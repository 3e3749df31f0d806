/*
 * Pairs a jump operation with its parameter text. It is nested in RightFloatDataBean, SplashInfo
 * and UserLoginBean, and CustumApplication holds one as the user recommendation.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 推荐跳转信息：跳转操作及其参数
 */
public class RecomBean {
    private String recomOp;
    private String opPara;

    public String getRecomOp() { return recomOp; }
    public void setRecomOp(String recomOp) { this.recomOp = recomOp; }
    public String getOpPara() { return opPara; }
    public void setOpPara(String opPara) { this.opPara = opPara; }
}
