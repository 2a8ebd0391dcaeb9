/*
 * Tests the adapters against XYSDK, with HostExample's notifiers writing each outcome into the
 * events list so a test can compare the exact sequence. setUp sets the channel properties and
 * resets the shared adapter and XYSDK static state. It then sets a verified account born twenty
 * years ago as the one login will use, runs init, and clears what init reported. Every test
 * therefore starts from the same state, whatever order the tests run in.
 */
package com.quicksdk.apiadapter.xiaoyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorretra.xysdk.XYSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiaoyaoAdapterTest {

    /**
     * This is the line HostExample prints for account u1001. The uid and the user name are both
     * the account's user name, and the token is its sign and timestamp joined as a query string.
     */
    private static final String LOGIN = "login u1001 u1001 sign=sign-u1001&timestamp=1700000000";

    /**
     * JUnit creates a new test instance for each method, so each test gets a fresh list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // These are set directly rather than through setDefault, so a property that one test
        // empties (the init failure test clears channel_app_id) is restored before the next test.
        System.setProperty("quicksdk_channel_name", "xiaoyao");
        System.setProperty("channel_app_id", "10001");
        System.setProperty("channel_app_secret", "secret");
        activity = Robolectric.buildActivity(Activity.class).get();
        ActivityAdapter.getInstance().onApplicationInit(activity.getApplicationContext());
        HostExample.registerNotifiers(events::add);
        // The adapters are singletons that outlive a test: start each one signed out.
        UserAdapter.getInstance().logoutSuccess();
        // The float-window state lives in XYSDK's static fields, so it is reset here along with
        // the adapter's user.
        XYSDK.cancelFloatWindow(activity);
        // The birthday is computed from today, so the expected age of 20 holds on any day the
        // tests run.
        XYSDK.setAccount(HostExample.account("u1001", LocalDate.now().minusYears(20).toString(), true));
        // init runs after the notifiers and account are in place. Its report is then cleared so
        // that events holds only what the test itself does.
        SdkAdapter.getInstance().init(activity);
        events.clear();
    }

    @Test
    public void lifecycleShowsFloatWindowOnlyForSignedInUser() {
        assertEquals("channel.xiaoyao", ActivityAdapter.TAG);
        // No user is signed in yet, so resume must leave the window hidden.
        ActivityAdapter.getInstance().onResume(activity);
        assertFalse(XYSDK.isFloatWindowShown());
        UserAdapter.getInstance().login(activity);
        ActivityAdapter.getInstance().onResume(activity);
        assertTrue(XYSDK.isFloatWindowShown());
        ActivityAdapter.getInstance().onPause(activity);
        assertFalse(XYSDK.isFloatWindowShown());
        // A nonzero id shows that the named layout resolves in the test's resources.
        assertNotEquals(0, ActivityAdapter.getResId("xysdk_coupons_detail_dialog", "layout"));
    }

    @Test
    public void initReportsSuccessOrTheChannelMessage() {
        // The first init uses setUp's properties and reports success. After channel_app_id is
        // emptied, the second init is expected to pass on XYSDK's message unchanged.
        SdkAdapter.getInstance().init(activity);
        System.setProperty("channel_app_id", "");
        SdkAdapter.getInstance().init(activity);
        assertEquals(Arrays.asList("init", "init failed: appid is missing"), events);
    }

    @Test
    public void loginHandsOnTheUserAndItsVerifiedInfo() {
        UserAdapter.getInstance().login(activity);
        // The stored age text is expected to be 18, while the 105 callback in the extension test
        // reports age 20 for the same account.
        ExtendAdapter.getInstance().callFunctionWithParams(activity, 105);
        assertEquals("18", UserAdapter.getInstance().getUserInfo(activity).getAge());
        assertEquals("1", UserAdapter.getInstance().getUserInfo(activity).getRealName());

        // With no account, XYSDK reports a failed sign-in with no message of its own, so the
        // expected failure text comes from the adapter.
        XYSDK.setAccount(null);
        UserAdapter.getInstance().login(activity);
        assertEquals(Arrays.asList(LOGIN, "login failed: 登陆失败"), events);
    }

    @Test
    public void logoutDropsTheUserAndFloatWindow() {
        UserAdapter.getInstance().login(activity);
        UserAdapter.getInstance().logout(activity);
        // UserAdapter.logoutSuccess does not change this flag, so this assertion checks the rest
        // of the logout path.
        assertFalse(UserAdapter.getInstance().isFloatWindowServiceCreated());
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        // A second logout fails in the channel and is reported through the logout notifier.
        UserAdapter.getInstance().logout(activity);
        assertEquals(Arrays.asList(LOGIN, "logout", "logout failed: no account is signed in"), events);
    }

    @Test
    public void payReportsEachOutcome() {
        OrderInfo order = HostExample.order("cp-1", 1, 6.0);
        // Only the next payment is answered as paid. XYSDK resets the flag after one use, so sdk-2
        // is reported as a failure.
        XYSDK.answerNextPayPaid();
        PayAdapter.getInstance().pay(activity, "sdk-1", "cp-1", order, HostExample.role("s1"));
        assertEquals(600, XYSDK.getLastPayment().getAmount());
        PayAdapter.getInstance().pay(activity, "sdk-2", "cp-1", order, HostExample.role("s1"));
        // A null order is expected to be reported as a pay failure with the adapter's own message.
        PayAdapter.getInstance().pay(activity, "sdk-3", "cp-1", null, HostExample.role("s1"));
        assertEquals(Arrays.asList("paid sdk-1 cp-1 extras", "pay failed cp-1: 支付失败", "pay failed cp-1: 没有订单信息"), events);
        events.clear();
        // Exactly one event is expected, but only the start of its line is compared, so the
        // message text may vary.
        PayAdapter.getInstance().pay(activity, "sdk-4", "cp-1", order, null);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("pay failed cp-1"));
    }

    @Test
    public void extendSupportsFloatWindowAndVerifiedInfo() throws Exception {
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(103));
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(104));
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(106));
        UserAdapter.getInstance().login(activity);
        ExtendAdapter.getInstance().callFunction(activity, 103);
        assertTrue(XYSDK.isFloatWindowShown());
        // 103 only shows the float window: the verified info is not reported with it.
        assertNull(UserAdapter.getInstance().getUserInfo(activity).getRealName());
        ExtendAdapter.getInstance().callFunction(activity, 104);
        assertFalse(XYSDK.isFloatWindowShown());
        JSONObject[] answer = new JSONObject[1];
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, json -> answer[0] = json);
        assertEquals("u1001", answer[0].getString("uid"));
        // An age of 20 matches the birthday set twenty years back in setUp.
        assertEquals(20, answer[0].getInt("age"));
        assertTrue(answer[0].getBoolean("realName"));
        assertTrue(answer[0].getBoolean("resumeGame"));
    }

    @Test
    public void exitCancelsTheCreatedFloatWindow() {
        UserAdapter.getInstance().login(activity);
        // Login and resume show the window first, so the effect of exit on it can be seen.
        ActivityAdapter.getInstance().onResume(activity);
        SdkAdapter.getInstance().exit(activity);
        assertFalse(XYSDK.isFloatWindowShown());
        // Exit reports only exit; no logout event is expected, even though a user was signed in.
        assertEquals(Arrays.asList(LOGIN, "exit"), events);
    }

    @Test
    public void ageCountsWholeYearsAndRejectsBadText() {
        // A birthday one day short of twenty years ago means the twentieth birthday is still
        // tomorrow, so 19 is expected. A day-first date does not parse and must throw.
        assertEquals(19, AgeUtils.getAgeFromBirthTime(LocalDate.now().minusYears(20).plusDays(1).toString()));
        assertThrows(Exception.class, () -> AgeUtils.getAgeFromBirthTime("20-05-1990"));
    }

    @Test
    public void moneyRoundsToTheNearestFen() {
        // 0.29 * 100 is just under 29 in double arithmetic, so this checks that the conversion
        // rounds rather than truncates.
        assertEquals(29, Utiles.dealMoneyToFenWithInteger(0.29));
    }

    @Test
    public void blankRoleFieldsKeepTheEarlierValue() {
        // The first payment stores s7's role. The second passes an empty server id and a server
        // name of the text "null", and both must leave the s7 values in place for the payment.
        PayAdapter.getInstance().pay(activity, "sdk-1", "cp-1", HostExample.order("cp-1", 1, 1.0), HostExample.role("s7"));
        GameRoleInfo blank = HostExample.role("");
        blank.setServerName("null");
        PayAdapter.getInstance().pay(activity, "sdk-2", "cp-1", HostExample.order("cp-1", 1, 1.0), blank);
        assertEquals("s7", XYSDK.getLastPayment().getServerId());
        assertEquals("server s7", CheckGameRoleInfo.getServerName());
    }

    @Test
    public void goodsDescriptionAndOrderId() {
        // With count 1 the goods description is just the name, and the order id is the SDK order
        // id.
        PayAdapter.getInstance().pay(activity, "sdk-1", "cp-1", HostExample.order("cp-1", 1, 1.0), HostExample.role("s1"));
        assertEquals("元宝", PayAdapter.getInstance().getGoodsDes());
        assertEquals("sdk-1", PayAdapter.getInstance().getOrderId());
        // An empty SDK order id is expected to fall back to the game's order id, and count 5 is
        // expected to put 5 in front of the name.
        PayAdapter.getInstance().pay(activity, "", "cp-2", HostExample.order("cp-2", 5, 1.0), HostExample.role("s1"));
        assertEquals("5元宝", PayAdapter.getInstance().getGoodsDes());
        assertEquals("cp-2", PayAdapter.getInstance().getOrderId());
    }
}
