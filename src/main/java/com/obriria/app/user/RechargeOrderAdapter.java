/*
 * Turns a list of PayOrder into item_recharge_order rows. convert casts each item, then fills
 * time, coin deduction, the HTML-styled recharge amount, paid money, rights text, estimate text
 * and a status label. The two handled statuses fill the same views and differ only in the label.
 */
package com.obriria.app.user;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.obriria.app.R;
import app.bean.PayOrder;
import app.util.UserSession;

import java.util.List;

/**
 * Raw BaseQuickAdapter, so convert receives a plain Object and has to cast it to PayOrder.
 */
public class RechargeOrderAdapter extends BaseQuickAdapter {

    public RechargeOrderAdapter(List<PayOrder> data) {
        super(R.layout.item_recharge_order, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object object) {
        PayOrder order = (PayOrder)object;
        // Only status 1 and 0 are handled. Any other status sets nothing, and the row keeps
        // whatever texts it already had.
        switch (order.getStatus()){
            case 1://充值成功
                // created_at is turned into a String by appending "" before it is passed to
                // formatTime.
                baseViewHolder.setText(R.id.tv_time, UserSession.formatTime(order.getCreated_at()+""));
                baseViewHolder.setText(R.id.tv_coin, "金币抵扣："+"-￥"+order.getCoin_dec_money());
                ((TextView)baseViewHolder.getView(R.id.tv_recharge_money)).setText(Html.fromHtml("充值金额<br/><br/><font><big>￥<b><big>"+order.getRecharge_money()+"</big></b></big></font>"));
                baseViewHolder.setText(R.id.tv_money,"实付："+"￥"+order.getMoney());
                baseViewHolder.setText(R.id.tv_rights, "延迟"+order.getRecharge_text()+"年会员权益");
                baseViewHolder.setText(R.id.tv_yugu,order.getOil_money_text());
                // Apart from this label, the status 1 branch sets exactly what the status 0 branch
                // sets.
                baseViewHolder.setText(R.id.tv_status,"充值成功");
                break;
            case 0://充值失败
                baseViewHolder.setText(R.id.tv_time, UserSession.formatTime(order.getCreated_at()+""));
                baseViewHolder.setText(R.id.tv_coin, "金币抵扣："+"-￥"+order.getCoin_dec_money());
                ((TextView)baseViewHolder.getView(R.id.tv_recharge_money)).setText(Html.fromHtml("充值金额<br/><br/><font><big>￥<b><big>"+order.getRecharge_money()+"</big></b></big></font>"));
                baseViewHolder.setText(R.id.tv_money,"实付："+"￥"+order.getMoney());
                baseViewHolder.setText(R.id.tv_rights, "延迟"+order.getRecharge_text()+"年会员权益");
                baseViewHolder.setText(R.id.tv_yugu,order.getOil_money_text());
                baseViewHolder.setText(R.id.tv_status,"充值失败");
                break;

        }
    }
}
