/*
 * Shows a home-screen list of nearby gas stations and lets the user narrow it by fuel grade,
 * distance, gas type and city. Location fixes drive the data: the LocationHelper's client reports
 * to locationListener, which stores the position and asks the StationPresenter for stations. The
 * presenter answers through the StationView methods such as showNearbyStations, showBanners and
 * showAgents. Stations that pass a 50 km distance check go into stations and nearbyStations, and
 * the static filter helpers copy a subset into displayStations or searchResults and point the
 * adapter at that list. setPresenter must run before onActivityCreated, because that method starts
 * loading only when a presenter is set.
 */
package com.obriria.app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.obriria.app.R;
import com.obriria.app.customviews.HomeTopLayout;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import app.bean.AgentDataBean;
import app.bean.BannerInfo;
import app.bean.FilterItem;
import app.bean.GasStation;
import app.bean.RollMessage;
import app.bean.TaggedContent;
import com.obriria.app.widget.MemberTipDialog;
import app.gas.core.dialog.LocationProgressDialog;
import app.gas.presenter.AmapLaunchListener;
import app.gas.presenter.BannerClickListener;
import app.gas.presenter.CancelDialogListener;
import app.gas.presenter.CityPickerListener;
import app.gas.presenter.DefaultTabClickListener;
import app.gas.presenter.HomeListItemClickListener;
import app.gas.presenter.HomeTopClickListener;
import app.gas.presenter.NavigationAppDialogListener;
import app.gas.presenter.GasTypeMenuListener;
import app.gas.presenter.RefreshRunnable;
import app.gas.presenter.ReserveTabClickListener;
import app.gas.presenter.ScrollLoadListener;
import app.gas.presenter.SearchRadiusMenuListener;
import app.gas.presenter.StationPresenter;
import app.gas.presenter.StationView;
import app.util.LocationHelper;
import app.util.PackageUtils;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.UserSession;
import app.shell.util.ActivityUiHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment implements StationView, AMapLocationListener {

    /**
     * Checked on each swipe refresh, where any one denied permission triggers a request with code
     * 1. The first-time request in requiresLocationPermissionMethod uses its own, longer list.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.radio_button_default)
    public TextView mRadioButtonDefault;
    @BindView(R.id.radio_button_reserve)
    public RadioButton mRadioButtonReserve;
    public Unbinder unbinder;
    /**
     * Set by setPresenter. onActivityCreated skips all loading while it is null, and onDestroy
     * disposes it and sets it back to null.
     */
    public StationPresenter presenter;
    public CityPickerView cityPicker = new CityPickerView();
    /**
     * Built in onActivityCreated and added as the adapter's header, so the banner, marquee and
     * filter labels scroll with the list. It is null before then, so showBanners or showAgents
     * arriving earlier would fail on it.
     */
    public HomeTopLayout topLayout;
    /**
     * Row index of the last navigation tap, stored on the fragment before the app-choice dialog
     * opens.
     */
    public int clickedPosition;
    public String selectedCity;
    /**
     * Index 0 of each grade array is a group title, not a grade. Index 7 here is "92#", which the
     * adapter and the refresh handler use as the starting grade.
     */
    public final String[] gasolineGrades = {"汽油", "68#", "101#", "97#", "98#", "93#", "95#", "92#", "90#"};
    public final String[] dieselGrades = {"柴油", "-2001#", "-30#", "-10#", "-40#", "-35#", "国四0#", "-20#", "0#", "-1002#"};
    public final String[] naturalGasTypes = {"天然气", "LNG", "CNG"};
    public final String[] sortOptions = {"距离优先", "价格优先"};
    public HomeFragmentAdapter adapter;
    /**
     * The list handed to the adapter at construction. showNearbyStations refills it in place
     * rather than replacing it.
     */
    public List<GasStation> stations = new ArrayList<>();
    /**
     * Copy of the last distance-checked stations from the presenter. filterByGasType and
     * filterByDistance read from it and never change it.
     */
    public List<GasStation> nearbyStations = new ArrayList<>();
    public List<FilterItem> filterItems = new ArrayList<>();
    public List<TaggedContent> sortItems = new ArrayList<>();
    /**
     * startLocation sets it true, and the next good fix from either listener sets it false.
     */
    public boolean firstLocate = true;
    public AMapLocationClientOption locationOption;
    public AMapLocationClient locationClient = null;
    /**
     * Results of a search. When it is non-empty, filterByDistance filters these instead of
     * nearbyStations, and showNearbyStations empties it.
     */
    public List<GasStation> searchResults = new ArrayList<>();
    public List<String> bannerImages = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    public List<RollMessage> rollMessages = new ArrayList<>();
    public LocationHelper locationHelper;
    /**
     * Last known position. It stays null until a fix arrives or a stored one is read in
     * onActivityCreated, and the distance checks dereference it.
     */
    public LatLng currentLatLng;
    public LocationProgressDialog progressDialog;
    /**
     * The grade name that filterByOil compares price entries against. It is set to "92#" while
     * filterItems is built and reset by the refresh handler.
     */
    public String selectedOil = "";
    public String defaultGrade = "92#";
    public MemberTipDialog loadingDialog;
    public FullOilCatalogDialog fullOilCatalogDialog;
    public SortDialog sortDialog;
    /**
     * Target list of filterByGasType and filterByDistance. Each call clears it first, so the
     * filters do not stack.
     */
    public List<GasStation> displayStations = new ArrayList<>();
    public List<GasStation> searchedStations = new ArrayList<>();
    public boolean loaded = false;
    /**
     * Listener passed to LocationHelper. Unlike onLocationChanged below, a good fix here also asks
     * the presenter for nearby stations. A non-zero error code shows a toast and leaves
     * currentLatLng unchanged.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    firstLocate = false;
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    presenter.loadNearbyStations(latLng);
                    PrefsUtils.putString("key_longitude", latLng.longitude + "");
                    PrefsUtils.putString("key_latitude", latLng.latitude + "");
                } else {
                    ToastUtil.show(getContext(), "otherError");
                }
            }
        }
    };

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * EasyPermissions calls this again once every permission asked for with code 66 is granted, so
     * the granted branch runs either at once or after the user agrees.
     */
    @AfterPermissionGranted(66)
    private void requiresLocationPermissionMethod() {
        String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                "android.permission.READ_PHONE_STATE"};

        // When all four permissions are held, this starts two clients. The helper's client sends
        // its fixes to locationListener, which loads stations. The fragment's own one-shot client
        // sends its fixes to onLocationChanged, which only stores the position.
        if (UserSession.hasPermissions(getActivity(), locationPermissions)) {
            locationHelper.locationClient.setLocationOption(locationHelper.locationOption);
            locationHelper.locationClient.startLocation();
            startLocation();
            // progressDialog is created in onActivityCreated just before the first call, so it is
            // non-null there. RefreshRunnable is posted on the current thread's Looper to run 1.5
            // seconds after the dialog shows.
            if (progressDialog != null) {
                new Handler().postDelayed(new RefreshRunnable(this), 1500);
                progressDialog.show();
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_location_permission),
                    66, locationPermissions);
        }
    }

    /**
     * Creates the client and its option only on the first call, or again after onDestroy has set
     * the client to null. Later calls reuse both objects.
     */
    public final void startLocation() {
        //重新设置定位参数
        firstLocate = true;
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();

        }
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accura，定位精度优先。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any other type, and requireNonNull throws on
        // null, so a wrong argument fails here instead of at first use.
        this.presenter = Objects.requireNonNull((StationPresenter) presenter);
    }

    @Override
    public void showAgents(List<AgentDataBean> agentDataBeans) {
        // An empty agent list has no first entry to read, so it changes nothing, as null does.
        if (agentDataBeans != null && !agentDataBeans.isEmpty()) {
            // Only the presence of a first entry matters. One placeholder RollMessage is stored,
            // which sizes the outer loop below.
            rollMessages.clear();
            rollMessages.add(new RollMessage());
            agentDataBeans.get(0).getRoll_message();
            // Fixed texts for the top marquee
            String[] rollTexts = {
                    "车主 100****0001，30秒前，加油150元，节省35.91元",
                    "车主 100****0002，2分钟前，加油200元，节省48.91元",
                    "车主 100****0003，10分钟前，加油400元，节省88.28元",
                    "车主 100****0004，1秒前，加油1000元，节省300.56元",
                    "车主 100****0005，15分钟前，加油600元，节省233.90元",
                    "车主 100****0006，29秒前，加油800元，节省300.25元",
                    "车主 100****0007，40秒前，加油100元，节省20.28元",
                    "车主 100****0008，1分钟前，加油450元，节省108.38元",
                    "车主 100****0009，8分钟前，加油220元，节省68.01元",
                    "车主 100****0010，13分钟前，加油1400元，节省488.26元"};
            // Old rows are cleared first, so a repeat call replaces the marquee content instead of
            // appending to it.
            topLayout.marqueeViews.clear();
            for (int i = 0; i < rollMessages.size(); i++) {
                LinearLayout[] items = new LinearLayout[rollTexts.length];
                for (int j = 0; j < items.length; j++) {
                    // Row layouts depend on position: index 0 uses the first layout, index 1 the
                    // second, and every later row the third. For the ten texts that is one, one
                    // and eight rows.
                    int layoutId = j == 0 ? R.layout.item_marquee_first : (j == 1 ? R.layout.item_marquee_second : R.layout.item_marquee_other);
                    items[j] = (LinearLayout) LayoutInflater.from(topLayout.getContext()).inflate(layoutId, null);
                }
                // This is always true inside the loop; rollMessages holds one entry, so the rows
                // are added once.
                if (i < rollMessages.size()) {
                    for (int j = 0; j < items.length; j++) {
                        ((TextView) items[j].findViewById(R.id.tv_marquee_label)).setText("加油");
                        ((TextView) items[j].findViewById(R.id.tv_marquee_text)).setText(rollTexts[j]);
                        topLayout.marqueeViews.add(items[j]);
                    }
                }
            }
            // The marquee receives the whole row list in one call, after every row has been added.
            topLayout.marqueeView.setViews(topLayout.marqueeViews);
        }
    }

    @Override
    public void showNearbyStations(List<GasStation> stations) {
        // All three lists are emptied first, so a new location result replaces the old data and
        // any search results. filterByDistance then falls back to nearbyStations.
        this.stations.clear();
        nearbyStations.clear();
        searchResults.clear();
        // Each station's distance is measured from currentLatLng, so that field must already be
        // set when stations arrive.
        for (GasStation station : stations) {
            // calculateDistance takes longitude before latitude for both points.
            if (ActivityUiHelper.subtractRounded(50.0, ActivityUiHelper.calculateDistance(currentLatLng.longitude,
                    currentLatLng.latitude, station.getGasAddressLongitude(), station.getGasAddressLatitude())) >= 0) {
                this.stations.add(station);
            }
        }
        // nearbyStations gets the same checked stations and serves as the source for the later
        // filters.
        nearbyStations.addAll(this.stations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showYiJiaYouPage(String url) {
        // showXiaoJuPage opens the same activity, so the two pages differ only in which extra key
        // carries the URL.
        Intent intent = new Intent(getActivity(), XiaoJuWebView.class);
        intent.putExtra("extra_yijiayou_h5_url", url);
        startActivity(intent);
    }

    @Override
    public void showFavoriteStations(List<GasStation> stations) {
        // The toast reports what the presenter returned, including zero, and the list is replaced
        // even when it is empty.
        if (stations.size() == 0) {
            ToastUtil.show(getActivity(), "本区域没有您搜索的油站哦~");
        } else {
            ToastUtil.show(getActivity(), "该地区共有 " + stations.size() + " 家油站数据");
        }
        searchResults.clear();
        searchResults.addAll(stations);
        // setList points the adapter at searchResults, and the list shows them until another
        // setList call.
        adapter.setList(searchResults);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
        // Without a platform config there is no base URL, so the banners are left as they were.
        if (UserSession.getPlatformConfig() == null)
            return;
        String bannerUrl = UserSession.getPlatformConfig().getApp_url();
        bannerImages.clear();
        bannerUrls.clear();
        // Only type 1 banners are used. Each image URL is the config's app URL with the banner's
        // path appended. Image and redirect URL are added in pairs, so index n in bannerImages
        // matches index n in bannerUrls.
        for (BannerInfo banner : banners) {
            if (banner.getType() == 1) {
                bannerImages.add(bannerUrl + banner.getImg_url());
                bannerUrls.add(banner.getRedirect_url());
            }
        }
        topLayout.setBannerImages(bannerImages);
        topLayout.banner.start();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The helper outlives a re-created view, so a second pass keeps the first one's client.
        if (locationHelper == null) locationHelper = new LocationHelper(getActivity(), locationListener);
        // Created before the permission call below, which shows the dialog when the permissions
        // are already held.
        progressDialog = new LocationProgressDialog(getActivity(), R.style.LocationDialogTheme);
        requiresLocationPermissionMethod();

        //油价列表适配器
        adapter = new HomeFragmentAdapter(stations, gasolineGrades[7]);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);


        topLayout = new HomeTopLayout(getActivity());
        // The header must exist before setAdapter and before the listeners below use topLayout.
        adapter.addHeaderView(topLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
        mRecyclerView.setAdapter(adapter);

        // Until a location callback gives a fix, the last stored position stands in for it.
        if (!PrefsUtils.getString("key_longitude", "").isEmpty()) {
            // Only longitude is checked for emptiness. Latitude is expected to be stored alongside
            // it, since both listeners write the two keys together. Stored strings "22.5" and
            // "114.0" become LatLng(22.5, 114.0).
            currentLatLng = new LatLng(Double.parseDouble(PrefsUtils.getString("key_latitude", "")), Double.parseDouble(PrefsUtils.getString("key_longitude", "")));
        }
        // The view is attached first so that presenter callbacks reach this fragment. The four
        // loads run only when a presenter was set and an activity exists.
        if (presenter != null && getActivity() != null) {
            presenter.attachView(this);
            // currentLatLng is still null here when no position has ever been stored; the
            // presenter then waits for a location callback.
            presenter.loadNearbyStations(currentLatLng);
            presenter.refreshData();
            presenter.loadAppConfig();
            presenter.loadData();
        }
        // Runs on a user swipe after this method has finished, so fullOilCatalogDialog and
        // sortDialog, built at its end, exist by then.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            presenter.loadNearbyStations(currentLatLng);

            // Resets the grade, sort and radius labels to their starting values: "92#",
            // sortOptions[0] and 50 km.
            adapter.oilKey = gasolineGrades[7];
            selectedOil = gasolineGrades[7];
            adapter.notifyDataSetChanged();

            topLayout.setGradeLabel(gasolineGrades[7]);
            topLayout.setSortLabel(sortOptions[0]);
            topLayout.setRadiusLabel("50km");

            // Clears the selection tag of every item in both dialogs' lists.
            for (int i = 0; i < fullOilCatalogDialog.catalogList.size(); i++) {
                fullOilCatalogDialog.catalogList.get(i).setTag(false);
            }
            for (int i = 0; i < sortDialog.sortItems.size(); i++) {
                sortDialog.sortItems.get(i).setTag(false);
            }

            ToastUtil.show(getContext(), R.string.refreshing);

            FragmentActivity activity = getActivity();
            boolean permissionMissing = false;
            // Stops at the first denied permission, because one denial is enough to request the
            // whole set with code 1. The result arrives in onRequestPermissionsResult.
            for (String permission : LOCATION_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    permissionMissing = true;
                    break;
                }
            }
            if (permissionMissing) {
                requestPermissions(LOCATION_PERMISSIONS, 1);//定位权限
            }
            // Restarts both the helper's client and this fragment's one-shot client, as
            // requiresLocationPermissionMethod does.
            locationHelper.locationClient.setLocationOption(locationHelper.locationOption);
            locationHelper.locationClient.startLocation();
            startLocation();
            presenter.refreshData();
            presenter.loadAppConfig();

            // Points the adapter back at stations, undoing any filter or search list that an
            // earlier setList installed.
            adapter.setList(stations);
            adapter.notifyDataSetChanged();
        });

        // Three child views are registered for clicks, but this listener acts only on the navi
        // view.
        adapter.addChildClickViewIds(R.id.station_price_area, R.id.station_info_area, R.id.navi);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.navi) {
                clickedPosition = i;
                // When the map app with package com.autonavi.minimap is installed, the user picks
                // it from a one-item list. Otherwise a dialog offers to download it or to cancel.
                if (PackageUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
                    String[] items = {"高德地图"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new NavigationAppDialogListener(this));
                    builder.show();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("系统检测到您没有安装高德地图，是否去下载？")
                            .setPositiveButton("去下载", new AmapLaunchListener(this))
                            .setNegativeButton("不了", new CancelDialogListener(this))
                            .create().show();
                }
            }
        });

        // Each listener class receives this fragment, which gives it the public fields and static
        // helpers below.
        topLayout.setOnGasSortClickListener(new HomeTopClickListener(this));
        topLayout.setBannerOnClickListener(new BannerClickListener(this));
        adapter.setOnItemClickListener(new HomeListItemClickListener(this));
        mRadioButtonReserve.setOnClickListener(new ReserveTabClickListener(this));

        mRadioButtonDefault.setOnClickListener(new DefaultTabClickListener(this));

        mRecyclerView.addOnScrollListener(new ScrollLoadListener(this));

        // The filter list is built from three groups in order: gasoline, diesel, then natural gas.
        // Element 0 of each array becomes a type-1 header item, and the rest become type-2 grade
        // items. "92#" starts out selected and sets selectedOil. A re-created view builds the list
        // anew.
        filterItems.clear();
        for (int i = 0; i < gasolineGrades.length; i++) {
            if (i == 0) {
                filterItems.add(new FilterItem(1, gasolineGrades[0]));
            } else {
                filterItems.add(new FilterItem(gasolineGrades[i], gasolineGrades[i], 2));
                // filterItems.get(i) is the item just added only because the list was cleared and
                // gasoline is the first group, so array index equals list index. With 9 gasoline,
                // 10 diesel and 3 natural gas entries the list holds 22 items, with diesel
                // starting at 9 and natural gas at 19.
                if (filterItems.get(i).getContent().equals("92#")) {
                    filterItems.get(i).setTag(true);
                    selectedOil = filterItems.get(i).getContent();
                }
            }
        }

        for (int i = 0; i < dieselGrades.length; i++) {
            if (i == 0) {
                filterItems.add(new FilterItem(1, dieselGrades[0]));
            } else {
                filterItems.add(new FilterItem(dieselGrades[i], dieselGrades[i], 2));
            }
        }

        for (int i = 0; i < naturalGasTypes.length; i++) {
            if (i == 0) {
                filterItems.add(new FilterItem(1, naturalGasTypes[0]));
            } else {
                filterItems.add(new FilterItem(naturalGasTypes[i], naturalGasTypes[i], 2));
            }
        }

        sortItems.clear();
        // Sort items start untagged, and the refresh handler clears their tags the same way.
        for (String addItem : sortOptions) {
            sortItems.add(new TaggedContent(addItem));
        }

        // Both dialogs receive the same list objects as this fragment. They are only created once,
        // so calling this again refills those lists but keeps the existing dialogs.
        if (fullOilCatalogDialog == null) {
            // The cast holds because filterItems was created as an ArrayList, and the same is true
            // of sortItems below.
            fullOilCatalogDialog = FullOilCatalogDialog.newInstance((ArrayList<FilterItem>) filterItems);
        }

        if (sortDialog == null) {
            SortDialog dialog = new SortDialog();
            Bundle arguments = new Bundle();
            arguments.putSerializable("extra_list", (ArrayList<TaggedContent>) sortItems);
            dialog.setArguments(arguments);
            sortDialog = dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields from this view. The returned unbinder releases them in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment's own client is stopped and released here. Nulling it makes a later
        // startLocation build a new one.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                PrefsUtils.putString("key_longitude", currentLatLng.longitude + "");
                PrefsUtils.putString("key_latitude", currentLatLng.latitude + "");
                if (firstLocate){
                    firstLocate = false;
                }



            } else {
                String errText = "错误" + aMapLocation.getErrorCode() + "定位失败," + "缺少权限";
                ToastUtil.show(getActivity(), errText);
            }
        }
    }

    public static void openAppStore(HomeFragment homeFragment, String packageName) {
        try {
            // A market: URI opens a store listing. If no app handles it, startActivity throws, and
            // the catch opens a web page in a browser instead.
            String host = "market://details?id=" + packageName;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(host));
            homeFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(homeFragment.getContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            String url = "http://app.mi.com/detail/163525?ref=search";
            homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to UserSession together with this fragment.
        UserSession.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-out users see the member tip dialog on every resume. It is created once, made
        // immune to outside touches and then reused.
        if (!UserSession.isLoggedIn()) {
            if (loadingDialog == null) {
                loadingDialog = new MemberTipDialog(getActivity());
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            } else {
                loadingDialog.show();
            }
        } else {
            // Logged-in users get the default tab highlighted and the reserve tab plain.
            mRadioButtonDefault.setBackground(getResources().getDrawable(R.drawable.yellow_bottom_full));
            mRadioButtonReserve.setBackground(getResources().getDrawable(R.drawable.white_shape_full));
            mRadioButtonDefault.setTextColor(getResources().getColor(R.color.navi_footer_settings_day_selector));
            mRadioButtonReserve.setTextColor(getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
            if (UserSession.getPlatformConfig() != null) {//版本更新
                String url = UserSession.getPlatformConfig().getAndroid_new_url();
                String app_version = UserSession.getPlatformConfig().getApp_version();
                // app_version must parse as a number, or parseDouble throws. The dialog cannot be
                // cancelled, so the user must either open the update URL or choose the button that
                // finishes the host activity.
                if (ActivityUiHelper.subtractRounded(Double.parseDouble(app_version), Double.parseDouble("5")) > 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("");
                    builder.setMessage("发现新版本,是否更新?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //更新操作
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);

                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Runs the same login check as onResume when the fragment becomes visible. Any
            // exception raised while showing the dialog is printed and ignored.
            if (getUserVisibleHint()) {
                if (!UserSession.isLoggedIn()) {
                    if (loadingDialog == null) {
                        loadingDialog = new MemberTipDialog(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showXiaoJuPage(String url) {
        Intent intent = new Intent(getActivity(), XiaoJuWebView.class);
        intent.putExtra("extra_xiaoju_h5_url", url);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter appear as toasts.
        ToastUtil.show(getActivity(), msg);
    }

    public static void showGasTypeMenu(HomeFragment homeFragment, TextView textView) {
        // The popup is anchored to the tapped label, and the listener receives both the fragment
        // and that label.
        PopupMenu popupMenu = new PopupMenu(homeFragment.getActivity(), textView);
        popupMenu.getMenuInflater().inflate(R.menu.gas_type_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new GasTypeMenuListener(homeFragment, textView));
        popupMenu.show();
    }

    public static void showSortMenu(HomeFragment homeFragment, TextView textView) {
        PopupMenu popupMenu = new PopupMenu(homeFragment.getActivity(), textView);
        popupMenu.getMenuInflater().inflate(R.menu.gas_distance_menu, popupMenu.getMenu());
        // Radius choices come from the gas_distance_menu resource. A picked item goes to
        // SearchRadiusMenuListener together with the anchoring label.
        popupMenu.setOnMenuItemClickListener(new SearchRadiusMenuListener(homeFragment, textView));
        popupMenu.show();
    }

    /**
     * gasType 5 means all types, and the full nearby list is shown; other types pick from the
     * nearby list.
     */
    public static void filterByGasType(HomeFragment homeFragment, int gasType) {
        homeFragment.displayStations.clear();
        if (gasType == 5) {
            homeFragment.displayStations.addAll(homeFragment.nearbyStations);
        } else {
            for (GasStation gasStation : homeFragment.nearbyStations) {
                if (gasStation.getGasType() == gasType) {
                    homeFragment.displayStations.add(gasStation);
                }
            }
        }

        // setList switches the adapter to displayStations, and a swipe refresh switches it back to
        // stations.
        homeFragment.adapter.setList(homeFragment.displayStations);
        homeFragment.adapter.notifyDataSetChanged();
    }

    /**
     * Keeps stations whose distance from currentLatLng is at most km, inclusive. It filters
     * searchResults when there are any, otherwise nearbyStations, which are only there once
     * currentLatLng is set.
     */
    public static void filterByDistance(HomeFragment homeFragment, double km) {
        homeFragment.displayStations.clear();

        if (homeFragment.searchResults != null && homeFragment.searchResults.size() > 0) {
            for (GasStation station : homeFragment.searchResults) {
                // Every distance is measured from currentLatLng, which must already be set.
                if (ActivityUiHelper.subtractRounded(km, ActivityUiHelper.calculateDistance(homeFragment.currentLatLng.longitude,
                        homeFragment.currentLatLng.latitude, station.getGasAddressLongitude(), station.getGasAddressLatitude())) >= 0) {
                    homeFragment.displayStations.add(station);
                }
            }
        } else {
            for (GasStation station : homeFragment.nearbyStations) {
                if (ActivityUiHelper.subtractRounded(km, ActivityUiHelper.calculateDistance(homeFragment.currentLatLng.longitude,
                        homeFragment.currentLatLng.latitude, station.getGasAddressLongitude(), station.getGasAddressLatitude())) >= 0) {
                    homeFragment.displayStations.add(station);
                }
            }
        }

        homeFragment.adapter.setList(homeFragment.displayStations);
        homeFragment.adapter.notifyDataSetChanged();
    }

    public static void showCityPicker(HomeFragment homeFragment) {
        CityConfig cityConfig = new CityConfig.Builder()
                .confirTextColor("585858")
                .cancelTextColor("585858")
                .province("广东省")
                .city("深圳市")
                .district("龙岗区")
                .setLineHeigh(5)
                .setShowGAT(true).build();

        // The config is applied before init. The wheel opens on the province, city and district
        // set above.
        homeFragment.cityPicker.setConfig(cityConfig);

        // init must run before showCityPicker, and the listener must be set before the picker is
        // shown.
        homeFragment.cityPicker.init(homeFragment.getActivity());
        //监听选择点击事件及返回结果
        homeFragment.cityPicker.setOnCityItemClickListener(new CityPickerListener(homeFragment));

        //显示
        homeFragment.cityPicker.showCityPicker();
    }

    /**
     * Keeps only stations whose price list holds an entry matching selectedOil, then sorts them by
     * price. Which field is matched depends on getApi_code(): 1 compares getOilName(), 2
     * compares getItemName(), 3 compares getOilCode(). Any other code never matches, so that
     * station is dropped.
     */
    public static void filterByOil(HomeFragment homeFragment, List<GasStation> stations) {
        // Matches are collected in a separate list because stations is the list being read.
        ArrayList<GasStation> matching = new ArrayList<>();
        for (int j = 0; j < stations.size(); j++) {
            GasStation s = stations.get(j);
            if (s.getOilPriceList() != null && s.getOilPriceList().size() > 0) {
                for (GasStation.OilPriceItem o : s.getOilPriceList()) {
                    // A station is added once per matching price entry, so two entries with the
                    // same name add the station twice; the set below keeps it once. Stations with
                    // no price list are skipped before this point.
                    switch (s.getApi_code()) {
                        case 1:
                            if (o.getOilName().equals(homeFragment.selectedOil)) {
                                matching.add(s);
                            }
                            break;
                        case 2:
                            if (o.getItemName().equals(homeFragment.selectedOil))
                                matching.add(s);
                            break;
                        case 3:
                            if (o.getOilCode().equals(homeFragment.selectedOil))
                                matching.add(s);
                            break;
                    }
                }
            }
        }
        stations.clear();
        // LinkedHashSet drops repeated stations while keeping first-seen order. stations is
        // refilled in place, so the caller's own list holds the result.
        stations.addAll(new LinkedHashSet<>(matching));

        List<String> prieList = new ArrayList();

        // Builds one price per station, in station order. The size check admits a price only while
        // prieList is as long as the station's index, so the first matching entry wins. Stations A
        // with "7.5", B with no match and C with "7.2" give the prices ["7.5", MAX, "7.2"].
        for (GasStation gasStation : stations) {
            if(gasStation.getOilPriceList()!=null&&gasStation.getOilPriceList().size()!=0){
                for (GasStation.OilPriceItem o : gasStation.getOilPriceList()) {
                    // Each api_code has its own price field here: getPriceYfq() goes with
                    // getOilName(), getStorePrice() with getItemName(), and getDiscountPrice()
                    // with getOilCode(). Only a station's first price counts; a station with no
                    // price sorts last.
                    if(prieList.size()==stations.indexOf(gasStation)&&o.getPriceYfq()!=null&&homeFragment.selectedOil.equals(o.getOilName()))

                        prieList.add(o.getPriceYfq());
                    if(prieList.size()==stations.indexOf(gasStation)&&o.getStorePrice()!=null&&homeFragment.selectedOil.equals(o.getItemName()))

                        prieList.add(o.getStorePrice());

                    if(prieList.size()==stations.indexOf(gasStation)&&o.getDiscountPrice()!=null&&homeFragment.selectedOil.equals(o.getOilCode()))

                        prieList.add(o.getDiscountPrice());

                }
            }
            // A station with no matching price gets Double.MAX_VALUE as a string, which parses
            // back to the largest double and sorts last.
            if (prieList.size() == stations.indexOf(gasStation)) prieList.add(String.valueOf(Double.MAX_VALUE));
        }

        // Bubble sort the stations together with their prices
        for (int i = 0; i < prieList.size() - 1; i++) {
            // Prices are compared as numbers. Each swap moves the station and its price together,
            // so both lists keep the same order.
            for (int j = 1; j < prieList.size() - i; j++) {
                // Each pass carries the largest remaining price to the end. For ["7.5", MAX,
                // "7.2"], the first pass swaps MAX and "7.2", and the second swaps "7.5" and
                // "7.2", giving the order C, A, B.
                if (Double.parseDouble(prieList.get(j - 1)) > Double.parseDouble(prieList.get(j))) {
                    GasStation temp = stations.get(j - 1);
                    stations.set(j - 1, stations.get(j));
                    stations.set(j, temp);
                    String prieListtemp = prieList.get(j - 1);
                    prieList.set(j - 1, prieList.get(j));
                    prieList.set(j, prieListtemp);
                }
            }
        }
        stations.size();
    }

}
