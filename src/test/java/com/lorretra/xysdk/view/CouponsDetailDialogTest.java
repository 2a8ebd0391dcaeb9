/*
 * Checks the texts on the coupon detail screen against a local coupon server that holds four
 * tickets: a whitelist of two apps, a blacklist of one, a full-scope ticket and a whitelist with
 * no apps. Each test opens the screen through HostExample.openCouponsDetail, which waits for the
 * server's reply. The test then compares the returned title, rate, validity and scope strings.
 */
package com.lorretra.xysdk.view;

import static com.quicksdk.apiadapter.xiaoyao.HostExample.openCouponsDetail;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorretra.xysdk.net.CouponApi;
import com.lorretra.xysdk.net.CouponServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CouponsDetailDialogTest {

    private CouponServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> coupons = new HashMap<>();
        coupons.put("white", "{\"limittype\":\"whitelist\",\"apps\":[{\"name\":\"A\"},{\"name\":\"B\"}]}");
        coupons.put("black", "{\"limittype\":\"blacklist\",\"apps\":[{\"name\":\"A\"}]}");
        coupons.put("full", "{\"limittype\":\"full\"}");
        coupons.put("empty", "{\"limittype\":\"whitelist\",\"apps\":[]}");
        server = new CouponServer(coupons);
        // CouponApi reads this property on every request, so it must be set before any screen
        // opens.
        System.setProperty(CouponApi.SERVER_PROPERTY, server.getAddress());
        // The dialog formats the end date in the default time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheDetailOrTheFailureText() throws Exception {
        // The expected rate text shows overamount 10000 and reduceamount 1500 (the fixed extras in
        // openCouponsDetail) as 100.00 and 15.00, that is, divided by 100.
        assertArrayEquals(new String[] {"新人券", "满100.00减15.00", "有效期至1970-01-02", "本折扣券适用于所有示例平台官方游戏"},
                openCouponsDetail("full", "coupon", "0"));
        // For a discount ticket the rate extra 85 is expected to appear as 8.5 in the rate text;
        // only that text is compared here.
        assertEquals("8.5折", openCouponsDetail("full", "discount", "85")[1]);
        // The server answers an unknown ticket with 404, and the scope text is then expected to
        // show the failure text rather than stay empty.
        assertEquals("未获取到数据，请稍后再试", openCouponsDetail("unknown", "coupon", "0")[3]);
    }

    @Test
    public void scopeTextFollowsTheLimitType() throws Exception {
        assertEquals("本折扣券适用于”A“，“B“示例平台官方游戏", openCouponsDetail("white", "coupon", "0")[3]);
        assertEquals("本折扣券适用于除”A“以外的示例平台官方游戏", openCouponsDetail("black", "coupon", "0")[3]);
        // A whitelist whose apps array is empty is expected to give the same failure text as a
        // missing ticket.
        assertEquals("未获取到数据，请稍后再试", openCouponsDetail("empty", "coupon", "0")[3]);
    }
}
