/*
 * Marks the default tab as selected by giving it the home_tab_current background and the selected
 * text colour, while the reserve tab gets the unselected background and colour.
 */
package app.gas.presenter;

import android.view.View;

import com.obriria.app.R;
import com.obriria.app.main.HomeFragment;

public class DefaultTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DefaultTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // These four calls mirror those in ReserveTabClickListener, so a change to the tab styling
        // has to be made in both.
        fragment.mRadioButtonDefault.setBackground(fragment.getResources().getDrawable(com.obriria.app.R.drawable.home_tab_current));
        fragment.mRadioButtonReserve.setBackground(fragment.getResources().getDrawable(com.obriria.app.R.drawable.home_tab_current_bg));
        fragment.mRadioButtonDefault.setTextColor(fragment.getResources().getColor(R.color.navi_footer_settings_day_selector));
        fragment.mRadioButtonReserve.setTextColor(fragment.getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
    }
}
