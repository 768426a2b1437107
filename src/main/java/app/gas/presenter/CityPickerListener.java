/*
 * Turns a city picker result into a search call on the fragment's presenter, and shows a toast
 * reading 已取消 when the picker is cancelled.
 */
package app.gas.presenter;

import com.obriria.app.main.HomeFragment;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import app.util.ToastUtil;

public class CityPickerListener extends OnCityItemClickListener {
    public final HomeFragment fragment;

    public CityPickerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        ToastUtil.show(fragment.getActivity(), "已取消");
    }

    @Override
    public void onSelected(ProvinceBean pro, CityBean city, DistrictBean dis) {
        // With no district the pick counts as a province only; a district named 全部 searches the
        // whole city, and any other district narrows the search to that district.
        if (dis == null) {
            fragment.presenter.setCity(pro.getName());
        } else {
            if (dis.getName().equals("全部")) {
                fragment.presenter.searchPlaces(pro.getName(), city.getName());
            } else {
                fragment.presenter.searchPlacesInCity(pro.getName(), city.getName(), dis.getName());
            }
        }

    }
}
