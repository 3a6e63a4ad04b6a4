/*
 * Stand-in for the 4399 operate SDK (sign-in and billing), which is not rebuilt. Init answers
 * that nobody is signed in; login and switch account sign in a local guest; recharge answers
 * unpaid. Only test code sets rechargeResultCode to a paid code.
 */
package cn.m4399.operate;

import android.content.Context;

import java.util.Random;
import java.util.UUID;

public class OperateCenter {

    static final int LOGIN_SUCCESS = 100;
    static final int LOGOUT = 101;
    static final int RECHARGE_UNPAID = 9100;

    static int rechargeResultCode = RECHARGE_UNPAID;
    private static OperateCenter instance;

    private OnInitGloabListener initListener;
    private User user;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User userInfo);

        void onUserAccountLogout(boolean fromUserCenter, int resultCode);

        void onSwitchUserAccountFinished(User userInfo);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User userInfo);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String mark);
    }

    public static synchronized OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public static String getResultMsg(int resultCode) {
        switch (resultCode) {
            case LOGIN_SUCCESS:
                return "guest signed in";
            case LOGOUT:
                return "signed out";
            case 9000:
            case 9001:
            case 9002:
                return "paid";
            case RECHARGE_UNPAID:
                return "not paid";
            default:
                return "unknown result " + resultCode;
        }
    }

    public void setConfig(OperateCenterConfig config) {
    }

    public void init(Context context, OnInitGloabListener listener) {
        initListener = listener;
        user = null;
        listener.onInitFinished(false, null);
    }

    public boolean isLogin() {
        return user != null;
    }

    public void login(Context context, OnLoginFinishedListener listener) {
        String uid = String.valueOf(100000 + new Random().nextInt(900000));
        user = new User(uid, "guest" + uid, UUID.randomUUID().toString());
        listener.onLoginFinished(true, LOGIN_SUCCESS, user);
    }

    public void switchAccount(Context context, OnLoginFinishedListener listener) {
        login(context, listener);
    }

    public void logout() {
        user = null;
        if (initListener != null) {
            initListener.onUserAccountLogout(false, LOGOUT);
        }
    }

    public void shouldQuitGame(Context context, OnQuitGameListener listener) {
        listener.onQuitGame(true);
    }

    public void recharge(Context context, int price, String mark, String productName, OnRechargeFinishedListener listener) {
        int resultCode = rechargeResultCode;
        listener.onRechargeFinished(resultCode >= 9000 && resultCode <= 9002, resultCode, mark);
    }

    public void destroy() {
        initListener = null;
        user = null;
    }
}
