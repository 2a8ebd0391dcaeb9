// Stand-in for the host framework's pay adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {

    void pay(Activity context, String orderID, String cpOrderID, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    void charge(Activity context, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
