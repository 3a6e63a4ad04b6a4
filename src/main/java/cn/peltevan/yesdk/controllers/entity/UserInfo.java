/*
 * Mutable account data of the platform user, held once in the YeSDK singleton. The login success
 * answer copies these three fields at call time.
 */
package cn.peltevan.yesdk.controllers.entity;

public class UserInfo {

    private String platformUid;
    private String platformUserName;
    private String platformToken;

    public String getPlatformUid() {
        return platformUid;
    }

    public void setPlatformUid(String platformUid) {
        this.platformUid = platformUid;
    }

    public String getPlatformUserName() {
        return platformUserName;
    }

    public void setPlatformUserName(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }
}
