/*
 * Shows the user's recharge orders as a list. onCreate sets up the layout, the bound views and the
 * toolbar, then creates a LoginPresenter, registers this activity as its trade list view and asks
 * it to load recharge orders. The presenter answers through the TradeListView callbacks.
 * showLoading and hideLoading toggle the progress bar, and showTrades refills the orders list that
 * the adapter reads.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.bean.PayOrder;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.TradeListView;
import app.shell.util.ActivityUiHelper;

import java.util.ArrayList;
import java.util.List;

public class RechargeOrderActivity extends AppCompatActivity  implements TradeListView {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;


    public Unbinder unbinder;
    public MainPresenter presenter;
    /**
     * Same list instance that is handed to the adapter, so showTrades must change it in place and
     * then notify; assigning a new list here would leave the adapter showing the old one.
     */
    public List<PayOrder> orders;
    public RechargeOrderAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ActivityUiHelper.setTransparentStatusBar(this);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActivityUiHelper.addToolbarTitleRes(this, mToolbar, R.string.title_key);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        presenter = new LoginPresenter(this);
        presenter.bindTradeListView(this);
        presenter.loadRechargeOrders();

        orders = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter  = new RechargeOrderAdapter(orders);
        mRecyclerView.setAdapter(adapter);
        // The list was created empty just above, so this branch is taken on every onCreate. The
        // placeholder is inflated against the RecyclerView's parent for layout params but not
        // attached (false), and handed to the adapter as its empty view.
        if(orders.size() == 0){
            View view = getLayoutInflater().inflate(R.layout.item_recycler_view_empty,(ViewGroup) mRecyclerView.getParent(),false);
            adapter.setEmptyView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null, which is why the loading callbacks
        // check mProgressBar for null.
        unbinder.unbind();
        presenter.dispose();
        presenter = null;
    }

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        // Replaces the presenter created in onCreate; a null argument throws NullPointerException
        // and a non-MainPresenter throws ClassCastException.
        this.presenter = ((MainPresenter) presenter);
    }

    @Override
    public void showLoading() {
        if(mProgressBar != null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if(mProgressBar != null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTrades(List<PayOrder> list) {
        // An empty result returns early and keeps what is already shown; e.g. 3 orders on screen
        // plus an empty reply still shows those 3.
        if(list.size() == 0){
            return;
        }
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
