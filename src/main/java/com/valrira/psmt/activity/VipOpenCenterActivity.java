/*
 * Shows the user's avatar and nick, lists VIP packages in a two-column grid, and lets the user
 * pick a package and a payment method, then creates an order and hands payment to WeChat or
 * Alipay. initView builds packageList, the adapter, the default payType and wxApi, so it must run
 * before initData and initListener, which use them. initData fills packageList from the server or
 * from built-in defaults and preselects the first entry. A tap on tvOpenVip calls createOrder,
 * then loadWxPayInfo or loadAliPayInfo with the order id. The Alipay path runs PayTask on a worker
 * thread and posts the result to payHandler, which reports it and closes the screen on success.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.R;
import com.valrira.psmt.adapter.RvVipPackageAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipOrderBean;
import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.DensityUtil;
import com.valrira.psmt.utils.PayResult;
import com.valrira.psmt.utils.ToastUtil;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.SpaceItemDecoration;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.recycler.ItemClickListener;
import retrofit2.Call;

@SuppressWarnings("All")
public class VipOpenCenterActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_vip_days)
    TextView tvVipDays;
    @BindView(R.id.rl_vip_info)
    RelativeLayout rlVipInfo;
    @BindView(R.id.ll_privilege)
    LinearLayout llPrivilege;
    @BindView(R.id.ll_freeclasee)
    LinearLayout llFreeclasee;
    @BindView(R.id.ll_video_statics)
    LinearLayout llVideoStatics;
    @BindView(R.id.ll_practice_statics)
    LinearLayout llPracticeStatics;
    @BindView(R.id.rv_vip_package)
    RecyclerView rvVipPackage;
    @BindView(R.id.icon_wechatpay)
    IconTextView iconWechatpay;
    @BindView(R.id.icon_wechatpay_check)
    IconTextView iconWechatpayCheck;
    @BindView(R.id.layout_wechatpay)
    RelativeLayout layoutWechatpay;
    @BindView(R.id.icon_alipay)
    IconTextView iconAlipay;
    @BindView(R.id.icon_alipay_check)
    IconTextView iconAlipayCheck;
    @BindView(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    private RvVipPackageAdapter adapter;
    /**
     * Package id sent to createOrder; set to the first package after loading and replaced on each
     * grid tap.
     */
    private int selectedPackageId;
    /**
     * Either "alipay" or "wxpay"; it decides both the WeChat install check and which pay-info
     * request follows order creation.
     */
    private String payType;
    /**
     * The same list instance is given to the adapter, so grid positions index straight into it.
     */
    private List<VipPackageBean> packageList;
    private IWXAPI wxApi;
    /**
     * Read from preferences in initView and used only there to toggle tvVipDays.
     */
    private boolean isVip;

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this paints the status bar white as a side effect.
        StatusBarUtil.setColor(this, Color.WHITE);
        return R.layout.activity_vipopencenter;
    }

    @Override
    public void initView() {
        isVip = SpUtils.getBoolean(context, "IS_VIP_KEY");
        if (isVip) {
            tvVipDays.setVisibility(View.GONE);
        } else {
            tvVipDays.setVisibility(View.VISIBLE);
        }
        // When no user data is stored, avatar and nick keep whatever the layout shows by default.
        PersonalBean userData = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
        if (userData != null) {
            imageLoader.loadImage(userData.getAvatar(), ivAvatar);
            tvNick.setText(userData.getNick());
        }
        packageList = new ArrayList<>();
        adapter = new RvVipPackageAdapter(context, packageList);
        rvVipPackage.setLayoutManager(new GridLayoutManager(context, 2));
        rvVipPackage.setAdapter(adapter);
        // Equal 12dp gaps, converted to pixels for this screen, in both directions between grid
        // cells.
        rvVipPackage.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F)));
        rvVipPackage.setNestedScrollingEnabled(false);
        // Alipay is the default method until the WeChat row is tapped.
        payType = "alipay";
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The same app id is used to create the API object and to register it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Packages are appended to packageList without clearing it first. Their order follows the
     * iteration order of the returned map. If data is null or empty, or the request fails, the four
     * built-in packages are used instead.
     */
    @Override
    public void initData() {
        showLoading("正在加载中...");
        userApi.getVipPackageInfo().enqueue(new HttpCallback<BaseResponse<Map<String, VipPackageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, VipPackageBean>>> call, BaseResponse<Map<String, VipPackageBean>> response) {
                Map<String, VipPackageBean> data = response.getData();
                // Only a non-empty map reaches packageList.get(0) below, so the first-item lookup
                // cannot run on an empty list.
                if (data != null && !data.isEmpty()) {
                    for (VipPackageBean bean : data.values()) {
                        packageList.add(bean);
                    }
                    // Preselects the first package so the button and the order id are set before
                    // any tap; a first price of 58 makes the button read "￥58 开通会员".
                    selectedPackageId = packageList.get(0).getId();
                    tvOpenVip.setText("￥" + packageList.get(0).getPrice() + " 开通会员");
                    adapter.setData(packageList);
                } else {
                    fillDefaultPackages();
                }
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                // A failed request falls back to the built-in list, so the grid is never left
                // empty after loading.
                fillDefaultPackages();
                hideLoading();
            }
        });
    }

    @Override
    public void initListener() {
        rvVipPackage.addOnItemTouchListener(new ItemClickListener(rvVipPackage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // One adapter position indexes both packageList and the adapter's selection, which
                // holds because the adapter shares this list.
                selectedPackageId = packageList.get(holder.getAdapterPosition()).getId();
                tvOpenVip.setText("￥" + packageList.get(holder.getAdapterPosition()).getPrice() + " 开通会员");
                adapter.setSelectedPosition(holder.getAdapterPosition());
            }
        });

        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two check icons act as a radio pair: choosing one method colours it with
                // check_color and greys the other.
                payType = "wxpay";
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(context, R.color.check_color));
                iconAlipayCheck.setTextColor(ContextCompat.getColor(context, R.color.bg_e6e6e6));
            }

        });
        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "alipay";
                iconAlipayCheck.setTextColor(ContextCompat.getColor(context, R.color.check_color));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(context, R.color.bg_e6e6e6));
            }
        });

        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the WeChat checks, so every early return below must hide
                // it again.
                showLoading("正在加载中...");
                if (payType.equals("wxpay")) {
                    // Only WeChat payments need the app installed and new enough; Alipay skips
                    // these checks.
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                        hideLoading();
                        return;
                    } else if (!wxApi.isWXAppSupportAPI()) {
                        ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                        hideLoading();
                        return;
                    }
                }
                // The payment method and package id are read at tap time, so the latest grid and
                // method choices go into the order.
                userApi.createOrder(payType, selectedPackageId).enqueue(new HttpCallback<BaseResponse<VipOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VipOrderBean>> call, BaseResponse<VipOrderBean> response) {
                        VipOrderBean data = response.getData();
                        if (data == null) {
                            // A missing order body is routed through onError with a fixed message,
                            // giving the same toast and hideLoading as a failed request.
                            onError(response.getCode(), "订单创建失败");
                            return;
                        }
                        // Loading is not hidden here; the pay-info callbacks that follow hide it.
                        if (payType.equals("wxpay")) {
                            loadWxPayInfo(data.getOrderid());
                        } else if (payType.equals("alipay")) {
                            loadAliPayInfo(data.getOrderid());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Appends four fixed packages (1, 3, 6 and 12 months, ids 1 to 4) without clearing the list,
     * refreshes the grid and selects the first; afterwards the button reads "￥58 开通会员" and
     * selectedPackageId is 1.
     */
    private void fillDefaultPackages() {
        VipPackageBean bean1 = new VipPackageBean();
        bean1.setId(1);
        bean1.setMonth(1);
        bean1.setTitle("1个月会员");
        bean1.setOrig(59);
        bean1.setPrice(58);
        packageList.add(bean1);

        VipPackageBean bean2 = new VipPackageBean();
        bean2.setId(2);
        bean2.setMonth(3);
        bean2.setTitle("3个月会员");
        bean2.setOrig(199);
        bean2.setPrice(128);
        packageList.add(bean2);

        VipPackageBean bean3 = new VipPackageBean();
        bean3.setId(3);
        bean3.setMonth(6);
        bean3.setTitle("6个月会员");
        bean3.setOrig(299);
        bean3.setPrice(198);
        packageList.add(bean3);

        VipPackageBean bean4 = new VipPackageBean();
        bean4.setId(4);
        bean4.setMonth(12);
        bean4.setTitle("1年会员");
        bean4.setOrig(599);
        bean4.setPrice(298);
        packageList.add(bean4);
        adapter.setData(packageList);
        tvOpenVip.setText("￥" + packageList.get(0).getPrice() + " 开通会员");
        selectedPackageId = packageList.get(0).getId();
    }

    /**
     * Fetches the signed WeChat payment fields for the order, copies them into a PayReq and sends
     * it to the WeChat app through wxApi.
     */
    private void loadWxPayInfo(int orderId) {
        userApi.getVipWxPayInfo(orderId, "uvip", "wxpay", "app").enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoading();
                WxPayInfoBean wxPayInfoBean = response.getData();
                PayReq request = new PayReq();
                request.appId = wxPayInfoBean.getAppid();
                request.partnerId = wxPayInfoBean.getPartnerid();
                request.prepayId = wxPayInfoBean.getPrepayid();
                request.packageValue = wxPayInfoBean.getPackagevalue();
                request.nonceStr = wxPayInfoBean.getNoncestr();
                // PayReq takes the timestamp as a string, so the value is turned into text by
                // concatenation.
                request.timeStamp = wxPayInfoBean.getTimestamp() + "";
                request.sign = wxPayInfoBean.getSign();
                request.transaction = "buyCourse";
                wxApi.sendReq(request);
                // The screen closes right after the request is handed to WeChat; no result is
                // awaited here.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the Alipay order fields for the order id and builds the payment string from them.
     */
    private void loadAliPayInfo(int orderId) {
        userApi.getVipAliPayInfo(orderId, "uvip", "alipay", "app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoading();
                buildAliPayOrder(response.getData());
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buildAliPayOrder(AliPayInfoBean aliPayInfoBean) {
        // Builds key="value" pairs joined by &, for example partner="P"&seller_id="S", in a fixed
        // order, then appends the service, payment type and charset constants; the server's
        // signature is passed on separately.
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
        startAliPay(orderInfo, aliPayInfoBean.getSign());
    }

    /**
     * 阿里支付
     *
     * @param info
     */
    public void startAliPay(String info, String sign) {
        //将签名成功字符串格式化为订单字符串,请严格按照该格式
        try {
            // Only the signature is URL-encoded; the order fields were joined as they are. UTF-8
            // is always supported in Java, so the catch branch does not run in practice.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final string is the order fields followed by &sign="<encoded>"&sign_type="RSA".
        final String payInfo = info + "&sign=" + "\"" + sign + "\"&" + "sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(VipOpenCenterActivity.this);
                // pay blocks until Alipay returns, which is why this runs on its own thread; the
                // raw result string goes back through payHandler as message 1.
                String result = aliPay.pay(payInfo, true);
                Log.i("result", result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * Created while the activity is constructed, so it runs messages on that thread's looper and
     * can show toasts and finish the activity.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult splits the raw Alipay result into a status code and a memo.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOpenCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Result code 5021 tells the calling screen that payment succeeded before
                        // this one closes.
                        setResult(5021, new Intent());
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(VipOpenCenterActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(VipOpenCenterActivity.this, "支付失败" + memo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Other message codes are ignored; only the Alipay worker posts code 1.
                default:
                    break;
            }
        }
    };
}
