/*
 * Connects screen views to two HTTP services. Each action reads input from a view field, may check
 * it locally, and builds a string map that usually holds the session token. It then subscribes
 * through RxJava, so the call runs on an IO thread and the answer comes back on the main thread.
 * Requests through api count code 2000 as success, and a 5008 answer makes the method run itself
 * again while retry5008 allows it. Requests through apiService count code 1000 as success, and
 * fetchVehicleToken and queryVehicle hand work to each other through a stored token and
 * pendingDevice. Every subscription is added to disposables, so dispose() cancels them all at
 * once.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;

import com.obriria.app.R;
import app.bean.UserInfo;
import app.net.api.ApiService;
import app.net.NetworkInterceptor;
import app.net.context.AppContextProvider;
import app.net.log.HttpLogger;
import app.net.RetryLimit;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.UserSession;

import app.shell.util.ActivityUiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 中间层
 */
public class LoginPresenter implements MainPresenter {
    /**
     * Holds every subscription made by this presenter. After dispose() the container stays
     * disposed, and RxJava disposes anything added later straight away, so a request started after
     * dispose() is cancelled at once and its handlers never reach a view.
     */
    public final CompositeDisposable disposables;
    /** Bounds the requests sent again after a 5008 answer. */
    private final RetryLimit retry5008 = new RetryLimit();
    /**
     * Comes from ActivityUiHelper and serves the account, SMS code, profile, card, order, agent
     * and feedback requests. All of their handlers treat 2000 as success.
     */
    public final ApiService api;

    /**
     * Receives recharge orders from loadRechargeOrders. It is set by bindTradeListView and is used
     * there without a null check.
     */
    public TradeListView listView;
    /**
     * Used by onOpen, which tolerates null, and by refresh, which calls it directly. It is set by
     * bindProductView.
     */
    public ProductView userView;
    /**
     * Input source and result target for verifyRegisterCode, sendRegisterCode and register. Each
     * of them returns at once while it is null. It is set by bindRechargeView.
     */
    public RechargeView resetView;
    /**
     * Input source for verifyResetCode, changePassword and sendResetCode, each of which returns at
     * once while it is null. It is set by bindOrderView.
     */
    public OrderView registerView;
    /**
     * Supplies phone and code to sendLoginCode, verifyLoginCode and loginByCode. No bind method in
     * this class assigns it.
     */
    public VerifyCodeView codeView;
    /**
     * Target of sendFeedback, which calls it without a null check. It is set by bindLogoutView.
     */
    public LogoutView commentView;
    /**
     * Supplies phone and password to loginByPassword through its card-named getters. No bind
     * method in this class assigns it.
     */
    public CardInfoView passwordView;
    /**
     * Supplies card number and card password to onConfirm. It is set by bindProfileView.
     */
    public UserProfileView cardView;
    /**
     * Receives the sorted order list from loadGasOrders. It is set by bindOrderListView.
     */
    public OrderListView groupView;
    /**
     * Supplies the profile values for updateProfile and receives its result. It is set by
     * bindPayView.
     */
    public PayView profileView;
    /**
     * Used to load string resources, show toasts and turn request failures into readable text.
     */
    public Context context;

    // 服务器接口
    public final ApiService apiService;
    /**
     * Shows the results of fetchVehicleToken and queryVehicle. While it is null, their answers are
     * ignored, and that includes saving the token.
     */
    public InfoView messageView;
    // 等待token时要查询的设备号
    public String pendingDevice;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public LoginPresenter(Context context) {
        // Both service objects are built here, before any request is made, so the presenter is
        // ready to send as soon as it is constructed.
        this.context = context;
        // The client options set below are not passed to this helper. The timeouts and
        // interceptors configured here therefore apply only to apiService.
        this.api = ActivityUiHelper.createApiService(context);
        // 设置请求拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level writes request and response headers and full bodies through HttpLogger, so
        // the fields in every apiService call end up in the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Passes the context into NetworkInterceptor, which runs on every apiService call.
        AppContextProvider contextProvider = new AppContextProvider(context);
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        // A connection attempt fails after 10 seconds and a read after 15 seconds. Either failure
        // reaches the throwable handlers of fetchVehicleToken and queryVehicle.
        okClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okClientBuilder.readTimeout(15, TimeUnit.SECONDS);
        // OkHttp calls application interceptors in the order they are added. The logger therefore
        // wraps NetworkInterceptor: it records the request before NetworkInterceptor changes it,
        // and the response after NetworkInterceptor returns.
        okClientBuilder.addInterceptor(loggingInterceptor);
        okClientBuilder.addInterceptor(new NetworkInterceptor(contextProvider));

        OkHttpClient okHttpClient = okClientBuilder.build();

        // The base URL is read from a system property once, when the presenter is built, with a
        // fixed fallback. Changing the property later does not affect this instance. The RxJava2
        // adapter lets ApiService methods return RxJava types, and Gson turns the JSON answers
        // into result objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("obriria.vehicle.url", "http://203.0.113.10:89"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // In this class apiService is used only by checkUser and getVehicleState. Neither of their
        // handlers retries on 5008.
        apiService = retrofit.create(ApiService.class);
        // One container lasts for the whole life of the presenter. A disposed CompositeDisposable
        // cannot be reused, so a new presenter is needed once dispose() has run.
        this.disposables = new CompositeDisposable();
    }

    //=====================================================================
    //                              公共方法
    //=====================================================================

    @Override
    public void
    dispose() {
        // Cancels every request that is still running. Loading states already shown by
        // doOnSubscribe are not hidden here, because the result handlers no longer run.
        disposables.dispose();
    }

    //=====================================================================
    //                                用户
    //=====================================================================

    // 用户详情
    @Override
    public void onOpen() {
        // 获取个人信息
        UserInfo userInfo = UserSession.getUser();
        // Without a stored user there is no phone number to send, so nothing is requested and no
        // loading is shown.
        if (userInfo == null) {
            return;
        }
        // The request is sent even when no product view is bound. Its answer is then dropped,
        // because both handlers check userView again.
        if (userView != null) {
            userView.showLoading();
        }
        String token = UserSession.getToken();

        // The stored user's username is what goes out as mobile_phone.
        String mobile = userInfo.getUsername();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("mobile_phone", mobile);
        requestMap.put("token", token);
        // subscribeOn moves the network call to an IO thread, and observeOn sends both handlers to
        // the main thread, so the view calls inside them run on the UI thread.
        disposables.add(
                api.getMemberUser(requestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    if (this.userView != null) {
                                        // Loading is hidden before the code is looked at, so every
                                        // answer ends the loading state. A retry then shows it
                                        // again when onOpen runs.
                                        this.userView.hideLoading();
                                        if (result.getCode() == 2000) {
                                            // Only the first element of the returned list is
                                            // shown. A two-user list shows the first user.
                                            this.userView.showUserInfo(result.getData().get(0));
                                        } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                            // Running onOpen again reads the user and the token
                                            // from UserSession afresh, so a token that changed in
                                            // the meantime is sent. retry5008 decides whether the
                                            // call is allowed.
                                            onOpen();
                                        } else {
                                            // Any other code shows the server's message. For
                                            // example, a 5008 answer that retry5008 refuses ends
                                            // up here.
                                            String message = result.getMessage();
                                            this.userView.showMessage(message);
                                        }
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    if (this.userView != null) {
                                        // ActivityUiHelper turns network and parsing failures into
                                        // text. The error path, too, does nothing once userView is
                                        // null.
                                        String message = ActivityUiHelper.getErrorMessage(this.context, throwable);
                                        this.userView.showMessage(message);
                                        this.userView.hideLoading();
                                    }
                                }
                        )
        );

    }

    /**
     * Posts the phone and SMS code from registerView to verifySmsCode. The checks run in this
     * order: phone, code, matching passwords, agreement. The first failure shows its own message
     * and sends nothing. For example, a valid phone with an empty code shows msg_verify_code_null
     * even if the passwords also differ.
     */
    @Override
    public void verifyResetCode() {
        if (registerView == null) {
            return;
        }

        // All four fields are read before any check. The two passwords are only compared here and
        // are not part of this request.
        String phone = registerView.getAccount();
        String code = registerView.getCode();
        String password = registerView.getPassword();
        String passwordAgain = registerView.getPasswordAgain();

        // UserSession.isValidPhone alone decides whether the phone format is acceptable.
        if (!UserSession.isValidPhone(phone)) {
            registerView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            registerView.showMessage(context.getString(R.string.msg_verify_code_null));
            return;
        }

        // equals is called on password, so password must not be null. A null passwordAgain simply
        // counts as a mismatch.
        if (!password.equals(passwordAgain)) {
            registerView.showMessage("两次密码输入不一致，请确认后输入");
            return;
        }

        // The agreement is checked only after every field check has passed.
        if (!registerView.isAgreed()) {
            registerView.showMessage(context.getString(R.string.tips_cbx_agreement_valid));
            return;
        }

        // The token is read at call time, so a retry sends whatever token UserSession holds then.
        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile_phone", phone); // 手机号
        requestMap.put("verify_code", code); // 验证码
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        disposables.add(
                api.verifySmsCode(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            // doOnSubscribe runs when subscribe() is called, on the calling
                            // thread, before the IO work starts. That is why loading appears
                            // straight away. The upstream disposable is also added to the same
                            // container.
                            disposables.add(disposable);
                            registerView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    registerView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // On success, control goes back to the view through
                                        // onLogin.
                                        registerView.onLogin();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // A retry reads every field again and repeats every check
                                        // before sending.
                                        verifyResetCode();
                                    } else {
                                        String message = result.getMessage();
                                        registerView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    registerView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    registerView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Sends the phone and the new password to changePassword. Unlike verifyResetCode, it checks
     * only the phone format and that the passwords match: no SMS code and no agreement.
     */
    @Override
    public void changePassword() {
        if (registerView == null) {
            return;
        }
        // The token is read before the checks but used only if they all pass.
        String phone = registerView.getAccount();
        String token = UserSession.getToken();
        String password = registerView.getPassword();
        String passwordAgain = registerView.getPasswordAgain();

        if (!UserSession.isValidPhone(phone)) {
            registerView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }

        // password has the same non-null precondition as in verifyResetCode. Only password is
        // sent, never passwordAgain.
        if (!password.equals(passwordAgain)) {
            registerView.showMessage("密码输入不一致，请确认后输入");
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("mobile_phone", phone); //手机号
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("password", password); //密码
        disposables.add(
                api.changePassword(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            registerView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    registerView.hideLoading();
                                    // Success calls onSave on the same registerView that supplied
                                    // the input.
                                    if (result.getCode() == 2000) {
                                        registerView.onSave();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry re-reads phone and passwords from
                                        // registerView, so edits made in between are sent.
                                        changePassword();
                                    } else {
                                        String message = result.getMessage();
                                        registerView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    registerView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    registerView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Makes the same checks and the same verifySmsCode request as verifyResetCode. It reads from
     * and reports to resetView, and calls onCodeVerified on success.
     */
    @Override
    public void verifyRegisterCode() {
        if (resetView == null) {
            return;
        }
        // The phone comes from getPhoneNumber here, not from getAccount as in the registerView
        // methods.
        String phone = resetView.getPhoneNumber();
        String code = resetView.getCode();
        String password = resetView.getPassword();
        String passwordAgain = resetView.getPasswordAgain();

        if (!UserSession.isValidPhone(phone)) {
            resetView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            resetView.showMessage(context.getString(R.string.msg_verify_code_null));
            return;
        }

        // password must be non-null for this comparison to run.
        if (!password.equals(passwordAgain)) {
            resetView.showMessage("两次密码输入不一致，请确认后输入");
            return;
        }

        if (!resetView.isAgreed()) {
            resetView.showMessage(context.getString(R.string.tips_cbx_agreement_valid));
            return;
        }

        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile_phone", phone); // 手机号
        requestMap.put("verify_code", code); // 验证码
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        disposables.add(
                api.verifySmsCode(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            // Loading is shown on the calling thread when the call is subscribed,
                            // before the IO thread sends it.
                            resetView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    resetView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        resetView.onCodeVerified();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry repeats all four checks against resetView's
                                        // current input.
                                        verifyRegisterCode();
                                    } else {
                                        String message = result.getMessage();
                                        resetView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    resetView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    resetView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Gets a token from checkUser and stores it with PrefsUtils under key_save_token, where
     * queryVehicle reads it. If queryVehicle deferred a device earlier, that device is queried
     * right after the token is saved.
     */
    @Override
    public void fetchVehicleToken() {
        // Loading is shown only if a view is bound. The request goes out either way.
        if (messageView != null) {
            messageView.showLoading();
        }

        HashMap<String, String> requestMap = new HashMap<>();

        // The request consists only of these three fixed values. No session user or session token
        // is used.
        requestMap.put("userName", "YOUR_USER_NAME");
        requestMap.put("password", "YOUR_PASSWORD");
        requestMap.put("appId", "YOUR_APP_ID");
        disposables.add(
                apiService.checkUser(requestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    if (this.messageView != null) {
                                        this.messageView.hideLoading();
                                        // This service reports success as 1000, not 2000, and this
                                        // handler has no 5008 retry.
                                        if (result.getCode() == 1000) {
                                            // The token goes into PrefsUtils storage rather than
                                            // into a field, so queryVehicle finds it later through
                                            // the same key.
                                            PrefsUtils.putString("key_save_token", result.getData().getToken());
                                            PrefsUtils.getString("key_save_token", "");
                                            // pendingDevice is set only by queryVehicle when it
                                            // finds no token, and it keeps its value after this
                                            // call. For example, queryVehicle("A1") with no token
                                            // stores A1, and this success then calls
                                            // queryVehicle("A1"), which now finds the token.
                                            if (pendingDevice != null) {
                                                queryVehicle(pendingDevice);
                                            }
                                        } else {
                                            // When the code is not 1000, the message is shown and
                                            // nothing is stored, so a deferred device is not
                                            // queried.
                                            String message = result.getMessage();
                                            this.messageView.showMessage(message);
                                        }

                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    if (this.messageView != null) {
                                        // A failed token request leaves pendingDevice as it was.
                                        String message = ActivityUiHelper.getErrorMessage(this.context, throwable);
                                        this.messageView.showMessage(message);
                                        this.messageView.hideLoading();
                                    }
                                }
                        )
        );
    }

    /**
     * Checks phone, code and codeView.isValid() in that order, then verifies the SMS code through
     * verifySmsCode. Success calls onSendCode.
     */
    @Override
    public void verifyLoginCode() {
        if (codeView == null) {
            return;
        }
        String phone = codeView.getPhone();
        String code = codeView.getCode();
        if (!UserSession.isValidPhone(phone)) {
            codeView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            codeView.showMessage(context.getString(R.string.msg_verify_code_null));
            return;
        }
        // isValid takes the role of the agreement check here: a false result shows
        // tips_cbx_agreement_valid.
        if (!codeView.isValid()) {
            codeView.showMessage(context.getString(R.string.tips_cbx_agreement_valid));
            return;
        }

        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile_phone", phone); // 手机号
        requestMap.put("verify_code", code); // 验证码
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        disposables.add(
                api.verifySmsCode(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            codeView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    codeView.hideLoading();
                                    // Loading was hidden just above, so the retry below can show
                                    // it again cleanly.
                                    if (result.getCode() == 2000) {
                                        codeView.onSendCode();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry runs all three checks again with codeView's
                                        // current values.
                                        verifyLoginCode();
                                    } else {
                                        String message = result.getMessage();
                                        codeView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    codeView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    codeView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Sends only the phone and the token to registerRun. No local check is made, so any phone in
     * codeView is sent.
     */
    @Override
    public void loginByCode() {
        if (codeView == null) {
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        // The phone is read from codeView here rather than kept from an earlier call, so it
        // matches what the view shows now.
        requestMap.put("mobile_phone", codeView.getPhone()); //获取手机号
        requestMap.put("token", UserSession.getToken());  //获取TOKEN
        disposables.add(
                api.registerRun(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            codeView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    codeView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // On success the first returned user becomes the session
                                        // user and is also saved under key_user_info. Later calls
                                        // to UserSession.getUser() in this class then see that
                                        // account.
                                        UserSession.saveUser(result.getData().get(0));
                                        // 保存数据
                                        PrefsUtils.putObject("key_user_info", result.getData().get(0));
                                        // onCountdownTick is the view's only success callback from
                                        // this method.
                                        codeView.onCountdownTick();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry resends whatever phone codeView holds at that
                                        // moment.
                                        loginByCode();
                                    } else {
                                        String message = result.getMessage();
                                        codeView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    codeView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    codeView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Redeems a card. The card number and password from cardView go to rechargeCard together with
     * the session user's id and the token; no appid is sent. cardView and the stored user must
     * both exist, because both are used directly.
     */
    @Override
    public void onConfirm() {

        // The local names phone and code hold the card number and the card password.
        String phone = cardView.getCardNumber(); // 卡号
        String code = cardView.getCardPassword(); // 卡密

        if (TextUtils.isEmpty(phone)) {
            cardView.showMessage(context.getString(R.string.msg_010));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            cardView.showMessage(context.getString(R.string.msg_012));
            return;
        }

        String token = UserSession.getToken();
        // getUser() is dereferenced straight away, so a stored user is a precondition.
        int userId = UserSession.getUser().getId();

        HashMap<String, String> requestMap = new HashMap<>();
        // The int id is sent as its decimal string; an id of 42 becomes "42".
        requestMap.put("user_id", "" + userId); //获取userId
        requestMap.put("card", phone); //账号
        requestMap.put("card_pass", code); //密码
        requestMap.put("token", token);  //获取TOKEN

        disposables.add(
                api.rechargeCard(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            // Both loading and a progress display start when the call is
                            // subscribed. Only a 2000 answer clears the progress.
                            cardView.showLoading();
                            cardView.showProgress();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    cardView.showEmpty();
                                    // showEmpty and hideLoading run for every answer, before the
                                    // code is checked.
                                    cardView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // The progress display is hidden only here.
                                        this.cardView.hideProgress();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // On a retry, showLoading and showProgress run again while
                                        // the earlier progress is still visible.
                                        onConfirm();
                                    } else {
                                        String message = result.getMessage();
                                        this.cardView.showMessage(message);

                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    cardView.showEmpty();
                                    cardView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(this.context, throwable);
                                    this.cardView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * 登录获取信息
     */
    @Override
    public void loginByPassword() {
        // Logs in with the phone and password from passwordView. The checks run in this order:
        // phone format, non-empty password, isChecked.
        if (passwordView == null) {
            return;
        }

        String phone = passwordView.getCardNumber(); // 手机
        String code = passwordView.getCardPassword(); // 密码

        // The token is read before the checks and used only if they all pass.
        String token = UserSession.getToken();

        if (!UserSession.isValidPhone(phone)) {
            passwordView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            passwordView.showMessage("密码输入不能为空");
            return;
        }

        // isChecked works as the agreement check and shows the agreement message when false.
        if (!passwordView.isChecked()) {
            passwordView.showMessage(context.getString(R.string.tips_cbx_agreement_valid));
            return;
        }

        // 设置请求参数, 构造请求体
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("mobile_phone", phone); //手机号
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("password", code); //密码

        // 发起请求
        disposables.add(
                api.loginByPassword(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            passwordView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    passwordView.hideLoading();
                                    // Success stores the first returned user in UserSession and
                                    // under key_user_info, then clears the inputs. No other view
                                    // callback runs on success.
                                    if (result.getCode() == 2000) {
                                        UserSession.saveUser(result.getData().get(0));
                                        // 保存数据
                                        PrefsUtils.putObject("key_user_info", result.getData().get(0));
                                        passwordView.clearInput();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry re-reads phone and password from passwordView
                                        // and checks them again.
                                        loginByPassword();
                                    } else {
                                        String message = result.getMessage();
                                        passwordView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    passwordView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    passwordView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * 更新个人资料
     */
    @Override
    public void updateProfile() {
        // Sends four profile values with the user id and the token. The getter names do not match
        // the request keys: getUrl gives gender, getDesc gives phone, getName gives wechat and
        // getCode gives birthday.
        if (profileView == null) {
            return;
        }
        UserInfo userInfo = UserSession.getUser();
        // user_id needs a stored user. Without one, nothing is sent and no loading appears.
        if (userInfo == null) {
            return;
        }
        String gender = profileView.getUrl();

        String phone = profileView.getDesc();
        String wechat = profileView.getName();
        String birthday = profileView.getCode();

        String token = UserSession.getToken();

        // 设置请求参数, 构造请求体
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("user_id", "" + UserSession.getUser().getId()); //获取userId
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("gender", gender); //当前性别
        requestMap.put("phone", phone); //用户电话
        requestMap.put("wechat", wechat); //用户微信
        // None of the four values is checked, so they are sent exactly as the view returns them.
        requestMap.put("birthday", birthday);

        disposables.add(
                api.updateProfile(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            profileView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    profileView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // onPayConfirm is the success callback, after loading has
                                        // been hidden.
                                        profileView.onPayConfirm();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        updateProfile();
                                    } else {
                                        String message = result.getMessage();
                                        profileView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    profileView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    profileView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Each bind method throws NullPointerException for null, stores the view, and gives the view
     * this presenter through setPresenter, so both sides hold a reference to each other.
     */
    @Override
    public void bindPayView(PayView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.profileView = view;
        this.profileView.setPresenter(this);
    }

    /**
     * Stores the view in cardView, the field onConfirm reads.
     */
    @Override
    public void bindProfileView(UserProfileView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.cardView = view;
        this.cardView.setPresenter(this);
    }

    /**
     * Binding again replaces the earlier view. Requests already running report to the new one,
     * because their handlers read the field only when they run.
     */
    @Override
    public void bindProductView(ProductView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.userView = view;
        this.userView.setPresenter(this);
    }

    /**
     * Fetches the session user's orders, sorts a copy and passes it to groupView. A stored user
     * and a bound groupView are both required, because both are used directly.
     */
    @Override
    public void loadGasOrders() {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("user_id", "" + UserSession.getUser().getId()); //获取userId
        requestMap.put("token", UserSession.getToken());
        disposables.add(
                api.getOrderList(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            // Loading appears when the call is subscribed. This doOnSubscribe does
                            // not add its own disposable, but the outer add still tracks the
                            // subscription.
                            groupView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    groupView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // The data is copied into a new list, so sorting leaves
                                        // result.getData() as it was. The raw ArrayList type means
                                        // the element type is not checked when compiling.
                                        ArrayList list = new ArrayList<>(result.getData());
                                        // CreateTimeDescComparator alone decides the order that
                                        // showOrders receives.
                                        Collections.sort(list, new CreateTimeDescComparator());
                                        groupView.showOrders(list);
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry reads the user id and the token again from
                                        // UserSession.
                                        loadGasOrders();
                                    } else {
                                        String message = result.getMessage();
                                        groupView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    groupView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    groupView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Stores the view in groupView, which loadGasOrders uses without a null check.
     */
    @Override
    public void bindOrderListView(OrderListView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.groupView = view;
        this.groupView.setPresenter(this);
    }

    //=====================================================================
    //                                订单
    //=====================================================================

    // 个人历史订单
    @Override
    public void loadRechargeOrders() {
        // Fetches recharge orders for the session user and hands a sorted copy to listView. Like
        // loadGasOrders, it needs a stored user and a bound view.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("user_id", "" + UserSession.getUser().getId()); //获取userId
        requestMap.put("token", UserSession.getToken());
        disposables.add(
                api.getRechargeOrders(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            listView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    listView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        ArrayList list = new ArrayList<>(result.getData());
                                        // These orders use CreatedAtDescComparator, a different
                                        // comparator from the one used for the order list above.
                                        Collections.sort(list, new CreatedAtDescComparator());
                                        listView.showTrades(list);
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry rebuilds the request map from the current
                                        // session.
                                        loadRechargeOrders();
                                    } else {
                                        String message = result.getMessage();
                                        listView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    listView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    listView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Stores the view in listView, which loadRechargeOrders calls directly.
     */
    @Override
    public void bindTradeListView(TradeListView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.listView = view;
        this.listView.setPresenter(this);
    }

    /**
     * 留言
     *
     * @param s 输入内容
     */
    @Override
    public void sendFeedback(String s) {
        // Sends s as the text field together with the user id and the token. s is not checked, so
        // an empty string is sent as it is.
        String token = UserSession.getToken();
        // 获取个人信息
        HashMap<String, String> requestMap = new HashMap<>();
        UserInfo userInfo = UserSession.getUser();
        // userInfo must be non-null, because getId is called on it directly.
        String userID = userInfo.getId() + "";
        requestMap.put("appid", "10050");
        requestMap.put("user_id", userID); // userId
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("text", s);

        disposables.add(
                api.createReport(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            // Here loading is shown before the disposable is added, the opposite
                            // order to most methods. Both steps happen when subscribe() is called.
                            commentView.showLoading();
                            disposables.add(disposable);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    commentView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        commentView.onFeedbackSent();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry resends the same s, because the text comes
                                        // from the argument and not from a view.
                                        sendFeedback(s);
                                    } else {
                                        String message = result.getMessage();
                                        commentView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    commentView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    commentView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Asks sendRegisterSms for a code for registerView's phone, with type 1. Only the phone format
     * is checked.
     */
    @Override
    public void sendResetCode() {
        if (registerView == null) {
            return;
        }
        String phone = registerView.getAccount();
        if (!UserSession.isValidPhone(phone)) {
            registerView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        String token = UserSession.getToken();
        requestMap.put("mobile_phone", phone); //获取手机号
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("type", "1");
        disposables.add(
                api.sendRegisterSms(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            registerView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    registerView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // A toast confirms the sending and then onReset runs. Both
                                        // happen only on 2000.
                                        ToastUtil.show(context, "验证码已发送");
                                        registerView.onReset();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry re-reads the phone from registerView and
                                        // checks its format again.
                                        sendResetCode();
                                    } else {
                                        String message = result.getMessage();
                                        registerView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    registerView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    registerView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Stores the view in commentView, the only target of sendFeedback.
     */
    @Override
    public void bindLogoutView(LogoutView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.commentView = view;
        this.commentView.setPresenter(this);
    }

    /**
     * Stores the view in registerView. Until this runs, verifyResetCode, changePassword and
     * sendResetCode return at once.
     */
    @Override
    public void bindOrderView(OrderView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.registerView = view;
        this.registerView.setPresenter(this);
    }

    /**
     * Makes the same sendRegisterSms request with type 1 as sendResetCode, but for resetView's
     * phone. Success calls onCodeSent.
     */
    @Override
    public void sendRegisterCode() {
        if (resetView == null) {
            return;
        }
        String phone = resetView.getPhoneNumber();
        if (!UserSession.isValidPhone(phone)) {
            resetView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }
        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile_phone", phone); //获取手机号
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("type", "1");

        disposables.add(
                api.sendRegisterSms(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            resetView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    resetView.hideLoading();
                                    // The toast is shown before onCodeSent, only on 2000.
                                    if (result.getCode() == 2000) {
                                        ToastUtil.show(context, "验证码已发送");
                                        resetView.onCodeSent();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        sendRegisterCode();
                                    } else {
                                        String message = result.getMessage();
                                        resetView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    resetView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    resetView.showMessage(message);
                                }
                        )
        );

    }

    /**
     * Stores the view in resetView. Until this runs, verifyRegisterCode, sendRegisterCode and
     * register return at once.
     */
    @Override
    public void bindRechargeView(RechargeView view) {
        if (view == null) {
            throw new NullPointerException();
        }

        resetView = view;
        resetView.setPresenter(this);
    }

    @Override
    public void register() {

        // Posts the phone, password and repassword to registerByPassword without any local check.
        // Both passwords are sent as given.
        if (resetView == null) {
            return;
        }
        String phone = resetView.getPhoneNumber();
        String token = UserSession.getToken();
        String password = resetView.getPassword();
        String repassword = resetView.getPasswordAgain();

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("mobile_phone", phone);
        requestMap.put("token", token);
        requestMap.put("password", password);
        // repassword comes from getPasswordAgain, so both password fields leave the device
        // unchanged.
        requestMap.put("repassword", repassword);

        disposables.add(
                api.registerByPassword(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            resetView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    resetView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // onRegistered is called only for 2000. Other codes show
                                        // the server message unless a retry is allowed.
                                        resetView.onRegistered();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        register();
                                    } else {
                                        String message = result.getMessage();
                                        resetView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    resetView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    resetView.showMessage(message);
                                }
                        )
        );
    }

    @Override
    public void sendLoginCode() {
        // A third caller of sendRegisterSms with type 1, this time for codeView. Success shows the
        // toast and calls onVerify.
        if (codeView == null) {
            return;
        }
        String phone = codeView.getPhone();
        if (!UserSession.isValidPhone(phone)) {
            codeView.showMessage(context.getString(R.string.tips_phone_valid));
            return;
        }

        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile_phone", phone); //获取手机号
        requestMap.put("appid", "10050");
        requestMap.put("token", token);  //获取TOKEN
        requestMap.put("type", "1");
        disposables.add(
                api.sendRegisterSms(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            disposables.add(disposable);
                            codeView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    codeView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        ToastUtil.show(context, "验证码已发送");
                                        codeView.onVerify();
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry re-reads and checks codeView's phone before
                                        // sending again.
                                        sendLoginCode();
                                    } else {
                                        String message = result.getMessage();
                                        codeView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    codeView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    codeView.showMessage(message);
                                }
                        )
        );
    }

    @Override
    public void refresh() {
        // Loads agent data with only appid and the token. userView must be bound, because every
        // step here uses it directly.
        String token = UserSession.getToken();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appid", "10050");
        requestMap.put("token", token);
        disposables.add(
                api.getAgentData(requestMap)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            // Loading starts when the call is subscribed, before the IO thread
                            // sends it.
                            userView.showLoading();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    userView.hideLoading();
                                    if (result.getCode() == 2000) {
                                        // The whole list goes to showProductList, but only its
                                        // first element is stored under key_gent_data. A
                                        // three-item list shows three items and stores the first.
                                        userView.showProductList(result.getData());
                                        PrefsUtils.putObject("key_gent_data", result.getData().get(0));
                                    } else if (result.getCode() == 5008 && retry5008.mayRetry()) {
                                        // The retry sends the session's current token.
                                        refresh();
                                    } else {
                                        String message = result.getMessage();
                                        userView.showMessage(message);
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    userView.hideLoading();
                                    String message = ActivityUiHelper.getErrorMessage(context, throwable);
                                    userView.showMessage(message);
                                }
                        )
        );
    }

    /**
     * Stores the view in messageView. fetchVehicleToken and queryVehicle drop their answers while
     * it is null.
     */
    @Override
    public void bindInfoView(InfoView view) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.messageView = view;
        this.messageView.setPresenter(this);
    }

    @Override
    public void queryVehicle(String id) {
        // Loading is shown even when the query is deferred below. It then stays visible until a
        // later answer hides it.
        if (messageView != null) {
            messageView.showLoading();
        }
        // 获取token
        String token = PrefsUtils.getString("key_save_token","");

        // An empty stored token, the default when none was saved, defers the query. Only the most
        // recent deferred id is kept, because each call overwrites pendingDevice.
        if(token.equals("") || token.length() == 0){
            // 先取token (onResume), 取到后再查询这台设备
            pendingDevice = id;
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appId", "YOUR_APP_ID");  //APPID
        requestMap.put("token", token);
        // The same id is sent as both imei and cphm, so a caller passes one identifier for both
        // fields.
        requestMap.put("imei", id);
        requestMap.put("cphm", id);
        disposables.add(
                apiService.getVehicleState(requestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 请求成功响应处理
                                    if (this.messageView != null) {
                                        this.messageView.hideLoading();
                                        // Success is 1000, as for checkUser, and showVehicleInfo
                                        // receives the whole result object rather than only its
                                        // data.
                                        if (result.getCode() == 1000) {
                                            this.messageView.showVehicleInfo(result);
                                        } else {
                                            String message = result.getMessage();
                                            this.messageView.showMessage(message);
                                        }
                                    }
                                },
                                throwable -> {
                                    // 请求失败响应处理
                                    if (this.messageView != null) {
                                        // After a failure the token stays stored, so the next
                                        // queryVehicle call sends it again without fetching a new
                                        // one.
                                        String message = ActivityUiHelper.getErrorMessage(this.context, throwable);
                                        this.messageView.showMessage(message);
                                        this.messageView.hideLoading();
                                    }
                                }
                        )
        );

    }
}
