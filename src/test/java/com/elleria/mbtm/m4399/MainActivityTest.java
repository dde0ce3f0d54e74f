/*
 * Robolectric tests that drive MainActivity and MyApplication against stubbed SDKs, whose static
 * in-memory fields record Unity messages, ad reports and orders. Since that state and
 * MainActivity's statics outlive each test, reset() clears them first. Ad-service calls finish on
 * worker threads, so tests poll with await before asserting. Where the activity's startup id fetch
 * must see a value, the test sets the GGSdk field before start().
 */
package com.elleria.mbtm.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.m4399.operate.SingleOperateCenter;

import com.elleria.mbtm.m4399.utils.ConstansAdArgsProvider;
import com.gamemeng.sdk.GGSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The five fallback ids; whenever GGSdk knows no id for CSJ, the activity's current id must be
     * one of these.
     */
    private static final List<String> FIXED_IDS = Arrays.asList(ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_ONE,
            ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_TWO, ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_THREE,
            ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_FOUR, ConstansAdArgsProvider.TTAD_INTERSTIAL_ID_FIVE);

    @Before
    public void reset() {
        // Each test starts with ads off, no service ids, no reports, no Unity messages and no
        // current id.
        UnityPlayer.messages.clear();
        GGSdk.showAd = false;
        GGSdk.interstitialIds.clear();
        GGSdk.reports.clear();
        MainActivity.CSJinterstitialId = null;
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so the interstitial id
        // fetch that tests later wait for has already begun on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Waits at most 5 s for a worker thread's result.
    private static void await(Callable<Boolean> done) throws Exception {
        // Checks the condition, fails once 5000 ms have passed, otherwise sleeps 10 ms and checks
        // again; a condition already true returns at once without sleeping.
        for (long end = System.currentTimeMillis() + 5000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void startsFromTheManifestThroughCreateResumeAndPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The manifest names MyApplication, so Robolectric builds it as the application and
        // newInstance hands back that same object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.newInstance());
        assertSame(controller.get(), MainActivity.mActivity);
        controller.pause();
    }

    @Test
    public void adFlagFollowsTheService() throws Exception {
        GGSdk.showAd = true;
        // Rerunning onCreate repeats the ad-flag query; the flag is written later, hence the wait,
        // and the second pass shows it can turn off again.
        MyApplication.newInstance().onCreate();
        await(() -> ConstansAdArgsProvider.isShowAD);
        GGSdk.showAd = false;
        MyApplication.newInstance().onCreate();
        await(() -> !ConstansAdArgsProvider.isShowAD);
    }

    @Test
    public void paidOrdersDeliverTheirPayIdToUnity() {
        MainActivity activity = start();
        SingleOperateCenter center = SingleOperateCenter.getInstance();
        // Each recharge consumes payNext, so it is set again before the second order.
        center.payNext(true);
        activity.StartPay(3);
        // Item 3 becomes an order of money 10, and the activity answered the delivery with true.
        assertEquals("RechargeOrder{money=10, subject=购买300金币}", center.lastOrder.toString());
        assertEquals(true, center.lastDelivered);
        center.payNext(true);
        activity.StartPay(5);
        assertEquals(Arrays.asList("Game.BuySuccess(3)", "Game.BuySuccess(5)"), UnityPlayer.messages);
    }

    @Test
    public void unpaidOrAbnormalOrdersDeliverNothing() {
        MainActivity activity = start();
        SingleOperateCenter center = SingleOperateCenter.getInstance();
        // Without payNext the stub ends the order unpaid, so delivery is never asked and
        // lastDelivered stays null.
        activity.StartPay(1);
        assertNull(center.lastDelivered);
        center.payNext(false);
        // Paid but with an abnormal order query: the activity refuses delivery and sends nothing
        // to Unity.
        activity.StartPay(2);
        assertEquals(false, center.lastDelivered);
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void quitAsksFirstAndCancelDismisses() {
        start();
        MainActivity.QuiteGame();
        // The dialog only appears once the main looper is idled, because the static call posts its
        // work there.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        // The confirm text sits on the neutral button, not the positive one.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void preloadTakesTheServiceIdAndKeepsSlotsWhileNone() throws Exception {
        start();
        // Waits for the startup fetch to settle so it cannot overwrite the values set next.
        await(() -> MainActivity.CSJinterstitialId != null);
        GGSdk.interstitialIds.put("CSJ", "csj-1");
        MainActivity.CSJinterstitialId = null;
        MainActivity.mTTConstantString_three = "old";
        synchronized (GGSdk.class) { // holds the service's answer until the slots are checked
            MainActivity.GameADprestrain(1);
            // While the current id is null, preloading leaves slot three as it was.
            assertEquals("old", MainActivity.mTTConstantString_three);
        }
        await(() -> "csj-1".equals(MainActivity.CSJinterstitialId));
        // Once the id is known, preloading copies it into the slots, shown here for slots one and
        // five.
        MainActivity.GameADprestrain(1);
        assertEquals("csj-1", MainActivity.mTTConstantString_one);
        assertEquals("csj-1", MainActivity.mTTConstantString_five);
    }

    @Test
    public void idFallsBackToFixedIdsNeverRepeatingAnIndex() throws Exception {
        start();
        await(() -> FIXED_IDS.contains(MainActivity.CSJinterstitialId));
        String last = null;
        // With five distinct ids, a differing id proves each call picked a different index than
        // the call before.
        for (int i = 0; i < 100; i++) {
            MainActivity.ChuangeCSJInterstitialId();
            String id = MainActivity.CSJinterstitialId;
            assertTrue(FIXED_IDS.contains(id));
            assertNotEquals(last, id);
            last = id;
        }
    }

    @Test
    public void reportsAShowOrAClickOfTheCurrentId() throws Exception {
        // Set before start() so the startup fetch receives csj-2.
        GGSdk.interstitialIds.put("CSJ", "csj-2");
        start();
        await(() -> "csj-2".equals(MainActivity.CSJinterstitialId));
        // true reports a show and false a click, as the expected strings show; each report arrives
        // from another thread, hence the waits.
        MainActivity.UpShowTouchCSJAD(true);
        await(() -> GGSdk.reports.size() == 1);
        MainActivity.UpShowTouchCSJAD(false);
        await(() -> GGSdk.reports.size() == 2);
        assertEquals(Arrays.asList("CSJ:csj-2 show=true click=false", "CSJ:csj-2 show=false click=true"), GGSdk.reports);
    }

    @Test
    public void adCallWarnsOnlyWithoutNetwork() throws Exception {
        MainActivity activity = start();
        // Robolectric reports a connected network by default, so no toast.
        MainActivity.GameAD(1);
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity.GameAD(1);
        assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());
        Thread engine = new Thread(() -> MainActivity.GameAD(1)); // Unity calls from its own thread
        engine.start();
        engine.join();
        // The toast from the other thread is posted to the main looper, so it counts only after
        // idling: one from the earlier call plus this one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void appInfoDescribesDeviceAndApp() {
        MainActivity activity = start();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        // channel and apkName come fixed from MainActivity; versionCode 1 is the test build's
        // manifest value.
        assertEquals("imei=860000000000001&channel=cq10000124&apkName=com.elleria.mbtm.m4399&phoneType="
                + Build.BRAND + "&osVersion=" + Build.VERSION.RELEASE + "&versionCode=1",
                MainActivity.getAppinfo().toString());
        // Without the permission getDeviceId throws SecurityException, which getIMEI turns into an
        // empty imei.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertTrue(MainActivity.getAppinfo().toString().startsWith("imei=&"));
    }
}
