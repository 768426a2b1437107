/*
 * Bottom dialog that lists fuel grades from the FilterItem list passed to newInstance in a
 * four-column grid. onCreate copies the list from the arguments, onCreateView inflates and binds,
 * and onActivityCreated fills the header and grid and wires the clicks. Choosing a grade writes
 * into the HomeFragment reached through the listener: it retags its filterItems, sets its selected
 * grade, rebuilds displayStations from its search results or nearby stations, refreshes its
 * adapter and closes the dialog. The listener must be set before a click, or clicks do nothing.
 */
package com.obriria.app.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;

import app.gas.presenter.CatalogSelectHandler;
import app.bean.FilterItem;
import app.bean.GasStation;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FullOilCatalogDialog extends DialogFragment {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTvGasolineType)
    public TextView mTvGasolineType;
    @BindView(R.id.mIvSelector)
    public ImageView mIvSelector;

    public Unbinder unbinder;
    public FullOilDialogAdapter adapter;

    public List<FilterItem> catalogList = new ArrayList<>();
    @BindView(R.id.mGasoLine)
    public View mGasoLine;
    @BindView(R.id.mDistanceType)
    public View mDistanceType;
    @BindView(R.id.mTvDistance)
    public TextView mTvDistance;
    @BindView(R.id.mIvDistanceSort)
    public ImageView mIvDistanceSort;
    @BindView(R.id.mView)
    public View mView;

    /**
     * The list travels as a Serializable under "extra_list" and is read back in onCreate.
     */
    public static FullOilCatalogDialog newInstance(ArrayList<FilterItem> filterList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_list", filterList);
        FullOilCatalogDialog dialog = new FullOilCatalogDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvGasolineType.setTextColor(getResources().getColor(R.color.bg_b8));
        mIvSelector.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrowup));
        // The header shows the content of the tagged item; if several are tagged the last one
        // wins, and with none tagged the header keeps the layout's text.
        for (int i = 0; i < catalogList.size(); i++) {
            FilterItem filterItem = catalogList.get(i);
            boolean tag = filterItem.isTag();
            if (tag) {
                mTvGasolineType.setText(filterItem.getContent());
            }
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter works on catalogList itself, so positions in the grid match its indexes.
        adapter = new FullOilDialogAdapter(catalogList);
        mRecyclerView.setAdapter(adapter);
        // Section titles take the whole row of four.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> viewType == 1 ? 4 : 1);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Without a listener, taps on grid items are ignored.
            if (null != catalogSelectListener) {
                // positions 0, 9 and 19 are not selectable
                if (position == 0 || position == 9 || position == 19) {
                } else {
                    // The listener must be a CatalogSelectHandler; its owner's fragment is the
                    // HomeFragment updated below.
                    CatalogSelectHandler handler = (CatalogSelectHandler) catalogSelectListener;
                    HomeFragment homeFragment = handler.owner.fragment;
                    // The same position indexes HomeFragment's filterItems, so that list must keep
                    // the order of catalogList.
                    FilterItem filterItem1 = homeFragment.filterItems.get(position);
                    ((TextView) handler.rootView.findViewById(R.id.id_select_total_oil_tv)).setText(filterItem1.getContent());
                    // Clearing every tag before setting the chosen one leaves exactly one grade
                    // tagged, which the adapters use for highlighting.
                    for (int i = 0; i < homeFragment.filterItems.size(); i++) {
                        homeFragment.filterItems.get(i).setTag(false);
                    }
                    filterItem1.setTag(true);
                    // The station adapter's oilKey is set to the same grade.
                    homeFragment.selectedOil = filterItem1.getContent();
                    // The list is emptied before refilling, so stations from a previous grade do
                    // not remain.
                    homeFragment.displayStations.clear();
                    homeFragment.adapter.oilKey = homeFragment.selectedOil;

                    // Search results win; nearby stations are used only when there are no search
                    // results.
                    List<GasStation> source = homeFragment.searchResults;
                    if (source == null || source.size() <= 0) {
                        source = homeFragment.nearbyStations;
                    }
                    for (int i = 0; i < source.size(); i++) {
                        GasStation station = source.get(i);
                        // Stations without price entries are skipped.
                        if (station.getOilPriceList().size() > 0) {
                            // A station is added at its first matching price entry. Api codes other
                            // than 1, 2 and 3 never match.
                            for (GasStation.OilPriceItem oilPrice : station.getOilPriceList()) {
                                // the price field to compare depends on the station's api code
                                switch (station.getApi_code()) {
                                    case 1:
                                        // The contains check keeps a station from being added
                                        // twice when more than one of its price entries matches.
                                        if (oilPrice.getOilName().equals(filterItem1.getContent()) && !homeFragment.displayStations.contains(station)) {
                                            homeFragment.displayStations.add(station);
                                        }
                                        break;
                                    case 2:
                                        if (oilPrice.getItemName().equals(filterItem1.getContent()) && !homeFragment.displayStations.contains(station)) {
                                            homeFragment.displayStations.add(station);
                                        }
                                        break;
                                    case 3:
                                        if (oilPrice.getOilCode().equals(filterItem1.getContent()) && !homeFragment.displayStations.contains(station)) {
                                            homeFragment.displayStations.add(station);
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    // The adapter gets the rebuilt list and then redraws.
                    homeFragment.adapter.setList(homeFragment.displayStations);
                    homeFragment.adapter.notifyDataSetChanged();
                    // An empty result still replaces the station list; the toast only tells the
                    // user why it is empty.
                    if (homeFragment.displayStations.isEmpty()) {
                        ToastUtil.show(homeFragment.getActivity(), R.string.toast_no_station_for_grade);
                    }
                    dismiss();
                }
            }
        });

        // Tapping mView closes the dialog without changing the selection.
        mView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, styled by BottomDialogStyle.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogStyle);
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Missing arguments or a missing list leave catalogList empty, giving an empty grid.
            ArrayList<FilterItem> filterItems = (ArrayList<FilterItem>) arguments.getSerializable("extra_list");
            if (null != filterItems) {
                // Clearing first keeps a repeated onCreate from duplicating items.
                catalogList.clear();
                catalogList.addAll(filterItems);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置window背景，替换默认的背景。
        }
        View view = inflater.inflate(R.layout.simple_dialog_recycler, container, false);
        // The binding lives from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Set through setOnCatalogSelectListener; read only when a grid item is tapped.
     */
    public OnCatalogSelectListener catalogSelectListener;

    public void setOnCatalogSelectListener(OnCatalogSelectListener listener) {
        this.catalogSelectListener = listener;
    }

    /**
     * Declares no methods; the click handler casts it to CatalogSelectHandler to reach the
     * HomeFragment.
     */
    public interface OnCatalogSelectListener {
    }

}
