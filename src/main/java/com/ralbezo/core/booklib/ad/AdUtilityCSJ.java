/*
 * Wraps the ad SDK's TTAdNative to load banner, express, splash, chapter-end and full-screen video
 * ads into containers the caller supplies, and reports clicks and completed videos to the app's
 * server. Each load builds an AdSlot and passes a listener. On success an express ad is rendered,
 * and its view is put in the container only once rendering succeeds; a splash view is added to the
 * container directly. Banner and express loads share bindAdListener and the startTime field.
 * Outcomes reach the caller as empty messages on the given Handler, and loaded express ads are
 * kept in mTTAdList and mTTAd until AdDestroy destroys them.
 */
package com.ralbezo.core.booklib.ad;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.popup.LoadingPopUp;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.CustomToAst;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲广告
 */
public class AdUtilityCSJ {
    private static final String TAG = "AdUtilityCSJ";
    private Activity activity = null;
    private TTAdNative mTTAdNative = null;
    /**
     * Passed as the load timeout to both loadSplashAd calls below.
     */
    private static final int AD_TIME_OUT = 2000;
    private Handler handler = null;
    /**
     * Set just before each render() call in banner and express loads, and read in the render
     * callbacks to log elapsed milliseconds. One field serves all loads, so overlapping loads
     * overwrite each other's start time.
     */
    private long startTime = 0;
    private Config config = null;
    /**
     * Holds the full-screen video from its load callback until the cached callback, which shows it
     * and clears the field.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Every banner ad loaded so far, kept only so AdDestroy can destroy them. It grows by one per
     * successful banner load until AdDestroy clears it.
     */
    private List<TTNativeExpressAd> mTTAdList;
    private TTNativeExpressAd mTTAd;

    public AdUtilityCSJ(Activity activity, Handler handler, Config config) {
        this.activity = activity;
        this.handler = handler;
        this.config = config;

        // If creating the native loader throws, mTTAdNative stays null, and loadBannerAd,
        // loadSplashAd, loadRewardVideoAd and loadChapterTurnAd then return without loading
        // anything.
        try {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        } catch (Exception e) {
            mTTAdNative = null;
        }
        mTTAdList = new ArrayList<>();
    }

    /**
     * parentwidth and heightDp become the accepted express view width and height, in dp.
     */
    public void loadBannerAd(String adid, ViewGroup expressContainer, int parentwidth, float heightDp) {

        if (mTTAdNative == null) {
            return;
        }
        loadBannerExpress(adid, expressContainer, parentwidth, heightDp);

    }

    //加载横幅模板广告
    private void loadBannerExpress(final String adid, final ViewGroup container, int parentwidth, float heightDp) {

        if (mTTAdNative == null) {
            return;
        }

        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                //默认使用自渲染。setExpressViewAcceptedSize生效表示使用模板
                .setAdCount(1)
                .setExpressViewAcceptedSize(parentwidth, heightDp)
                .setImageAcceptedSize(640, 320)
                .build();
        //设置模板广告交互监听
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and the banner container is left as it was.
                Log.e(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is dropped silently, leaving the container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Recorded before rendering, so AdDestroy can release the ad even if rendering
                // never completes.
                mTTAdList.add(ad);
                bindAdListener(adid, ad, container);
                startTime = System.currentTimeMillis();
                // The view is attached only in onRenderSuccess, and the listener is bound before
                // render() starts.
                ad.render();
            }
        });
    }

    //模板广告三种类型均可使用的交互监听，具体的模板广告具体信息可以自己设置
    private void bindAdListener(final String adid, TTNativeExpressAd ad, final ViewGroup container) {
        // Binds the click, render and dislike callbacks that banner and express ads share. A click
        // reports action "3" to the server, a render success puts the rendered view into the
        // container and makes it visible, and a render failure is only logged with its elapsed
        // time.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "广告被点击");
                reportadaction(adid, "3", "");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                Log.e(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "width:" + width + ",height:" + height);
                //展示广告，并且会经过回调返回宽高(单位为dp)
                //此处要注意：只有在render成功后才能调用getExpressAdView
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                Log.e(TAG, "渲染成功");
                // Emptying the container before adding keeps only one ad in it when a reload
                // renders into the same container.
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        bindDislike(ad, false, container);
        // Download callbacks, which only log, are attached just for ads whose interaction type is
        // download. Any other type returns here after the dislike binding.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e(TAG, "点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢, 注意：强烈建议设置该逻辑，如果不设置dislike处理逻辑，则模板广告中不会出现不喜欢按钮
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final ViewGroup container) {
        // bindAdListener always passes false, so the callback is always set. With true, an ad that
        // has no filter words would get no dislike callback.
        if (customStyle) {
            //没有不喜欢原因时不设置
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
        }

        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "点击取消");
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * 穿山甲开屏广告
     *
     * @param mSplashContainer
     * @param adid
     */
    public void loadSplashAd(final ViewGroup mSplashContainer, final String adid) {
        if (mTTAdNative == null) {
            return;
        }

        //穿山甲的加载开屏广告方法
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // An error or a timeout sends message 10000003. A successful load sends nothing until the
        // user clicks, skips, or the ad's time runs out.
        mTTAdNative.loadSplashAd(adslot, new TTAdNative.SplashAdListener() {
            // Flag for each load so that, of click, skip and time-over, only the first sends a
            // handler message. For example, a click sends 10000027, and a later time-over sends
            // nothing.
            private boolean canSend = true;

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, s);
                handler.sendEmptyMessage(10000003);
            }

            @Override
            public void onTimeout() {
                handler.sendEmptyMessage(10000003);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad leaves the container unchanged and sends no message.
                if (splashAd == null) {
                    return;
                }
                View view = splashAd.getSplashView();
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (canSend) {
                            reportadaction(adid, "3", "");
                            handler.sendEmptyMessage(10000027);
                            canSend = false;
                        }
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        if (canSend) {
                            handler.sendEmptyMessage(10000004);
                            canSend = false;
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        if (canSend) {
                            handler.sendEmptyMessage(10000004);
                            canSend = false;
                        }
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    public void loadRewardVideoAd(final String adid, int orientation) {
        if (mTTAdNative == null) {
            return;
        }

        int mOrientation = orientation;

        // Maps 0 to the SDK's horizontal constant and 1 to its vertical constant. Any other value
        // is passed to the slot unchanged.
        if (orientation == 0) {
            mOrientation = TTAdConstant.HORIZONTAL;
        } else if (orientation == 1) {
            mOrientation = TTAdConstant.VERTICAL;
        }

        //创建全屏视频广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(mOrientation)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load shows the SDK's message as a toast, hides the loading popup and
                // sends 10000029.
                CustomToAst.ShowToast(activity, message);
                LoadingPopUp.HidePopup();
                handler.sendEmptyMessage(10000029);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "FullVideoAd loaded");
                // Stored so the later cached callback can show the ad.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The loading popup stays up until the video actually starts showing.
                        LoadingPopUp.HidePopup();
                        Log.e(TAG, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "FullVideoAd complete");
                        // Only completion sends 10000012 and reports action "1"; a skipped or
                        // closed video sends nothing.
                        handler.sendEmptyMessage(10000012);
                        reportadaction(adid, "1", "");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                // The ad is shown once its video is cached, then the field is cleared so a
                // repeated cached callback cannot show it twice. If no ad was stored by the load
                // callback, a toast appears instead.
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(activity);
                    mttFullVideoAd = null;
                } else {
                    CustomToAst.ShowToast(activity, "请先加载广告");
                }
                Log.e(TAG, "FullVideoAd video cached");
            }
        });
    }

    public void loadExpressAd(final String adid, final ViewGroup mExpressContainer, final float width, final float height) {
        // The container is emptied before the request, and a load error empties it again, so a
        // failure leaves it blank.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(adid)
                //支持deepLink
                .setSupportDeepLink(true)
                //期望模板广告view的size,单位dp
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // Exceptions thrown while starting the request are logged and swallowed, and the caller
        // gets no signal.
        try {
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "load error : " + code + ", " + message);
                    mExpressContainer.removeAllViews();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Stored in mTTAd so AdDestroy can release it; the one before is released here.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    mTTAd = ads.get(0);
                    bindAdListener(adid, mTTAd, mExpressContainer);
                    startTime = System.currentTimeMillis();
                    mTTAd.render();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Destroys the express ad in mTTAd and the banner ads.
     */
    public void AdDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // Each banner ad is destroyed and the list is then emptied, so a second call does not
        // destroy those banners again.
        for (TTNativeExpressAd ad : mTTAdList) {
            ad.destroy();
        }
        mTTAdList.clear();
    }


    /**
     * 段落结尾广告
     *
     * @param mSplashContainer
     * @param adid
     */
    public void loadChapterTurnAd(final ViewGroup mSplashContainer, final String adid) {
        if (mTTAdNative == null) {
            return;
        }

        //穿山甲的加载开屏广告方法
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Makes the same splash request as loadSplashAd but sends no handler messages. Errors are
        // only logged and timeouts are ignored, so on failure the container stays as it was.
        mTTAdNative.loadSplashAd(adslot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, s);
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Log.d(TAG, "开屏广告请求成功");
                if (splashAd == null) {
                    return;
                }
                View view = splashAd.getSplashView();
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
                // Turns off the SDK's own countdown for this use. The skip and time-over callbacks
                // below only log, and a click still reports action "3".
                splashAd.setNotAllowSdkCountdown();
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        reportadaction(adid, "3", "");
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    private void reportadaction(final String adid, String adaction, String channelscene) {
        // Builds a query such as adprovider=csjad&adplaceid=A&adaction=3 for adid "A" and action
        // "3". It then appends channelcode from the application's GetMediaCode and channelscene,
        // which every call here passes as empty. The activity's application must be a
        // CustumApplication, or the cast throws.
        final String param = "adprovider=csjad&adplaceid=" + adid + "&" +
                "adaction=" + adaction + "&" +
                "channelcode=" + ((CustumApplication) activity.getApplication()).GetMediaCode(activity)
                + "&" +
                "channelscene=" + channelscene

                ;
        // Signing and URL building run on the calling thread; only the request itself moves to the
        // background.
        final String requestparam
                = SignUtility.GetRequestParams(activity, true, "reportadaction", param);
        final String requesturl = LeDuUtility.getcommonRequestUrl(activity, "ad", true, requestparam);
        // The GET runs on an AsyncTask background thread. Its response is ignored and failures are
        // not reported to anyone.
        AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

            }

            @Override
            protected String doInBackground(Object... param) {
                String s = NetUtility.request_get(requesturl);

                return s;
            }
        };
        task.execute();
    }
}
