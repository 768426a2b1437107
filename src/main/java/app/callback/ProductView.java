/*
 * View contract bound to MainPresenter that displays user info and a list of AgentDataBean
 * entries.
 */
package app.callback;

import app.bean.AgentDataBean;
import app.bean.UserInfo;

import app.base.BaseView;

import java.util.List;

public interface ProductView extends BaseView<MainPresenter> {
    void showUserInfo(UserInfo info);
    void showProductList(List<AgentDataBean> beans);
}
