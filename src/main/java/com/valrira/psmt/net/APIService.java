/*
 * Declares the app's HTTP calls as Retrofit methods, each returning a Call that the caller
 * enqueues or executes. Most replies are wrapped in BaseResponse with a typed payload that the
 * Gson converter fills, and calls whose payload is not needed use the raw BaseResponse. GET
 * methods send their arguments as query parameters, and POST methods marked FormUrlEncoded send
 * them as form fields. None of these methods takes a token, because RetrofitClient's interceptor
 * adds it as a header to every request.
 */
package com.valrira.psmt.net;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.bean.HostDataBean;
import com.valrira.psmt.bean.LastVideoSeeData;
import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RechargeBean;
import com.valrira.psmt.bean.RegisterBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.VipCourseBean;
import com.valrira.psmt.bean.VipOrderBean;
import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.bean.ZeroPriceCourseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's API; paths are relative to RetrofitClient's base URL. Null @Field values are not sent.
 */
public interface APIService {

    @GET("user/personal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    @GET("vip/verify")
    Call<BaseResponse<VipVerifyBean>> vipVerifyInfo();

    @GET("home/host")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("version") int version);

    @GET("home/new")
    Call<BaseResponse<HomeDataBean>> getNewHostDataInfo(@Query("version") int version);

    @GET("video/last")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    @GET("chapter/free")
    Call<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>> getFreeChapter();

    @FormUrlEncoded
    @POST("order/submit")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("cid") String cid, @Field("coupon") String coupon, @Field("remark") String remark);

    /**
     * Returns a raw BaseResponse, so only its code and message are available. point is a primitive
     * int and is therefore always sent, unlike the String fields, which are left out when null.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Call<BaseResponse> postPayOrderQuickly(@Field("order_id") String orderId, @Field("point") int point, @Field("pwd") String pwd);

    @GET("vip/courses")
    Call<BaseResponse<List<VipCourseBean>>> getVipCourseInfo();

    /**
     * Sends eleven form fields. String ones left null are omitted from the body, while the int
     * version is always present. The resulting token comes back inside RegisterBean.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone, @Field("password") String password,
                                             @Field("code") String code, @Field("device") String device,
                                             @Field("type") String type, @Field("invite_code") String inviteCode,
                                             @Field("access_token") String accessToken, @Field("openid") String openId,
                                             @Field("login_type") String loginType, @Field("channel") String channel,
                                             @Field("version") int version);

    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    @GET("video/ondemand")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    @FormUrlEncoded
    @POST("user/profile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("field") String field);

    /**
     * The payload is a JSON object whose values are packages, so Gson reads it into a map keyed by
     * the object's property names.
     */
    @GET("vip/packages")
    Call<BaseResponse<Map<String, VipPackageBean>>> getVipPackageInfo();

    /**
     * Creates a VIP order from a pay type and a package id. The int order id it returns matches
     * the order_id that pay/wxpay and pay/alipay take.
     */
    @FormUrlEncoded
    @POST("vip/order")
    Call<BaseResponse<VipOrderBean>> createOrder(@Field("pay_type") String payType, @Field("package_id") int packageId);

    /**
     * Both pay-info requests take the same four query parameters and differ only in path and
     * payload type.
     */
    @GET("pay/wxpay")
    Call<BaseResponse<WxPayInfoBean>> getVipWxPayInfo(@Query("order_id") int orderId, @Query("type") String type,
                                                      @Query("payport") String payport, @Query("platform") String platform);

    @GET("pay/alipay")
    Call<BaseResponse<AliPayInfoBean>> getVipAliPayInfo(@Query("order_id") int orderId, @Query("type") String type,
                                                        @Query("payport") String payport, @Query("platform") String platform);

    @GET("vip/orders")
    Call<BaseResponse<List<VipOrderHistoryBean>>> getVipOrderHistoryInfo();

    @GET("user/recharge")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();
}
