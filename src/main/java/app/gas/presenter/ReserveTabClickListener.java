/*
 * Marks the reserve tab as selected with the selected background and text colour, resets the
 * default tab to the unselected style, and then opens SpareChannelActivity with no extras.
 */
package app.gas.presenter;

import android.content.Intent;
import android.view.View;

import com.obriria.app.R;
import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.SpareChannelActivity;

public class ReserveTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ReserveTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRadioButtonReserve.setBackground(fragment.getResources().getDrawable(com.obriria.app.R.drawable.home_tab_current));
        fragment.mRadioButtonDefault.setBackground(fragment.getResources().getDrawable(com.obriria.app.R.drawable.home_tab_current_bg));
        fragment.mRadioButtonReserve.setTextColor(fragment.getResources().getColor(R.color.navi_footer_settings_day_selector));
        fragment.mRadioButtonDefault.setTextColor(fragment.getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
        // Unlike the banner path, this intent carries no extra_banner_url, so SpareChannelActivity
        // gets no URL from here.
        Intent intent = new Intent(fragment.getActivity(), SpareChannelActivity.class);
        fragment.startActivity(intent);
    }
}
