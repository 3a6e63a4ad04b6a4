/*
 * Loads the SDK settings and plugin when the app process starts, before any activity.
 */
package cn.peltevan.yesdk.proxy;

import android.app.Application;

import cn.peltevan.yesdk.YeSDK;

public class YeSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YeSDK.getInstance().initApplication(this);
    }
}
