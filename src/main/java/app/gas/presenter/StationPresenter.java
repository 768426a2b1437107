/*
 * Declares the operations a gas-station screen's presenter offers: loading nearby stations,
 * banners, orders and app configuration, searching places by keyword and city, navigating to or
 * showing a station, and logging in to fueling platforms.
 */
package app.gas.presenter;

import com.amap.api.maps.model.LatLng;

import app.base.BasePresenter;
import app.bean.GasStation;

public interface StationPresenter extends BasePresenter {
    /**
     * Takes the StationView whose show methods display banners, agents, station lists, H5 pages
     * and messages.
     */
    void attachView(StationView view);

    /**
     * Takes the HomeView that acts as this presenter's navigator.
     */
    void setNavigator(HomeView navigator);
    /**
     * 加载数据
     */
    void loadData();

    /**
     * 搜索某个城市的场所
     */
    void searchPlaces(String keywords, String city);

    /**
     * 搜索某个城市的特定类型场所
     */
    void searchPlacesInCity(String keywords, String city, String type);

    /**
     * 导航到指定油站
     */
    void navigateToStation(GasStation station, String navigationApp);

    /**
     * 获取授权码
     */
    void requestAuthCode();

    /**
     * 查询某个平台的订单
     */
    void loadOrders(int apiCode);

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 选中油站
     * @param station 油站
     */
    void selectStation(GasStation station);

    /**
     * 查询某个平台的订单，结果交给详情页
     * @param apiCode 平台编号
     */
    void loadOrdersForDetail(int apiCode);

    /**
     * 登录加油平台
     */
    void loginPlatform();

    /**
     * 加载某个地点附近的油站
     */
    void loadNearbyStations(LatLng location);

    /**
     * 展示加油站详情
     */
    void showStationDetail(GasStation station);

    /**
     * 设置城市
     */
    void setCity(String city);

    /**
     * 加载应用配置
     */
    void loadAppConfig();
}
