/*
 * Drives a full session in order: application and activity setup, SDK init, login, resume, an
 * extension call, a payment, pause, logout and exit. It then makes one coupon detail request
 * against a temporary local server. The public static helpers are shared with the other tests,
 * which build their notifiers, accounts, orders and roles from them. Channel settings go in as
 * system properties before any adapter call.
 */
package com.quicksdk.apiadapter.xiaoyao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.XYSDK;
import com.lorretra.xysdk.net.CouponApi;
import com.lorretra.xysdk.net.CouponServer;
import com.lorretra.xysdk.tools.ResourceUtil;
import com.lorretra.xysdk.view.CouponsDetailDialog;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.Consumer;

/**
 * Plays the game and the host framework: makes the game's calls through the adapters and the
 * coupon detail screen, and prints what the notifiers receive. Start: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // setDefault only fills a property that is still unset, so a value given with -D on the
        // command line takes precedence over these.
        setDefault("quicksdk_channel_name", "xiaoyao");
        setDefault("channel_app_id", "10001");
        setDefault("channel_app_secret", "example-secret");
        // Notifiers are registered before init and login because UserAdapter skips a null
        // notifier, and the outcome would then go unseen.
        registerNotifiers(System.out::println);
        // The account must be set before login. With none set, XYSDK.login reports a failed
        // sign-in.
        XYSDK.setAccount(account("player1", "1990-05-20", true));
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        ActivityAdapter.getInstance().onApplicationInit(activity.getApplicationContext());
        ActivityAdapter.getInstance().onCreate(activity);
        SdkAdapter.getInstance().init(activity);
        // XYSDK answers login within this call, so the user is already signed in when resume runs
        // on the next line.
        UserAdapter.getInstance().login(activity);
        // Resume comes after login because the float window is expected only for a signed-in user;
        // the printed line shows whether it appeared.
        ActivityAdapter.getInstance().onResume(activity);
        print("float window shows: " + XYSDK.isFloatWindowShown());
        // Extension 105 answers through the callback with a JSON object. The adapter test reads
        // uid, age, realName and resumeGame from that object.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, json -> print("105: " + json));
        // XYSDK answers a payment as unpaid unless answerNextPayPaid was called first, which this
        // run does not do, so the pay notifier prints a failure. The 6.0 amount goes to XYSDK as
        // 600 fen.
        PayAdapter.getInstance().pay(activity, "sdk-order-1", "cp-order-1", order("cp-order-1", 1, 6.0), role("s1"));
        ActivityAdapter.getInstance().onPause(activity);
        UserAdapter.getInstance().logout(activity);
        // Exit comes last. The adapter test expects exit to cancel the float window and to report
        // only exit.
        SdkAdapter.getInstance().exit(activity);

        // The server listens on a free loopback port, so its address is read back and published as
        // a property before the screen opens.
        CouponServer server = new CouponServer(Collections.singletonMap("t1",
                "{\"limittype\":\"whitelist\",\"apps\":[{\"name\":\"示例游戏\"}]}"));
        System.setProperty(CouponApi.SERVER_PROPERTY, server.getAddress());
        // The finally block stops the server even when waiting for or reading the texts throws.
        try {
            for (String text : openCouponsDetail("t1", "coupon", "0")) {
                print("coupon detail: " + text);
            }
        } finally {
            server.stop();
        }
    }

    /** Registers the game's notifiers; each hands what it receives to out as one line. */
    public static void registerNotifiers(final Consumer<String> out) {
        // Each adapter test's setUp calls this again, so new notifiers then write to that test's
        // own consumer.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { out.accept("init"); }
            // The trace arguments are never printed, only the message.
            public void onFailed(String message, String trace) { out.accept("init failed: " + message); }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            // The uid, user name and token are joined with spaces, and the adapter test's expected
            // LOGIN line depends on this exact format.
            public void onSuccess(UserInfo user) { out.accept("login " + user.getUID() + " " + user.getUserName() + " " + user.getToken()); }
            public void onFailed(String message, String trace) { out.accept("login failed: " + message); }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { out.accept("logout"); }
            public void onFailed(String message, String trace) { out.accept("logout failed: " + message); }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extras) { out.accept("paid " + sdkOrderID + " " + cpOrderID + " " + extras); }
            public void onFailed(String cpOrderID, String message, String trace) { out.accept("pay failed " + cpOrderID + ": " + message); }
            public void onCancel(String cpOrderID) { out.accept("pay cancelled " + cpOrderID); }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() { out.accept("exit"); }
            public void onFailed(String message, String trace) { out.accept("exit failed: " + message); }
        });
    }

    /**
     * The sign is derived from the user name and the timestamp is fixed, so the login line is
     * predictable. The adapter test expects the token to be these two joined as
     * sign=…&timestamp=…. The birthday is yyyy-MM-dd text.
     */
    public static GameUserInfo account(String username, String birthday, boolean authenticated) {
        GameUserInfo account = new GameUserInfo();
        account.setUsername(username);
        account.setSign("sign-" + username);
        account.setTimestamp("1700000000");
        account.setBirthday(birthday);
        account.setAuthenticated(authenticated);
        return account;
    }

    /**
     * The pay tests vary only count and amount. An amount of 6.0 is expected to reach XYSDK as 600
     * fen, and a count of 5 is expected to put 5 in front of the goods name in the description.
     */
    public static OrderInfo order(String cpOrderID, int count, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderID);
        order.setGoodsName("元宝");
        order.setCount(count);
        order.setAmount(amount);
        order.setExtrasParams("extras");
        return order;
    }

    /**
     * Every field is fixed except the server id and name, which follow serverID. The role-merging
     * test passes an empty serverID to check that the earlier value is kept.
     */
    public static GameRoleInfo role(String serverID) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(serverID);
        role.setServerName("server " + serverID);
        role.setGameRoleID("r1");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("10");
        role.setVipLevel("1");
        role.setGameBalance("100");
        return role;
    }

    /**
     * Opens the coupon detail screen for a ticket, waits up to five seconds for the server's
     * answer, and returns the title, rate, validity and scope texts.
     */
    public static String[] openCouponsDetail(String ticketId, String category, String rate) throws InterruptedException {
        // Only ticketId, category and rate vary. The other extras are the same on every call, and
        // the expected texts in the detail test rely on them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponsDetailDialog.class)
                .putExtra("ticketId", ticketId).putExtra("category", category).putExtra("name", "新人券")
                .putExtra("rate", rate).putExtra("reduceamount", "1500").putExtra("overamount", "10000")
                .putExtra("enddate", "129600").putExtra("parent", "example");
        // create() drives the activity only through onCreate; it is neither started nor resumed.
        Activity dialog = Robolectric.buildActivity(CouponsDetailDialog.class, intent).create().get();
        // The ids are looked up by name at run time through ResourceUtil, so these names must
        // match the layout's ids exactly as written.
        String[] names = {"xysdk_coupons_detail_titile", "xysdk_coupons_detail_rate", "xysdk_coupons_validity", "xysdk_coupons_apps"};
        TextView apps = dialog.findViewById(ResourceUtil.getIdByName(dialog, "id", names[3]));
        // The loop waits only on the scope text, for up to 250 rounds of 20 ms (about five
        // seconds). Each round drains the main looper, so a reply posted there from the request
        // thread gets handled. If the text is still empty after that, all four texts are read and
        // returned anyway.
        for (int i = 0; i < 250 && apps.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] texts = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            texts[i] = ((TextView) dialog.findViewById(ResourceUtil.getIdByName(dialog, "id", names[i]))).getText().toString();
        }
        return texts;
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
