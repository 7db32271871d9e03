/*
 * Robolectric tests of MainActivity and QuickMSDK run against the QuickSDK classes in the stubs
 * folder, plus static helpers that LoginTest reuses. Outcomes are checked through the log:
 * MainActivity.TAG lines are the game's results, and "QuickSDK" lines record calls that reached
 * the SDK. Every helper that reads the log first idles the main looper, so posted work has
 * finished.
 */
package com.torvato.channel.demos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.PayNotifier;
import com.torvato.channel.quick.QuickMSDK;
import com.torvato.sdk.m.model.constant.MsdkConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup() takes the activity through create, start and resume, so init has already
        // reported by the time this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        // Runs every task queued on the main looper, such as Handler posts, before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static String lastResult() {
        List<String> results = logs(MainActivity.TAG);
        // Returns "" when nothing has been logged, so startsWith checks fail cleanly instead of
        // throwing.
        return results.isEmpty() ? "" : results.get(results.size() - 1);
    }

    static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Makes a click on an already dismissed dialog fail the test; if no dialog was ever shown,
        // the getter returns null and this line throws.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
    }

    private static HashMap<String, String> order(String orderNo, String cchData) {
        // Map.of is immutable, so it is copied to allow the put below. Every order has money "6",
        // and cchData is added only when it is non-null.
        HashMap<String, String> order = new HashMap<>(Map.of(MsdkConstant.PAY_ORDER_NO_M, orderNo, MsdkConstant.PAY_MONEY, "6"));
        if (cchData != null) {
            order.put(MsdkConstant.PAY_ORDER_CCH_DATA, cchData);
        }
        return order;
    }

    @Test
    public void initReportsSuccess() {
        start();
        // Exactly one line is expected: the init success, and nothing else under TAG.
        assertEquals(List.of("onInitSuccess"), logs(MainActivity.TAG));
    }

    @Test
    public void initFailureReachesGame() {
        start();
        // Only the code reaches the game, so "refused" does not appear in the expected text.
        QuickSDK.getInstance().getInitNotifier().onFailed("-2", "refused");
        assertEquals("onInitFail -2", lastResult());
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Passes through each forwarded hook at least once. containsAll ignores order and repeats,
        // so "onStart" logged twice still matches.
        controller.pause().stop().restart().start().resume();
        // resultCode -1 is RESULT_OK; the null Intent is relayed unchanged.
        shadowOf(controller.get()).callOnActivityResult(7, -1, null);
        controller.newIntent(new Intent("demo"));
        controller.pause().stop().destroy();
        List<String> sdk = logs("QuickSDK");
        assertTrue(sdk.toString(), sdk.containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onActivityResult 7 -1", "onDestroy", "onNewIntent Intent { act=demo }")));
    }

    @Test
    public void payAnswersUnpaid() {
        MainActivity activity = start();
        activity.getPlatform().mUserPay(activity, order("A-1", "{\"partyName\":\"Guild\"}"));
        // The stub Payment fails every pay. Its log line shows the OrderInfo built from
        // PAY_ORDER_NO_M, with cpOrderID A-1.
        assertTrue(lastResult().startsWith("onPayFail"));
        assertTrue(logs("QuickSDK").stream().anyMatch(line -> line.startsWith("pay OrderInfo{cpOrderID=A-1")));
    }

    @Test
    public void payPaidAndWithoutCchData() {
        MainActivity activity = start();
        // Keeps the notifier that QuickMSDK registered and wraps it. When the stub reports
        // onFailed for A-2, the wrapper calls the registered onSuccess with "sdk-A-2", turning the
        // unpaid answer into a paid one.
        final PayNotifier registered = QuickSDK.getInstance().getPayNotifier();
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String desc) {
                registered.onSuccess("sdk-" + cpOrderID, cpOrderID, "");
            }

            @Override
            public void onCancel(String cpOrderID) {
            }
        });
        activity.getPlatform().mUserPay(activity, order("A-2", "{}"));
        assertTrue(lastResult().startsWith("onPaySuccess Bundle["));

        // The SDK line count is the same before and after, so an order with no cchData must never
        // reach the SDK.
        int sdkCalls = logs("QuickSDK").size();
        activity.getPlatform().mUserPay(activity, order("A-3", null));
        assertEquals(sdkCalls, logs("QuickSDK").size());
    }

    @Test
    public void roleReportsRunAndFeedTheNextPay() {
        MainActivity activity = start();
        QuickMSDK platform = activity.getPlatform();
        // vip 7 and balance 300 are expected to reappear in the next pay's role info as
        // "vipLevel=7, gameBalance=300".
        HashMap<String, String> role = new HashMap<>(Map.of(MsdkConstant.SUBMIT_ROLE_ID, "r1",
                MsdkConstant.SUBMIT_ROLE_VIP, "7", MsdkConstant.SUBMIT_ROLE_BALANCE, "300"));
        platform.mRoleCreate(role);
        platform.mRoleEnterGame(role);
        platform.mRoleUpgrade(role);
        platform.mRoleUpdate(role);
        platform.mUserPay(activity, order("A-4", "{}"));
        // Takes the first "pay " line, or "" when none exists, so the assertion message shows what
        // was logged.
        String pay = logs("QuickSDK").stream().filter(line -> line.startsWith("pay ")).findFirst().orElse("");
        assertTrue(pay, pay.contains("vipLevel=7, gameBalance=300"));
    }

    @Test
    public void exitDialogCancelAndConfirm() {
        MainActivity activity = start();
        activity.getPlatform().mExitGame(activity);
        // A cancel must report onExitGameFail without calling the SDK's exit, so no "exit" line
        // appears.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("onExitGameFail", lastResult());
        assertFalse(logs("QuickSDK").contains("exit"));

        activity.getPlatform().mExitGame(activity);
        // Confirming calls the SDK's exit, which logs "exit", and the game then receives
        // onExitGameSuccess.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("onExitGameSuccess", lastResult());
        assertTrue(logs("QuickSDK").contains("exit"));
    }
}
