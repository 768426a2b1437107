/*
 * Shows one station's member prices for each fuel grade and lets a member pick a grade and a
 * nozzle, then opens WebViewActivity to continue there. The station list comes in the intent, and
 * the presenter logs into the platform, loads the station detail and requests an auth code;
 * results return through showResult and showRecord. showResult reveals the oil1–oil3 tabs for oil
 * types 1–3, lists the first visible type's grades and the first grade's nozzles. Tab clicks swap
 * the grade list, and the navigator button checks the session, the nozzle, authCode and the
 * station id before launching.
 */
package com.obriria.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obriria.app.R;

import app.bean.AuthCodeEvent;
import app.bean.BaseResult;
import app.bean.FuelType;
import app.bean.GasDetail;
import app.bean.GasStation;
import app.bean.GunNo;
import app.gas.presenter.GasNozzleClickListener;
import app.gas.presenter.GasPresenter;
import app.gas.presenter.FuelTypeClickListener;
import app.gas.presenter.HomeView;
import app.gas.presenter.StationPresenter;
import app.shell.util.ActivityUiHelper;
import app.util.ToastUtil;
import app.util.UserSession;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GasDetailsActivity extends AppCompatActivity implements HomeView {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.pb_loading)
    public ProgressBar mProgressBar;
    @BindView(R.id.recycler_view_oil)
    public RecyclerView recyclerViewOil;
    @BindView(R.id.recycler_view_gun)
    public RecyclerView recyclerViewGun;

    @BindView(R.id.oil1)
    public TextView oil1;
    @BindView(R.id.oil2)
    public TextView oil2;
    @BindView(R.id.oil3)
    public TextView oil3;
    // 图标
    @BindView(R.id.iv_gas_icon)
    public ImageView ivGasIcon;
    // 油站名称
    @BindView(R.id.tv_gas_name)
    public TextView tvGasName;
    // 会员价格
    @BindView(R.id.tv_member_price)
    public TextView tvMemberPrice;
    // 国标比
    @BindView(R.id.tv_discount_1)
    public TextView tvDiscount1;
    // 本站比
    @BindView(R.id.tv_discount_2)
    public TextView tvDiscount2;
    @BindView(R.id.tv_current_address)
    public TextView tvCurrentAddress;

    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind once, which clears the bound view
     * fields.
     */
    public Unbinder unbinder;
    /**
     * First station of the intent list; stays null when the extra is absent or unreadable, and is
     * still passed to showStationDetail.
     */
    public GasStation gasStation;
    public GasDetail gasDetail;
    /**
     * Null until showRecord runs; OnClickBtn refuses to start an order while it is null.
     */
    public String authCode;
    public StationPresenter presenter;
    /**
     * Holds at most one result, because showResult clears it before adding; refreshPrices reads
     * element 0.
     */
    public ArrayList<BaseResult> resultList = new ArrayList<>();

    public GunNumAdapter gunAdapter;
    public OilNumAdapter oilAdapter;
    /**
     * Also read by refreshPrices, which needs a non-null list with at least one element.
     */
    public ArrayList<GasStation> gasList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_details);
        ActivityUiHelper.setTransparentStatusBar(this);
        // Binding must come before setSupportActionBar, since mToolbar is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayShowTitleEnabled(false);
        ActivityUiHelper.addToolbarTitleRes(this, mToolbar, R.string.gas_details_toolbar_title);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The cast is unchecked. On any failure the exception message is shown as a toast and
        // gasStation stays null.
        try {
            gasList = (ArrayList<GasStation>) getIntent().getSerializableExtra("extra_gas");
            if (gasList != null) {
                gasStation = gasList.get(0);
            }
        } catch (Exception e) {
            ToastUtil.show(this, e.getMessage());
        }

        // Platform login, station detail and auth-code requests are started in that order.
        // onResume repeats them for members.
        presenter = new GasPresenter(this);
        presenter.setNavigator(this);
        presenter.loginPlatform();
        presenter.showStationDetail(gasStation);
        presenter.requestAuthCode();

        // 设置数据
        oilAdapter = new OilNumAdapter(new ArrayList<>());
        // Four grade cells per row; the nozzle grid below uses the same layout.
        recyclerViewOil.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewOil.setAdapter(oilAdapter);

        // 设置数据
        gunAdapter = new GunNumAdapter(new ArrayList<>());
        recyclerViewGun.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewGun.setAdapter(gunAdapter);

        oilAdapter.setOnItemClickListener(new FuelTypeClickListener(this));
        gunAdapter.setOnItemClickListener(new GasNozzleClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bound view fields are null after this, so no view code may run after onDestroy.
        unbinder.unbind();
        // The null check lets onDestroy run even when the presenter was never set; clearing it
        // drops the reference to the disposed presenter.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void setPresenter(Object stationPresenter) {
        // Null is rejected explicitly. Any other object is cast to StationPresenter and throws
        // ClassCastException if it is not one.
        if (stationPresenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (StationPresenter) stationPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests get a login prompt and non-members a membership prompt. Only members repeat the
        // platform-login and station-detail requests, and onCreate has already made the same three
        // calls.
        if (!UserSession.isLoggedIn()) {
            ActivityUiHelper.showLoginSnackbar(this);
        } else if (!UserSession.isVip()) {
            ActivityUiHelper.showMemberSnackbar(this);
        } else {
            presenter.loginPlatform();
            presenter.showStationDetail(gasStation);
            presenter.requestAuthCode();
        }
    }

    @Override
    public void showMessage(String errorMessage) {
        ActivityUiHelper.showSnackbarText(this, errorMessage);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResult(BaseResult result) {
        // 对结果进行处理
        resultList.clear();
        resultList.add(result);
        // The first detail of the result becomes gasDetail, which getOilsByType and OnClickBtn
        // read later.
        gasDetail = resultList.get(0).getResult().get(0);
        // Tabs are only ever shown here, never hidden, so a tab revealed by an earlier result
        // stays visible. Oil types other than 1, 2 and 3 reveal nothing.
        for (FuelType type : gasDetail.getOilPriceList()) {
            if (type.getOilType() == 1) {
                if (oil1.getVisibility() == View.GONE) {
                    oil1.setVisibility(View.VISIBLE);
                }
            } else if (type.getOilType() == 2) {
                if (oil2.getVisibility() == View.GONE) {
                    oil2.setVisibility(View.VISIBLE);
                }
            } else if (type.getOilType() == 3) {
                if (oil3.getVisibility() == View.GONE) {
                    oil3.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first visible tab, checked in the order 1, 2, 3, is highlighted and its grades are
        // taken. If no tab is visible, l stays an empty list, and no grade, nozzle or price shows.
        List<FuelType> l = new ArrayList<>();
        if (oil1.getVisibility() == View.VISIBLE){
            oil1.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
            oil1.setTextColor(getResources().getColor(R.color.bg_b8));
            // getOilsByType filters gasDetail, set just above, so the list matches this result.
            l = getOilsByType(1);
        }else if (oil2.getVisibility() == View.VISIBLE){
            oil2.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
            oil2.setTextColor(getResources().getColor(R.color.bg_b8));
            l = getOilsByType(2);
        }else if (oil3.getVisibility() == View.VISIBLE){
            oil3.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
            oil3.setTextColor(getResources().getColor(R.color.bg_b8));
            l = getOilsByType(3);
        }
        oilAdapter.setList(l);
        if (l.isEmpty()) return;
        // The first grade is marked selected; notifyDataSetChanged is needed because only an
        // item's flag changed, not the list.
        oilAdapter.getData().get(0).setSelected(true);

        oilAdapter.notifyDataSetChanged();

        // 更新下方油枪
        gunAdapter.setList(oilAdapter.getData().get(0).getGunNos());
        // refreshPrices sets the icon, address and name. updatePriceInfo(0) then overwrites the
        // member price and both discount lines with the selected grade's values.
        refreshPrices();
        updatePriceInfo(0);
    }

    @Override
    public void showRecord(AuthCodeEvent event) {
        // Overwrites any earlier code. OnClickBtn reads the latest one.
        authCode = event.getResult();
    }

    /**
     * Icon and address come from the first station in gasList. The name and prices come from the
     * first detail, using the second price entry when there are two or more, otherwise the first.
     * Example: official "7.50" and member "7.10" give 0.40, shown as "比国标降 0.40 元"; %.2f also
     * rounds a plain double difference such as 0.3999999 to "0.40".
     */
    public final void refreshPrices() {
        // Only a null element is handled; gasList itself must be non-null and non-empty.
        GasStation gas = this.gasList.get(0);
        if (gas != null) {
            String gasLogoSmall = gas.getGasLogoSmall();
            Glide.with(this).load(gasLogoSmall).into(ivGasIcon);
            tvCurrentAddress.setText(gas.getGasAddress());
        }

        GasDetail detail = resultList.get(0).getResult().get(0);

        if (detail != null) {
            FuelType t;
            double diff1, diff2;
            String diff1Str, diff2Str;
            // With more entries, index 1 is read and the difference goes through subtractRounded.
            // With one entry, index 0 is read and plainly subtracted.
            if (resultList.get(0).getResult().get(0).getOilPriceList().size() > 1) {
                t = detail.getOilPriceList().get(1);
                diff1 = ActivityUiHelper.subtractRounded(Double.parseDouble(t.getPriceOfficial()), Double.parseDouble(t.getPriceYfq()));
                diff2 = ActivityUiHelper.subtractRounded(Double.parseDouble(t.getPriceGun()), Double.parseDouble(t.getPriceYfq()));
                diff1Str = String.format("%.2f", diff1);
                diff2Str = String.format("%.2f", diff2);

                tvGasName.setText(detail.getGasName());
                tvMemberPrice.setText("会员价￥" + t.getPriceYfq());
                tvDiscount1.setText("比国标降 " + diff1Str + " 元");
                tvDiscount2.setText("比本站降 " + diff2Str + " 元");
            } else {
                t = detail.getOilPriceList().get(0);
                diff1 = Double.parseDouble(t.getPriceOfficial()) - Double.parseDouble(t.getPriceYfq());
                diff2 = Double.parseDouble(t.getPriceGun()) - Double.parseDouble(t.getPriceYfq());
                diff1Str = String.format("%.2f", diff1);
                diff2Str = String.format("%.2f", diff2);

                tvGasName.setText(detail.getGasName());
                tvMemberPrice.setText("会员价￥" + t.getPriceYfq());
                tvDiscount1.setText("比国标降 " + diff1Str + " 元");
                tvDiscount2.setText("比本站降 " + diff2Str + " 元");
            }
        }
    }

    /**
     * Builds a new list on each call, in price-list order, holding the same FuelType objects as
     * gasDetail; it is empty when no entry has that type.
     */
    public final List<FuelType> getOilsByType(int oilType) {
        ArrayList<FuelType> oils = new ArrayList<>();
        for (FuelType fuelType : gasDetail.getOilPriceList()) {
            if (fuelType.getOilType() == oilType) {
                oils.add(fuelType);
            }
        }
        return oils;
    }

    /**
     * index refers to oilAdapter's current list, so it must be within that list. Example: official
     * "8.00", pump "7.80" and member "7.30" show "会员价￥7.30", "比国标降 0.70 元" and "比本站降 0.50 元".
     */
    public final void updatePriceInfo(int index) {
        double diff1 = Double.parseDouble(oilAdapter.getData().get(index).getPriceOfficial()) - Double.parseDouble(oilAdapter.getData().get(index).getPriceYfq());
        double diff2 = Double.parseDouble(oilAdapter.getData().get(index).getPriceGun()) - Double.parseDouble(oilAdapter.getData().get(index).getPriceYfq());
        String diff1Str = String.format("%.2f", diff1);
        String diff2Str = String.format("%.2f", diff2);
        tvMemberPrice.setText("会员价￥" + oilAdapter.getData().get(index).getPriceYfq());
        tvDiscount1.setText("比国标降 " + diff1Str + " 元");
        tvDiscount2.setText("比本站降 " + diff2Str + " 元");
    }

    /**
     * All three tabs are first reset to the plain style, so only the clicked one ends up
     * highlighted.
     */
    @OnClick({R.id.oil1, R.id.oil2, R.id.oil3})
    public void OnClick(View v) {
        oil1.setBackground(getResources().getDrawable(R.drawable.case_1_solid));
        oil1.setTextColor(getResources().getColor(R.color.f_c_13));
        oil2.setBackground(getResources().getDrawable(R.drawable.case_1_solid));
        oil2.setTextColor(getResources().getColor(R.color.f_c_13));
        oil3.setBackground(getResources().getDrawable(R.drawable.case_1_solid));
        oil3.setTextColor(getResources().getColor(R.color.f_c_13));

        switch (v.getId()) {
            case R.id.oil1:
                oil1.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
                oil1.setTextColor(getResources().getColor(R.color.bg_b8));
                oilAdapter.setList(getOilsByType(1));
                refreshPrices();
                break;
            case R.id.oil2:
                oil2.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
                oil2.setTextColor(getResources().getColor(R.color.bg_b8));
                oilAdapter.setList(getOilsByType(2));
                refreshPrices();
                break;
            case R.id.oil3:
                oil3.setBackground(getResources().getDrawable(R.drawable.case_1_solid_1));
                oil3.setTextColor(getResources().getColor(R.color.bg_b8));
                oilAdapter.setList(getOilsByType(3));
                refreshPrices();
                break;
        }
        // getOilsByType returns the same FuelType objects each time, so a grade selected earlier
        // would still carry its flag. Clearing all flags leaves only the first grade selected.
        for (FuelType l : oilAdapter.getData()) {
            if (l.isSelected()) {
                l.setSelected(false);
            }
        }
        // A tab is only made visible by an entry of its type, so a clicked visible tab's list has
        // at least one grade.
        oilAdapter.getData().get(0).setSelected(true);
        updatePriceInfo(0);

        // 更新下方油枪
        gunAdapter.setList(oilAdapter.getData().get(0).getGunNos());
    }


    @OnClick({R.id.btn_navigator})
    public void OnClickBtn(View v) {
        // If the platform config or the user is null, the click does nothing and shows no message.
        if (UserSession.getPlatformConfig() != null && UserSession.getUser() != null) {
            String topId = UserSession.getPlatformConfig().getTop_id();
            String username = UserSession.getUser().getUsername();

            if (!UserSession.isLoggedIn()) {
                ActivityUiHelper.showLoginSnackbar(this);
            } else if (!UserSession.isVip()) {
                ActivityUiHelper.showMemberSnackbar(this);
            } else {
                int gunNumber = 0;
                // If several nozzles are flagged, the last one wins. 0 means none is selected, so
                // a nozzle numbered 0 is treated as unselected.
                for (GunNo gunNo : gunAdapter.getData()) {
                    if (gunNo.isSelected()) {
                        gunNumber = gunNo.getGunNo();
                    }
                }

                if (gunNumber == 0) {
                    ToastUtil.show(this, "请选择枪号");
                    return;
                }

                if (authCode == null) {
                    ToastUtil.show(this, "授权码验证失败");
                    return;
                }

                String gasStationId = gasDetail.getGasId();
                if (gasStationId == null) {
                    ToastUtil.show(this, "油站编码错误或为空");
                    return;
                }

                // Called for every api type, before the type is checked.
                presenter.loadOrdersForDetail(1);

                int apiType = UserSession.getPlatformConfig().getTop_api_type();

                // Type 1 sends the username as the platform code, and type 2 sends authCode. Both
                // send the station id and nozzle number as strings; any other type starts nothing.
                switch (apiType) {
                    case 1:
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("extra_channel_id", topId);
                        intent.putExtra("extra_platform_code", username);
                        intent.putExtra("extra_gas_id", gasDetail.getGasId());
                        intent.putExtra("extra_gun", String.valueOf(gunNumber));
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(this, WebViewActivity.class);
                        intent2.putExtra("extra_channel_id", topId);
                        intent2.putExtra("extra_auth_code", authCode);
                        intent2.putExtra("extra_gas_id", gasDetail.getGasId());
                        intent2.putExtra("extra_gun", String.valueOf(gunNumber));
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
