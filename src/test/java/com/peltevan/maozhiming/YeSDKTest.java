/*
 * End-to-end tests of YeSDK through the game activity's script-facing methods, with the real
 * settings file and channel plugin loaded in Robolectric. setUp builds the activity and calls
 * InitYeSDK, so each test starts after an answered init. Assertions read the last Unity message
 * through answer() and compare its action and status with the codes in YeSDKCallback. Payment
 * outcomes are steered by writing a private static result code in OperateCenter through
 * reflection. The code is set back to 9100 in a finally block.
 */
package com.peltevan.maozhiming;

import static com.peltevan.maozhiming.UnityPlayerActivityTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.OperateCenter;
import cn.peltevan.yesdk.YeSDK;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YeSDKTest {

    UnityPlayerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.InitYeSDK();
    }

    /**
     * Uses optInt, so a missing field reads as 0, which equals the failure status.
     */
    static void assertAnswer(int action, int status, JSONObject answer) {
        assertEquals(action, answer.optInt("action"));
        assertEquals(status, answer.optInt("status"));
    }

    @Test
    public void initYeSDKAnswersSuccess() throws Exception {
        assertAnswer(1, 1, answer());
    }

    @Test
    public void loginKeepsTheUserAndAnswersWithIt() throws Exception {
        activity.login();
        JSONObject answer = answer();
        assertAnswer(2, 1, answer);
        assertTrue(answer.getString("platformUid").length() > 0);
        assertEquals(YeSDK.getInstance().getUserInfo().getPlatformUid(), answer.getString("platformUid"));
        assertEquals(YeSDK.getInstance().getUserInfo().getPlatformUserName(), answer.getString("platformUserName"));
        assertEquals(YeSDK.getInstance().getUserInfo().getPlatformToken(), answer.getString("platformToken"));
    }

    @Test
    public void payPricesTheProductAndAnswersUnpaid() throws Exception {
        // The argument is product id, game order id and notify URL joined by |. The expected
        // status is 0, so this checks that pricing and ids are filled even when payment is not
        // confirmed.
        activity.Pay("gold_300|g-300|http://localhost/notify");
        JSONObject answer = answer();
        assertAnswer(5, 0, answer);
        assertEquals("300金币", answer.getString("productName"));
        // getInt accepts the float price; for example, 30.0 gives 30.
        assertEquals(30, answer.getInt("productPrice"));
        assertEquals("g-300", answer.getString("gameOrderId"));
        assertEquals("http://localhost/notify", answer.getString("gameNotifyUrl"));
        // The SDK order id must be at most 32 letters or digits; a UUID with its hyphens removed
        // has exactly 32 hex digits.
        assertTrue(answer.getString("yesdkOrderId").matches("[A-Za-z0-9]{1,32}"));
        activity.Pay("gold_300|g-301|http://localhost/notify");
        // answer holds the first reply and answer() returns the second, so the two payments must
        // carry different SDK order ids.
        assertTrue(!answer.getString("yesdkOrderId").equals(answer().getString("yesdkOrderId")));
    }

    @Test
    public void payFailsForAProductNotInTheSettings() throws Exception {
        UnityPlayer.MESSAGES.clear();
        activity.Pay("gold_999|g-999|http://localhost/notify");
        // An unknown product produces exactly one message, the immediate failure, because the
        // plugin is never reached.
        assertEquals(1, UnityPlayer.MESSAGES.size());
        assertAnswer(5, 0, answer());
        // The failed order was never stored, so checking it is answered as failure for an unknown
        // id.
        activity.CheckOrder("g-999");
        assertAnswer(7, 0, answer());
    }

    static void setRechargeResult(int code) throws Exception {
        // Writes a private static int field through reflection; the target is null because the
        // field is static.
        Field field = OperateCenter.class.getDeclaredField("rechargeResultCode");
        field.setAccessible(true);
        field.setInt(null, code);
    }

    @Test
    public void only4399Codes9000To9002Pay() throws Exception {
        // Each row pairs a recharge code with the expected pay status: codes 9000 to 9002 answer
        // success, and their neighbours 8999 and 9003 answer failure.
        int[][] codesAndStatus = {{9000, 1}, {9001, 1}, {9002, 1}, {8999, 0}, {9003, 0}};
        try {
            for (int[] codeAndStatus : codesAndStatus) {
                setRechargeResult(codeAndStatus[0]);
                activity.Pay("gold_60|code-" + codeAndStatus[0] + "|http://localhost/notify");
                assertAnswer(5, codeAndStatus[1], answer());
            }
        } finally {
            // Set back even when an assertion fails, so later tests see the same code.
            setRechargeResult(9100);
        }
    }

    @Test
    public void checkOrderAnswersSuccessOnlyForAPaidOrder() throws Exception {
        activity.Pay("gold_60|unpaid-1|http://localhost/notify");
        try {
            setRechargeResult(9000);
            activity.Pay("gold_60|paid-1|http://localhost/notify");
        } finally {
            setRechargeResult(9100);
        }
        // The last message here is the paid order's pay reply, read before CheckOrder adds newer
        // messages.
        String paidOrderId = answer().getString("yesdkOrderId");
        activity.CheckOrder("paid-1");
        assertAnswer(7, 1, answer());
        // The check answers with the very PayInfo stored by pay(), so its SDK order id matches the
        // pay reply.
        assertEquals(paidOrderId, answer().getString("yesdkOrderId"));
        activity.CheckOrder("unpaid-1");
        assertAnswer(7, 0, answer());
        // An id never passed through pay() is answered as failure.
        activity.CheckOrder("unknown-1");
        assertAnswer(7, 0, answer());
    }

    @Test
    public void channelIdAndExtraComeFromTheSettings() {
        // Both values come from the settings file: yesdkChannelId arrives as an int, yesdkExtra as
        // a string.
        assertEquals(4399, activity.GetChanneId());
        assertEquals("4399", activity.GetYesdkExtra());
    }

    @Test
    public void roleCallsAnswerWithTheRole() throws Exception {
        // The argument carries only id and name, yet the answer holds level 1 and server id "1".
        activity.YeSDKRoleCreate("r-1|Hero");
        JSONObject answer = answer();
        assertAnswer(8, 1, answer);
        assertEquals("r-1", answer.getString("roleId"));
        assertEquals("Hero", answer.getString("roleName"));
        assertEquals(1, answer.getInt("level"));
        assertEquals("1", answer.getString("serverId"));
        // Level change takes a bare number and updates the shared RoleInfo, so the next answer
        // carries 12.
        activity.YeSDKRoleLevelChange("12");
        assertAnswer(9, 1, answer());
        assertEquals(12, answer().getInt("level"));
        activity.YeSDKRoleReport("r-2|Mage");
        assertAnswer(10, 1, answer());
        assertEquals("Mage", answer().getString("roleName"));
    }

    @Test
    public void malformedRoleCallsSendNothing() {
        UnityPlayer.MESSAGES.clear();
        // A single field, three fields and a non-numeric level are each rejected without sending
        // any message.
        activity.YeSDKRoleCreate("r-1");
        activity.YeSDKRoleReport("r-1|Hero|extra");
        activity.YeSDKRoleLevelChange("high");
        assertEquals(0, UnityPlayer.MESSAGES.size());
    }

    @Test
    public void exitAsks4399AndAnswersSuccess() throws Exception {
        activity.onExit();
        assertAnswer(6, 1, answer());
    }

    @Test
    public void switchAccountAndLogoutAnswer() throws Exception {
        activity.login();
        // Called on the singleton directly. Each answer becomes the last message and is read right
        // after.
        YeSDK.getInstance().switchAccount();
        assertAnswer(4, 1, answer());
        YeSDK.getInstance().logout();
        assertAnswer(3, 1, answer());
    }

    @Test
    public void pluginApplicationVersionIsLoggedAtStart() {
        boolean logged = false;
        // initApplication logs the plugin version under the tag YeSDK, and it ran when Robolectric
        // created the application for this test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YeSDK")) {
            logged |= item.msg.contains("V2.12.1.5");
        }
        assertTrue(logged);
    }
}
