/*
 * Fetches an order for a payment while a progress dialog is shown, then either launches the
 * payment plugin or hands the filled-in pay params to the IOnPay callback. onPreExecute shows the
 * dialog. doInBackground queries the order service, usually twice, and picks the second endpoint
 * from ChSysVerify.flag and the first reply. onPostExecute hides the dialog and passes a usable
 * order to onGotOrder, which posts its work to the main thread. A static counter shared by all
 * instances numbers the order attempts.
 */
package com.elritra.elritra.sdk.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.ElritraSOrderBean;
import com.elritra.elritra.sdk.inter.IOnPay;
import com.elritra.elritra.sdk.plugin.ElritraSysDuPay_Papa;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.ChSysDuToolsUtils;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.CHSysPayOrderVerify;
import com.elritra.elritra.sdk.verify.ChSysVerify;
import com.elritra.elritra.sdk.view.BaseFunction;

public class PayOrderTask extends AsyncTask<ElritraPayParamsBean, String, ElritraSOrderBean> {

	private IOnPay onPays;
	private BaseFunction baseFunction = new BaseFunction();
	private String orderPID = "NO";
	/**
	 * Set from the first execute argument and read later by onGotOrder; stays null if execute gets
	 * no argument.
	 */
	private ElritraPayParamsBean payParams;

	private final String FLAGYY = "r1";

	@Override
	protected ElritraSOrderBean doInBackground(ElritraPayParamsBean... params) {
		LogUtils.getInstance().i("在查询");
		ElritraSOrderBean mCHSysOrderBean = null;
		try {
			payParams = params[0];

			// The first request always goes to the getOrderNo endpoint, and a null reply ends the
			// task with no order.
			mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams, "https://zzsdk.zhijiangames.com/pay/getOrderNo.html","pay/getOrderNo.html");

			if (mCHSysOrderBean == null) {
				return mCHSysOrderBean;
			}

			// When IDStatus is 1, the reply's bind URL goes straight to the plugin with code
			// 10002. Returning null then sends onPostExecute down its no-order branch.
			if (mCHSysOrderBean.getIDStatus() == 1) {
				final String str = mCHSysOrderBean.getBindUrl();
				ElritraSysDuPay_Papa.getInstance().payByMSDKForMyself(str,10002);
				return null;
			}

			// When ChSysVerify.flag is not "0", the second request uses getOrderUrl. Otherwise it
			// uses getOrderUrl only if the reply's flag is "r1" and the hex of its check value
			// equals the fixed string; every other case uses the default getOrder overload.
			if(ChSysVerify.flag == "0" ){
				LogUtils.getInstance().e("--key--->:"+ChSysVerify.flag);
				if (TextUtils.equals(mCHSysOrderBean.getFlag(), FLAGYY)) {
					String key = ChSysDuToolsUtils
							.encodeHex(mCHSysOrderBean.getCheckY());
					 LogUtils.getInstance().e("--key---" + key);
					if (TextUtils.equals(key, "307866663135")) {
						 LogUtils.getInstance().e("--key---ok");
						mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams,"https://zzsdk.zhijiangames.com/pay/getOrderUrl.html", "pay/getOrderUrl.html");
					} else {
						LogUtils.getInstance().e("--key---no");
						mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams);
					}
				} else {
					LogUtils.getInstance().e("--key---no--no");
					mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams);
				}
			}else {
				LogUtils.getInstance().e("--key---yes--");
				mCHSysOrderBean = CHSysPayOrderVerify.getOrder(payParams,"https://zzsdk.zhijiangames.com/pay/getOrderUrl.html", "pay/getOrderUrl.html");
			}
			LogUtils.getInstance().i("在查询完成");
		}catch (Exception e){
			LogUtils.getInstance().e("-----"+e.getMessage());
		}
		return mCHSysOrderBean;
	}

	/**
	 * Static, so shared by every PayOrderTask. onGotOrder logs and increments it, and only the
	 * branch that calls onPays resets it to 1.
	 */
	private static int requestCount=1;

	@Override
	protected void onPostExecute(final ElritraSOrderBean result) {
		LogUtils.getInstance().i("查询结束");
		baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());

		onPreDisExecute();
		
			if (result != null) {
				// A non-empty un18Msg blocks the order: it is shown as a long toast, and neither
				// the plugin nor onPays is reached.
				if(TextUtils.isEmpty(result.getUn18Msg())){
					onGotOrder(payParams, result);
				}else{
					Toast.makeText(ElritraZzSDK.getInstance().getActivity(), ""+result.getUn18Msg(), Toast.LENGTH_LONG).show();
				}
		} else {
			LogUtils.getInstance().setTestString(1, "参数错误");
			LogUtils.getInstance().setTestString(1, "----支付参数配置错误----");
		}
	}

	/**
	 * Which path runs depends on whether the order carries extra data from getOthers.
	 */
	private void onGotOrder(final ElritraPayParamsBean params, final ElritraSOrderBean order) {
		LogUtils.getInstance().i("===========开始获取订单===========");
		LogUtils.getInstance().setTestString(1, "-----------开始获取订单号----------------第-"+requestCount+"-次");
		requestCount++;
		try {
			ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (order == null) {
						String times = System.currentTimeMillis()+"";
						new ElritraSOrderBean(times, "", "0");
						LogUtils.getInstance().setTestString(4, "获取订单号失败，随机生成测试订单号-------"+times );
						LogUtils.getInstance().e("获取订单号失败，随机生成测试订单号-------"+times);
						if(requestCount<3){
							PayOrderTask orderTasks = new PayOrderTask();
							orderTasks.execute(new ElritraPayParamsBean[]{params});
						}else{
							Toast.makeText(ElritraZzSDK.getInstance()
											.getActivity(),
									"无法调用支付界面，请联系技术人员", Toast.LENGTH_SHORT)
									.show();
						}

					}else if (order != null) {
						// With extra data, the pay params are overwritten from it and saved under
						// the key jerKo97. The raw string then goes to the plugin with code 10001;
						// onPays is not called and the attempt counter is not reset.
						if(order.getOthers()!=null) {
							try {
								final String subject = "subject"; //商品标题
								final String price = "price"; //商品价格
								final String zzPayType = "zhrh";
								final String serverId = "serverId";
								final String pay = "ext";
								final String extension = "userId";

								// The extra data is a "key=value&key=value" list that fills in the pay params
								String[] sha = order.getOthers().split("&");
								for (int i = 0; i < sha.length; i++) {
									System.out.println(sha[i]);
									// For example, "price=600&ext=A1" sets the price to 600 and
									// the order ID to A1, while unknown keys are ignored.
									String[] fg = sha[i].split("=");
									for (int rt = 0; rt < fg.length; rt++) {
										// If an item's key matches but it has no "=", fg[1]
										// throws. The surrounding catch logs it, which skips the
										// later items and the save, but the plugin is still
										// launched.
										if (fg[0].equals(pay)) {
											params.setOrderID(fg[1]);
										}

										else if (fg[0].equals(extension)) {
											params.setZzUID(fg[1]);
										}
										else if (fg[0].equals(subject)) {
											params.setRemark(fg[1]);
										} else if (fg[0].equals(price)) {
											try {
												// A price that is not an integer is logged and
												// leaves the earlier price in place.
												int bMoney = Integer.valueOf(fg[1]);
												params.setPrice(bMoney);
											} catch (NumberFormatException e) {
												LogUtils.getInstance().e("elritra pay exception jsonformat NumberoFormat.!!!");
											}
										} else if (fg[0].equals(serverId)) {
											params.setServerId(fg[1]);

										} else if (fg[0].equals(zzPayType)) {
											params.setZzPayType(fg[1]);
										}

									}
								}
								// Saved after every item is parsed, so the stored object holds the
								// merged values.
								CHSharedPreferencess.saveSharedPreferencesByObject(ElritraZzSDK.getInstance().getActivity(), "jerKo97", params);
							} catch (Exception e) {
								LogUtils.getInstance().e("warn -> pay exception error to state:" + e.getMessage());
							}

							ElritraSysDuPay_Papa.getInstance().payByMSDKForMyself(order.getOthers(),10001);
						}else{
							// Without extra data, the reply's order number and extension fill the
							// params, which are saved under the same key before the caller
							// receives them.
							params.setOrderID(order.getOrder());
							params.setExtension(order.getExtension());

							try {
								CHSharedPreferencess.saveSharedPreferencesByObject(
										ElritraZzSDK.getInstance().getActivity(),
										"jerKo97", params);
							} catch (Exception e) {
								LogUtils.getInstance().e(
										"warn -> pay error to state:" + e.getMessage());
							}
							LogUtils.getInstance().setTestString(3, "z获取订单号成功-------》"+order.getOrder()+"\n" + order.getExtension());
							LogUtils.getInstance().i("===========z获取订单号结束===========");
							LogUtils.getInstance().setTestString(1, "z获取订单号结束");
							// After a success, the next order starts counting attempts from 1
							// again.
							requestCount=1;
							onPays.onPay(params);
						}

					}
				}
			});
		} catch (Exception e) {
			LogUtils.getInstance().e("-----"+e.getMessage());
		}

	}


	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog covers the whole request
		// until onPostExecute hides it.
		baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "正在获取订单号，请稍后...");
	}

	protected void onPreDisExecute() {
		baseFunction.hideProgressDialog();
	}

	/**
	 * Must be set before execute; onGotOrder calls it only for orders without extra data.
	 */
	public void setOnPays(IOnPay onPays) {
		this.onPays = onPays;
	}
	
	
}
