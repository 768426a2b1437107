/*
 * Binds each fuel order to one row of a list. The base adapter hands each OrderInfo and a recycled
 * row holder to convert. convert writes the pay time, station name, fuel code, gun number, oil
 * number, savings and amounts into the row's views, and loads the station logo with Glide. Rows
 * are reused, so both logo branches leave the image view in a known state for the next order.
 */
package com.obriria.app.user;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.obriria.app.R;
import app.bean.OrderInfo;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @class describe 加油订单适配器
 */

public class GasOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
    /**
     * The data list goes to the base adapter along with the row layout that each item inflates.
     */
    public GasOrderAdapter(@NonNull List<OrderInfo> data) {
        super(R.layout.list_item_order_gas, data);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderInfo order) {
        // Appending an empty string turns the pay time into text whatever its type; a null
        // reference becomes the text "null" before it is formatted.
        String paytime=order.getPay_time()+"";
        String dateStr = UserSession.formatTime(paytime);
        helper.setText(R.id.tv_order_oil_gas_time,dateStr);
        helper.setText(R.id.tv_gas_order_name, order.getFilling_name());//加油站
        // Only a null small-logo URL takes the fallback branch; any non-null string, even an empty
        // one, goes to Glide.
        if(order.getGasLogoSmall()!=null) {
            Context context = this.getContext();
            ImageView iv = helper.getView(R.id.gasLogoId);
            String url = order.getGasLogoSmall();
            RequestManager requestManager = Glide.with(context);
            iv.setAdjustViewBounds(true);
            RequestBuilder requestBuilder = requestManager.asDrawable();
            // 设置图片地址
            requestBuilder = requestBuilder.load(url);
            // RESOURCE disk caching stores the decoded image on disk; the default image shows
            // while loading and again if the load fails.
            requestBuilder = requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image));
            // 显示到ImageView
            requestBuilder.into(iv);
        }else{
            // 复用的行: 取消上一单还没完成的加载, 去掉它的图片
            ImageView iv = helper.getView(R.id.gasLogoId);
            Glide.with(this.getContext()).clear(iv);
            iv.setImageDrawable(null);
            // The fallback logo is set as the background, which stays visible because the image
            // drawable was just cleared.
            helper.setBackgroundResource(R.id.gasLogoId,R.drawable.logo_gas);//默认
        }
        String oilstr="";
        // equals is called on the oil code, so the order must carry a non-null code.
        if(order.getOil_code().equals("95#")||order.getOil_code().equals("92#")||order.getOil_code().equals("98#")){
            oilstr="";
        }else if(order.getOil_code().equals("0#")||order.getOil_code().equals("-10#")){
            oilstr="";
        }
        helper.setText(R.id.tv_oil_gas_1,""+oilstr);
        helper.setText(R.id.tv_oil_gas,""+order.getOil_num()+"");
        helper.setText(R.id.tv_oil_gas_2,""+order.getOil_code());
        // The gun number is shown with a trailing "#", so gun 3 becomes "3#".
        helper.setText(R.id.tv_oil_gas_3,""+order.getOil_gun_num()+"#");
        TextView tvDiscount = (TextView)helper.getView(R.id.tv_gas_once);
        // The discount is rendered through HTML so the amount after the label appears red and
        // enlarged.
        tvDiscount.setText(Html.fromHtml("节省：<font color=\"#FF0000\"><big>"+order.getDiscount_amount()+""));
        helper.setText(R.id.tv_order_oil_gas_price,""+order.getAll__amount());//加油金额
        helper.setText(R.id.tv_order_oil_gas_paid,""+order.getPay_amount());//实际支付
    }
}
