/* Stand-in for the city picker library (lljjcoder citypicker): a stand-in picker, a dialog with
 * three NumberPickers (province, city, district) over the region list in
 * citypicker/regions.json. It opens at the configured province, city and district; confirming
 * reports the three chosen entries, cancelling reports onCancel. */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * init(context) must run before showCityPicker: it keeps the context and loads every province from
 * the class path, throwing IllegalStateException when the file is missing or cannot be read. Each
 * showCityPicker call leaves out gat provinces unless showGAT is set, builds fresh pickers and
 * opens at the configured names, falling back to the first entry when a name is not found.
 * Changing the province resets city and district to their first entries, and changing the city
 * resets the district. An empty level shows one blank row and is passed to onSelected as null.
 */
public class CityPickerView {
    private static final String REGIONS_FILE = "citypicker/regions.json";

    private CityConfig config = new CityConfig.Builder().build();
    private Context context;
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> allProvinces = new ArrayList<>();
    private final List<ProvinceBean> provinces = new ArrayList<>();

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
        allProvinces.clear();
        InputStream in = CityPickerView.class.getClassLoader().getResourceAsStream(REGIONS_FILE);
        if (in == null) {
            throw new IllegalStateException("missing " + REGIONS_FILE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<ProvinceBean> all = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            allProvinces.addAll(all);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + REGIONS_FILE, e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        provinces.clear();
        for (ProvinceBean province : allProvinces) {
            if (config.isShowGAT() || !province.isGat()) {
                provinces.add(province);
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = newPicker(row);
        cityPicker = newPicker(row);
        districtPicker = newPicker(row);

        int provinceIndex = Math.max(indexOf(provinces, config.getProvince()), 0);
        fill(provincePicker, provinces, provinceIndex);
        List<CityBean> cities = cities();
        fill(cityPicker, cities, Math.max(indexOf(cities, config.getCity()), 0));
        List<DistrictBean> districts = districts();
        fill(districtPicker, districts, Math.max(indexOf(districts, config.getDistrict()), 0));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, cities(), 0);
                fill(districtPicker, districts(), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, districts(), 0);
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSelected(selected(provinces, provincePicker), selected(cities(), cityPicker),
                                    selected(districts(), districtPicker));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(parseColor(config.getConfirmTextColor()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(parseColor(config.getCancelTextColor()));
    }

    private NumberPicker newPicker(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setSelectionDividerHeight(config.getLineHeight());
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private List<CityBean> cities() {
        ProvinceBean province = selected(provinces, provincePicker);
        return province == null ? new ArrayList<CityBean>() : province.getCityList();
    }

    private List<DistrictBean> districts() {
        CityBean city = selected(cities(), cityPicker);
        return city == null ? new ArrayList<DistrictBean>() : city.getCityList();
    }

    private static <T> T selected(List<T> items, NumberPicker picker) {
        int index = picker.getValue();
        return index < items.size() ? items.get(index) : null;
    }

    /** Entries are matched by their names (toString). */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void fill(NumberPicker picker, List<?> items, int index) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        picker.setWrapSelectorWheel(false);
    }

    private static int parseColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
