/*
 * Turns a QuickSDK order into an XYSDK payment request and relays the channel's result to
 * QuickSDK's pay notifier. pay stores the order id and order info in fields, which getGoodsDes,
 * getOrderId and the result methods read later. A second pay before the first result arrives
 * therefore changes what the earlier callback reports. Role details come from CheckGameRoleInfo
 * after it is handed the current GameRoleInfo. Exceptions while building or starting the payment
 * are reported under ExNode.PAY and sent to the notifier as a failed payment.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lorretra.xysdk.PayCallbackListener;
import com.lorretra.xysdk.PaymentInfo;
import com.lorretra.xysdk.XYSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

    private String tag;

    private String orderID;

    private OrderInfo orderInfo;

    public PayAdapter() {
        this.tag = ActivityAdapter.TAG;
    }

    @Override
    public void pay(final Activity context, String orderID, String cpOrderID, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");
        // A null order is rejected before the fields are assigned, so nothing is sent to the
        // channel.
        if (orderInfo == null) {
            this.payFailed("没有订单信息");
            return;
        }
        this.orderID = orderID;
        this.orderInfo = orderInfo;
        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);//获取角色信息
            String serverId = gameRoleInfo.getServerID();
            // Falls back to the stored server id when the role's id is null, empty or the text
            // "null" in any letter case.
            if(serverId == null || serverId.equalsIgnoreCase("null") || TextUtils.isEmpty(serverId)) {
                serverId = CheckGameRoleInfo.getServerID();
            }
            Log.d(tag, "pay serverId = " + serverId);
            
            
            PaymentInfo payInfo = new PaymentInfo();
            payInfo.setProductName(this.getGoodsDes());
            // The order amount is converted by Utiles before it is handed to the channel.
            payInfo.setAmount(Utiles.dealMoneyToFenWithInteger(orderInfo.getAmount()));
            
            Log.d(tag, "pay getAmount = " + payInfo.getAmount());
            
            // The same id serves as trade number and custom info; getOrderId uses the cp order id
            // when the QuickSDK order id is empty.
            payInfo.setTradeno(this.getOrderId());
            payInfo.setCustomInfo(this.getOrderId());
            payInfo.setProductBody(this.getGoodsDes());
            int balance = 0;
            // A null or non-numeric balance makes Integer.valueOf throw, which leaves the balance
            // at 0.
            try {
                balance = Integer.valueOf(CheckGameRoleInfo.getGameBalance());
            }catch (Exception e) {
            }
            payInfo.setBalance(balance);
            payInfo.setRoleId(CheckGameRoleInfo.getGameRoleID());
            payInfo.setServerId(serverId);
            payInfo.setServerName(CheckGameRoleInfo.getServerName());
            payInfo.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
            payInfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
            payInfo.setVipLevel(CheckGameRoleInfo.getVipLevel());
            
            XYSDK.showPayView(context, payInfo, new PayCallbackListener() {
                
                @Override
                public void onPayFinished(int resultCode) {
                    // 202 reports success and 203 failure; any other code sends nothing to the
                    // notifier.
                    switch (resultCode) {
                        case 202:
                            PayAdapter.this.payCompleted();//支付完成
                            break;
                        case 203:
                            PayAdapter.this.payFailed("支付失败");
                            break;
    
                        default:
                            break;
                    }
                }
           });
        } catch (Exception ex) {
            // Reached by any exception in building the request or calling the channel, for example
            // a null gameRoleInfo reaching getServerID.
            ExCollector.reportError(ex, ExNode.PAY);
            payFailed(ex);
        }
    }

    @Override
    public void charge(Activity context, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
            
    }

    @Override
    public String getPayParams() {
            
        return null;
    }
    
    /**
     * Prefixes the count unless it is 1: count 1 of "Gold" gives "Gold", and count 5 gives
     * "5Gold".
     */
    public String getGoodsDes() {
        return (this.orderInfo.getCount() == 1 ? "" : this.orderInfo.getCount()) + this.orderInfo.getGoodsName();
    }

    public String getOrderId() {
        return TextUtils.isEmpty(this.orderID) ? this.orderInfo.getCpOrderID() : this.orderID;
    }

    /**
     * Joins a fixed base address, the channel type and the product code, with a slash between the
     * last two.
     */
    public String getCallbackURL() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://callback.sdk.quicksdk.net/callback/").append(AppConfig.getInstance().getChannelType()).append("/").append(AppConfig.getInstance().getProductCode());
        return builder.toString();
    }

    /**
     * Passes the QuickSDK order id, the cp order id and the order's extras to the notifier;
     * nothing is sent when no notifier is registered.
     */
    public void payCompleted() {
        Log.d(tag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(this.orderID, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
        }
    }

    /**
     * The exception's message becomes the failure text, and the cp order id comes from the stored
     * order.
     */
    public void payFailed(Throwable ex) {
        Log.e(tag, "pay failed");
        ExUtils.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(this.orderInfo.getCpOrderID(), ex.getMessage(), "");
        }
    }

    /**
     * A null message is sent as an empty string; with no notifier set, the failure is only logged
     * as an error.
     */
    public void payFailed(String content) {
        Log.d(tag, "pay failed " + content);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // 没有订单信息时 orderInfo 可能为空
            String cpOrderID = this.orderInfo == null ? "" : this.orderInfo.getCpOrderID();
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, (content == null ? "" : content), "");
        } else {
            Log.e(tag, "支付失败：" + content);
        }
    }

    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(this.orderInfo.getCpOrderID());
        }
    }

    /**
     * Holder class, so the singleton is created on the first getInstance call.
     */
    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

}
