/*
 * Binds each PayModel of the recharge list into an item_recharge_list row, showing its amount and
 * description and styling the row as selected or not. The selected index lives on the fragment,
 * which is reached through the SelectionListener that the fragment sets; convert casts that
 * listener to RechargeAdapterCallback. Without a listener, rows get their text but no selection
 * styling. The adapter only reads selectedPosition while binding, so a new selection shows once
 * the rows are bound again.
 */
package com.obriria.app.recharge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obriria.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.bean.PayModel;
import app.recharge.presenter.RechargeAdapterCallback;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter {

    /**
     * Must be a RechargeAdapterCallback, since convert casts it; while null, the highlight styling
     * is skipped.
     */
    public SelectionListener listener;
    public RechargeAdapter(@NonNull List<PayModel> data) {
        super(R.layout.item_recharge_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {

        PayModel payModel = (PayModel) item;
        if (listener != null) {
            int layoutPosition = helper.getLayoutPosition();
            RechargeAdapterCallback callback = (RechargeAdapterCallback) listener;
            View itemBackground = helper.getView(R.id.recharge_item_bg);
            View itemDivider = helper.getView(R.id.recharge_item_divider);
            TextView tvVipFee = helper.getView(R.id.tv_vipFee);
            TextView tvSecondary = helper.getView(R.id.tv_recharge_subtitle);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            // highlight the item the fragment has selected
            if (layoutPosition == callback.fragment.selectedPosition) {
                itemBackground.setBackgroundResource(R.drawable.bg_recharge_item_selected);
                itemDivider.setBackgroundResource(R.color.navi_footer_settings_day_selector);
                tvVipFee.setTextColor(Color.WHITE);
                tvSecondary.setTextColor(Color.WHITE);
                tvDesc.setTextColor(Color.WHITE);
            } else {
                // Both branches set every styled view, because a recycled holder would otherwise
                // keep the previous row's colors.
                itemBackground.setBackgroundResource(R.drawable.bg_recharge_item_normal);
                itemDivider.setBackground(new ColorDrawable(Color.parseColor("#000000")));
                tvVipFee.setTextColor(callback.fragment.getResources().getColor(R.color.c_33));
                tvSecondary.setTextColor(callback.fragment.getResources().getColor(R.color.c_33));
                tvDesc.setTextColor(callback.fragment.getResources().getColor(R.color.c_33));
            }
        }
        // Truncates toward zero: "99.9" gives 99. A non-numeric value throws
        // NumberFormatException.
        int amount = Double.valueOf(payModel.getRecharge_money()).intValue();

        helper.setText(R.id.tv_vipFee,"\u00a5"+ amount);
        helper.setText(R.id.tv_desc,payModel.getOil_money_text());//油费描述
        int position = helper.getLayoutPosition();
        // Only layout positions 0 and 3 show iv_mark; the else branch hides it again on recycled
        // holders.
        if (position == 0 || position==3) {
            helper.setVisible(R.id.iv_mark,true);
        } else {
            helper.setVisible(R.id.iv_mark,false);
        }
    }

    /**
     * Empty marker type; the adapter uses it only through the cast in convert.
     */
    public interface SelectionListener {

    }

}
