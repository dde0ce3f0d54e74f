/*
 * Hosts the Unity game and connects it to the payment, ad-id and analytics libraries through
 * static methods the game calls. onCreate stores this activity in static fields, sets up the
 * single-player recharge center, starts a background fetch of the interstitial ad id, and starts
 * game analytics. A purchase runs StartPay, then recharge, then notifyDeliverGoods, which sends
 * the saved mPayId back to the Unity object named Game. The interstitial id is one static field
 * that getCSJADID, ChuangeCSJInterstitialId, UpShowTouchCSJAD and GameADprestrain share, and it is
 * written from worker threads. Static helpers read mActivity and mContext, so onCreate must have
 * run before they are called.
 */
package com.elleria.mbtm.m4399;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.gamemeng.sdk.AppInfo;
import com.gamemeng.sdk.GGSdk;
import com.gamemeng.vo.Interstitial;
import com.gamemeng.vo.Report;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.elleria.mbtm.m4399.utils.ConstansAdArgsProvider;
import com.elleria.mbtm.m4399.utils.ConstansPayArgsProvider;
import com.elleria.mbtm.m4399.utils.Utils;

import java.util.Random;

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "4399SDK-MainActivity";
    public static final String TOAST_PREFIX = "【DEMO】";

    public static Activity mActivity = null;
    public static Context mContext = null;
    /**
     * Bound to the Looper of the thread that first loads this class; QuiteGame posts its dialog
     * through it.
     */
    public static Handler handler = new Handler();

    /**
     * Assigned in initSDK; StartPay calls recharge on it, so initSDK must run first.
     */
    SingleOperateCenter mOpeCenter;
    /**
     * Product number (1-based) from the last StartPay call; it is static so the recharge callback
     * can report which product was bought.
     */
    public static int mPayId = 1;

    /**
     * Slot picked by the previous ChuangeCSJInterstitialId call; it starts at 0, so the first
     * fallback never picks slot 0.
     */
    private static int lastCSJADRangeNum = 0;
    private static int rangeCSJADRadomNum = 0;
    protected static String mGDTorCSJ = "CSJ";//默认为CSJ
    private static boolean mHasShowDownloadActive = false;

    /**
     * Current interstitial ad id; it stays null until getCSJADID's thread or the random fallback
     * fills it.
     */
    protected static String CSJinterstitialId = null;
    protected static String mTTConstantString_one;
    protected static String mTTConstantString_two;
    protected static String mTTConstantString_three;
    protected static String mTTConstantString_four;
    protected static String mTTConstantString_five;


    /**
     * Parallel to mPayMoneyInfo: index PayID-1 gives the billing text and the amount passed to
     * recharge, e.g. PayID 3 picks the third text and "10".
     */
    private String[] mPayBillingInfo = new String[]{"购买40金币", "购买150金币", "购买300金币", "购买700金币", "1元优惠购金币"};
    private String[] mPayMoneyInfo = new String[]{"2", "6", "10", "20", "1"};

    /**
     * Order matters: mActivity and mContext are set before initSDK and getCSJADID, which read
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mActivity = this;
        mContext = this;

        initSDK();

        initADSDK();

        getCSJADID();  //插屏广告

        UMConfigure.setLogEnabled(true);
        UMGameAgent.init(mContext);//游戏埋点
   
    }

    // 支付
    public void StartPay(int PayID) {
        // PayID must be 1 to 5; 0 or 6 throws ArrayIndexOutOfBoundsException. mPayId is saved
        // before recharge so the delivery callback reports this purchase.
        mPayId = PayID;
        mOpeCenter.recharge(this, mPayMoneyInfo[PayID - 1], mPayBillingInfo[PayID - 1]);
    }

    //初始化
    private void initSDK() {
        mOpeCenter = SingleOperateCenter.getInstance();
        // Debug is off, and the game key and name come from ConstansPayArgsProvider.
        OperateCenterConfig operateCenterConfig = new OperateCenterConfig.Builder(this)
                .setDebugEnabled(false)    // 开启关闭调试模式
                .setOrientation(0)    // 启动界面方向
                .setSupportExcess(true)
                .setGameKey(ConstansPayArgsProvider.m4399GameKey)    // 设置应用的gameKey
                .setGameName(ConstansPayArgsProvider.m4399GameName)    // 设置应用的名字
                .build();
        // 单机充值回调
        SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
            @Override
            public void onRechargeFinished(boolean success, String msg) {
                Log.d(TAG, "Pay: [" + success + ", " + msg + "]");
            }

            @Override
            public boolean notifyDeliverGoods(boolean isQueryOrder, RechargeOrder order) {
                // Goods go out only when isQueryOrder is true: Unity gets BuySuccess with the
                // saved id as text, e.g. "3", and the returned flag reports whether goods were
                // delivered.
                boolean isCanDeliverGoods;
                if (isQueryOrder) {
                    Log.d(TAG, "单机充值发放物品, [" + order + "]");
                    isCanDeliverGoods = true;
                    UnityPlayer.UnitySendMessage("Game", "BuySuccess", mPayId + "");
                } else {
                    Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
                    isCanDeliverGoods = false;
                }
                return isCanDeliverGoods;
            }
        };

        // ****** 初始化 ******
        mOpeCenter.setConfig(operateCenterConfig);
        // init takes mActivity, so onCreate must set it before calling initSDK.
        mOpeCenter.init(mActivity, singleRechargeListener);
    }


    private static void showInToast(String message) {
    }

    //更多游戏
    public static void MoreGame() {
        new Thread(new Runnable() {
            @Override
            public void run() {
               
            }
        }).start();
    }

    //显示广告按钮
    public static boolean IsShowAdButton() {
        return false;
    }

    //退出游戏
    public static void QuiteGame() {
        // The dialog work is posted through handler, so it runs on handler's thread whatever
        // thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(
                                mContext);
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog.setMessage("是否退出游戏？");
                normalDialog.setNeutralButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm ends the whole process with System.exit(0) instead of
                                // finishing the activity.
                                System.exit(0);
                            }
                        });
                // 显示
                normalDialog.create().show();
            }
        });
    }


    /**
     * Builds a new device description for each ad-id or report call: IMEI, a fixed channel and
     * package name, brand, OS version and version code. It reads mContext, so onCreate must have
     * run.
     */
    public static AppInfo getAppinfo() {
        AppInfo appInfo = new AppInfo();
        appInfo.setImei(Utils.getIMEI(mContext));
        appInfo.setChannel("cq10000124");
        appInfo.setApkName("com.elleria.mbtm.m4399");
        appInfo.setPhoneType(Utils.getDeviceBrand());
        appInfo.setOsVersion(Utils.getSystemVersion());
        appInfo.setVersionCode(Utils.getVersionCode());
        return appInfo;
    }


    public static void ChuangeCSJInterstitialId() {

        // Draws 0 to 4 until the value differs from the previous slot, so two fallbacks in a row
        // never give the same id; e.g. previous 2, draws 2 then 4, giving slot 4 and
        // TTAD_INTERSTIAL_ID_FIVE.
        do {
            rangeCSJADRadomNum = new Random().nextInt(5);//获取上开区间0-5的随机数
        } while (lastCSJADRangeNum == rangeCSJADRadomNum);//如果此区间的随机数与上个区间的随机数出现重复，那么本次循环无效重新生成随机数

        lastCSJADRangeNum = rangeCSJADRadomNum;//保存上一个区间的随机数

        //根据产生的随机数更改广告位id

        if (lastCSJADRangeNum == 0) {
            CSJinterstitialId = ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_ONE;
        } else if (lastCSJADRangeNum == 1) {
            CSJinterstitialId = ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_TWO;
        } else if (lastCSJADRangeNum == 2) {
            CSJinterstitialId = ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_THREE;
        } else if (lastCSJADRangeNum == 3) {
            CSJinterstitialId = ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_FOUR;
        } else if (lastCSJADRangeNum == 4) {
            CSJinterstitialId = ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_FIVE;
        }
    }

    //获取穿山甲的插屏广告id
    public static void getCSJADID() {
        // The lookup runs on a new thread, and the caller returns at once; on any exception the id
        // comes from ChuangeCSJInterstitialId instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppInfo appInfo = getAppinfo();
                    Interstitial interstitial_CSJ = new Interstitial();
                    interstitial_CSJ.setUnionName("CSJ");
                    CSJinterstitialId = GGSdk.getInterstitialId(appInfo, interstitial_CSJ);
                } catch (Exception e) {
                    ChuangeCSJInterstitialId();  //处理异常
                }
            }
        }).start();
    }

    //上报穿山甲的广告，true广告展示，false广告点击
    public static void UpShowTouchCSJAD(final boolean ShowClick) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    AppInfo appInfo = getAppinfo();
                    // Reports against whatever id is current when the thread runs, which is null
                    // if no fetch or fallback has finished yet.
                    String unionPosId = CSJinterstitialId;
                    boolean isShow;//是否展示
                    boolean isClick;//是否点击
                    // ShowClick true reports a show and false reports a click; one report never
                    // carries both.
                    if (ShowClick) {
                        isShow = true;
                        isClick = false;
                    } else {
                        isShow = false;
                        isClick = true;
                    }
                    Report report = new Report();
                    report.setUnionName("CSJ");
                    report.setUnionPosId(unionPosId);
                    report.setClick(isClick);
                    report.setShow(isShow);

                    GGSdk.report(appInfo, report);
                } catch (Exception e) {

                }
            }
        }).start();
    }

    private void initADSDK() {
    }


    //广告预加载
    public static void GameADprestrain(int adInterstitialIndex) {

        // getCSJADID only starts a thread, so the check below sees the id from an earlier fetch,
        // not this one. On the first call the id may still be null, and then the five fields stay
        // unchanged.
        getCSJADID();
        if (CSJinterstitialId != null) {
            mTTConstantString_one = CSJinterstitialId;
            mTTConstantString_two = CSJinterstitialId;
            mTTConstantString_three = CSJinterstitialId;
            mTTConstantString_four = CSJinterstitialId;
            mTTConstantString_five = CSJinterstitialId;
        }

        if (ConstansAdArgsProvider.isShowAD) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }


    public static void GameAD(int showIndex) {
        // The network toast does not return early; the isShowAD check below still runs.
        if (!Utils.isNetworkConnected(mContext)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "请检查网络!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // isShowAD is filled by MyApplication's background thread and may still hold its initial
        // value if that thread has not finished.
        if (ConstansAdArgsProvider.isShowAD) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is passed to UMGameAgent, which groups them into sessions using
        // the gap set in MyApplication.
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
