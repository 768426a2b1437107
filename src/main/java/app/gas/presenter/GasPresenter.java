/*
 * Sends each screen action as an HTTP request and reports the reply to one of two views: mainView,
 * set by attachView, or accountView, set by setNavigator. Two Retrofit services carry the
 * requests: apiService, from ActivityUiHelper, takes the appid and token pairs, while mcsService,
 * built in the constructor, takes the signed requests with app_key, timestamp and sign. Every
 * request subscribes on the io scheduler, delivers its reply on the Android main thread and is
 * kept in compositeDisposable, so dispose() cancels all of them at once. An apiService reply with
 * code 5008 sends the same request again while retry5008 allows it.
 */
package app.gas.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import app.net.NetworkInterceptor;
import app.net.api.ApiService;
import app.net.context.AppContextProvider;
import app.net.log.HttpLogger;
import app.net.RetryLimit;
import app.bean.GasStation;
import app.util.PrefsUtils;
import app.util.UserSession;
import app.shell.util.ActivityUiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GasPresenter implements StationPresenter {
    /**
     * Must be set through attachView before any method that reports to mainView runs, because
     * their doOnSubscribe and reply callbacks call it with no null check.
     */
    public StationView mainView;
    public HomeView accountView;
    public Context context;
    /**
     * Takes the appid and token requests; their replies use 2000 as the success code.
     */
    public ApiService apiService;
    /**
     * Takes the signed requests built from the platform config; their callbacks treat 200 as
     * success, not 2000.
     */
    public ApiService mcsService;
    /**
     * Holds every subscription made here; dispose() cancels them together.
     */
    public CompositeDisposable compositeDisposable;
    /** Bounds the requests sent again after a 5008 answer. */
    private final RetryLimit retry5008 = new RetryLimit();

    /**
     * Builds mcsService with its own OkHttp client, separate from the one behind apiService.
     */
    public GasPresenter(Context context) {
        this.context = context;
        apiService = ActivityUiHelper.createApiService(context);

        // BODY level logs the headers and the full request and response bodies through HttpLogger.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        AppContextProvider appContextProvider = new AppContextProvider(context);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A connection gets 10 seconds to open and 15 seconds between reads before the call fails
        // into the error handler.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger sees each request before
        // NetworkInterceptor handles it and sees the response after.
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addInterceptor(new NetworkInterceptor(appContextProvider));

        OkHttpClient client = clientBuilder.build();
        // The base URL can be overridden by a system property; an override must end in a slash
        // like the default does, or Retrofit rejects it when building.
        Retrofit mcsRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("obriria.mcs.url", "https://mcs.czb365.com/services/v3/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit makes an implementation of ApiService that runs on this client, so apiService
        // and mcsService share an interface but not a base URL or client.
        mcsService = mcsRetrofit.create(ApiService.class);

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(StationView view) {
        // throw null raises a NullPointerException, so a null view fails here at once rather than
        // later inside a callback.
        if (view == null) throw null;
        mainView = view;
        // Hands the presenter back to the view, so attaching one view links the two in both
        // directions.
        view.setPresenter(this);
    }

    @Override
    public void loadData() {

        // Every apiService request starts from this pair, appid and the token as UserSession holds
        // it now; a retry builds the map again and reads the token again.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", UserSession.getToken());
        // subscribeOn signals onSubscribe before it changes thread, so showLoading runs on the
        // thread that called loadData, and the network call runs on io.
        compositeDisposable.add(apiService.getBanners(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The loading indicator is hidden before the branch, so a retry shows
                            // it again through its own doOnSubscribe.
                            mainView.hideLoading();
                            // 2000 is the success code for apiService replies; any other code
                            // except a 5008 that may still be retried is shown as an error message.
                            if (result.getCode() == 2000) {
                                mainView.showBanners(result.getData());
                            } else if (result.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(result.getMessage());
                            } else {
                                // Code 5008 triggers an immediate reissue of the same request with
                                // a freshly read token, up to RetryLimit's bound.
                                loadData();
                                String message = result.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void dispose() {
        // Once disposed, the CompositeDisposable disposes any subscription added later right away,
        // so a request started after this gets no reply.
        compositeDisposable.dispose();
    }

    @Override
    public void loadAppConfig() {

        // Asks for the app config by appid; on success only the first element of the returned list
        // is kept.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", UserSession.getToken());
        compositeDisposable.add(apiService.getAppByAppId(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            mainView.hideLoading();
                            if (result.getCode() == 2000) {
                                // Stored under key_app_config with PrefsUtils; nothing is shown on
                                // success. An empty data list makes get(0) throw, and RxJava hands
                                // that to the error handler below.
                                PrefsUtils.putObject("key_app_config", result.getData().get(0));
                            } else if (result.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(result.getMessage());
                            } else {
                                loadAppConfig();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void requestAuthCode() {
        // The timestamp is read once, so the signed string and the timestamp parameter carry the
        // same value.
        long timestamp = System.currentTimeMillis();
        // 参数
        if (null == UserSession.getUser()) {
            return;
        }
        String phone = UserSession.getUser().getUsername();

        if (null == UserSession.getPlatformConfig()) {
            return;
        }
        String appKey = UserSession.getPlatformConfig().getTop_appkey();
        String platformId = UserSession.getPlatformConfig().getTop_id();
        // The secret is trimmed before use, so stray spaces around it don't change the signature.
        String appSecret = UserSession.getPlatformConfig().getTop_appsecret().trim();

        // The string to sign is the secret, each name followed by its value in alphabetical order
        // of names, then the secret again. With secret s, app_key k, phone p, platformId 7 and
        // timestamp 1000 it becomes sapp_keykphonepplatformId7timestamp1000s.
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append(appSecret);
        paramsBuilder.append("app_key").append(appKey);
        paramsBuilder.append("phone").append(phone);
        paramsBuilder.append("platformId").append(platformId);
        paramsBuilder.append("timestamp").append(timestamp);
        paramsBuilder.append(appSecret);
        // UserSession.sign turns that string into the value sent as sign; the secret itself is
        // never a parameter.
        String sign = UserSession.sign(paramsBuilder.toString());

        // The request carries the same four name and value pairs used in the signed string plus
        // the sign; a change to one must be made to both.
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("platformId", platformId);
        params1.put("phone", phone);
        params1.put("app_key", appKey);
        params1.put("timestamp", String.valueOf(timestamp));
        params1.put("sign", sign);
        compositeDisposable.add(mcsService.getSecretCode(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> accountView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            accountView.hideLoading();
                            // Only code 200 reaches accountView; any other code only clears the
                            // loading indicator.
                            if (result.getCode() == 200) {
                                accountView.showRecord(result);
                            }
                        },
                        throwable -> {
                            accountView.hideLoading();
                            accountView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void loadNearbyStations(LatLng location) {

        // Unlike the other apiService requests, the location is checked after the map is filled,
        // and a null location returns before any request starts.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        String token = UserSession.getToken();
        params.put("token", token);
        // The coordinates are those of the argument, which also sorts the results; with no
        // position known yet there is nothing to ask for.
        if (location == null) return;
        params.put("longitude", location.longitude + "");
        params.put("latitude", location.latitude + "");
        // The radius goes as the number 50000 in text; api_code is sent as the fixed list 1,2,3.
        params.put("radius", String.valueOf(50000));
        params.put("api_code", "1,2,3");
        compositeDisposable.add(apiService.getStations(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            mainView.hideLoading();
                            if (result.getCode() == 2000) {
                                // Copying into a new ArrayList lets the sort reorder it without
                                // touching the list in the reply.
                                ArrayList<GasStation> stations = new ArrayList(result.getData());

                                // DistanceComparator is built from the same location that was
                                // sent, so the order matches the point of the search.
                                Collections.sort(stations, new DistanceComparator(location));
                                mainView.showNearbyStations(stations);
                            } else if (result.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(result.getMessage());
                            } else {
                                loadNearbyStations(location);
                                String message = result.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void loginPlatform() {

        // Unlike requestAuthCode, there is no check for a logged-in user before getUsername is
        // called.
        long timestamp = System.currentTimeMillis();
        // 参数
        String platformCode = UserSession.getUser().getUsername();

        if (null == UserSession.getPlatformConfig()) {
            return;
        }
        String appKey = UserSession.getPlatformConfig().getTop_appkey();
        String platformType = UserSession.getPlatformConfig().getTop_id();
        String appSecret = UserSession.getPlatformConfig().getTop_appsecret().trim();

        // Built the same way as in requestAuthCode: secret, the sorted name and value pairs,
        // secret.
        StringBuilder ssb = new StringBuilder();
        ssb.append(appSecret);
        ssb.append("app_key").append(appKey);
        ssb.append("platformCode").append(platformCode);
        ssb.append("platformType").append(platformType);
        ssb.append("timestamp").append(timestamp);
        ssb.append(appSecret);
        // As in requestAuthCode, but with platformCode and platformType as names; names stay in
        // alphabetical order: app_key, platformCode, platformType, timestamp.
        String sign = UserSession.sign(ssb.toString());

        // These four pairs must match the ones in ssb for the sign to agree with the parameters.
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("app_key", appKey);
        params1.put("platformCode", platformCode);
        params1.put("platformType", platformType);
        params1.put("timestamp", String.valueOf(timestamp));
        params1.put("sign", sign);
        compositeDisposable.add(mcsService.loginPlatform(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> accountView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            accountView.hideLoading();
                            if (result.getCode() == 200) {
                                // The platform account now exists; there is nothing to show.
                            }
                        },
                        throwable -> {
                            accountView.hideLoading();
                            accountView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void showStationDetail(GasStation station) {
        // Asks mcsService for prices at one station for the user's phone; it returns early without
        // a platform config or a user.
        long timestamp = System.currentTimeMillis();
        // 参数
        if (null == UserSession.getPlatformConfig()) {
            return;
        }
        String platformType = UserSession.getPlatformConfig().getTop_id();
        if (null == UserSession.getUser()) {
            return;
        }
        String phone = UserSession.getUser().getUsername();

        String appKey = UserSession.getPlatformConfig().getTop_appkey();
        String appSecret = UserSession.getPlatformConfig().getTop_appsecret().trim();

        // The names run app_key, gasIds, phone, platformType, timestamp, so gasIds goes second in
        // the signed string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appSecret);
        stringBuilder.append("app_key").append(appKey);
        stringBuilder.append("gasIds").append(station.getGasId());
        stringBuilder.append("phone").append(phone);
        stringBuilder.append("platformType").append(platformType);
        stringBuilder.append("timestamp").append(timestamp);
        stringBuilder.append(appSecret);
        String sign = UserSession.sign(stringBuilder.toString());

        HashMap<String, String> params1 = new HashMap<>();
        params1.put("app_key", appKey);
        // Only the station's gasId is sent, under the name gasIds, with the same value as in the
        // signed string.
        params1.put("gasIds", station.getGasId());
        params1.put("platformType", platformType);
        params1.put("phone", phone);
        params1.put("timestamp", String.valueOf(timestamp));
        params1.put("sign", sign);

        compositeDisposable.add(mcsService.queryPriceByPhone(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> accountView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            accountView.hideLoading();
                            // As in requestAuthCode, only code 200 reaches accountView, through
                            // showResult.
                            if (result.getCode() == 200) {
                                accountView.showResult(result);
                            }
                        },
                        throwable -> {
                            accountView.hideLoading();
                            accountView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void loadOrdersForDetail(int apiCode) {
        // Reads getId on the user with no null check, so this must only run while a user is logged
        // in.
        String token = UserSession.getToken();
        int userId = UserSession.getUser().getId();
        HashMap<String, String> params1 = new HashMap<>();
        // The numbers go as text, since the map holds only strings.
        params1.put("user_id", userId + "");
        params1.put("api_code", apiCode + "");
        params1.put("appid", "YOUR_APP_ID");
        params1.put("token", token);
        compositeDisposable.add(apiService.getOrderList(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> accountView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object -> {
                            accountView.hideLoading();
                            if (object.getCode() == 2000) {
                                // A success only builds a local string; accountView is given
                                // nothing but the cleared loading indicator.
                                String str = "获取加油订单" + object.getData();
                            } else if (object.getCode() == 5008 && retry5008.mayRetry()) {
                                loadOrdersForDetail(apiCode);
                            }
                        },
                        throwable -> {
                            accountView.hideLoading();
                            accountView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void loadOrders(int apiCode) {
        String token = UserSession.getToken();
        // The same orders request as loadOrdersForDetail, reported to mainView instead of
        // accountView.
        int userId = UserSession.getUser().getId();
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("user_id", userId + "");
        params1.put("api_code", apiCode + "");
        params1.put("appid", "YOUR_APP_ID");
        params1.put("token", token);
        compositeDisposable.add(apiService.getOrderList(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object -> {
                            mainView.hideLoading();
                            // A success reads the code again and does nothing more, so only the
                            // other codes reach mainView.
                            if (object.getCode() == 2000) {
                                object.getCode();
                            } else if (object.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(object.getMessage());
                            } else {
                                loadOrders(apiCode);
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void selectStation(GasStation gasStation) {
        String token = UserSession.getToken();

        // Without a user the phone is sent as an empty string instead of the request being
        // skipped.
        String userPhone = UserSession.getUser() != null ? UserSession.getUser().getUsername() : "";

        // Object values let the station's coordinates and id go in with their own types.
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("appid", "YOUR_APP_ID");
        params1.put("longitude", gasStation.getGasAddressLongitude());
        params1.put("latitude", gasStation.getGasAddressLatitude());
        params1.put("userPhone", userPhone);
        params1.put("stationId", gasStation.getGasId());
        params1.put("token", token);

        compositeDisposable.add(apiService.getXiaoJuUrl(params1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object -> {
                            mainView.hideLoading();
                            // The code in this reply is compared as text, so 2000 and 5008 are
                            // matched as strings.
                            if (object.getCode().equals("2000")) {
                                mainView.showXiaoJuPage(object.getData());
                            } else if (!object.getCode().equals("5008") || !retry5008.mayRetry()) {
                                mainView.showMessage(object.getMessage());
                            } else {
                                selectStation(gasStation);
                                String message = object.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void setNavigator(HomeView view) {
        // accountView must be set through this method before requestAuthCode, loginPlatform,
        // showStationDetail or loadOrdersForDetail run, since their callbacks call it without a
        // null check.
        if (view == null) throw null;
        accountView = view;
        view.setPresenter(this);
    }

    @Override
    public void refreshData() {
        // With no logged-in user nothing is requested and no loading indicator appears.
        if (null == UserSession.getUser()) {
            return;
        }
        String token = UserSession.getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        // type is sent as 1 along with the user id taken from the session.
        params.put("type", "1");
        params.put("user_id", UserSession.getUser().getId() + "");
        compositeDisposable.add(apiService.getAgentData(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            mainView.hideLoading();
                            if (result.getCode() == 2000) {
                                mainView.showAgents(result.getData());
                            } else if (result.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(result.getMessage());
                            } else {
                                refreshData();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void setCity(String city) {
        // Asks for stations by province alone, with the same api_code list as the nearby search.
        String token = UserSession.getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);

        // The city argument goes under the name province.
        params.put("province", city);
        params.put("api_code", "1,2,3");
        compositeDisposable.add(apiService.getStationsByRegion(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            mainView.hideLoading();
                            if (data.getCode() == 2000) {
                                // The reply list is copied and passed as is, with no sort, unlike
                                // loadNearbyStations.
                                ArrayList<GasStation> searchPlaces = new ArrayList(data.getData());
                                mainView.showFavoriteStations(searchPlaces);
                            } else if (data.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(data.getMessage());
                            } else {
                                setCity(city);
                                String message = data.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void searchPlacesInCity(String city, String currentCity, String query) {
        String token = UserSession.getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);

        params.put("province", city);
        params.put("cityName", currentCity);
        params.put("countyName", query);
        params.put("api_code", "1,2,3");
        compositeDisposable.add(apiService.getStationsByRegion(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            mainView.hideLoading();
                            if (data.getCode() == 2000) {
                                // Region searches all report to showFavoriteStations, whichever of
                                // the three methods sent them.
                                ArrayList<GasStation> searchPlaces = new ArrayList(data.getData());
                                mainView.showFavoriteStations(searchPlaces);
                            } else if (data.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(data.getMessage());
                            } else {
                                searchPlacesInCity(city, currentCity, query);
                                String message = data.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void searchPlaces(String city, String keyword) {
        // The two-level form of the region search: city as province and keyword as cityName.
        String token = UserSession.getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);

        params.put("province", city);
        params.put("cityName", keyword);
        params.put("api_code", "1,2,3");
        compositeDisposable.add(apiService.getStationsByRegion(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            mainView.hideLoading();
                            if (data.getCode() == 2000) {
                                ArrayList<GasStation> searchPlaces = new ArrayList(data.getData());
                                mainView.showFavoriteStations(searchPlaces);
                            } else if (data.getCode() != 5008 || !retry5008.mayRetry()) {
                                mainView.showMessage(data.getMessage());
                            } else {
                                searchPlaces(city, keyword);
                                String message = data.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }

    @Override
    public void navigateToStation(GasStation station, String query) {
        String token = UserSession.getToken();

        // Without a user both mobile and outUserId fall back to what an empty phone gives.
        String userPhone = UserSession.getUser() != null ? UserSession.getUser().getUsername() : "";

        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);

        params.put("lon", station.getGasAddressLongitude());
        params.put("lat", station.getGasAddressLatitude());
        // openChannel goes as the Integer 1, which the Object map allows.
        params.put("openChannel", 1);
        params.put("mobile", userPhone);
        // outUserId joins the phone and the appid with no separator; with no user it is the appid
        // alone.
        params.put("outUserId", userPhone + "YOUR_APP_ID");
        params.put("storeId", station.getGasId());
        // The query text is sent as itemName together with the station's id as storeId.
        params.put("itemName", query);
        compositeDisposable.add(apiService.getEjyUrl(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object -> {
                            mainView.hideLoading();
                            // As in selectStation, the code is compared as text, and on success
                            // the returned data goes to the view's page method.
                            if (object.getCode().equals("2000")) {
                                mainView.showYiJiaYouPage(object.getData());
                            } else if (!object.getCode().equals("5008") || !retry5008.mayRetry()) {
                                mainView.showMessage(object.getMessage());
                            } else {
                                navigateToStation(station, query);
                                String message = object.getMessage();
                            }
                        },
                        throwable -> {
                            mainView.hideLoading();
                            mainView.showMessage(ActivityUiHelper.getErrorMessage(context, throwable));
                        }));
    }
}
