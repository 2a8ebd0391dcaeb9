/*
 * Shows one coupon's details in an Activity. onCreate reads the coupon fields from the launching
 * Intent, formats the expiry date and amounts, records a statistics event, binds the text views,
 * then requests the detail through CouponApi with the handler. A response (2023) is parsed into
 * scopeText and appNames before message 1 fills the views. A failure (3026) posts message 2 to
 * show the failure text. Both 1 and 2 also post 4, which reaches this handler's default branch.
 */
package com.lorretra.xysdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lorretra.xysdk.net.CouponApi;
import com.lorretra.xysdk.tools.ResourceUtil;
import com.lorretra.xysdk.tools.StatisticsUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsDetailDialog extends Activity{
	 private TextView titleView,rateView,validityView,appsView;
	 private int reduceAmount,overAmount;
	 private String couponName,rate,category;
	 private String endDate;
	 private String scopeText;
	 private DecimalFormat df;
	 private String parent;
	 private String appNames;
	 
	/**
	 * Created during Activity construction on the main thread, so handleMessage and its view
	 * updates run on that thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// coupon detail response received
			case 2023:
				// Parsing runs before message 1 is posted, so case 1 reads scopeText and appNames
				// already filled.
				readJsonToCouponsDetail((String) msg.obj);
				handler.sendEmptyMessage(1);
				break;
			// coupon detail request failed
			case 3026:
				handler.sendEmptyMessage(2);
				break;
			// show the failure text
			case 2:
				handler.sendEmptyMessage(4);
				appsView.setText("未获取到数据，请稍后再试");
				break;
			// show the loaded coupon detail
			case 1:
				handler.sendEmptyMessage(4);
				// Only "discount" and "coupon" set the rate text; any other category leaves
				// rateView unchanged.
				if (category.equals("discount")) {
					// Takes the first two characters of rate as one digit and a tenth, e.g. "85"
					// gives "8.5折", so rate needs at least two characters.
					rateView.setText(rate.substring(0, 1)+"."+rate.substring(1, 2)+"折");
				}else if (category.equals("coupon")) {
					// Amounts are stored in hundredths, e.g. overAmount 10000 and reduceAmount 500
					// give "满100.00减5.00".
					rateView.setText("满"+df.format((double)overAmount/100)+"减"+df.format((double)reduceAmount/100));
				}
				titleView.setText(couponName);
				validityView.setText("有效期至"+endDate);
				appsView.setText(scopeText+appNames);
				break;
			default:
				break;
			}
		};
	};
	
	private void init(){
		titleView = this.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "xysdk_coupons_detail_titile"));
		rateView = this.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "xysdk_coupons_detail_rate"));
		validityView = this.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "xysdk_coupons_validity"));
		appsView = this.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "xysdk_coupons_apps"));
	}

	/**
	 * Picks a scope sentence by limittype: whitelist names the covered apps, blacklist names the
	 * excluded ones, and full needs no list. An unknown limittype leaves both strings empty.
	 */
	private void readJsonToCouponsDetail(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			scopeText = new String();
			appNames = new String();
			if (jsonObject.optString("limittype").equals("whitelist")) {
				scopeText = "本折扣券适用于";
				JSONArray jsonArrayApps = jsonObject.getJSONArray("apps");
				for (int i = 0; i < jsonArrayApps.length(); i++) {
					JSONObject app = (JSONObject) jsonArrayApps.opt(i);
					// The last app gets the closing phrase and earlier ones end with "，", e.g.
					// apps A and B give two quoted names joined by "，".
					appNames = i == jsonArrayApps.length()-1?appNames+"“"+app.optString("name")+"“示例平台官方游戏":appNames+"”"+app.optString("name")+"“，";
				}
				// An empty app list replaces the sentence with the failure text.
				if (jsonArrayApps.length() == 0) {
					scopeText = "未获取到数据，请稍后再试";
					appNames = "";
				}
			}else if (jsonObject.optString("limittype").equals("blacklist")) {
				scopeText = "本折扣券适用于除";
				JSONArray jsonArrayApps = jsonObject.getJSONArray("apps");
				for (int i = 0; i < jsonArrayApps.length(); i++) {
					JSONObject app = (JSONObject) jsonArrayApps.opt(i);
					appNames = i == jsonArrayApps.length()-1?appNames+"”"+app.optString("name")+"“以外的示例平台官方游戏":appNames+"”"+app.optString("name")+"“，";
				}
				if (jsonArrayApps.length() == 0) {
					scopeText = "未获取到数据，请稍后再试";
					appNames = "";
				}
			}else if (jsonObject.optString("limittype").equals("full")) {
				scopeText = "本折扣券适用于所有示例平台官方游戏";
			}
		} catch (JSONException e) {
			// On a parse failure, case 1 shows the failure text, as for an empty app list.
			scopeText = "未获取到数据，请稍后再试";
			appNames = "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getIdByName(getApplicationContext(),"layout",
				"xysdk_coupons_detail_dialog"));
		
		Intent intent = this.getIntent();
		String ticketId = intent.getStringExtra("ticketId");
		category = intent.getStringExtra("category");
		couponName = intent.getStringExtra("name");
		rate = intent.getStringExtra("rate");
		// parseInt throws NumberFormatException if either extra is missing or not an integer.
		reduceAmount = Integer.parseInt(intent.getStringExtra("reduceamount"));
		overAmount = Integer.parseInt(intent.getStringExtra("overamount"));
		long enddate = Long.parseLong(intent.getStringExtra("enddate"));
		// enddate is in seconds, so it is multiplied by 1000 for Date's milliseconds, then
		// formatted in the device's default time zone.
		endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(enddate*1000));
		// Always shows exactly two decimals, e.g. 5 becomes "5.00".
		df = new DecimalFormat("######0.00");
		parent = intent.getStringExtra("parent");
		StatisticsUtil.detailStatistics(CouponsDetailDialog.this, "coupondetail",parent);
		
		init();
		CouponApi.getCouponsDetail(handler, ticketId);
	}
}
