/*
 * Shows each nozzle as its number followed by "号". Selected nozzles get the highlighted colour and
 * background the activity uses for active tabs, and the rest get the plain pair.
 */
package com.obriria.app.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obriria.app.R;

import app.bean.GunNo;

import java.util.List;

public class GunNumAdapter extends BaseQuickAdapter<GunNo, BaseViewHolder> {
    public GunNumAdapter(List<GunNo> data) {
        super(R.layout.item_gunno, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GunNo item) {
        TextView gunNo = helper.getView(R.id.text);
        helper.setText(R.id.text, String.valueOf(item.getGunNo()) + "号");

        // Both branches set colour and background, so a recycled cell never keeps the previous
        // item's style.
        if (item.isSelected()) {
            gunNo.setTextColor(getContext().getResources().getColor(R.color.bg_b8));
            gunNo.setBackground(getContext().getResources().getDrawable(R.drawable.case_1_solid_1));
        } else {
            gunNo.setTextColor(getContext().getResources().getColor(R.color.f_c_13));
            gunNo.setBackground(getContext().getResources().getDrawable(R.drawable.case_1_solid));
        }
    }
}
