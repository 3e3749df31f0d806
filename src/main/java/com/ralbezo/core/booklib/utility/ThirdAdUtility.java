/*
 * Sends each ad slot to one of two SDK wrappers, AdUtilityCSJ or AdUtilityLL, chosen by the iscsj
 * flag, and pulls the matching slot id from AdInfo. Both wrappers are built up front with the
 * caller's Handler. The ll calls receive this instance, the ll app id and the user's reading
 * preference, while the csj calls get only ids and sizes. AdDestroy tears down both wrappers when
 * the owning screen is done.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.ad.AdUtilityCSJ;
import com.ralbezo.core.booklib.ad.AdUtilityLL;
import com.ralbezo.core.booklib.bean.ad.AdInfo;

/**
 * 第三方广告入口，广告位 id 取自应用的 AdInfo。
 * 各方法的第二个参数：false 用来量 SDK，true 用穿山甲（来量返回错误码 3 时的后备）
 */
public class ThirdAdUtility {
    private AdInfo info;
    private AdUtilityCSJ csj;
    private AdUtilityLL ll;

    public ThirdAdUtility(Activity activity, Handler handler) {
        // The config comes from the application's memory copy or, failing that, from LocalData.
        info = ((CustumApplication) activity.getApplication()).GetThirdAdInfo(activity);
        // With no stored config an empty AdInfo is used, so the getters return null ids instead of
        // failing on a null info.
        if (info == null) {
            info = new AdInfo();
        }
        // A new Config is passed, and that class declares no members.
        csj = new AdUtilityCSJ(activity, handler, new Config());
        ll = new AdUtilityLL(activity, handler);
    }

    public void ad_splash(ViewGroup container, boolean iscsj, TextView skipView, String usersex) {
        if (iscsj) {
            csj.loadSplashAd(container, info.getCsjsplash());
        } else {
            // The ll splash also takes the skip view and the app id; the csj splash uses only the
            // slot id.
            ll.loadSplashAd(this, container, skipView, info.getLlappid(), info.getLlsplash(), usersex);
        }
    }

    public void ad_chapterturn(ViewGroup container, boolean iscsj, TextView skipView, String usersex) {
        if (iscsj) {
            csj.loadChapterTurnAd(container, info.getCsjturn());
        } else {
            ll.loadChapterTurnAd(this, container, skipView, info.getLlappid(), info.getLlturn(), usersex);
        }
    }

    public void ad_chapterturndefault(ViewGroup container, boolean iscsj, int width, int height, String usersex) {
        if (iscsj) {
            // The default flow slot and the content slot both go through loadExpressAd and differ
            // only in the slot id.
            csj.loadExpressAd(info.getCsjflow(), container, width, height);
        } else {
            // true marks the default flow slot; ad_chaptercontent passes false for the content
            // slot.
            ll.loadFlow(this, true, container, width, height, info.getLlappid(), info.getLlflow(), usersex);
        }
    }

    public void ad_chaptercontent(ViewGroup container, boolean iscsj, int width, int height, String usersex) {
        if (iscsj) {
            csj.loadExpressAd(info.getCsjcontent(), container, width, height);
        } else {
            ll.loadFlow(this, false, container, width, height, info.getLlappid(), info.getLlcontent(), usersex);
        }
    }

    /**
     * @param fromll 来量横幅后备时为 true
     */
    public void ad_chapterbanner(ViewGroup container, boolean iscsj, int width, float height, boolean fromll,
                                 String usersex) {
        if (iscsj) {
            csj.loadBannerAd(info.getCsjbanner(), container, width, height);
        } else {
            ll.loadBanner(this, container, info.getLlappid(), info.getLlbanner(), width, height, usersex);
        }
    }

    /**
     * 激励视频，穿山甲为竖屏（1）
     */
    public void ad_video(String usersex, boolean iscsj) {
        if (iscsj) {
            // The orientation argument is fixed at 1; callers cannot choose another.
            csj.loadRewardVideoAd(info.getCsjvideo(), 1);
        } else {
            ll.loadVideoAd(this, info.getLlappid(), info.getLlvideo(), usersex);
        }
    }

    public void AdDestroy() {
        // Both wrappers are torn down whichever one was actually used.
        csj.AdDestroy();
        ll.release();
    }
}
