/*
 * Robolectric tests of login, switch and logout through QuickMSDK. They run against a local login
 * server started as a separate JVM on the port taken from login_url. Results are read from
 * MainActivity's log through the MainActivityTest helpers. Server replies arrive asynchronously,
 * so awaitResult polls for a line with the expected prefix. All tests in the class share one
 * server process, which loginCancelEmptyAccountAndNoServer stops and then starts again.
 */
package com.torvato.channel.demos;

import static com.torvato.channel.demos.MainActivityTest.click;
import static com.torvato.channel.demos.MainActivityTest.lastResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.torvato.channel.quick.QuickMSDK;
import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.model.PlatformConfig;
import com.torvato.sdk.m.model.constant.MsdkConstant;

import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login flows against the MSDK login server stand-in, started in its own process. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Process server;
    private MainActivity activity;
    private QuickMSDK platform;

    @BeforeClass
    public static void startServer() throws Exception {
        // login_url must name an explicit port; otherwise getPort returns -1, and that is what the
        // server is told.
        int port = new URL(PlatformConfig.getInstance().getPropValue(PlatformConfig.KEY_LOGIN_URL)).getPort();
        // Uses the current JDK to launch the source file directly, with the path taken relative to
        // the working directory, so the tests must run from the project root.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/MsdkLoginServer.java",
                String.valueOf(port)).start();
        // Tries to connect every 100 ms. With i running from 0 to 300 that is 301 attempts, about
        // 30 s, after which the last connect error is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // waitFor makes sure the process has ended before startServer binds the same port again.
        server.destroy();
        server.waitFor();
    }

    @Before
    public void setUp() {
        activity = MainActivityTest.start();
        platform = activity.getPlatform();
    }

    private void signIn(String account) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    private String awaitResult(String prefix) throws InterruptedException {
        // Waits at most 400 × 25 ms = 10 s. Each lastResult call idles the main looper, so
        // callbacks posted there get to run between checks.
        for (int i = 0; i < 400 && !lastResult().startsWith(prefix); i++) {
            Thread.sleep(25);
        }
        // The message is the last line seen, so a timeout shows what arrived instead.
        assertTrue(lastResult(), lastResult().startsWith(prefix));
        return lastResult();
    }

    @Test
    public void loginReachesServer() throws Exception {
        platform.mUserLogin(activity);
        signIn("alice");
        String result = awaitResult("onLoginSuccess Bundle[{");
        assertTrue(result, result.contains("uid=") && result.contains("token="));
    }

    @Test
    public void loginCancelEmptyAccountAndNoServer() throws Exception {
        platform.mUserLogin(activity);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Asserted without waiting, because a cancel is expected to be reported synchronously.
        assertEquals("onLoginFail " + MsdkConstant.CALLBACK_LOGIN_CANCEL, lastResult());

        platform.mUserLogin(activity);
        // Fires QuickSDK's login failure directly. Only the code reaches the game, so the expected
        // line is "onLoginFail -3" and the message text is dropped.
        QuickSDK.getInstance().getLoginNotifier().onFailed("-3", "network error");
        assertEquals("onLoginFail -3", lastResult());

        platform.mUserLogin(activity);
        signIn("");
        // Also checked without waiting, so an empty account must be rejected before any request is
        // made and must produce an empty error text.
        assertEquals("onLoginFail ", lastResult());

        stopServer();
        try {
            platform.mUserLogin(activity);
            signIn("bob");
            awaitResult("onLoginFail java.net.ConnectException");
        } finally {
            // Restarted in finally so the later tests in the class still have a server even when
            // the assertion fails.
            startServer();
        }
    }

    @Test
    public void loginErrorAnswers() {
        final List<String> results = new ArrayList<>();
        MLoginCallback callback = new MLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                results.add("success");
            }

            @Override
            public void onFail(String error) {
                results.add("fail " + error);
            }

            @Override
            public void onSwitch() {
            }
        };
        // Calls the parser directly, without the server. A non-zero code yields its message, and a
        // non-JSON body yields some "fail " text.
        platform.mLoginSuccess("{\"code\":3,\"message\":\"bad token\"}", callback);
        platform.mLoginSuccess("<html>", callback);
        assertEquals("fail bad token", results.get(0));
        assertTrue(results.get(1).startsWith("fail "));
    }

    @Test
    public void switchWhileSignedInAndOut() throws Exception {
        platform.mUserLogin(activity);
        signIn("alice");
        awaitResult("onLoginSuccess");
        platform.mUserSwitch(activity);
        signIn("carol");
        awaitResult("onSwitchAccountSuccess Bundle[{");

        platform.mUserLogout(activity);
        // Switching after logout is still expected to report a switch success, not a login
        // success.
        platform.mUserSwitch(activity);
        signIn("dave");
        awaitResult("onSwitchAccountSuccess Bundle[{");
    }

    @Test
    public void logoutSignedInAndOut() throws Exception {
        platform.mUserLogin(activity);
        signIn("alice");
        awaitResult("onLoginSuccess");
        platform.mUserLogout(activity);
        assertEquals("onLogoutSuccess", lastResult());
        platform.mUserLogout(activity);
        // A second logout while signed out is expected to fail with code -1.
        assertEquals("onLogoutFail -1", lastResult());
    }

    @Test
    public void sdkSwitchAccountEvents() throws Exception {
        UserInfo user = new UserInfo();
        user.setUID("erin");
        user.setToken("t-erin");
        // Fires the SDK's own switch-account event, skipping any dialog, and waits for the result
        // just as a login waits.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
        awaitResult("onSwitchAccountSuccess Bundle[{");
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        // A cancel and a failure both come back as onSwitchAccountFail, carrying the cancel
        // constant or only the code "-5".
        assertEquals("onSwitchAccountFail " + MsdkConstant.CALLBACK_LOGIN_CANCEL, lastResult());
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("-5", "denied");
        assertEquals("onSwitchAccountFail -5", lastResult());
    }
}
