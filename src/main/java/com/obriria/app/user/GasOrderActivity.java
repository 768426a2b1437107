/*
 * Shows the member's fuel orders in a RecyclerView fed by a LoginPresenter bound as this screen's
 * OrderListView. onCreate builds the list with an empty adapter and an empty-state view, binds the
 * presenter, then asks it to load. The orders come back through showOrders, and loading and errors
 * through the other view methods. The presenter is disposed in onDestroy.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obriria.app.R;
import app.bean.OrderInfo;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.OrderListView;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe 加油订单: the member's fuel orders, newest first (the presenter sorts them).
 */
public class GasOrderActivity extends AppCompatActivity implements OrderListView {

    public RecyclerView mRecyclerView;
    public ProgressBar mProgressBar;
    public MainPresenter presenter;
    public GasOrderAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_order);
        setTitle(R.string.user_title_gas_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressBar = findViewById(R.id.progress_bar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty mutable list, so the empty view shows until orders arrive.
        adapter = new GasOrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // The RecyclerView's parent supplies the layout parameters; false keeps the view
        // unattached, because the adapter places it itself while the list is empty.
        View view = getLayoutInflater().inflate(R.layout.item_recycler_view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(view);

        presenter = new LoginPresenter(this);
        presenter.bindOrderListView(this);
        // Loading comes after binding, so the results have a view to go to.
        presenter.loadGasOrders();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a load that is still running from calling into a destroyed screen.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void showOrders(List<OrderInfo> orders) {
        // setList replaces the whole list, so each load shows exactly the orders returned, in the
        // presenter's order; an empty list brings back the empty view.
        adapter.setList(orders);
    }

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (MainPresenter) presenter;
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
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }
}
