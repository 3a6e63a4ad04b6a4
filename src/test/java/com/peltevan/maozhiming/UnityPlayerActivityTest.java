/*
 * Robolectric tests of the game activity's platform behaviour. They cover the splash screen
 * handing over to it, full-screen flags and their restore, and memory warnings. They also cover
 * links sent to Unity, process killing gated by a permission, cache clearing and memory totals,
 * and ending the channel SDK's login on destroy. Each test gets a freshly set-up activity with the
 * recorded Unity messages cleared first. Assertions read those messages to see what the game
 * scripts receive.
 */
package com.peltevan.maozhiming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.m4399.operate.OperateCenter;
import cn.peltevan.yesdk.proxy.YeSDKSplash;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    static final String KILL = "android.permission.KILL_BACKGROUND_PROCESSES";

    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    @Before
    public void setUp() {
        // Cleared before setup, so messages sent while creating the activity are kept but messages
        // from earlier tests are not.
        UnityPlayer.MESSAGES.clear();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** The last answer that YeSDK sent to Unity's GameManager. */
    static JSONObject answer() throws Exception {
        // Strips the fixed prefix and parses the rest. It throws if the list is empty or the last
        // message is not a callback answer.
        String last = UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1);
        return new JSONObject(last.substring("UnitySendMessage GameManager AndRoidCallBack ".length()));
    }

    @Test
    public void splashStartsTheGameActivity() throws Exception {
        YeSDKSplash splash = Robolectric.buildActivity(YeSDKSplash.class).setup().get();
        Intent next = null;
        // Polls up to 100 times, each time with 100 ms of looper time plus 100 ms of real sleep,
        // so the splash has about 10 seconds to start the next screen.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The hand-off uses a custom action, so the test also checks that the manifest maps that
        // action to the game activity.
        assertEquals("YeSDK.MAIN", next.getAction());
        assertEquals(UnityPlayerActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenHidesBarsAndWarnsOfLowMemory() {
        View decor = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // Masks with 2821 so only those flag bits are compared; any other bits the activity sets
        // do not matter.
        assertEquals(2821, decor.getSystemUiVisibility() & 2821);
        // Clearing the flags and reporting the change simulates the bars coming back. After 3
        // seconds of looper time, the same bits must be set again.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2821, decor.getSystemUiVisibility() & 2821);

        activity.onLowMemory();
        // Expected at index 0, which relies on nothing being sent while the activity was created.
        assertEquals("UnitySendMessage GameManager MemoryWarning ", UnityPlayer.MESSAGES.get(0));
    }

    @Test
    public void linksGoToScene0AtCreationAndToGameManagerLater() {
        // Cleared again because this test builds a second activity, whose creation link must be
        // the first recorded message.
        UnityPlayer.MESSAGES.clear();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.peltevan.maozhiming://gift?id=1"));
        ActivityController<UnityPlayerActivity> linked = Robolectric.buildActivity(UnityPlayerActivity.class, link).setup();
        linked.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.peltevan.maozhiming://gift?id=2")));
        // A link present at creation goes to Scene0, and one delivered later through onNewIntent
        // goes to GameManager, in that order.
        assertEquals(Arrays.asList("UnitySendMessage Scene0 OnOpenAppWithUrl com.peltevan.maozhiming://gift?id=1",
                "UnitySendMessage GameManager OnOpenAppWithUrl com.peltevan.maozhiming://gift?id=2"), UnityPlayer.MESSAGES);
    }

    /**
     * Builds a process entry whose package name equals its process name, with the given
     * importance.
     */
    static ActivityManager.RunningAppProcessInfo process(String pkg, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        info.importance = importance;
        return info;
    }

    @Test
    public void clearMemoryKillsOnlyUnimportantProcessesWithThePermission() {
        ShadowActivityManager am = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        // Of the two processes, only the one with importance 400 is expected to be killed, and
        // only once the permission is granted. getBackgroundPackage reports the last package
        // passed to killBackgroundProcesses.
        am.setProcesses(Arrays.asList(process("background", 400), process("visible", 200)));
        shadowOf(activity.getApplication()).denyPermissions(KILL);
        activity.clearMemory(activity);
        assertNull(am.getBackgroundPackage());

        shadowOf(activity.getApplication()).grantPermissions(KILL);
        activity.clearMemory(activity);
        assertEquals("background", am.getBackgroundPackage());
    }

    @Test
    public void tryClearMemoryWaitsOutItsInterval() {
        ShadowActivityManager am = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        shadowOf(activity.getApplication()).grantPermissions(KILL);
        am.setProcesses(Arrays.asList(process("first", 400)));
        // A second call right after the first falls inside the wait interval, so the newly listed
        // process is never killed and the recorded package stays "first".
        activity.tryClearMemory(activity);
        am.setProcesses(Arrays.asList(process("second", 400)));
        activity.tryClearMemory(activity);
        assertEquals("first", am.getBackgroundPackage());
    }

    @Test
    public void clearAppCacheAndTotalMemory() throws Exception {
        // A file created in the cache directory must be gone afterward, leaving the directory
        // empty.
        assertTrue(new File(activity.getCacheDir(), "a.tmp").createNewFile());
        activity.clearAppCache(activity);
        assertEquals(0, activity.getCacheDir().listFiles().length);

        // Reads the first line of the host's /proc/meminfo, for example "MemTotal: 16384000 kB",
        // and divides the kB figure by 1024, giving 16000. The activity must report the same MB
        // value.
        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
        String[] memTotal = reader.readLine().split("\\s+");
        reader.close();
        assertEquals(Long.parseLong(memTotal[1]) / 1024, activity.getTotalMemory(activity));
    }

    @Test
    public void closingTheActivityDestroysThe4399SDK() {
        // Login must succeed in the channel SDK's OperateCenter first, or the logged-out check
        // after destroy proves nothing.
        activity.InitYeSDK();
        activity.login();
        assertTrue(OperateCenter.getInstance().isLogin());
        // Walking the controller through pause, stop and destroy runs the activity's onDestroy,
        // after which the SDK reports logged out.
        controller.pause().stop().destroy();
        assertFalse(OperateCenter.getInstance().isLogin());
    }
}
