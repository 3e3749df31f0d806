/*
 * Wraps the LLAdSdk ad classes to load splash, feed picture, banner, rewarded video and
 * chapter-end ads for one activity. Each load creates a new SDK ad object, stores it in a field
 * and starts the request. Results go to the container, or to the shared Handler as empty messages.
 * When the SDK reports error code 3, the result instead goes back to the ThirdAdUtility passed in,
 * by calling one of its ad_ methods with true as the second argument. The constructor initialises
 * the SDK, and release frees only the feed ad's video view.
 */
package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.lailiang.sdk.LLAdSdk;
import com.lailiang.sdk.core.ad.BannerAD;
import com.lailiang.sdk.core.ad.BigPicAD;
import com.lailiang.sdk.core.ad.SplashAD;
import com.lailiang.sdk.core.ad.VideoAD;
import com.lailiang.sdk.core.bean.AdError;
import com.lailiang.sdk.core.bean.LLADSize;
import com.lailiang.sdk.core.listener.BannerADListener;
import com.lailiang.sdk.core.listener.PicADListener;
import com.lailiang.sdk.core.listener.SplashADListener;
import com.lailiang.sdk.core.listener.VideoADListener;
import com.lailiang.sdk.core.utility.PicStyle;

public class AdUtilityLL {
    private static final String TAG = "AdUtilityLL";
    private Activity activity = null;
    private static final int AD_TIME_OUT = 2000;
    private Handler handler = null;
    /**
     * Passed to each SplashAD as its last constructor argument.
     */
    private int fetchDelay = 5; //开屏控制自己拉取的广告时间
    /**
     * Shared by loadSplashAd and loadChapterTurnAd; each call replaces the previous object.
     */
    private SplashAD splashAD;
    private BigPicAD bigPicAD;
    private VideoAD rewardVideoAD;
    private BannerAD bannerAD;

    public AdUtilityLL(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        LLAdSdk.init(activity);
    }

    /**
     * 开屏
     */
    public void loadSplashAd(final ThirdAdUtility adUtility, final ViewGroup adContainer, final TextView skipView,
                             final String appid, final String posid, final String usersex) {
        // Dismissal sends 10000004. A failure sends 10000003, unless its error code is 3, in which
        // case the same container, skip view and usersex are handed to adUtility.ad_splash.
        splashAD = new SplashAD(activity, posid, usersex, new SplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADDismissed() {
                handler.sendEmptyMessage(10000004);
            }

            //如果onNoAD发生化，则也代表开屏广告结束
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "AdError：" + adError.getErrorMsg());
                if (adError.getErrorCode() == 3) {
                    adUtility.ad_splash(adContainer, true, skipView, usersex);
                } else {
                    handler.sendEmptyMessage(10000003);
                }
            }

            @Override
            public void onADClicked() {
            }
        }, fetchDelay);
        splashAD.loadSplashAd(adContainer);
    }

    /**
     * 信息流
     */
    public void loadFlow(final ThirdAdUtility adUtility, final boolean isdefault, final ViewGroup adContainer,
                         final int adWidth, final int adHeight, final String appid, final String posid,
                         final String usersex) {

        // The container is cleared and the previous feed ad's video view released before bigPicAD
        // is replaced, so only the new ad ends up in the container.
        adContainer.removeAllViews();
        if (bigPicAD != null) {
            bigPicAD.releaseVideoView();
        }
        PicADListener picADListener = new PicADListener() {

            @Override
            public void ADLoaded(View view) {
                adContainer.addView(view);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "onADClicked:");
            }

            @Override
            public void onRenderFail(AdError adError) {
                // Only error code 3 falls back, to the default or the content chapter ad depending
                // on isdefault. Other errors are just logged.
                if (adError.getErrorCode() == 3) {
                    if (isdefault) {
                        //信息流默认广告
                        adUtility.ad_chapterturndefault(adContainer, true, adWidth, adHeight, usersex);
                    } else {
                        //信息流内容广告
                        adUtility.ad_chaptercontent(adContainer, true, adWidth, adHeight, usersex);
                    }
                }
                Log.e(TAG, "adError:" + adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
            }
        };
        // adWidth and adHeight go through DisplayUtility.dip2px before the size is built, while
        // the fallbacks above receive the unconverted values.
        LLADSize adSize = new LLADSize(DisplayUtility.dip2px(activity, adWidth), DisplayUtility.dip2px(activity, adHeight));
        bigPicAD = new BigPicAD(activity, adSize, appid, posid, usersex, picADListener);
        bigPicAD.loadBigPicAd(PicStyle.bottom);
    }

    /**
     * 简单横幅
     */
    public void loadBanner(final ThirdAdUtility adUtility, final ViewGroup adContainer, final String appid,
                           final String posid, final int adWidth, float adheight, final String usersex) {
        // A received view replaces whatever the container held. adWidth and adheight are used only
        // by the error-code-3 fallback.
        bannerAD = new BannerAD(activity, appid, posid, usersex, new BannerADListener() {
            @Override
            public void onADReceive(View view) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError.getErrorCode() == 3) {
                    adUtility.ad_chapterbanner(adContainer, true, adWidth, adheight, true, usersex);
                }
            }
        });
        bannerAD.loadBannerAd();
    }

    /**
     * 激励视频
     */
    public void loadVideoAd(final ThirdAdUtility adUtility, String appid, String posid, final String usersex) {
        //初始化激励广告
        rewardVideoAD = new VideoAD(activity, appid, posid, usersex, true);
        // The video is shown as soon as it loads. Completion sends 10000012, and error code 3
        // falls back to adUtility.ad_video.
        rewardVideoAD.loadAD(new VideoADListener() {
            @Override
            public void onADLoad() {
                //加载完成
                Log.e(TAG, "广告获取成功");
                //展示广告
                rewardVideoAD.showAD();
            }

            @Override
            public void onError(AdError error) {
                Log.e(TAG, error.getErrorMsg());
                if (error.getErrorCode() == 3) {
                    adUtility.ad_video(usersex, true);
                }
            }

            @Override
            public void onVideoComplete() {
                //播放完成,发放奖励
                handler.sendEmptyMessage(10000012);
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onADClose() {

            }
        });
    }

    /**
     * 段落结尾广告
     */
    public void loadChapterTurnAd(final ThirdAdUtility adUtility, final ViewGroup adContainer, final TextView skipView,
                                  final String appid, final String posid, final String usersex) {
        // Unlike loadSplashAd, this sends no handler messages and passes false as the second
        // loadSplashAd argument. Only error code 3 falls back, to adUtility.ad_chapterturn.
        splashAD = new SplashAD(activity, posid, usersex, new SplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADDismissed() {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError.getErrorCode() == 3) {
                    adUtility.ad_chapterturn(adContainer, true, skipView, usersex);
                }
            }

            @Override
            public void onADClicked() {
            }
        }, fetchDelay);
        splashAD.loadSplashAd(adContainer, false);
    }

    public void release() {
        // Only the feed ad is released; the splash, banner and video objects are left as they are.
        if (bigPicAD != null) {
            bigPicAD.releaseVideoView();
        }
    }
}
