/*
 * Declares the HTTP endpoints the app calls through Retrofit: login, registration and SMS codes,
 * profile and password changes, station and order lists, banners, app and agent data, fuel card
 * recharges, WeChat and Alipay payments, and the H5 links of two fueling platforms. Each method
 * POSTs a form-encoded body built from its map and returns an Observable that parses the response
 * into the named bean. With Retrofit's RxJava adapter, the request runs only when the Observable
 * is subscribed. Paths that start with a slash, such as /vehicle/state and /checkUser, resolve
 * from the host root instead of under the base URL's path.
 */
package app.net.api;

import app.bean.AgentDataBean;
import app.bean.AppConfigBean;
import app.bean.AuthCodeEvent;
import app.bean.BannerInfo;
import app.bean.BaseResult;
import app.bean.CheckUserResult;
import app.bean.GasStation;
import app.bean.H5UrlInfo;
import app.bean.ListResult;
import app.bean.LoginInfo;
import app.bean.OrderInfo;
import app.bean.PayConfig;
import app.bean.PayModel;
import app.bean.PayOrder;
import app.bean.UserInfo;
import app.bean.VehicleResult;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The path starts with begin/, like getSecretCode's, so both resolve under the base URL's
     * path. The answer is parsed into LoginInfo rather than into a ListResult.
     */
    @POST("begin/platformLoginSimpleAppV4")
    @FormUrlEncoded
    Observable<LoginInfo> loginPlatform(@FieldMap Map<String, String> params);

    /**
     * Password login; the user comes back inside a ListResult of UserInfo.
     */
    @POST("api/member/loginByPass")
    @FormUrlEncoded
    Observable<ListResult<UserInfo>> loginByPassword(@FieldMap Map<String, String> params);

    /**
     * 注册用户
     */
    @POST("api/member/regByPass")
    @FormUrlEncoded
    Observable<ListResult> registerByPassword(@FieldMap Map<String, String> params);

    /**
     * 发送注册短信
     */
    @POST("api/sms/regsendsms")
    @FormUrlEncoded
    Observable<ListResult> sendRegisterSms(@FieldMap Map<String, String> params);

    /**
     * Checks an SMS code. The response uses the raw ListResult type, so it declares no element
     * type.
     */
    @POST("api/sms/verifysmscode")
    @FormUrlEncoded
    Observable<ListResult> verifySmsCode(@FieldMap Map<String, String> params);

    /**
     * Posts to index/member/ rather than api/member/, and returns a ListResult of UserInfo.
     */
    @POST("index/member/registerrun")
    @FormUrlEncoded
    Observable<ListResult<UserInfo>> registerRun(@FieldMap Map<String, String> params);

    /**
     * 获取小桔h5链接
     */
    @POST("api/xiaoju/getXiaoJuH5Url")
    @FormUrlEncoded
    Observable<H5UrlInfo> getXiaoJuUrl(@FieldMap Map<String, Object> params);

    /**
     * 获取e加油h5链接
     */
    @POST("api/Ejiayou/getEjyH5Url")
    @FormUrlEncoded
    Observable<H5UrlInfo> getEjyUrl(@FieldMap Map<String, Object> params);

    /**
     * 获取支付配置
     */
    @POST("api/recharge/payapikey")
    @FormUrlEncoded
    Observable<ListResult<PayConfig>> getPayKey(@FieldMap Map<String, String> params);

    /**
     * 获取车辆状态
     */
    @POST("/vehicle/state")
    @FormUrlEncoded
    Observable<VehicleResult> getVehicleState(@FieldMap Map<String, String> params);

    /**
     * 请求验证码
     */
    @POST("begin/getSecretCode")
    @FormUrlEncoded
    Observable<AuthCodeEvent> getSecretCode(@FieldMap Map<String, String> params);

    /**
     * Price query by phone under gas/; the response is parsed into the plain BaseResult.
     */
    @POST("gas/queryPriceByPhone")
    @FormUrlEncoded
    Observable<BaseResult> queryPriceByPhone(@FieldMap Map<String, String> params);

    /**
     * 修改用户资料
     */
    @POST("api/member/profileSet")
    @FormUrlEncoded
    Observable<ListResult> updateProfile(@FieldMap Map<String, String> params);

    /**
     * 校验用户
     */
    @POST("/checkUser")
    @FormUrlEncoded
    Observable<CheckUserResult> checkUser(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @POST("api/member/changePass")
    @FormUrlEncoded
    Observable<ListResult> changePassword(@FieldMap Map<String, String> params);

    /**
     * 油站列表
     */
    @POST("api/station/multStationApi")
    @FormUrlEncoded
    Observable<ListResult<GasStation>> getStations(@FieldMap Map<String, String> params);

    /**
     * 油站列表
     */
    @POST("api/station/multStationByRegion")
    @FormUrlEncoded
    Observable<ListResult<GasStation>> getStationsByRegion(@FieldMap Map<String, String> params);

    /**
     * 油卡充值
     */
    @POST("api/card/recharge")
    @FormUrlEncoded
    Observable<ListResult> rechargeCard(@FieldMap Map<String, String> params);

    /**
     * 扫码充值
     */
    @POST("api/card/scanRecharge")
    @FormUrlEncoded
    Observable<ListResult<String>> scanRecharge(@FieldMap Map<String, String> params);

    /**
     * Orders by user, as the path names them; the caller chooses the map keys, and the entries
     * arrive as OrderInfo.
     */
    @POST("api/order/getOrderListByUserId")
    @FormUrlEncoded
    Observable<ListResult<OrderInfo>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * app广告列表
     */
    @POST("api/Appbanner/getAppBannerByAppid")
    @FormUrlEncoded
    Observable<ListResult<BannerInfo>> getBanners(@FieldMap Map<String, String> params);

    /**
     * app充值列表
     */
    @POST("api/recharge/getRechargeOrderListByUserId")
    @FormUrlEncoded
    Observable<ListResult<PayOrder>> getRechargeOrders(@FieldMap Map<String, String> params);

    /**
     * 创建报告
     */
    @POST("api/report/createReport")
    @FormUrlEncoded
    Observable<ListResult> createReport(@FieldMap Map<String, String> params);

    /**
     * 根据appid获取app配置
     */
    @POST("api/getapp/getAppByAppid")
    @FormUrlEncoded
    Observable<ListResult<AppConfigBean>> getAppByAppId(@FieldMap Map<String, String> params);

    /**
     * 根据id获取代理数据
     */
    @POST("api/agent/getAgentDataById")
    @FormUrlEncoded
    Observable<ListResult<AgentDataBean>> getAgentData(@FieldMap Map<String, String> params);

    /**
     * 提交微信支付请求
     */
    @POST("api/wxpay/wxpay")
    @FormUrlEncoded
    Observable<ListResult<String>> payByWechat(@FieldMap Map<String, String> params);

    /**
     * 提交支付宝支付
     */
    @POST("api/alipay/alipay")
    @FormUrlEncoded
    Observable<ListResult<String>> payByAlipay(@FieldMap Map<String, String> params);

    /**
     * 获取账户信息
     */
    @POST("api/member/userApi")
    @FormUrlEncoded
    Observable<ListResult<UserInfo>> getMemberUser(@FieldMap Map<String, String> params);

    /**
     * 记录订单状态
     */
    @POST("api/order/addOrderStatus")
    @FormUrlEncoded
    Observable<ListResult> addOrderStatus(@FieldMap Map<String, String> params);

    /**
     * 充值列表
     */
    @POST("api/recharge/rechargelist")
    @FormUrlEncoded
    Observable<ListResult<PayModel>> getRechargeList(@FieldMap Map<String, String> params);
}
