/*
 * Holds one process-wide SDK object that the game calls, and forwards account, payment and
 * lifecycle calls to a channel plugin loaded by reflection. initApplication must run first. It
 * reads a JSON asset into the app and init settings, a product table keyed by product id, and the
 * plugin instance, and the plugin reference stays null until then. pay() fills a PayInfo from the
 * product table, gives it a fresh order id, remembers it by game order id and hands it to the
 * plugin. orderCheck() later looks it up there to answer whether it was paid. Answers this class
 * gives itself go out through YeSDKCallbackHelper, which reads this object's callback, log, user
 * and role.
 */
package cn.peltevan.yesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.peltevan.yesdk.controllers.base.YeSDKApplicationInterface;
import cn.peltevan.yesdk.controllers.base.YeSDKPluginInterface;
import cn.peltevan.yesdk.controllers.callback.YeSDKCallback;
import cn.peltevan.yesdk.controllers.callback.YeSDKCallbackHelper;
import cn.peltevan.yesdk.controllers.entity.AppInfo;
import cn.peltevan.yesdk.controllers.entity.InitInfo;
import cn.peltevan.yesdk.controllers.entity.PayInfo;
import cn.peltevan.yesdk.controllers.entity.RoleInfo;
import cn.peltevan.yesdk.controllers.entity.UserInfo;
import cn.peltevan.yesdk.controllers.log.YeSDKLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class YeSDK {

    private static final String CONFIG = "peltevan/yesdk_config.json";
    private static YeSDK instance;

    private final YeSDKLog yeSDKLog = new YeSDKLog();
    private final UserInfo userInfo = new UserInfo();
    private final RoleInfo roleInfo = new RoleInfo();
    /**
     * Product settings keyed by productId. A later entry with the same id replaces an earlier one,
     * because HashMap.put overwrites.
     */
    private final Map<String, JSONObject> products = new HashMap<String, JSONObject>();
    /**
     * Orders handed to the plugin, keyed by the game's order id, so orderCheck reads the paid flag
     * of the very PayInfo object that was passed to pay().
     */
    private final Map<String, PayInfo> orders = new HashMap<String, PayInfo>();
    private AppInfo appInfo;
    private InitInfo initInfo;
    /**
     * Null until initApplication has loaded a plugin.
     */
    private YeSDKPluginInterface channelYeSDKPluginInterface;
    private YeSDKCallback yeSDKCallback;
    private Activity activity;

    /**
     * Lazily creates the single instance. It is synchronized so two threads calling it for the
     * first time cannot build two objects.
     */
    public static synchronized YeSDK getInstance() {
        if (instance == null) {
            instance = new YeSDK();
        }
        return instance;
    }

    /**
     * Reads the build's settings and creates the channel plugin named there. Called once at app
     * start; a missing file or class is logged and leaves no plugin, so init() answers failure.
     */
    public void initApplication(Context context) {
        // Reads the whole asset as one string: the \A delimiter matches only at the start of
        // input, so next() returns everything. Try-with-resources closes the stream.
        try (Scanner scanner = new Scanner(context.getAssets().open(CONFIG), "UTF-8")) {
            JSONObject config = new JSONObject(scanner.useDelimiter("\\A").next());
            // A missing key or wrong type throws JSONException, which lands in the catch below.
            // Fields assigned before the failing line keep their values.
            appInfo = new AppInfo(config.getInt("yesdkChannelId"), config.getString("yesdkExtra"));
            initInfo = new InitInfo(config.getJSONObject("init"), config.getBoolean("landscape"));
            JSONArray productList = config.getJSONArray("products");
            for (int i = 0; i < productList.length(); i++) {
                // Each product object is stored whole, so pay() can later read productName and
                // productPrice from it.
                products.put(productList.getJSONObject(i).getString("productId"), productList.getJSONObject(i));
            }
            String plugin = config.getString("plugin");
            // The plugin package must hold classes named Entry and PluginApplication with public
            // no-argument constructors. The Entry instance is kept; the application object is used
            // only to log its version.
            channelYeSDKPluginInterface = (YeSDKPluginInterface) Class.forName(plugin + ".Entry").newInstance();
            YeSDKApplicationInterface application = (YeSDKApplicationInterface) Class.forName(plugin + ".PluginApplication").newInstance();
            yeSDKLog.info("plugin", plugin, "version", application.getVersion());
        } catch (Exception e) {
            yeSDKLog.error("YeSDK config or plugin missing", e);
        }
    }

    public void setDebug(boolean debug) {
        yeSDKLog.setDebug(debug);
    }

    public YeSDKLog getYeSDKLog() {
        return yeSDKLog;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public YeSDKCallback getYeSDKCallback() {
        return yeSDKCallback;
    }

    public void setYeSDKCallback(YeSDKCallback yeSDKCallback) {
        this.yeSDKCallback = yeSDKCallback;
    }

    public YeSDKPluginInterface getChannelYeSDKPluginInterface() {
        return channelYeSDKPluginInterface;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    /**
     * With no plugin loaded, this reports init failure through the callback instead of throwing,
     * so the game still gets an answer.
     */
    public void init() {
        if (channelYeSDKPluginInterface == null) {
            yeSDKLog.error("no channel plugin");
            YeSDKCallbackHelper.InitFailure();
            return;
        }
        channelYeSDKPluginInterface.init();
    }

    public void login() {
        channelYeSDKPluginInterface.login();
    }

    public void logout() {
        channelYeSDKPluginInterface.logout();
    }

    public void switchAccount() {
        channelYeSDKPluginInterface.switchAccount();
    }

    public void exit() {
        channelYeSDKPluginInterface.exit();
    }

    /**
     * An unknown product id is answered with a pay failure at once and never reaches the plugin or
     * the order table.
     */
    public void pay(PayInfo payInfo) {
        JSONObject product = products.get(payInfo.getProductId());
        if (product == null) {
            yeSDKLog.debug("unknown product", payInfo.getProductId());
            YeSDKCallbackHelper.PayFailure(payInfo);
            return;
        }
        // Missing keys give optString's default and optDouble's NaN. The price is narrowed from
        // double to float.
        payInfo.setProductName(product.optString("productName"));
        payInfo.setProductPrice((float) product.optDouble("productPrice"));
        // A random UUID with its four hyphens removed, 32 hex characters, so each pay call gets a
        // new SDK order id.
        payInfo.setYesdkOrderId(UUID.randomUUID().toString().replace("-", ""));
        // Stored before the plugin is called, so an order check made during or after payment finds
        // it. A repeated game order id replaces the earlier order.
        orders.put(payInfo.getGameOrderId(), payInfo);
        channelYeSDKPluginInterface.pay(payInfo);
    }

    /**
     * Answers from memory only. An id never passed to pay() gets a fresh unpaid PayInfo carrying
     * just that id, so it is answered as a failure.
     */
    public void orderCheck(String orderId) {
        PayInfo payInfo = orders.get(orderId);
        if (payInfo == null) {
            payInfo = new PayInfo();
            payInfo.setGameOrderId(orderId);
        }
        if (payInfo.isPaid()) {
            YeSDKCallbackHelper.OrderCheckSuccess(payInfo);
        } else {
            YeSDKCallbackHelper.OrderCheckFailure(payInfo);
        }
    }

    /**
     * Role calls answer success with the shared RoleInfo as it stands at call time; nothing here
     * changes it.
     */
    public void roleCreate() {
        YeSDKCallbackHelper.RoleCreateSuccess();
    }

    public void roleLevelChange() {
        YeSDKCallbackHelper.RoleLevelChangeSuccess();
    }

    public void roleReport() {
        YeSDKCallbackHelper.RoleReportSuccess();
    }

    /**
     * Lifecycle calls go straight to the plugin, whose default hooks do nothing.
     */
    public void onCreate(Bundle savedInstanceState) {
        channelYeSDKPluginInterface.onCreate(savedInstanceState);
    }

    public void onResume() {
        channelYeSDKPluginInterface.onResume();
    }

    public void onPause() {
        channelYeSDKPluginInterface.onPause();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        channelYeSDKPluginInterface.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        channelYeSDKPluginInterface.onDestroy();
    }
}
