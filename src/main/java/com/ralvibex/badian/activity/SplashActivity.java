/*
 * Runs the app's launch screen. On first focus it shows a consent popup or asks for permissions,
 * then initData starts background requests for app settings, splash content, a side float list and
 * auto-login. A splash image with a skip countdown is shown when the server's or the cached splash
 * info is inside its time window; otherwise an ad configuration chooses between a third-party
 * splash ad and moving on. The RxJava countdown, the Handler messages from the ad and the popup,
 * and the skip and image clicks all end in ToHomeActivity, which starts the next screen and
 * finishes this one.
 */
package com.ralvibex.badian.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ralbezo.core.booklib.activity.ChooseSexActivity;
import com.ralbezo.core.booklib.ad.TTAdManagerHolder;
import com.ralbezo.core.booklib.bean.AppSettingBean;
import com.ralbezo.core.booklib.bean.GetInitSettingBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.message.TabChangeMessage;
import com.ralbezo.core.booklib.popup.AgreementPopUp;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.EventStatisticsUtil;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.PermissionUtility;
import com.ralbezo.core.booklib.utility.PushUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralvibex.badian.App;
import com.ralvibex.badian.R;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as its own countdown Observer, so the values emitted by startCountDown arrive in onNext and
 * onComplete below.
 */
public class SplashActivity extends Activity implements Observer<Long> {

    /**
     * Container handed to the third-party splash ad; onKeyDown treats it being VISIBLE as meaning
     * that ad is showing.
     */
    private RelativeLayout parentview;
    private TextView splash_countdown;
    private ImageView splash_image;

    /**
     * Makes the startup sequence in onWindowFocusChanged run once, since focus comes back each
     * time a popup or permission dialog closes.
     */
    protected Boolean isload = true;

    //自定义倒计时
    private long mTotalTime = 5;
    /**
     * Disposable of the running countdown, stored by onSubscribe so stopCountDown can cancel it
     * before navigating away.
     */
    private Disposable mSubscribe;

    //获取开屏信息
    private SplashInfo splashinfo = null;
    /**
     * Only created when the ad configuration asks for the third-party splash ad; onDestroy
     * releases it when it is not null.
     */
    private ThirdAdUtility thridad = null;//第三方广告

    /**
     * Read from LocalData in dealBeforeInitView; ToHomeActivity uses it to decide whether the
     * preference step can run.
     */
    private Boolean firstRun = true;//是否是首次运行应用

    private App application = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        application = (App) getApplicationContext();

        // Order matters: the intent check and first-run flag come before views are looked up, and
        // listeners are attached after the views exist.
        dealBeforeInitView();
        initView();
        dealAfterInitView();
        initListener();

    }
    /**
     * 初始化View
     */
    public void initView() {

        parentview = findViewById(R.id.parentview);
        splash_countdown = findViewById(R.id.splash_countdown);
        splash_image = findViewById(R.id.splash_image);

    }

    /**
     * 初始化监听器
     */
    public void initListener() {

        splash_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                stopCountDown();
                ToHomeActivity();
            }
        });


    }

    /**
     * initView()方法执行前，一些数组初始化，比如读取配置文件，读取ListView的数据等
     */
    public void dealBeforeInitView() {
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means the app's task was reopened, so
        // this splash finishes instead of running its startup again.
        int intent_flag = getIntent().getFlags();
        if ((intent_flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        firstRun = LocalData.getInstance(this).getAppisFirstRun();

    }

    /**
     * initView()方法执行后，一些数组初始化，比如读取配置文件，为ListView加载适配器等
     */
    public void dealAfterInitView() {
    }

    /**
     * 初始化第三方广告
     */
    private void initThirdAd()
    {
        // The callback Handler is what the ad reports back to, through the 10000003, 10000004 and
        // 10000027 cases.
        thridad = new ThirdAdUtility(this, callback);
    }


    /**
     * 初步初始化等整个流程业务逻辑
     */
    protected void initData() {
        // Runs once the user has got past the consent and permission step, through
        // onWindowFocusChanged, the 10000022 message or onRequestPermissionsResult.
        application.AuthorAfter();

        //初始化应用配置参数
        getappsetting();

        //友盟SDL初始化第一步：预加载SDK及预加载参数设置
        UMConfigure.setLogEnabled(true);
        // The Umeng SDK takes preInit before init, so these two calls must stay in this order.
        UMConfigure.preInit(getApplicationContext(), application.GetUmengKey(this), application.getChannelUmeng());
        //完成集成SDK以及正式初始化
        UMConfigure.init(getApplicationContext(), application.GetUmengKey(this), application.getChannelUmeng(),UMConfigure.DEVICE_TYPE_PHONE,null);

        // The cached splash info is loaded first so the offline branch below can still show it.
        splashinfo = LocalData.getInstance(this).GetSplashInfo();
        // With a network, the splash request decides what is shown; the float data and auto-login
        // requests only update stored values and never navigate.
        if (NetUtility.isNetworkAvailable(SplashActivity.this)) {
            getsplashinfo();//获取开屏属性
            getrightfloatdata();//获取侧边栏悬浮框

            userautologin();
        } else {
            //如果没网络，直接从本地数据中获取开屏图片
            if (splashinfo != null) {
                HandlePageData(splashinfo);
            }
            else {
                // With no network and no cached splash info there is nothing to display, so
                // startup moves straight on.
                ToHomeActivity();
            }
        }

        // Called on every path of initData, even after ToHomeActivity has already been called
        // offline.
        schemeAction();

    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Emits 0, 1, 2, ... one second apart; map turns them into the remaining seconds. With
        // mTotalTime 5 the values are 5, 4, 3, 2, 1, 0, take(6) then completes, and onComplete
        // leads to ToHomeActivity. The first value arrives only after one second.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return mTotalTime - aLong;
                    }
                })
                .take(mTotalTime + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * 取消倒计时
     */
    private void stopCountDown() {
        // Safe to call when no countdown was ever started or it was already disposed.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mSubscribe = d;
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        // Shows the remaining seconds on the skip button, from 5 down to 0 with the default
        // length.
        splash_countdown.setText("跳过: " + aLong);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        finish();
    }

    /**
     * 处理第三方广告显示信息
     * @param info
     */
    private void HandleThirdSplashInfo(AdInfo info)
    {
        // A null AdInfo or an empty show type falls back to the app's own countdown, which ends in
        // ToHomeActivity through onComplete.
        if (info==null || !StringUtility.isNotNull(info.getShowad()))
        {
            //如果显示类型为空，则展示自定义开屏并进行相关操作。
            startCountDown();
        }
        else {
            // Only the value "1" starts the third-party splash ad; any other non-empty value skips
            // ads and continues at once.
            if (info.getShowad().equalsIgnoreCase("1")) {
                //穿山甲联盟广告
                TTAdManagerHolder.init(this);

                initThirdAd();

                parentview.setVisibility(View.VISIBLE);
                // The ad takes over the skip view and reports its end through callback, so no own
                // countdown may run alongside it.
                thridad.ad_splash(parentview, false, splash_countdown, "");
                stopCountDown();
            } else {
//          广告后台开关配置在关闭时直接进入主页
                ToHomeActivity();
            }
        }
    }


    /**
     * 获取第三方广告配置信息
     */
    private void getThirdAdConfigDate() {
        // Requested only after getsplashinfo fails or returns a non-zero code.
        Boolean needLogin = true;
        String method = "getadinfo";
        String methodPara = null;
        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "user", needLogin, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        String str = jsonobj.getString("data");
                        AdInfo adinfo = com.alibaba.fastjson.JSONObject.parseObject(str, AdInfo.class);
                        // The fresh config is stored in App so a later launch can fall back on it
                        // when this request fails.
                        application.SetThirdAdInfo(adinfo);

                        HandleThirdSplashInfo(adinfo);
                    }
                    else
                    {
                        // On a non-zero code, and in the catch below for a missing or unparsable
                        // response, the config saved by an earlier launch is used instead.
                        HandleThirdSplashInfo(application.GetThirdAdInfo(SplashActivity.this));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    HandleThirdSplashInfo(application.GetThirdAdInfo(SplashActivity.this));
                }
            }
        }.execute();
    }

    @Override
    public void onComplete() {
        ToHomeActivity();
    }


    /**
     * Shared by ThirdAdUtility and AgreementPopUp, which send these what codes; every case either
     * moves on from the splash, continues startup or finishes it.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000003:
                    ToHomeActivity();
                    break;
                case 10000004:
                    ToHomeActivity();
                    break;
                case 10000022:
                    // Storing these two flags means the getIsFirstOpen check in
                    // onWindowFocusChanged skips the popup on later launches.
                    LocalData.getInstance(SplashActivity.this).setAgreementAgree(true);
                    LocalData.getInstance(SplashActivity.this).setIsFirstOpen(false);
                    if (PermissionUtility.checkPermission(SplashActivity.this)) {
                        PermissionUtility.requestPermission(SplashActivity.this);
                    } else {
                        initData();
                    }
                    break;
                case 10000023:
                    // Finishes the splash without opening any other screen.
                    finish();
                    break;
                case 10000027:
                    // Does not navigate at once; next waits until the activity has been resumed.
                    next();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 回到首页或者选择偏好信息页
     */
    private void ToHomeActivity() {
        // Runs the preference step only once: the flag is cleared first, so later launches go
        // straight to the main screen.
        if (firstRun) {
            //如果是第一次启动应用，更新标志位已经首次启动了
            LocalData.getInstance(this).setAppisFirstRun(false);

            // "0" opens the main screen, "1" the sex choice screen, and "2" runs getinitsetting,
            // which opens the main screen when it completes; for any other value none of the
            // branches runs.
            if (application.GetOpenChooseReadSex(this).equalsIgnoreCase("0")) {
                ToMainActivity();
            } else if (application.GetOpenChooseReadSex(this).equalsIgnoreCase("1")) {
                ToChooseSexActivity();
            } else if (application.GetOpenChooseReadSex(this).equalsIgnoreCase("2"))
            {
                getinitsetting();
            }
        } else {
            ToMainActivity();
        }
    }

    private void ToChooseSexActivity() {
        Intent i = new Intent(SplashActivity.this, ChooseSexActivity.class);
        startActivity(i);

        // Finishing here removes the splash from the back stack, so Back on the next screen does
        // not return to it.
        finish();
    }

    private void ToMainActivity() {
        Intent i = new Intent(SplashActivity.this, application.GetMainActivity(this));
        startActivity(i);

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onNext and onComplete can no longer reach this destroyed
        // activity, then releases the ad if one was created.
        stopCountDown();
        if (thridad != null)
            thridad.AdDestroy();
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // For a result with request code 0, granted or not, startup goes on through initData.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initData();
            } else {
                initData();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (isload) {
                isload = false;
                // The consent popup shows only while the first-open flag is set and the app
                // enables it; its buttons answer through callback with 10000022 or 10000023.
                if (LocalData.getInstance(this).getIsFirstOpen() && application.isopenagreement(this)) {
                    AgreementPopUp pop = new AgreementPopUp(this, callback, null);
                    pop.ShowPopupFromButton(SplashActivity.this);
                } else {
                    // When checkPermission returns true, permissions are requested and initData
                    // runs later from onRequestPermissionsResult; otherwise it runs here straight
                    // away.
                    if (PermissionUtility.checkPermission(this)) {
                        PermissionUtility.requestPermission(this);
                    } else {
                        initData();
                    }
                }
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 处理开屏信息
     */
    private void HandlePageData(final SplashInfo info) {
        // Outside the begin and end times of the splash info the splash is skipped and startup
        // moves on.
        if (DateUtility.isbetween(DateUtility.DateStringToDate(info.getBeginTime()),
                DateUtility.DateStringToDate(info.getEndTime()))) {
            splash_image.setVisibility(View.VISIBLE);
            splash_countdown.setVisibility(View.VISIBLE);
            parentview.setVisibility(View.GONE);
            if (StringUtility.isNotNull(info.getDisplayTime())) {
                // A display time of "3" sets mTotalTime to 3, so the countdown shows 3, 2, 1, 0.
                // When called from getsplashinfo, a parse failure here falls into its catch and
                // switches to the ad config request.
                mTotalTime = Integer.parseInt(info.getDisplayTime());
            }
            startCountDown();
            GlideUtils.load(info.getSplashImg(), splash_image);

            splash_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image with no recommendation ignores clicks, so the countdown keeps
                    // running to its end.
                    if (info.getSplashRecom() == null)
                        return;
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    // Stopping first keeps onComplete from calling ToHomeActivity a second time
                    // after this click.
                    stopCountDown();

                    // The op and its parameter are stored in App before navigating so the next
                    // screen can act on them.
                    application.setOp(splashinfo.getSplashRecom().getRecomOp());
                    application.setOppara(splashinfo.getSplashRecom().getOpPara());
                    ToHomeActivity();
                }
            });
        } else {
            ToHomeActivity();
        }
    }


    /**
     * 获取开屏信息
     */
    private void getsplashinfo() {
        // needLogin is false here, unlike the ad config and auto-login requests.
        Boolean needLogin = false;
        String method = "getsplashinfo";
        String methodPara = null;

        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "user", needLogin, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        //开屏页面信息获取成功，更新本地的开屏页历史信息
                        String str = jsonobj.getString("data");
                        splashinfo = com.alibaba.fastjson.JSONObject.parseObject(str, SplashInfo.class);
                        // The info is shown before it is cached, so a response that fails in
                        // HandlePageData is not saved and the ad config path runs instead.
                        HandlePageData(splashinfo);

                        LocalData.getInstance(SplashActivity.this).SetSplashInfo(splashinfo);
                    } else {
                        //如果获取不到开屏信息，获取第三方广告配置
                        getThirdAdConfigDate();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    getThirdAdConfigDate();
                }
            }
        }.execute();
    }


    /**
     * 获取侧边悬浮框信息
     */
    private void getrightfloatdata() {
        Boolean needLogin = true;
        String method = "getrightfloatdata";
        String methodPara = null;

        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        // Uses the "ad" module, while the other requests in this activity use "user".
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "ad", needLogin, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        //获取成功，更新侧边悬浮框信息
                        String str = jsonobj.getString("data");
                        List<RightFloatDataBean> listdata = JSONArray.parseArray(str, RightFloatDataBean.class);
                        // Only stored in App; a failure is just printed and does not affect which
                        // screen opens.
                        application.setRightfloatdata(listdata);

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 用户自动登录
     */
    private void userautologin() {
        //先从数据中获取用户信息
        String userpass = application.GetUserInfo(this).getUserPass();
        // The device IMEI is sent both as openid and as deviceid.
        String str_openid = DeviceUtility.getIMEI(this);

        // The stored password, the auto-login site and the device brand go into the query, with
        // nickname, headimg and sex left empty.
        String methodPara = "opensite=" + application.GetAutoLoginOpenSite(this) + "&openid=" + str_openid + "&userpass=" + userpass + "&nickname=&headimg=&sex=" + "&deviceid=" + DeviceUtility.getIMEI(this) +
                "&phonebrand=" + DeviceUtility.getDeviceBrand();

        Boolean needLogin = true;
        String method = "userautologin";
        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "user", needLogin, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        //登录成功，更新本地用户数据
                        String str = jsonobj.getString("data");
                        UserLoginBean userloginobj = com.alibaba.fastjson.JSONObject.parseObject(str, UserLoginBean.class);

                        // Only a zero code updates the user; failures are printed and startup goes
                        // on without a login.
                        dealAfterLoginSuccess(userloginobj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 初始化相关设置信息
     */
    private void getinitsetting() {
        Boolean needLogin = true;
        String method = "getinitsetting";
        String methodPara = null;

        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "user", needLogin, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        //获取成功，更新阅读偏好
                        String str = jsonobj.getString("data");
                        GetInitSettingBean obj = com.alibaba.fastjson.JSONObject.parseObject(str, GetInitSettingBean.class);
                        // Only a non-empty readsex above zero is stored, so "0" keeps the current
                        // value and "2" replaces it; a non-numeric value throws into the catch,
                        // which still opens the main screen.
                        if (StringUtility.isNotNull(obj.getReadsex()) &&
                                Integer.parseInt(obj.getReadsex()) > 0) {
                            //如果返回的有值，则更新一次，避免因为是初始化导致获取的数据是空的
                            application.setReadsex(obj.getReadsex());
                        }

                    }
                    // The main screen opens whatever the response, so this request cannot hold up
                    // startup.
                    ToMainActivity();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToMainActivity();
                }
            }
        }.execute();
    }


    /**
     * 登录成功后的动作，更新本地用户信息，含畅读信息
     *
     * @param userloginobj
     */
    private void dealAfterLoginSuccess(UserLoginBean userloginobj) {
        IndexDataCache<String> cache = new IndexDataCache<String>(this, "indexdata");
        // Written before the parsing below, so it is cached even when a later step throws.
        cache.CacheIndexData("commonpage", "userlogin", null, 1);

        application.SetUserInfo(userloginobj.getUserInfo());

        // Adds the reading time in milliseconds to now: with "3600" the end is the current time
        // plus 3,600,000 ms. A null or non-numeric value throws into the caller's catch, leaving
        // user info set but the later steps undone.
        long endtime = System.currentTimeMillis() + Long.parseLong(userloginobj.getChangduSeconds()) * 1000;

        application.setChangDuEndTime(endtime);
        application.setChangDuURL(userloginobj.getChangduURL());

        // A missing recommendation leaves any value already in App unchanged.
        if (userloginobj.getUserRecom() != null) {
            application.setUserRecom(userloginobj.getUserRecom());
        }

        //成功登录后，获取推送配置
        PushUtility.getpushconfig(this);

        //统计登录事件
        EventStatisticsUtil.onEvent(this, "login");
    }


    /**
     * 屏蔽返回键和Home键以防退出应用，第三方广告显示时返回键照常处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back and Home go through normal handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is handled normally only while the third-party ad container is visible; otherwise
        // Back and Home are consumed and the splash stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && parentview.getVisibility() == View.VISIBLE)
            return super.onKeyDown(keyCode, event);
        return true;
    }

    private void schemeAction() {
        // Reads the data URI of the launching intent, if there is one; only its host and query are
        // used.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getHost() != null) {
            String host = uri.getHost();
            String query = uri.getQuery();

            if (host.equalsIgnoreCase("bookshelf")) {
                // Sticky posts are kept by EventBus, so the main screen still receives the tab
                // choice when it registers after this splash has finished.
                EventBus.getDefault().postSticky(new TabChangeMessage(0));
            } else if (host.equalsIgnoreCase("bookstore")) {
                EventBus.getDefault().postSticky(new TabChangeMessage(1));
            } else if (host.equalsIgnoreCase("recom")) {
                if (StringUtility.isNotNull(query)) {
                    // The query is split on "&" and op and oppara are read from it, defaulting to
                    // empty strings when absent.
                    HashMap<String, String> reportdata = LeDuUtility.GetPara(query, "&");
                    String op = LeDuUtility.GetParaValue(reportdata, "op", "");
                    String oppara = LeDuUtility.GetParaValue(reportdata, "oppara", "");

                    application.setOp(op);
                    application.setOppara(oppara);
                }
            }
        }
    }

    /**
     * Opens the next screen at once only when canJump is true; otherwise it sets canJump so that
     * the next onResume calls it again.
     */
    private void next() {
        if (canJump) {
            callback.sendEmptyMessage(10000004);
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while paused makes next defer navigation instead of starting a screen
        // from the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A next call that arrived while paused has set canJump to true, so this runs it now and
        // sends 10000004, which leads to ToHomeActivity.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * Cleared in onPause and set in onResume and next; shared by those three methods to time the
     * 10000027 navigation.
     */
    public boolean canJump = false;


    private void getappsetting() {
        Boolean needLogin = false;
        String method = "getappsetting";
        String methodPara = null;

        String strPara = SignUtility.GetRequestParams(this, needLogin, method, methodPara);
        // The URL is built with needLogin true even though the signed parameters use false.
        String requesturl = LeDuUtility.getcommonRequestUrl(this, "user", true, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    String code = jsonobj.getString("code");
                    String message = jsonobj.getString("message");

                    if (code.equalsIgnoreCase("0")) {
                        String str = jsonobj.getString("data");
                        AppSettingBean appsetting = com.alibaba.fastjson.JSONObject.parseObject(str, AppSettingBean.class);
                        // Only the audit flag is kept; a failed request is printed and leaves the
                        // App value unchanged.
                        application.setIsaudit(appsetting.getIsaudit());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

}
