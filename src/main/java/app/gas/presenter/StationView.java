package app.gas.presenter;

import app.base.BaseView;
import app.bean.AgentDataBean;
import app.bean.BannerInfo;
import app.bean.GasStation;

import java.util.List;

/**
 * Each show method receives one list, handled separately for banners, agents, nearby and favorite
 * stations.
 */
public interface StationView extends BaseView<StationPresenter> {
    void showBanners(List<BannerInfo> bannerInfos);
    void showAgents(List<AgentDataBean> agentDataBeans);
    void showNearbyStations(List<GasStation> nearbyStations);
    void showFavoriteStations(List<GasStation> favoriteStations);
    /**
     * showXiaoJuPage opens the 小桔 H5 page and showYiJiaYouPage the e加油 H5 page of the given
     * URL; texts for the user go to showMessage.
     */
    void showXiaoJuPage(String url);
    void showYiJiaYouPage(String url);
    void showMessage(String message);
}
