/*
 * Bridges the YeSDK plugin calls to the OperateCenter SDK. init builds an OperateCenter config
 * from YeSDK's init JSON and orientation. login, switchAccount, logout, pay and exit then forward
 * to the shared mOpeCenter, and each listener result becomes a YeSDKCallbackHelper success or
 * failure call. Most SDK calls are posted to the YeSDK activity's UI thread. mOpeCenter is
 * assigned only inside init's UI-thread runnable, so login, switchAccount and pay rely on init
 * having run first. exit and logout skip their work while it is null, and onDestroy or a confirmed
 * quit destroys and clears it.
 */
package cn.peltevan.yesdk.plugin4399;

import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;
import cn.peltevan.yesdk.YeSDK;
import cn.peltevan.yesdk.controllers.base.YeSDKPluginInterface;
import cn.peltevan.yesdk.controllers.callback.YeSDKCallbackHelper;
import cn.peltevan.yesdk.controllers.entity.PayInfo;

public class Entry extends YeSDKPluginInterface {

    /**
     * Shared handle to the OperateCenter singleton; null until init's UI runnable runs, and null
     * again after destroy.
     */
    OperateCenter mOpeCenter;

    @Override
    public void init() {

        // Turns YeSDK debug logging on every time this plugin initialises, separately from the
        // OperateCenter debug flag, which is set to false below.
        YeSDK.getInstance().setDebug(true);
        YeSDK.getInstance().getYeSDKLog().debug("4399-init");

        // The setup runs later on the UI thread, so init returns before mOpeCenter is assigned and
        // the outcome is reported only through the init listener.
        YeSDK.getInstance().getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mOpeCenter = OperateCenter.getInstance();
                YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter", mOpeCenter);
                // The game key is read from the appKey field of the init JSON; when that field is
                // absent, optString gives an empty string, which is passed on to setGameKey
                // unchanged.
                String appkey = YeSDK.getInstance().getInitInfo().getInitJsonObject().optString("appKey");
                Log.i("YeSDK", "appkey ++++ " + appkey + "InitJsonObject+++" + YeSDK.getInstance().getInitInfo().getInitJsonObject().toString());
                OperateCenterConfig opeConfig = new OperateCenterConfig.Builder(YeSDK.getInstance().getActivity())
                        // Debug mode switch
                        .setDebugEnabled(false)
                        // setOrientation Specify screen orientation: 1 landscape, 0 portrait
                        .setOrientation(YeSDK.getInstance().getInitInfo().isLandscape() ? 1 : 0)
                        //  setPopLogoStyle Set login logo style
                        .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                        // setPopWinPosition Set floating window location
                        .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                        // setSupportExcess Set whether the Pop window may move out of the screen
                        .setSupportExcess(true)
                        // Set game key
                        .setGameKey(appkey)
                        .build();

                mOpeCenter.setConfig(opeConfig);
                YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.init.1");
                // This listener also receives later account events: an account logout and a
                // finished account switch both report LogoutSuccess to YeSDK.
                mOpeCenter.init(YeSDK.getInstance().getActivity(), new OperateCenter.OnInitGloabListener() {
                    @Override
                    public void onInitFinished(boolean isLogin, User userInfo) {
                        YeSDK.getInstance().getYeSDKLog().debug("4399-初始化SDK", isLogin, userInfo);
                        // Init counts as successful only when the center's current login state
                        // matches the isLogin value passed in; e.g. isLogin true while isLogin()
                        // returns false reports InitFailure.
                        if (mOpeCenter.isLogin() == isLogin) {
                            YeSDKCallbackHelper.InitSuccess();
                        } else {
                            YeSDKCallbackHelper.InitFailure();
                        }
                    }

                    @Override
                    public void onUserAccountLogout(boolean fromUserCenter, int resultCode) {
                        YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.logout", fromUserCenter, resultCode);
                        YeSDKCallbackHelper.LogoutSuccess();
                    }

                    @Override
                    public void onSwitchUserAccountFinished(User userInfo) {
                        YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.switchAccount.2", userInfo);
                        // A finished switch seen here is reported as LogoutSuccess, not through
                        // the switch-account callbacks used by switchAccount's own listener.
                        YeSDKCallbackHelper.LogoutSuccess();
                    }
                });
            }
        });
    }

    /**
     * Releases the center and clears the field, so the null checks in exit and logout then skip
     * it; a second call does nothing because of the null check.
     */
    private void destroySDK() {
        if (mOpeCenter != null) {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
    }

    @Override
    public void onDestroy() {
        // Performs the same release as destroySDK when the host tears the plugin down.
        super.onDestroy();
        if (mOpeCenter != null) {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
    }

    @Override
    public void exit() {
        // With no center (before init or after destroy), exit does nothing and no ExitSuccess is
        // sent.
        if (null != mOpeCenter) {
            YeSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a true answer from shouldQuitGame destroys the center and reports
                    // ExitSuccess; a false answer sends no callback at all.
                    mOpeCenter.shouldQuitGame(YeSDK.getInstance().getActivity(), new OperateCenter.OnQuitGameListener() {
                        @Override
                        public void onQuitGame(boolean shouldQuit) {
                            if (shouldQuit) {
                                destroySDK();
                                YeSDKCallbackHelper.ExitSuccess();
                            }
                        }
                    });
                }
            });
        }
    }


    @Override
    public void login() {
        YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.login.1");
        YeSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dereferences mOpeCenter without a check, so init must already have assigned it.
                mOpeCenter.login(YeSDK.getInstance().getActivity(), new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean success, int resultCode, final User userInfo) {
                        YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.login.2");
                        String msg = OperateCenter.getResultMsg(resultCode);
                        YeSDK.getInstance().getYeSDKLog().debug(success, resultCode, msg, userInfo);

                        // On success the platform uid, name and state are stored in YeSDK's user
                        // info before LoginSuccess fires, so they are already set when that
                        // callback runs; the User state is stored as the platform token.
                        if (success) {
                            YeSDK.getInstance().getUserInfo().setPlatformUid(userInfo.getUid());
                            YeSDK.getInstance().getUserInfo().setPlatformUserName(userInfo.getName());
                            YeSDK.getInstance().getUserInfo().setPlatformToken(userInfo.getState());
                            YeSDKCallbackHelper.LoginSuccess();
                            Log.i("YeSDK", "loginsuccessuserInfo" + userInfo.toString() + "Uid++++" + userInfo.getUid() + "name++++" + userInfo.getName());
                        } else {
                            YeSDKCallbackHelper.LoginFailure();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void switchAccount() {
        YeSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result maps straight onto SwitchAccountSuccess or SwitchAccountFailure;
                // unlike login, no user info is stored here.
                mOpeCenter.switchAccount(YeSDK.getInstance().getActivity(), new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean success, int resultCode,
                                                final User userInfo) {
                        YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.switchAccount.1", success, resultCode, userInfo);

                        if (success) {
                            YeSDKCallbackHelper.SwitchAccountSuccess();
                        } else {
                            YeSDKCallbackHelper.SwitchAccountFailure();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void logout() {
        // No callback is sent from this method; without a center the call is ignored.
        if (mOpeCenter != null) {
            mOpeCenter.logout();
        }
    }

    @Override
    public void pay(final PayInfo payInfo) {
        YeSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The price is rounded to the nearest whole number for recharge, e.g. 5.5 becomes
                // 6 and 5.49 becomes 5; the YeSDK order id travels as the mark.
                int price = Math.round(payInfo.getProductPrice());
                String productName = payInfo.getProductName();
                String mark = payInfo.getYesdkOrderId();
                Log.i("YeSDK", "price++++" + price + "productName++++" + productName + "mark++++" + mark);
                mOpeCenter.recharge(YeSDK.getInstance().getActivity(),
                        price, mark, productName,
                        new OperateCenter.OnRechargeFinishedListener() {
                            @Override
                            public void onRechargeFinished(boolean success, int resultCode,
                                                           String mark) {
                                YeSDK.getInstance().getYeSDKLog().debug("4399-mOpeCenter.recharge.1", success, resultCode,
                                        OperateCenter.getResultMsg(resultCode), mark, payInfo);
                                // Result codes 9000, 9001 and 9002 all report PaySuccess with the
                                // original payInfo; any other code reports PayFailure, whatever
                                // the success flag says.
                                if (resultCode == 9000) {
                                    YeSDKCallbackHelper.PaySuccess(payInfo);
                                } else if (resultCode == 9001) {
                                    YeSDKCallbackHelper.PaySuccess(payInfo);
                                } else if (resultCode == 9002) {
                                    YeSDKCallbackHelper.PaySuccess(payInfo);
                                } else {
                                    YeSDKCallbackHelper.PayFailure(payInfo);
                                }
                            }
                        });
            }
        });

    }
}
