/*
 * Drives the recharge and pay screens. It builds string parameter maps from the session user and
 * token, sends them through ApiService, and turns each response code into calls on RechargeView or
 * PayView. Code 2000 takes the success path, and code 5008 restarts the same method while
 * retry5008 allows it. Any other code shows the server message. attachRechargeView must run before
 * the loads or redeemCard, and attachPayView before either pay method, because those methods use
 * the view with no check.
 */
package app.recharge.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import app.bean.ListResult;
import app.bean.PayConfig;
import app.bean.PayModel;
import app.bean.UserInfo;
import app.shell.util.ActivityUiHelper;
import app.net.TaskState;
import app.net.api.ApiService;
import app.net.RetryLimit;
import app.util.PrefsUtils;
import app.util.UserSession;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Requests pass through the IO scheduler, and results come back on the main thread before they
 * touch a view. Every subscription goes into one CompositeDisposable, which dispose clears.
 */
public class RechargePresenterImpl implements RechargePresenter {

    /**
     * Set by attachRechargeView and used by both loads and redeemCard. It is null until then.
     */
    public RechargeView view;
    /**
     * Set by attachPayView, and only the two pay methods use it.
     */
    public PayView payView;
    /**
     * payAlipay casts this to Activity for PayTask. Any other Context makes the cast throw inside
     * the chain, and the error consumer shows the message.
     */
    public Context context;
    public final ApiService apiService;
    public final CompositeDisposable disposables;
    /** Bounds the requests sent again after a 5008 answer. */
    private final RetryLimit retry5008 = new RetryLimit();

    public RechargePresenterImpl(Context context) {
        this.context = context;
        apiService= ActivityUiHelper.createApiService(context);
        disposables = new CompositeDisposable();
    }

    @Override
    public void attachRechargeView(RechargeView view) {
        // A null view is rejected here instead of surfacing later as a NullPointerException inside
        // a request callback.
        if (view == null) {
            throw new NullPointerException();
        }
        this.view = view;
        // Hands this presenter to the view, so each side refers to the other.
        this.view.setPresenter(this);
    }

    @Override
    public void payAlipay(final PayModel bean) {
        // The returned amount is ignored here; the money is sent as "0" whatever it says.
        payView.getPayAmountText();
        String dec_coin= payView.getCoinText();

        // Without a session user the method returns before any request or loading indicator, so
        // the caller sees no message.
        UserInfo userInfo = UserSession.getUser();
        if (userInfo == null){
            return;
        }
        final HashMap<String,String> params = new HashMap<>();
        params.put("appid","10050");
        params.put("token",UserSession.getToken());
        // Ids go out as decimal text: id 7 becomes "7".
        params.put("paysetid",bean.getId()+"");
        params.put("user_id",""+userInfo.getId());
        params.put("money","0");
        // The coin text is sent as read from the view, with no parsing or range check.
        params.put("dec_coin",dec_coin);
        params.put("paymethod","app");

        Observable<ListResult<String>> observable= apiService.payByAlipay (params);
        //订阅管理对象
        Disposable disposable=observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        // doOnSubscribe sits below subscribeOn, so it runs on the thread that
                        // calls payAlipay, not on the IO scheduler.
                        payView.showLoading();
                    }
                })
                .map(new Function<ListResult<String> , Map<String, String>>(){
                    @Override
                    public Map<String, String> apply(ListResult<String> result) throws Exception {
                        if (result.getCode()==2000){
                            // Code 2000 needs at least one data entry. An empty list throws here,
                            // and the error goes to the error consumer below.
                            String orderInfo=result.getData().get(0);
                            PayTask alipay = new PayTask((Activity) context);
                            // payV2 blocks until the Alipay flow ends, so running it inside map
                            // keeps that wait on the IO scheduler. Its result map is passed on
                            // unchanged.
                            Map<String, String> isSuccess = alipay.payV2(orderInfo, true);
                            return isSuccess;
                        }else if(result.getCode()==5008 && retry5008.mayRetry()){
                            // The new, separate call is started on the main thread below, which
                            // this entry tells to do so; it matches no status there.
                            Map<String, String> retry = new HashMap<>();
                            retry.put("retry", "5008");
                            return retry;
                        }
                        else{
                            // map works on the IO scheduler, so the message is carried to the main
                            // thread and shown there.
                            Map<String, String> failure = new HashMap<>();
                            failure.put("message", result.getMessage());
                            return failure;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>(){
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        // Loading is hidden first on every result, including a retry, where the
                        // repeated call shows it again.
                        payView.hideLoading();
                        //支付结果：
                        String resultStatus = stringStringMap.get("resultStatus");
                        stringStringMap.toString();
                        //支付成功的resultStatus:9000
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Statuses 9000, 8000 and 6004 all report code 1 to the view, while
                            // the four other listed statuses show a fixed message instead.
                            payView.showPayResult(1,"");
                        }else if (TextUtils.equals(resultStatus, "8000")){
                            payView.showPayResult(1,"");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            payView.showMessage("订单支付失败");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            payView.showMessage("重复请求");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            payView.showMessage("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            payView.showPayResult(1,"");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            payView.showMessage("用户中途取消");
                        } else if (stringStringMap.containsKey("message")) {
                            payView.showMessage(stringStringMap.get("message"));
                        } else if (stringStringMap.containsKey("retry")) {
                            // The repeat runs on the main thread and reads the coin text, session
                            // user and token again, so it sends their current values.
                            payAlipay(bean);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures land here.
                        payView.hideLoading();
                        payView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                    }
                });
        // 将订阅者加入管理站
        disposables.add(disposable);
    }

    /**
     * 取消订阅
     */
    @Override
    public void dispose() {
        // CompositeDisposable.dispose cannot be undone: requests started afterwards are cancelled
        // at once, so a new screen needs a new presenter.
        disposables.dispose();
    }

    @Override
    public void loadPayModels() {
        // Uses the fixed app id and the session token, read again on each call, retries included.
        final HashMap<String,String> params = new HashMap<>();
        params.put("appid", "10050");
        params.put("token", UserSession.getToken());
        Observable<ListResult<PayModel>> observable= apiService.getRechargeList (params);
        //订阅管理对象
        Disposable disposable=observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // onEmpty runs at the start of each load, including a repeat after 5008.
                        view.onEmpty();
                        // Runs before any result arrives. Both result paths below set the state
                        // back.
                        view.setViewState(TaskState.running);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResult<PayModel>>() {
                    @Override
                    public void accept(ListResult<PayModel> result) throws Exception {
                        view.stopRefreshing();
                        // Success is set before the code is checked, so server error codes also
                        // leave the view in the success state. The 5008 path sets running again
                        // through the repeated call.
                        view.setViewState(TaskState.success);

                        if(result.getCode()==2000){
                            view.showPayModels(result.getData());

                        }else if(result.getCode()==5008 && retry5008.mayRetry()){
                            // Code 5008 resubscribes with new params, up to RetryLimit's bound.
                            loadPayModels();
                        }
                        else{
                            view.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.stopRefreshing();
                        view.setViewState(TaskState.success);
                        // Mirrors the result path, so a failed request also ends the refresh and
                        // leaves the success state.
                        view.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                    }
                });
        // 将订阅者加入管理站
        disposables.add(disposable);
    }

    @Override
    public void loadPayConfig() {
        final HashMap<String,String> params=new HashMap<>();
        // This endpoint takes the same fixed id under the key pid, not appid.
        params.put("pid","10050");
        params.put("token",UserSession.getToken());

        Disposable disposable= apiService.getPayKey (params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.onEmpty();
                        view.setViewState(TaskState.running);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResult<PayConfig>>() {
                    @Override
                    public void accept(ListResult<PayConfig> result) throws Exception {
                        view.stopRefreshing();
                        view.setViewState(TaskState.success);

                        if(result.getCode()==2000){

                            // Keeps only the first config entry, under key_pay_config_info. An
                            // empty data list throws here, and the error consumer shows the
                            // message.
                            PrefsUtils.putObject("key_pay_config_info", result.getData().get(0));

                        }else if(result.getCode()==5008 && retry5008.mayRetry()){
                            // Retries here and in the other three methods all consult the one
                            // retry5008 instance.
                            loadPayConfig();
                        }
                        else{
                            view.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.stopRefreshing();
                        view.setViewState(TaskState.success);
                        view.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                    }
                });
        //将订阅者加入管理站
        disposables.add(disposable);
    }

    @Override
    public void attachPayView(PayView payView) {
        if (payView == null) {
            throw new NullPointerException();
        }
        this.payView = payView;
        this.payView.setPresenter(this);
    }

    @Override
    public void payWechat(final PayModel bean) {
        // Only dec_coin is read from the view; the result of getPayAmountText is ignored.
        payView.getPayAmountText();
        String dec_coin= payView.getCoinText();
        UserInfo userInfo = UserSession.getUser();
        if (userInfo == null){
            return;
        }
        final HashMap<String,String> params = new HashMap<>();
        params.put("appid","10050");
        params.put("token",UserSession.getToken());
        params.put("paysetid",bean.getId()+"");
        params.put("user_id",""+userInfo.getId());
        params.put("money","0");
        params.put("dec_coin",dec_coin);
        params.put("paymethod","app");

        Observable<ListResult<String>> observable= apiService.payByWechat (params);
        //订阅管理对象
        Disposable disposable=observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        payView.showLoading();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResult<String>>() {
                    @Override
                    public void accept(ListResult<String> result) throws Exception {
                        payView.hideLoading();
                        // Without a pay config the response is dropped after loading is hidden,
                        // and no message is shown.
                        if(UserSession.getPayConfig()==null){
                            return;
                        }
                        String appId=UserSession.getPayConfig().getWpay_appid();
                        if(result.getCode()==2000){
                            //向微信注册应用
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            List<String> data=result.getData();
                            PayReq request = new PayReq();
                            // The first data entry must be a JSON object with all seven keys. A
                            // missing key makes getString throw JSONException, which reaches the
                            // error consumer below.
                            JSONObject parentObject = new JSONObject(data.get(0));
                            request.appId = parentObject.getString("appid");
                            request.partnerId =parentObject.getString("partnerid");
                            request.prepayId= parentObject.getString("prepayid");
                            request.timeStamp= parentObject.getString("timestamp");
                            request.nonceStr= parentObject.getString("noncestr");
                            request.packageValue =parentObject.getString("package");
                            request.sign=parentObject.getString("sign");
                            // registerApp runs before sendReq. It uses the app id from the pay
                            // config, while request.appId comes from the server JSON.
                            api.registerApp(appId);
                            api.sendReq(request);
                            // Code 0 is reported as soon as the request is handed to the WeChat
                            // SDK, and this method does not wait for the payment outcome.
                            payView.showPayResult(0,"");
                        }else if(result.getCode()==5008 && retry5008.mayRetry()){
                            // Repeats with the same PayModel, reading the coin text and session
                            // values again.
                            payWechat(bean);
                        }
                        else{
                            payView.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        payView.hideLoading();
                        payView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                    }
                });
        //将订阅者加入管理站
        disposables.add(disposable);
    }

    @Override
    public void redeemCard(String card,String cardPass,String appId) {
        UserInfo userInfo = UserSession.getUser();
        if (userInfo == null){
            return;
        }
        String token = UserSession.getToken();
        final HashMap<String,String> params = new HashMap<>();
        // Card number and password are sent as given, with no empty check.
        params.put("card",card);
        params.put("card_pass",cardPass);
        params.put("user_id",userInfo.getId()+"");
        // The app id comes from the caller, unlike the fixed "10050" used by other requests.
        params.put("appid",appId);
        params.put("token",token);

        Observable<ListResult<String>> observable= apiService.scanRecharge (params);
        //订阅管理对象
        Disposable disposable=observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Unlike the loads, this sets no TaskState: it only shows loading and
                        // calls onEmpty before the request.
                        view.showLoading();
                        view.onEmpty();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListResult<String>>() {
                    @Override
                    public void accept(ListResult<String> result) throws Exception {
                        view.hideLoading();
                        view.stopRefreshing();

                        if(result.getCode()==2000){

                            view.showRedeemSuccess();
                        }else if(result.getCode()==5008 && retry5008.mayRetry()){
                            // The repeat reuses the original card, password and app id, but reads
                            // the user and token again.
                            redeemCard(card,cardPass,appId);
                        }
                        else{
                            view.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                    }
                });
        //将订阅者加入管理站
        disposables.add(disposable);
    }
}
