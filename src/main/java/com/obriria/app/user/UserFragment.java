/*
 * Shows the user account screen: name, app name, balance, coin count, membership label and expiry,
 * an avatar from the platform config, a hotline and a saved device number. onActivityCreated
 * creates a LoginPresenter, binds this fragment as its ProductView and refreshes. The presenter
 * answers through showProductList, which fills aboutInfoList and the hotline, and through
 * showUserInfo, which stores and shows member data. onResume reads UserSession again and asks the
 * presenter to reload, and a recharge event does the same. View fields are valid only between
 * onCreateView and onDestroyView, and onClick routes each bound id to an activity, the dialer, a
 * tip dialog, logout or a device lookup.
 */
package com.obriria.app.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.bean.AgentDataBean;
import com.obriria.app.bean.RechargeEvent;
import app.bean.UserInfo;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.ProductView;
import app.util.PrefsUtils;
import app.util.ToastUtil;
import app.util.UserSession;
import com.obriria.app.widget.AppDialog;

import app.shell.util.ActivityUiHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener, ProductView {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field,
     * so view code must run inside that span.
     */
    public Unbinder unbinder;

    /**
     * Refilled by showProductList; only element 0 is read, by the teaching, about and dial
     * entries, which do nothing while the list is still empty.
     */
    public List<AgentDataBean> aboutInfoList = new ArrayList<>();

    @BindView(R.id.user_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.user_tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.user_tv_balance)
    public TextView mTvBalance;
    @BindView(R.id.user_tv_gold_number)
    public TextView mTvGoldNumber;
    @BindView(R.id.user_tv_member_time)
    public TextView mTvMemberTime;
    @BindView(R.id.user_tv_member)
    public TextView mTvMember;
    @BindView(R.id.user_iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.user_tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.user_tv_hot_line)
    public TextView mTvHotLine;
    @BindView(R.id.user_et_device)
    public EditText mEtDevice;
    @BindView(R.id.user_btn_logout)
    public Button mBtnLogout;
    /**
     * Replaced in onActivityCreated by a new LoginPresenter and set to null in onDetach; onResume,
     * onRechargeEvent and onDetach call it without a null check, so they rely on that span.
     */
    public MainPresenter presenter;

    /**
     * Runs on the main thread, so it may touch views; only an event whose message equals the fixed
     * success text reloads the user info through onOpen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event){
        if(event.message.equals("充值成功")){
            presenter.onOpen();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (MainPresenter) presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * The list is copied so later clicks can read it, then the first element's service time is
     * shown as the hotline; get(0) throws on an empty list, so the presenter must pass at least
     * one element.
     */
    @Override
    public void showProductList(List<AgentDataBean> dataBeans) {
        aboutInfoList.clear();
        aboutInfoList.addAll(dataBeans);

        AgentDataBean agentDataBean = dataBeans.get(0);
        String service_time = agentDataBean.getService_time();
        mTvHotLine.setText(service_time);
    }

    /**
     * Registers with EventBus before any recharge event can arrive, once: a view made again while
     * the fragment stays attached keeps the first registration; onDetach unregisters. The
     * presenter is bound to this view before refresh so results have a target.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh presenter is made on each call and replaces any set through setPresenter.
        presenter = new LoginPresenter(getActivity());
        presenter.bindProductView(this);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Each id listed here is also wired in UserFragment_ViewBinding to this method; the first
     * check stops every action, logout included, whenever ActivityUiHelper.checkLogin returns
     * false.
     */
    @OnClick({R.id.user_btn_logout, R.id.user_tv_recharge_order, R.id.user_tv_rebate_order, R.id.user_tv_gas_order,
            R.id.user_tv_novice_teaching, R.id.user_tv_novice_proxy, R.id.user_tv_membership, R.id.user_tv_feedback,
            R.id.user_tv_about_full_oil, R.id.user_tv_novice_oiling, R.id.user_tv_member_time,
            R.id.user_tv_balance_label, R.id.user_tv_balance, R.id.user_tv_gold_label, R.id.user_tv_gold_number,
            R.id.user_btn_setting, R.id.btn_scan_code})
    @Override
    public void onClick(View view) {
        if (!ActivityUiHelper.checkLogin()) return;
        switch (view.getId()) {
            case R.id.user_tv_recharge_order: {
                startActivity(new Intent(getContext(), RechargeOrderActivity.class));
                break;
            }
            case R.id.user_tv_rebate_order: {
                // With no logged-in session the user is sent to login instead of the rebate list.
                if (!UserSession.isLoggedIn()) {
                    ActivityUiHelper.gotoLogin(getActivity());
                    break;
                }
                startActivity(new Intent(getContext(), RebateOrderActivity.class));
                break;
            }
            case R.id.user_tv_gas_order: {
                startActivity(new Intent(getContext(), GasOrderActivity.class));
                break;
            }
            case R.id.user_tv_novice_teaching:{
                Intent intent = new Intent(getContext(), NoviceTeachingActivity.class);
                // The intent is built first, but the method returns before starting it when no
                // product data has arrived.
                if (aboutInfoList.isEmpty() || aboutInfoList.get(0) == null) return;
                String novice_teaching = aboutInfoList.get(0).getHelp_course();
                intent.putExtra("extra_novice_teaching", novice_teaching);
                startActivity(intent);
                break;
            }
            case R.id.user_tv_novice_proxy:{    // 成为代理
                Intent intent = new Intent(getContext(), ProxyActivity.class);
                startActivity(intent);
                break;
            }
            // Tip types: 1 shows member validity, 2 the balance text, and any other value (3 here)
            // the coin text.
            case R.id.user_tv_member_time:
                showTipDialog(1);
                break;
            case R.id.user_tv_gold_label:
            case R.id.user_tv_gold_number:
                showTipDialog(3);
                break;
            case R.id.user_tv_membership: {    // 会员中心
                Intent intent = new Intent(getContext(), MemberRechargeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.user_tv_balance_label:
            case R.id.user_tv_balance:
                showTipDialog(2);
                break;

            case R.id.user_tv_about_full_oil: { // 关于全油
                Intent intent = new Intent(getContext(), AboutFullOilActivity.class);
                if (aboutInfoList.isEmpty() || aboutInfoList.get(0) == null) return;
                // The whole first AgentDataBean goes in as an extra, so the receiving activity
                // reads an object, not a string.
                intent.putExtra("extra_about_full_oil", aboutInfoList.get(0));
                startActivity(intent);
                break;
            }
            case R.id.user_tv_novice_oiling:{
                if (aboutInfoList.isEmpty() || aboutInfoList.get(0) == null) return;
                String contact_phone = aboutInfoList.get(0).getContact_phone();
                // A contact phone of 4001234567 gives data tel:4001234567; ACTION_DIAL only opens
                // the dialer with the number, and a null phone becomes tel:null through string
                // concatenation.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact_phone));
                startActivity(intent);
                break;
            }
            case R.id.user_tv_feedback: // 客户反馈
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.user_btn_logout: { // 退出登录
                ToastUtil.show(getActivity(), R.string.exit_tips);
                // The same four keys hold the session; key_user_info is the one showUserInfo
                // writes.
                PrefsUtils.remove("key_token");
                PrefsUtils.remove("key_username");
                PrefsUtils.remove("key_avatar");
                PrefsUtils.remove("key_user_info");
                // Finishing the host activity after starting login keeps Back from returning to
                // this screen.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
            case R.id.user_btn_setting:{
                if (!UserSession.isLoggedIn()) {
                    ActivityUiHelper.gotoLogin(getActivity());
                    break;
                }
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_scan_code:{
                // An empty field shows a centered toast and stops before anything is saved or
                // started.
                String str_device = mEtDevice.getText().toString();
                if (TextUtils.isEmpty(str_device)){
                    ToastUtil.show(getActivity(),"请先输入您的设备号,才可以查看设备信息哦", Gravity.CENTER);
                    return;
                }
                SharedPreferences sp = getActivity().getSharedPreferences("str_device", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("key_str_device" ,str_device);
                // commit writes synchronously, so the value is stored before CarInfoActivity
                // starts; onResume reads it back into the field.
                editor.commit();

                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                intent.putExtra("extra_device", mEtDevice.getText().toString());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // dispose is called before the field is cleared, so it reaches the presenter made in
        // onActivityCreated.
        presenter.dispose();
        presenter = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        // The logged-in branch asks for fresh data, whose answer arrives later through
        // showUserInfo, and meanwhile shows the cached session user; each early return leaves
        // onResume entirely, skipping the avatar and device steps below.
        if (UserSession.isLoggedIn()) {
            // 加载用户信息
            presenter.onOpen();
            if (UserSession.getUser() == null) return;
            if (UserSession.getPlatformConfig() == null) return;
            UserInfo userInfo = UserSession.getUser();
            String user_name = userInfo.getUsername();
            String app_name = UserSession.getPlatformConfig().getApp_name();

            mTvPhone.setText(TextUtils.isEmpty(user_name) ? "" : user_name);
            mTvUserName.setText(TextUtils.isEmpty(app_name) ? "" : app_name);
            mTvMemberTime.setText("有效期：" + UserSession.formatDate(String.valueOf(userInfo.getExpire_time())) + " 》");
            refreshMemberInfo(UserSession.getUser());
        } else {
            if (UserSession.getUser() == null) return;
            if (UserSession.getPlatformConfig() == null) return;
            String app_name = UserSession.getPlatformConfig().getApp_name();
            mTvUserName.setText(TextUtils.isEmpty(app_name) ? "" : app_name);
            String user_name = UserSession.getUser().getUsername();
            mTvPhone.setText(TextUtils.isEmpty(user_name) ? "" : user_name);
            mTvBalance.setText("0.00");
            mTvMember.setText("(游客)");
            // A guest sees a balance of 0.00 and the current time, in milliseconds, passed through
            // the same date formatter used for expiry.
            mTvMemberTime.setText(UserSession.formatDate(String.valueOf(System.currentTimeMillis())));
        }

        if (UserSession.getPlatformConfig() != null) {
            String app_url = UserSession.getPlatformConfig().getApp_url();
            String app_ico_url = UserSession.getPlatformConfig().getApp_ico_url();
            // The URL is a plain concatenation, so a base of /srv/ and an icon path of ico.png
            // give /srv/ico.png; no separator is added.
            ActivityUiHelper.loadImage(getActivity(), mIvAvatar, app_url+app_ico_url);
        } else {
            ActivityUiHelper.loadImage(getActivity(), mIvAvatar, "");
        }

        // Restores the device number last saved by the scan-code click, or an empty field if none
        // was saved.
        SharedPreferences sp = getActivity().getSharedPreferences("str_device", Context.MODE_PRIVATE);
        String er_code = sp.getString("key_str_device", "");
        mEtDevice.setText(er_code);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshMemberInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        // Everyone's coins are shown.
        mTvGoldNumber.setText(userInfo.getCoin());
        // Only is_vip equal to 1 counts as a member; any other value takes the guest branch, which
        // sets just the label and balance and leaves name, expiry and avatar as they were.
        if (userInfo.getIs_vip() == 1) { // 会员
            mTvMember.setText("(会员)");
            mTvBalance.setText(userInfo.getMoney() + "");

            String user_name = userInfo.getUsername();
            // The app config may not have come yet; the name then stays empty.
            String app_name = UserSession.getPlatformConfig() == null ? "" : UserSession.getPlatformConfig().getApp_name();

            mTvPhone.setText(TextUtils.isEmpty(user_name) ? "" : user_name);
            mTvUserName.setText(TextUtils.isEmpty(app_name) ? "" : app_name);
            mTvMemberTime.setText("有效期：" + UserSession.formatDate(String.valueOf(userInfo.getExpire_time())) + " >>");
            if (UserSession.getPlatformConfig() != null) {
                String app_url = UserSession.getPlatformConfig().getApp_url();
                String app_ico_url = UserSession.getPlatformConfig().getApp_ico_url();
                ActivityUiHelper.loadImage(getActivity(), mIvAvatar, app_url+app_ico_url);
            } else {
                ActivityUiHelper.loadImage(getActivity(), mIvAvatar, "");
            }
        } else {
            mTvMember.setText("(游客)");
            mTvBalance.setText(userInfo.getMoney() + "");
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        PrefsUtils.putObject("key_user_info", userInfo);
        refreshMemberInfo(userInfo);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * All three branches inflate the same layout and differ only in the message resource; the
     * dialog closes on its OK text or on a touch outside.
     */
    public final void showTipDialog(int type) {
        if (type == 1) {
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_recharge_tips, null);
            TextView tvDialogTips = view.findViewById(R.id.tv_dialog_call_ok);
            TextView tvRechargeTips = view.findViewById(R.id.tv_recharge_tips);
            tvRechargeTips.setText(R.string.member_valid_info);
            AppDialog rechargeAppDialog = new AppDialog(getContext(), R.style.MyDialog);
            rechargeAppDialog.setContentView(view);
            rechargeAppDialog.setCanceledOnTouchOutside(true);
            rechargeAppDialog.show();
            // The listener is attached after show, which still works because it is in place before
            // any tap can reach it.
            tvDialogTips.setOnClickListener(v -> {
                rechargeAppDialog.dismiss();
            });
        } else if (type == 2){
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_recharge_tips, null);
            TextView tvDialogTips = view.findViewById(R.id.tv_dialog_call_ok);
            TextView tvRechargeTips = view.findViewById(R.id.tv_recharge_tips);
            tvRechargeTips.setText(R.string.balance_tips);
            AppDialog rechargeAppDialog = new AppDialog(getContext(), R.style.MyDialog);
            rechargeAppDialog.setContentView(view);
            rechargeAppDialog.setCanceledOnTouchOutside(true);
            rechargeAppDialog.show();
            tvDialogTips.setOnClickListener(v -> {
                rechargeAppDialog.dismiss();
            });
        }else {
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_recharge_tips, null);
            TextView tvDialogTips = view.findViewById(R.id.tv_dialog_call_ok);
            TextView tvRechargeTips = view.findViewById(R.id.tv_recharge_tips);
            tvRechargeTips.setText(R.string.gold_number_tips);
            AppDialog rechargeAppDialog = new AppDialog(getContext(), R.style.MyDialog);
            rechargeAppDialog.setContentView(view);
            rechargeAppDialog.setCanceledOnTouchOutside(true);
            rechargeAppDialog.show();
            tvDialogTips.setOnClickListener(v -> {
                rechargeAppDialog.dismiss();
            });
        }
    }
}
