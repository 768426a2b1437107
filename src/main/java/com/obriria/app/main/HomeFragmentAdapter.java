package com.obriria.app.main;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obriria.app.R;

import app.bean.GasStation;
import app.shell.util.ActivityUiHelper;
import app.util.PrefsUtils;

import java.util.List;

/**
 * Station list. oilKey picks the price entry to show, matched against a field that depends on
 * api_code: oil name for 1, item name for 2, oil code for 3. Other codes leave the name and
 * distance unbound.
 */
public class HomeFragmentAdapter extends BaseQuickAdapter<GasStation, BaseViewHolder> {

    public String oilKey;

    public HomeFragmentAdapter(@Nullable List<GasStation> data, String oilKey) {
        super(R.layout.item_gas_station_list, data);
        this.oilKey = oilKey;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, GasStation item) {
        // Both values are stored as numeric strings once a position is known; until then they
        // read as NaN and the distance stays empty. They are re-read on every bind.
        double currentLongitude = Double.parseDouble(PrefsUtils.getString("key_longitude", "NaN"));
        double currentLatitude = Double.parseDouble(PrefsUtils.getString("key_latitude", "NaN"));

        List<GasStation.OilPriceItem> oilPriceList = item.getOilPriceList();
        TextView gasBasePriceStr = helper.getView(R.id.tv_gas_base_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        gasBasePriceStr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A reused row still holds another station's values; they are emptied, as in a new row, and
        // stay empty when no entry matches.
        helper.setText(R.id.tv_gas_price_hy, "");
        gasBasePriceStr.setText("");
        helper.setText(R.id.tv_gas_address, "");
        helper.setText(R.id.tv_discount_price, "");

        switch (item.getApi_code()) {
            case 1:
                helper.setText(R.id.tv_gas_name, item.getGasName());
                helper.setText(R.id.tv_gas_distance, ActivityUiHelper.calculateDistance(currentLongitude, currentLatitude, item.getGasAddressLongitude(), item.getGasAddressLatitude()) + "km");
                // If several entries match, the last one wins. If none match, the price and
                // address views stay empty.
                for (GasStation.OilPriceItem o : oilPriceList) {
                    if (o.getOilName().equals(oilKey)) {
                        double discount = ActivityUiHelper.subtractRounded(Double.parseDouble(o.getPriceOfficial()), Double.parseDouble(o.getPriceYfq()));
                        // String.format uses the default locale, so the decimal separator follows
                        // the device setting.
                        String discountStr = String.format("%.2f", discount);
                        helper.setText(R.id.tv_gas_price_hy, o.getPriceYfq());
                        gasBasePriceStr.setText("国标价" + o.getPriceOfficial());
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());
                        helper.setText(R.id.tv_discount_price, "已优惠" + discountStr);
                    }
                }
                break;
            case 2:
                helper.setText(R.id.tv_gas_name, item.getGasName());
                helper.setText(R.id.tv_gas_distance, ActivityUiHelper.calculateDistance(currentLongitude, currentLatitude, item.getGasAddressLongitude(), item.getGasAddressLatitude()) + "km");
                for (GasStation.OilPriceItem o : oilPriceList) {
                    if (o.getItemName().equals(oilKey)) {
                        // cityPrice is scaled by 0.01 before the comparison (for example 750
                        // becomes 7.5), while storePrice is used as parsed.
                        double discount = ActivityUiHelper.subtractRounded(Double.parseDouble("" + o.getCityPrice() * 0.01),
                                Double.parseDouble(o.getStorePrice()));
                        String discountStr = String.format("%.2f", discount);
                        helper.setText(R.id.tv_gas_price_hy, "" + Double.parseDouble(o.getStorePrice()));
                        // The scaled product is shown with two decimals, as the discount is.
                        gasBasePriceStr.setText("国标价" + String.format("%.2f", o.getCityPrice() * 0.01));
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());
                        helper.setText(R.id.tv_discount_price, "已优惠" + discountStr);
                    }
                }
                break;
            case 3:
                helper.setText(R.id.tv_gas_name, item.getGasName());
                helper.setText(R.id.tv_gas_distance, ActivityUiHelper.calculateDistance(currentLongitude, currentLatitude, item.getGasAddressLongitude(), item.getGasAddressLatitude()) + "km");
                for (GasStation.OilPriceItem o : oilPriceList) {
                    if (o.getOilCode().equals(this.oilKey)) {
                        double discount = ActivityUiHelper.subtractRounded(Double.parseDouble(o.getCountryPrice()), Double.parseDouble(o.getDiscountPrice()));
                        String discountStr = String.format("%.2f", discount);
                        helper.setText(R.id.tv_gas_price_hy, o.getDiscountPrice());
                        gasBasePriceStr.setText("国标价" + o.getCountryPrice());
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());
                        helper.setText(R.id.tv_discount_price, "已优惠" + discountStr);
                    }
                }
                break;
            default:
                break;
        }
        if (Double.isNaN(currentLongitude)) helper.setText(R.id.tv_gas_distance, "");
    }
}
