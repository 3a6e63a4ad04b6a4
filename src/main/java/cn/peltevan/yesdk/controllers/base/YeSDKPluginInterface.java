/*
 * Base class for a channel plugin: six abstract account, payment and exit actions that YeSDK
 * forwards to, plus lifecycle hooks that do nothing by default.
 */
package cn.peltevan.yesdk.controllers.base;

import android.content.Intent;
import android.os.Bundle;

import cn.peltevan.yesdk.controllers.entity.PayInfo;

public abstract class YeSDKPluginInterface {

    public abstract void init();

    public abstract void login();

    public abstract void switchAccount();

    public abstract void logout();

    public abstract void pay(PayInfo payInfo);

    public abstract void exit();

    /**
     * The default splash hooks run the given step at once. A plugin may override them to delay or
     * wrap that step.
     */
    public void onSplashBefore(Runnable runnable) {
        runnable.run();
    }

    public void onSplashAfter(Runnable runnable) {
        runnable.run();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
