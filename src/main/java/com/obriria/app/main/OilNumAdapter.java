/*
 * Binds fuel grades to cells that show the grade name and switch colour and background on the
 * grade's selected flag.
 */
package com.obriria.app.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obriria.app.R;

import app.bean.FuelType;

import java.util.List;

/**
 * Fuel-grade grid. Each cell shows the grade name and uses the same selected and unselected styles
 * as the nozzle cells.
 */
public class OilNumAdapter extends BaseQuickAdapter<FuelType, BaseViewHolder> {
    public OilNumAdapter(List<FuelType> data) {
        // Reuses the item_gunno cell layout, whose TextView has the id text.
        super(R.layout.item_gunno, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FuelType item) {
        TextView oilNo = helper.getView(R.id.text);
        helper.setText(R.id.text, item.getOilName());

        // Both branches set both the colour and the background, because a recycled cell may still
        // carry the other state's styling.
        if (item.isSelected()) {
            oilNo.setTextColor(getContext().getResources().getColor(R.color.bg_b8));
            oilNo.setBackground(getContext().getResources().getDrawable(R.drawable.case_1_solid_1));
        } else {
            oilNo.setTextColor(getContext().getResources().getColor(R.color.f_c_13));
            oilNo.setBackground(getContext().getResources().getDrawable(R.drawable.case_1_solid));
        }
    }
}
