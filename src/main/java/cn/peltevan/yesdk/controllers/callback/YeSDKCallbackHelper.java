/*
 * Turns SDK outcomes into callback calls. Each public method picks an action and a status, builds
 * a JSON message from the relevant entity, logs it when debug logging is on, and passes it to the
 * registered YeSDKCallback. Login and role answers read the shared UserInfo and RoleInfo from the
 * YeSDK singleton at call time, so they carry whatever those objects hold then. With no callback
 * registered, the answer is only logged, and only in debug mode.
 */
package cn.peltevan.yesdk.controllers.callback;

import cn.peltevan.yesdk.YeSDK;
import cn.peltevan.yesdk.controllers.entity.PayInfo;
import cn.peltevan.yesdk.controllers.entity.RoleInfo;
import cn.peltevan.yesdk.controllers.entity.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import static cn.peltevan.yesdk.controllers.callback.YeSDKCallback.*;

public class YeSDKCallbackHelper {

    public static void InitSuccess() {
        send(ACTION_INIT, STATUS_SUCCESS, json());
    }

    public static void InitFailure() {
        send(ACTION_INIT, STATUS_FAILURE, json());
    }

    /**
     * Reads uid, name and token from the shared UserInfo as they are at this call.
     */
    public static void LoginSuccess() {
        UserInfo userInfo = YeSDK.getInstance().getUserInfo();
        send(ACTION_LOGIN, STATUS_SUCCESS, json("platformUid", userInfo.getPlatformUid(),
                "platformUserName", userInfo.getPlatformUserName(), "platformToken", userInfo.getPlatformToken()));
    }

    public static void LoginFailure() {
        send(ACTION_LOGIN, STATUS_FAILURE, json());
    }

    public static void LogoutSuccess() {
        send(ACTION_LOGOUT, STATUS_SUCCESS, json());
    }

    public static void SwitchAccountSuccess() {
        send(ACTION_SWITCH_ACCOUNT, STATUS_SUCCESS, json());
    }

    public static void SwitchAccountFailure() {
        send(ACTION_SWITCH_ACCOUNT, STATUS_FAILURE, json());
    }

    /**
     * Marks the order paid before answering. A later orderCheck on the same PayInfo reads this
     * flag.
     */
    public static void PaySuccess(PayInfo payInfo) {
        payInfo.setPaid(true);
        send(ACTION_PAY, STATUS_SUCCESS, json(payInfo));
    }

    public static void PayFailure(PayInfo payInfo) {
        send(ACTION_PAY, STATUS_FAILURE, json(payInfo));
    }

    public static void ExitSuccess() {
        send(ACTION_EXIT, STATUS_SUCCESS, json());
    }

    public static void OrderCheckSuccess(PayInfo payInfo) {
        send(ACTION_ORDER_CHECK, STATUS_SUCCESS, json(payInfo));
    }

    public static void OrderCheckFailure(PayInfo payInfo) {
        send(ACTION_ORDER_CHECK, STATUS_FAILURE, json(payInfo));
    }

    public static void RoleCreateSuccess() {
        send(ACTION_ROLE_CREATE, STATUS_SUCCESS, json(YeSDK.getInstance().getRoleInfo()));
    }

    public static void RoleLevelChangeSuccess() {
        send(ACTION_ROLE_LEVEL_CHANGE, STATUS_SUCCESS, json(YeSDK.getInstance().getRoleInfo()));
    }

    public static void RoleReportSuccess() {
        send(ACTION_ROLE_REPORT, STATUS_SUCCESS, json(YeSDK.getInstance().getRoleInfo()));
    }

    private static String json(PayInfo payInfo) {
        return json("productId", payInfo.getProductId(), "productName", payInfo.getProductName(),
                "productPrice", payInfo.getProductPrice(), "gameOrderId", payInfo.getGameOrderId(),
                "gameNotifyUrl", payInfo.getGameNotifyUrl(), "yesdkOrderId", payInfo.getYesdkOrderId());
    }

    private static String json(RoleInfo roleInfo) {
        return json("roleId", roleInfo.getRoleId(), "roleName", roleInfo.getRoleName(), "level", roleInfo.getLevel(),
                "serverId", roleInfo.getServerId(), "serverName", roleInfo.getServerName());
    }

    /**
     * Reads arguments as key, value pairs: index 0 is a key, index 1 its value, and so on. For
     * example, json("a", 1, "b", "x") gives the map a=1, b=x in that order, and no arguments give
     * {}. An odd count throws ArrayIndexOutOfBoundsException when reading the value after the last
     * key.
     */
    private static String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map).toString();
    }

    /**
     * The message is logged before the null check, so debug logs show answers even when no
     * callback is set.
     */
    private static void send(int action, int status, String message) {
        YeSDK.getInstance().getYeSDKLog().debug("callback", action, status, message);
        YeSDKCallback yeSDKCallback = YeSDK.getInstance().getYeSDKCallback();
        if (yeSDKCallback != null) {
            yeSDKCallback.callback(action, status, message);
        }
    }
}
