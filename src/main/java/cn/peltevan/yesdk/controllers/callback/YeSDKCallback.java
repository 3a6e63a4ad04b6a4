/*
 * Receiver for SDK results. The action code says which call answered, status is 1 for success or 0
 * for failure, and message carries the JSON text built by YeSDKCallbackHelper.
 */
package cn.peltevan.yesdk.controllers.callback;

public interface YeSDKCallback {

    int ACTION_INIT = 1;
    int ACTION_LOGIN = 2;
    int ACTION_LOGOUT = 3;
    int ACTION_SWITCH_ACCOUNT = 4;
    int ACTION_PAY = 5;
    int ACTION_EXIT = 6;
    int ACTION_ORDER_CHECK = 7;
    int ACTION_ROLE_CREATE = 8;
    int ACTION_ROLE_LEVEL_CHANGE = 9;
    int ACTION_ROLE_REPORT = 10;

    int STATUS_SUCCESS = 1;
    int STATUS_FAILURE = 0;

    void callback(int action, int status, String message);
}
