/*
 * Drives the app's start under Robolectric, where the manifest's MainApplication registers its
 * plugins before each test body. The tests check the consent flow through the dialog's buttons,
 * the PrivacyFlag kept in the base preferences, and the GameAnalytics and ATSDK log lines that
 * show whether initialization ran. The static helpers launch, basePrefs and logged are shared with
 * the other app tests. Several tests add dynamic-proxy plugins through Agent.addPlugin to record
 * or break a single callback.
 */
package com.cynorix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.cynorix.dot_sdk.Agent;
import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.LifecycleAgent;
import com.cynorix.dot_sdk.listener.IActivityLifecycleListener;
import com.cynorix.dot_sdk.listener.IInitAfterAcceptPolicy;
import com.cynorix.dot_sdk.plugin.PluginType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the manifest's Application joins the plugins, MainActivity launches, and the consent
 * dialog holds back the plugins' initialization.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AgentState.reset();
    }

    public static ActivityController<MainActivity> launch() {
        // setup runs create, start, postCreate, resume and visible in order, so LifecycleAgent
        // holds the Activity on return.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // ShowPrivacy shows its dialog 10 ms after onCreate.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        return controller;
    }

    public static SharedPreferences basePrefs() {
        // Mode 0 is MODE_PRIVATE; the tests read PrivacyFlag here with default true, meaning
        // consent is still to be asked.
        return RuntimeEnvironment.getApplication().getSharedPreferences("base", 0);
    }

    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Whole-message match: a line that merely contains the text does not count.
            if (item.msg.equals(message))
                return true;
        }
        return false;
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeInitializesThePlugins() {
        // Robolectric builds the Application named in the manifest, which is what registered the
        // plugins.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = launch().get();
        assertSame(activity, LifecycleAgent.getActivity());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Before consent, the analytics plugin has not initialized.
        assertFalse(logged("GameAnalytics", "initialize " + MainApplication.GA_GAME_KEY));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the click left queued.
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Read with default true, so false proves that agreeing stored it.
        assertFalse(basePrefs().getBoolean("PrivacyFlag", true));
        assertTrue(logged("GameAnalytics", "configureBuild " + MainApplication.GA_BUILD_VERSION));
        assertTrue(logged("GameAnalytics", "initialize " + MainApplication.GA_GAME_KEY));
        // TakuAds initializes its SDK with the Application that onApplicationCreate gave it.
        assertTrue(logged("ATSDK", "init " + MainApplication.TAKU_APP_ID + " com.cynorix.app"));
        assertTrue(logged("ATSDK", "start"));
    }

    @Test
    public void oneFailingPluginDoesNotStopTheOthersInitializing() {
        final List<String> calls = new ArrayList<>();
        // The failing plugin comes first, so the result shows the loop goes on past it.
        Agent.addPlugin(initPlugin(() -> {
            throw new IllegalStateException("init failed");
        }));
        Agent.addPlugin(initPlugin(() -> calls.add("second")));

        Agent.initAfterAcceptPolicy();

        // The first plugin's exception was printed and skipped.
        assertEquals(List.of("second"), calls);
    }

    /**
     * getType answers None; every other method runs init and returns null, which fits the void
     * callback.
     */
    static IInitAfterAcceptPolicy initPlugin(Runnable init) {
        return (IInitAfterAcceptPolicy) Proxy.newProxyInstance(StartTest.class.getClassLoader(),
                new Class<?>[]{IInitAfterAcceptPolicy.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getType"))
                        return PluginType.None;
                    init.run();
                    return null;
                });
    }

    @Test
    public void refuseKillsTheProcessAndKeepsAsking() {
        launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // ShadowProcess records the kill rather than ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Still true, or unset, so the next launch shows the dialog again.
        assertTrue(basePrefs().getBoolean("PrivacyFlag", true));
        assertFalse(logged("GameAnalytics", "initialize " + MainApplication.GA_GAME_KEY));
        assertFalse(logged("ATSDK", "start"));
    }

    @Test
    public void laterLaunchInitializesWithoutDialog() {
        basePrefs().edit().putBoolean("PrivacyFlag", false).commit();
        launch();

        // No dialog was created in this test, so the latest is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(logged("GameAnalytics", "initialize " + MainApplication.GA_GAME_KEY));
        assertTrue(logged("ATSDK", "start"));
    }

    @Test
    public void destroyClosesOpenDialog() {
        ActivityController<MainActivity> controller = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Pause and stop first, in the order the framework uses before destroy.
        controller.pause().stop().destroy();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void activityCallbacksReachEveryLifecycleListener() {
        final List<String> calls = new ArrayList<>();
        // Added before launch so it is already in LifecycleAgent's list when onCreate is relayed.
        Agent.addPlugin((IActivityLifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifecycleListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getType"))
                        return PluginType.None;
                    calls.add(method.getName());
                    return null;
                }));

        ActivityController<MainActivity> controller = launch();
        // restart relays onRestart, then onStart and onResume again.
        controller.pause().stop().restart().resume();
        // The expected onConfigurationChanged, with no second onCreate, shows the Activity handles
        // this change itself instead of being recreated.
        controller.configurationChange();
        controller.newIntent(new Intent());
        // Protected, yet callable because the test shares the Activity's package.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // Listeners see callbacks in exactly the order the Activity received them.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onConfigurationChanged", "onNewIntent", "onActivityResult",
                "onRequestPermissionsResult", "onBackPressed", "onPause", "onStop", "onDestroy"), calls);
    }
}
