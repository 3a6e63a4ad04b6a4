/*
 * Hosts a Unity player as the whole content of an Android activity and links it to YeSDK for
 * login, payment, role reports, order checks and exit. Public methods take '|'-separated strings
 * and turn them into SDK calls. SDK results come back through callback, which forwards JSON to the
 * Unity object GameManager. Lifecycle, input and configuration events go to the player and, for
 * most lifecycle steps, to the SDK as well. The activity also hides the system bars, passes
 * deep-link URIs to Unity, and offers memory and cache helpers built on ActivityManager and
 * /proc/meminfo.
 */
package com.peltevan.maozhiming;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import cn.peltevan.yesdk.YeSDK;
import cn.peltevan.yesdk.controllers.callback.YeSDKCallback;
import cn.peltevan.yesdk.controllers.entity.PayInfo;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements YeSDKCallback {
    /**
     * Static, so every instance of this activity shares it. supportLightsOutMode replaces it with
     * a new Handler on each call, and the visibility listener posts to whichever Handler is
     * current at that moment.
     */
    private static Handler sHandler;
    protected UnityPlayer mUnityPlayer;
    /**
     * Set to this in onCreate. The hide runnable uses it as the Context for ViewConfiguration, so
     * it relies on onCreate having run; only supportLightsOutMode posts that runnable.
     */
    UnityPlayerActivity s_instance = null;
    // Hides the system bars (immersive / lights-out mode where supported)
    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            int flags;
            // Nothing happens before Honeycomb. KitKat and later add the immersive flag, and the
            // navigation bar is hidden only on devices without a permanent menu key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                } else {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !ViewConfiguration.get(UnityPlayerActivity.this.s_instance).hasPermanentMenuKey()) {
                    flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                UnityPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    };
    /**
     * Zero means no clear has been recorded yet, which makes shouldClearMemory return true.
     */
    private long lastClearMemoryTime = 0;
    /**
     * The minimum gap between throttled clears, in milliseconds: 300000 ms is five minutes.
     */
    private long clearMemoryInterval = 300000;

    private void recordClearMemoryTime() {
        this.lastClearMemoryTime = System.currentTimeMillis();
    }

    /**
     * Example: last clear at 1,000,000 ms and now 1,300,001 ms gives a gap of 300,001, which is
     * over 300,000, so true. A gap of exactly 300,000 gives false.
     */
    private boolean shouldClearMemory() {
        return this.lastClearMemoryTime <= 0 || System.currentTimeMillis() - this.lastClearMemoryTime > this.clearMemoryInterval;
    }

    public void CheckOrder(String orderId) {
        YeSDK.getInstance().orderCheck(orderId);
    }

    public int GetChanneId() {
        return YeSDK.getInstance().getAppInfo().getYesdkChannelId();
    }

    public String GetYesdkExtra() {
        return YeSDK.getInstance().getAppInfo().getYesdkExtra();
    }

    /**
     * The callback is registered before init, so this activity is already set as the receiver when
     * init starts.
     */
    public void InitYeSDK() {
        YeSDK.getInstance().setDebug(true);
        YeSDK.getInstance().setYeSDKCallback(this);
        YeSDK.getInstance().init();
    }

    /**
     * Expects "productId|gameOrderId|notifyUrl", e.g. "gem_60|A123|notify"; fields past the third
     * are ignored. The split and the SDK call both run on the UI thread.
     */
    public void Pay(final String productInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] productInfoArray = productInfo.split("\\|");
                String productId = productInfoArray[0];
                String gameOrderId = productInfoArray[1];
                String gameNotifyUrl = productInfoArray[2];
                PayInfo payInfo = new PayInfo();
                payInfo.setProductId(productId);
                payInfo.setGameOrderId(gameOrderId);
                payInfo.setGameNotifyUrl(gameNotifyUrl);
                YeSDK.getInstance().pay(payInfo);
            }
        });
    }

    /**
     * Acts only on exactly two fields, "roleId|roleName": "1001|Hero" sets id 1001 and name Hero,
     * while any other count, such as a '|' inside the name, reports nothing. Level 1 and fixed
     * server values are written into the SDK's shared role info before roleCreate.
     */
    public void YeSDKRoleCreate(String roleInfo) {
        String[] roleInfoArray = roleInfo.split("\\|");
        if (roleInfoArray.length == 2) {
            YeSDK.getInstance().getRoleInfo().setLevel(1);
            YeSDK.getInstance().getRoleInfo().setRoleId(roleInfoArray[0]);
            YeSDK.getInstance().getRoleInfo().setRoleName(roleInfoArray[1]);
            YeSDK.getInstance().getRoleInfo().setServerId("1");
            YeSDK.getInstance().getRoleInfo().setServerName("官服");
            YeSDK.getInstance().roleCreate();
        }
    }

    /**
     * A non-numeric level such as "abc" throws NumberFormatException, which is swallowed, so the
     * level is neither set nor reported.
     */
    public void YeSDKRoleLevelChange(String level) {
        try {
            YeSDK.getInstance().getRoleInfo().setLevel(Integer.parseInt(level));
            YeSDK.getInstance().roleLevelChange();
        } catch (Exception e) {
        }
    }

    /**
     * Same two-field format and fixed server values as YeSDKRoleCreate, but it reports through
     * roleReport. The level is written as 1 here too, which replaces any level set by
     * YeSDKRoleLevelChange.
     */
    public void YeSDKRoleReport(String roleInfo) {
        String[] roleInfoArray = roleInfo.split("\\|");
        if (roleInfoArray.length == 2) {
            YeSDK.getInstance().getRoleInfo().setLevel(1);
            YeSDK.getInstance().getRoleInfo().setRoleId(roleInfoArray[0]);
            YeSDK.getInstance().getRoleInfo().setRoleName(roleInfoArray[1]);
            YeSDK.getInstance().getRoleInfo().setServerId("1");
            YeSDK.getInstance().getRoleInfo().setServerName("官服");
            YeSDK.getInstance().roleReport();
        }
    }

    /**
     * SDK results arrive here once InitYeSDK has registered this activity. Example: message
     * {"uid":"7"} with action 2 and status 0 reaches GameManager.AndRoidCallBack as an object
     * holding uid "7", action 2 and status 0. A JSONException only prints a stack trace.
     */
    @Override
    public void callback(int action, int status, String message) {
        try {
            // The message must be JSON object text, or nothing reaches Unity. The "action" and
            // "status" keys overwrite same-named keys in it.
            JSONObject obj = new JSONObject(message);
            obj.put("action", action);
            obj.put("status", status);
            UnityPlayer.UnitySendMessage("GameManager", "AndRoidCallBack", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the direct children of the cache directory and ignores failures. File.delete
     * fails on a non-empty directory, so nested content stays. A null listing skips the loop.
     */
    public void clearAppCache(Context context) {
        File dir = context.getCacheDir();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File file : children) {
                file.delete();
            }
        }
    }

    public void clearMemory(Context context) {
        // Without the permission this method does nothing.
        if (checkCallingOrSelfPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES) == PackageManager.PERMISSION_GRANTED) {
            // Each package of each qualifying process is passed to killBackgroundProcesses; a null
            // process list skips the loop.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                    String[] pkgList = apinfo.pkgList;
                    // A higher importance value means less important, so processes at
                    // IMPORTANCE_VISIBLE or below are never killed.
                    if (apinfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        for (int j = 0; j < pkgList.length; j++) {
                            am.killBackgroundProcesses(pkgList[j]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events are handed straight to Unity here; all others take
        // the normal dispatch path, which ends in onKeyDown/onKeyUp below, and those forward to
        // Unity too.
        if (event.getAction() != KeyEvent.ACTION_MULTIPLE) {
            return super.dispatchKeyEvent(event);
        }
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * availMem is in bytes, so dividing by 1048576 gives whole MiB, truncated: 1,610,612,736 bytes
     * gives 1536.
     */
    public long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem / 1048576;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep; 90,500 ms returns
     * 90.5.
     */
    public double getDeviceRunningSeconds() {
        long millis = SystemClock.elapsedRealtime();
        return millis / 1000.0d;
    }

    /**
     * Logs each running process's Dalvik private dirty memory at error level. The value is in kB
     * and is divided by 1024, so 20,480 kB logs as 20.
     */
    public void getEveryAppMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(new int[]{apinfo.pid});
                int memSize = memoryInfo[0].dalvikPrivateDirty / 1024;
                Log.e("AppMemory", apinfo.processName + ":" + memSize);
            }
        }
    }

    /**
     * The first line of /proc/meminfo is "MemTotal: <n> kB", so fields[1] is the kB count.
     * Example: 3,900,000 kB times 1024L is 3,993,600,000 bytes, which becomes 3808 MiB. The long
     * multiplier avoids int overflow, and any read or parse failure returns 0.
     */
    public long getTotalMemory(Context context) {
        long totalMemory = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String[] fields = reader.readLine().split("\\s+");
            totalMemory = Integer.parseInt(fields[1]) * 1024L;
            reader.close();
        } catch (Exception e) {
        }
        return totalMemory / 1048576;
    }

    /**
     * Handles intents that arrive while the activity runs (via onNewIntent) and sends to
     * GameManager. handleIntentOnCreate handles the launch intent and sends to Scene0. Both do
     * nothing when the intent has no data URI.
     */
    void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            UnityPlayer.UnitySendMessage("GameManager", "OnOpenAppWithUrl", data.toString());
        }
    }

    void handleIntentOnCreate(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            UnityPlayer.UnitySendMessage("Scene0", "OnOpenAppWithUrl", data.toString());
        }
    }

    /**
     * login and onExit post their SDK call to the UI thread, so it runs there whatever thread
     * invokes them.
     */
    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YeSDK.getInstance().login();
            }
        });
    }

    /**
     * The SDK sees the result after the framework has, and the bars are then hidden again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YeSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        supportLightsOutMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set. The player becomes the content view
        // and takes focus. The SDK receives the activity before its own onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.s_instance = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        YeSDK.getInstance().setActivity(this);
        YeSDK.getInstance().onCreate(savedInstanceState);
        handleIntentOnCreate(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Unity quits before the framework and SDK teardown.
        this.mUnityPlayer.quit();
        super.onDestroy();
        YeSDK.getInstance().onDestroy();
    }

    public void onExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YeSDK.getInstance().exit();
            }
        });
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Calls clearMemory directly, as onResume does, so the five-minute throttle of tryClearMemory
     * does not apply. GameManager then gets MemoryWarning with an empty argument.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        clearMemory(this);
        UnityPlayer.UnitySendMessage("GameManager", "MemoryWarning", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        // Pausing runs the framework, then the SDK, then Unity. onResume resumes Unity before the
        // SDK.
        super.onPause();
        YeSDK.getInstance().onPause();
        this.mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
        clearMemory(this);
        YeSDK.getInstance().onResume();
        supportLightsOutMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(focused);
        this.mUnityPlayer.windowFocusChanged(focused);
    }

    /**
     * Each call creates a new Handler on the calling thread and posts the hide at once. It then
     * installs a listener that hides the bars again 3000 ms after any system UI visibility change,
     * replacing the listener from an earlier call.
     */
    void supportLightsOutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sHandler = new Handler();
            sHandler.post(this.mHideRunnable);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    UnityPlayerActivity.sHandler.postDelayed(UnityPlayerActivity.this.mHideRunnable, 3000L);
                }
            });
        }
    }

    /**
     * The time is recorded only when a clear runs, so further calls within five minutes do
     * nothing.
     */
    public void tryClearMemory(Context context) {
        if (shouldClearMemory()) {
            clearMemory(context);
            recordClearMemoryTime();
        }
    }
}
