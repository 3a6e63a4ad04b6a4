/*
 * Plugin application base whose version string initApplication logs.
 */
package cn.peltevan.yesdk.controllers.base;

public abstract class YeSDKApplicationInterface {

    public abstract String getVersion();
}
