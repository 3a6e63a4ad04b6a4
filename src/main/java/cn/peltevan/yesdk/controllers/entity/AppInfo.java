/*
 * Immutable pair of channel id and extra string, read from the settings file by initApplication.
 */
package cn.peltevan.yesdk.controllers.entity;

public class AppInfo {

    private final int yesdkChannelId;
    private final String yesdkExtra;

    public AppInfo(int yesdkChannelId, String yesdkExtra) {
        this.yesdkChannelId = yesdkChannelId;
        this.yesdkExtra = yesdkExtra;
    }

    public int getYesdkChannelId() {
        return yesdkChannelId;
    }

    public String getYesdkExtra() {
        return yesdkExtra;
    }
}
