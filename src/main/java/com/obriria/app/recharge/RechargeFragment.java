/*
 * Shows the recharge packages as a list and lets a logged-in user buy the selected one or redeem a
 * card from a scanned QR code. Once the activity exists, it creates and attaches a
 * RechargePresenter, which then calls back through the RechargeView methods: showPayModels refills
 * the shared rechargeList, showLoading and hideLoading frame a wait for a payment result, and
 * showRedeemSuccess records VIP status. selectedPosition and selectedRecharge hold the current
 * pick, and the adapter reads selectedPosition while binding rows. Buying opens
 * SubmitOrderActivity for VIP users, and scanning asks for the camera permission before starting
 * CaptureActivity, whose result returns in onActivityResult.
 */
package com.obriria.app.recharge;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obriria.app.R;
import com.obriria.app.bean.RechargeEvent;
import app.bean.PayModel;
import app.bean.UserInfo;
import app.net.TaskState;
import app.recharge.presenter.RechargeAdapterCallback;
import app.recharge.presenter.RechargeItemClickListener;
import app.recharge.presenter.RechargePresenter;
import app.recharge.presenter.RechargePresenterImpl;
import app.recharge.presenter.RechargeRefreshListener;
import app.recharge.presenter.RechargeView;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.UserSession;
import com.obriria.app.widget.MemberTipDialog;
import com.obriria.app.zbar.CaptureActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.shell.util.ActivityUiHelper;

public class RechargeFragment extends Fragment implements RechargeView {

    /**
     * Replaced in onActivityCreated and nulled in onDetach, so nothing after detach may use it.
     */
    public RechargePresenter presenter;
    public Unbinder unbinder;
    public ProgressDialog progressDialog;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_recharge_item)
    public RecyclerView mRvRecharge;
    @BindView(R.id.header_progress_bar)
    public ProgressBar mProgressBar;

    public List<PayModel> rechargeList;
    public RechargeAdapter rechargeAdapter;
    public MemberTipDialog tipDialog;
    /**
     * Index into rechargeList of the picked package; each showPayModels resets it to 0.
     */
    public int selectedPosition = 0;
    /**
     * Package handed to SubmitOrderActivity; null while the list is empty.
     */
    public PayModel selectedRecharge;
    /**
     * Holds the permission-request subscription so that onDestroyView can end it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (RechargePresenter) presenter;
    }

    @Override
    public void showMessage(String msg) {
        ActivityUiHelper.showSnackbarText(getActivity(), msg);
    }

    @Override
    public void showPayModels(List<PayModel> payModelList) {
        // Clears and refills the existing list rather than replacing it, so rechargeList stays the
        // same object that was given to the adapter in onActivityCreated.
        rechargeList.clear();
        rechargeList.addAll(payModelList);
        // Every load resets the pick to the first package, or to none when the list is empty.
        selectedRecharge = rechargeList.isEmpty() ? null : rechargeList.get(0);
        selectedPosition = 0;
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog, and setCancelable(false) keeps it up until hideLoading
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("等待确认支付结果");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public void showRedeemSuccess() {
        ToastUtil.show(getActivity(),"充值成功");
        // Marks the cached user as VIP and stores it under key_user_info, then posts a
        // RechargeEvent so that EventBus subscribers can react to the redeem.
        UserInfo userInfo = UserSession.getUser();
        userInfo.setIs_vip(1);
        PrefsUtils.putObject("key_user_info",userInfo);

        EventBus.getDefault().post(new RechargeEvent("充值成功"));
    }

    @Override
    public void hideLoading() {
        // Null before the first showLoading, so hiding without a prior show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showPayModels needs rechargeList and rechargeAdapter, which are created below, so the
        // pay models must be delivered after this method returns.
        presenter = new RechargePresenterImpl(getActivity());
        presenter.attachRechargeView(this);
        presenter.loadPayConfig();
        presenter.loadPayModels();
        rechargeList = new ArrayList<>();
        mRvRecharge.setLayoutManager(new LinearLayoutManager(getContext()));
        rechargeAdapter = new RechargeAdapter(rechargeList);
        mRvRecharge.setAdapter(rechargeAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));

        mSwipeRefreshLayout.setOnRefreshListener(new RechargeRefreshListener(this));
        rechargeAdapter.setOnItemClickListener(new RechargeItemClickListener(this));
        // The adapter casts this listener to RechargeAdapterCallback to read selectedPosition, so
        // it has to be this type.
        rechargeAdapter.listener=new RechargeAdapterCallback(RechargeFragment.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code used when starting CaptureActivity in onClick; other request or
        // result codes are ignored.
        if (requestCode == 3 && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            if (data != null) {
                String result = data.getStringExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
                // Needs a query string: for a result containing "?", the parameters c, p and a
                // become the card, card password and app id passed to redeemCard.
                if (result != null && result.contains("?")) {
                    String card = UserSession.getQueryParam(result, "c");
                    String cardPass = UserSession.getQueryParam(result, "p");
                    String appId = UserSession.getQueryParam(result, "a");
                    presenter.redeemCard(card, cardPass, appId);
                } else {
                    ToastUtil.show(getActivity(), "无效的二维码");
                }
            }
        }
    }

    @OnClick({R.id.bt_submit_order, R.id.bt_submit_scan})
    public void onClick(View view) {
        // When isIntervalPassed reports false, the tap is dropped before any other check.
        if (!ActivityUiHelper.isIntervalPassed()) {
            return;
        }
        //如果未登陆 不允许购买任何包
        if (!UserSession.isLoggedIn()) {
            ActivityUiHelper.showLoginSnackbar(getActivity());
            return;
        }
        UserInfo userInfo = UserSession.getUser();
        if (userInfo == null) {
            return;
        }
        // VIP users go to checkout with a one-item list holding selectedRecharge. When no packages
        // are loaded that item is null, and SubmitOrderActivity then leaves its package fields
        // unfilled.
        if (view.getId() == R.id.bt_submit_order) {
            if (UserSession.isVip()) {
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                intent.putExtra(SubmitOrderActivity.KEY_METHOD,SubmitOrderActivity.GET_PAY_FROM_RECHARGE);

                ArrayList<PayModel> goods = new ArrayList<>();
                goods.add(selectedRecharge);

                intent.putExtra(SubmitOrderActivity.EXTRA_GOODS,goods);
                startActivity(intent);
            } else {
                // The tip dialog is created once and reused for later taps and visibility changes.
                if (tipDialog == null) {
                    tipDialog = new MemberTipDialog(getActivity());
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                } else {
                    tipDialog.show();
                }
            }
        } else if (view.getId() == R.id.bt_submit_scan) {
            if (getActivity() != null) {

                RxPermissions rxPermissions = new RxPermissions(getActivity());
                String[] permissions = {Manifest.permission.CAMERA};
                // requestEachCombined emits one Permission that sums up all requested permissions;
                // the subscription is kept in disposables so it ends with the view.
                disposables.add(rxPermissions.requestEachCombined(permissions)
                        .subscribe(permission -> { // will emit 1 Permission object
                            if (permission.granted) {
                                // All requested permissions are granted
                                startActivityForResult(new Intent(getActivity(),CaptureActivity.class),3);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied, but the permission may still be requested again
                                ToastUtil.show(getActivity(), "用户拒绝了该权限");
                            } else {
                                // Denied and not to be asked again
                                // Need to go to the settings
                                ToastUtil.show(getActivity(), "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");

                            }
                        })
                );

            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void setViewState(TaskState state) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        // ButterKnife fills the @BindView fields from this layout; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why stopRefreshing checks for null. Disposing
        // stops a pending permission callback from starting the scanner for a destroyed view.
        unbinder.unbind();
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulled after dispose so a second detach does not reach it again.
        if (presenter != null) {
            presenter.dispose();
            presenter=null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Shows the membership tip whenever the fragment becomes visible to a non-VIP user.
            // This hint may arrive outside the attached lifecycle, so any exception from building
            // or showing the dialog is printed and swallowed rather than thrown.
            if (getUserVisibleHint() && !UserSession.isVip()) {
                if (tipDialog == null) {
                    tipDialog = new MemberTipDialog(getActivity());
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                } else {
                    tipDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopRefreshing() {
        // Null once the view is unbound, so a late presenter callback is ignored.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
