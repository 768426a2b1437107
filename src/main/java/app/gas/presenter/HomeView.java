/*
 * Declares view callbacks for loading state, an AuthCodeEvent record and a BaseResult result.
 */
package app.gas.presenter;

import app.base.BaseView;
import app.bean.AuthCodeEvent;
import app.bean.BaseResult;

public interface HomeView extends BaseView<StationPresenter> {

    void showLoading();

    void hideLoading();

    void showRecord(AuthCodeEvent result);

    void showResult(BaseResult result);
}
