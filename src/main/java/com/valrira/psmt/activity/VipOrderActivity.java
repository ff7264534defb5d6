/*
 * Lists the user's VIP orders and lets a row's pay action start payment through WeChat Pay or
 * Alipay. initView registers the WeChat client and ties the adapter to the orders list. initData
 * fills that list from the server, and onPayClick reads the tapped order from the same list by
 * position. The chosen channel then fetches payment parameters from the server. WeChat parameters
 * go to the WeChat app and the screen closes at once, while the Alipay call runs on a worker
 * thread whose result comes back to the main thread through payHandler.
 */
package com.valrira.psmt.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.R;
import com.valrira.psmt.adapter.RvVipOrderAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.PayResult;
import com.valrira.psmt.utils.ToastUtil;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.TopBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VipOrderActivity extends BaseActivity implements RvVipOrderAdapter.OnPayClickListener {

    @BindView(R.id.rv_vip_order)
    RecyclerView rvVipOrder;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_blank_des)
    TextView tvBlankDes;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;
    RvVipOrderAdapter adapter;
    /**
     * Holds the orders shown by the adapter; onPayClick indexes it with the adapter position, so
     * rows and list entries must keep the same order.
     */
    private List<VipOrderHistoryBean> orders;
    /**
     * Created and registered in initView; onPayClick and payByWxPay both use it, so initView must
     * run before any pay click.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        StatusBarUtil.setColor(this,Color.WHITE);
        return R.layout.activity_vip_order;
    }

    @Override
    public void initView() {
        // The app is registered with the WeChat client here so that payByWxPay can later hand it a
        // PayReq.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        // The list is created empty and handed to the adapter here, so initData can append the
        // fetched orders to this same instance.
        orders = new ArrayList<>();
        adapter = new RvVipOrderAdapter(context,orders);
        adapter.setPayClickListener(this);
        rvVipOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvVipOrder.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Both callbacks below call hideLoading, so the indicator clears on success and on
        // failure.
        showLoading("正在加载中...");
        userApi.getVipOrderHistoryInfo().enqueue(new HttpCallback<BaseResponse<List<VipOrderHistoryBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VipOrderHistoryBean>>> call, BaseResponse<List<VipOrderHistoryBean>> response) {
                List<VipOrderHistoryBean> data = response.getData();
                // A null or empty result only shows the blank layout. Otherwise the orders are
                // appended to the list, which is empty after initView, and the adapter is given
                // the list again.
                if (data == null || data.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    orders.addAll(data);
                    adapter.setData(orders);
                }
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the blank layout is left as it was and only the server message is
                // shown.
                hideLoading();
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPayClick(int position) {
        // The indicator is cleared by the WeChat checks below when they return early, and by the
        // request callbacks once a payment request is made.
        showLoading("正在加载中...");
        VipOrderHistoryBean orderHistory = orders.get(position);
        String payport = orderHistory.getPayport();
        // For WeChat Pay the app must be installed and must report payment API support; either
        // failure shows a toast and stops before any request is sent.
        if(payport.equals("wxpay")){
            if(!wxApi.isWXAppInstalled()){
                ToastUtil.show(context,"请先安装微信应用",Toast.LENGTH_SHORT);
                hideLoading();
                return;
            }else if(!wxApi.isWXAppSupportAPI()){
                ToastUtil.show(context,"请先更新微信应用",Toast.LENGTH_SHORT);
                hideLoading();
                return;
            }
        }
        // The order id is kept as a string and parsed here, so a non-numeric id throws
        // NumberFormatException; a payport other than "wxpay" or "alipay" sends no request.
        if(payport.equals("wxpay")){
            int id = Integer.parseInt(orderHistory.getId());
            payByWxPay(id);
        }else if(payport.equals("alipay")){
            int id = Integer.parseInt(orderHistory.getId());
            payByAliPay(id);
        }
    }

    /**
     * Fetches WeChat prepay parameters for the order with the fixed values "uvip", "wxpay" and
     * "app", then copies them field by field into a PayReq for the WeChat app.
     */
    private void payByWxPay(int id){
        userApi.getVipWxPayInfo(id,"uvip","wxpay","app").enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoading();
                WxPayInfoBean data = response.getData();
                PayReq req = new PayReq();
                req.appId			= data.getAppid();
                req.partnerId		= data.getPartnerid();
                req.prepayId		= data.getPrepayid();
                req.packageValue	= data.getPackagevalue();
                req.nonceStr		= data.getNoncestr();
                // PayReq takes the timestamp as text, so the value is concatenated with an empty
                // string; for example 1500000000 becomes "1500000000".
                req.timeStamp		= data.getTimestamp()+"";
                req.sign			= data.getSign();
                req.transaction = "buyCourse";
                wxApi.sendReq(req);
                // The screen closes right after the request is handed to WeChat; no payment result
                // is handled in this class.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void payByAliPay(int id){
        // Same request as payByWxPay but with "alipay" as the channel; the returned fields go to
        // startAliPay.
        userApi.getVipAliPayInfo(id,"uvip","alipay","app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoading();
                startAliPay(response.getData());
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the order string as key="value" pairs joined by &, with the server values inserted
     * exactly as returned; for example partner P and seller S start it as
     * partner="P"&seller_id="S". Three fixed keys follow the server fields.
     */
    private void startAliPay(AliPayInfoBean aliPayInfoBean) {
        String orderInfo = "partner=" + "\"" + aliPayInfoBean.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + aliPayInfoBean.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPayInfoBean.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + aliPayInfoBean.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + aliPayInfoBean.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + aliPayInfoBean.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPayInfoBean.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // The signature arrives ready-made from the server; aliPay URL-encodes it and appends it
        // after the fixed keys.
        String sign = aliPayInfoBean.getSign();
        // 调用支付宝插件完成支付
        aliPay(orderInfo,sign);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts and call finish, even though the Alipay call runs on a worker thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only code aliPay sends; msg.obj carries the raw result string, which
                // PayResult splits into a status and an info text.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    String resultInfo = payResult.getResultInfo();

                    // Only status "9000" closes the screen; for every other status the screen
                    // stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付结果确认中
                            Toast.makeText(VipOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 支付失败
                            Toast.makeText(VipOrderActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    // 【支付宝支付】调用支付宝支付
    public void aliPay(String orderInfo,String sign) {
        // URL encoding turns characters such as "+", "/" and "=" into %2B, %2F and %3D. If UTF-8
        // were unsupported, the raw signature would be used and the exception only printed.
        try {
            // 对sign做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Resulting format: the order string, then &sign="<encoded sign>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"&"
                + "sign_type=\"RSA\"";
        // PayTask.pay is run on a new thread instead of the main thread; its result string is
        // posted back to payHandler with what set to 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VipOrderActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Log.i("result", result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // The thread is started and not kept; its only output is the message sent to payHandler.
        new Thread(payRunnable).start();
    }

}
