/*
 * Holds app-wide state that the library and the host app share. The ad configuration and the
 * signed-in user are cached in fields and copied to LocalData, so they survive a restart. The
 * other fields (op, readsex, the changDu values, the user recommendation and isaudit) exist only
 * in memory for the life of the process. GetMetaData is the shared reader for manifest meta-data,
 * and App and the helpers use it. Subclasses must supply the main activity class, which
 * ChooseSexActivity opens.
 */
package com.ralbezo.core.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbezo.core.booklib.bean.RecomBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.utility.db.LocalData;

import java.util.List;

/**
 * 应用基类：库与应用共用的状态
 */
public abstract class CustumApplication extends Application {
    /**
     * Filled lazily from LocalData by GetThirdAdInfo; null means the value has not been loaded yet
     * or nothing is stored.
     */
    private AdInfo thirdAdInfo = null;
    private UserInfo userInfo = null;
    private String op;
    private String oppara;
    private List<RightFloatDataBean> rightfloatdata;
    private String readsex;
    private long changDuEndTime;
    private String changDuURL;
    private RecomBean userRecom;
    private String isaudit;

    /**
     * 主页面
     */
    public abstract Class<?> GetMainActivity(Context context);

    /**
     * 读取 manifest 中 application 的 meta-data 配置，没有时为空串
     */
    public static String GetMetaData(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // String.valueOf lets non-string meta-data, such as an integer value, come back as its
            // decimal text instead of failing a string cast; a missing bundle or key gives "".
            return meta == null || meta.get(key) == null ? "" : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            // Any lookup failure is reported the same way as a missing key, as "".
            return "";
        }
    }

    /**
     * 渠道编码，随广告上报
     */
    public String GetMediaCode(Context context) {
        return GetMetaData(context, "MEDIA_CODE");
    }

    /**
     * 第三方广告配置，同时保存到本地，服务器获取失败时使用上一次的配置
     */
    public void SetThirdAdInfo(AdInfo info) {
        thirdAdInfo = info;
        // The memory copy updates first; LocalData writes with apply, so the disk copy is written
        // in the background.
        LocalData.getInstance(this).SetThirdAdInfo(info);
    }

    public AdInfo GetThirdAdInfo(Context context) {
        // Only the first call after process start reads from disk. If LocalData returns null, the
        // field stays null and later calls try the read again.
        if (thirdAdInfo == null) {
            thirdAdInfo = LocalData.getInstance(context).GetThirdAdInfo();
        }
        return thirdAdInfo;
    }

    /**
     * 登录用户，保存到本地；首次登录前为空的用户信息
     */
    public void SetUserInfo(UserInfo info) {
        userInfo = info;
        LocalData.getInstance(this).SetUserInfo(info);
    }

    public UserInfo GetUserInfo(Context context) {
        if (userInfo == null) {
            userInfo = LocalData.getInstance(context).GetUserInfo();
        }
        // The fallback object is kept in memory but never saved, so its getters return null until
        // SetUserInfo is called; SignUtility then sends an empty userid.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public String getOp() { return op; }
    public void setOp(String op) { this.op = op; }
    public String getOppara() { return oppara; }
    public void setOppara(String oppara) { this.oppara = oppara; }
    public List<RightFloatDataBean> getRightfloatdata() { return rightfloatdata; }
    public void setRightfloatdata(List<RightFloatDataBean> rightfloatdata) { this.rightfloatdata = rightfloatdata; }
    public String getReadsex() { return readsex; }
    public void setReadsex(String readsex) { this.readsex = readsex; }
    public long getChangDuEndTime() { return changDuEndTime; }
    public void setChangDuEndTime(long changDuEndTime) { this.changDuEndTime = changDuEndTime; }
    public String getChangDuURL() { return changDuURL; }
    public void setChangDuURL(String changDuURL) { this.changDuURL = changDuURL; }
    public RecomBean getUserRecom() { return userRecom; }
    public void setUserRecom(RecomBean userRecom) { this.userRecom = userRecom; }
    public String getIsaudit() { return isaudit; }
    public void setIsaudit(String isaudit) { this.isaudit = isaudit; }
}
