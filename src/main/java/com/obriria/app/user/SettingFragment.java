/*
 * Shows and edits the signed-in user's profile (gender, birthday, WeChat id, phone) and the size
 * of the image disk cache. onCreateView binds the views through ButterKnife. onActivityCreated
 * measures the cache folder, builds a LoginPresenter, registers this fragment as both its pay view
 * and product view, and calls onOpen. The presenter callbacks showUserInfo and onPayConfirm fill
 * the form and confirm a save, and the interface getters expose the form fields. Every click goes
 * through one onClick switch. Bound views are valid only between onCreateView and onDestroyView,
 * and the presenter is disposed on detach.
 */
package com.obriria.app.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obriria.app.R;

import app.bean.AgentDataBean;
import app.bean.UserInfo;
import app.callback.ClearCacheTask;
import app.callback.FragmentCallback;
import app.callback.FragmentErrorConsumer;
import app.callback.LoginPresenter;
import app.callback.MainPresenter;
import app.callback.PayView;
import app.callback.ProductView;
import app.util.PrefsUtils;
import app.util.UserSession;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import app.shell.util.ActivityUiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Settings screen for gender, birthday, WeChat id and cache size. It reuses the PayView and
 * ProductView callbacks, so the getters below return form fields under unrelated names, and saving
 * goes through presenter.updateProfile().
 */
public class SettingFragment extends Fragment implements PayView, ProductView {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets every
     * bound view field back to null, so those fields must not be used after that point.
     */
    public Unbinder unbinder;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.btn_wank)
    public RadioButton mBtnWoman;
    @BindView(R.id.btn_man)
    public RadioButton mBtnMan;
    @BindView(R.id.tv_my_phone_number)
    public TextView mTvMyPhoneNumber;
    @BindView(R.id.tv_my_birthday)
    public TextView mTvMyBirthday;
    @BindView(R.id.et_my_wechat_id)
    public EditText mEtWeChat;
    @BindView(R.id.tv_cache)
    public TextView mTvCache;
    /**
     * Rebuilt on each birthday row click; the picked date goes to FragmentCallback, which is given
     * this fragment.
     */
    public TimePickerView timePicker;
    /**
     * Replaced in onActivityCreated by a new LoginPresenter whatever setPresenter stored earlier,
     * and set to null in onDetach after dispose.
     */
    public MainPresenter presenter;

    /**
     * The Bundle is empty; onCreate calls getArguments but uses nothing from it.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return mEtWeChat.getText().toString();
    }

    @Override
    public String getCode() {
        return mTvMyBirthday.getText().toString();
    }

    @Override
    public String getUrl() {
        // Man is tested first, so if both buttons were checked the man value is returned; with
        // neither checked the result is an empty string.
        if (mBtnMan.isChecked()) {
            return "男";
        }
        if (mBtnWoman.isChecked()) {
            return "女";
        }
        return "";
    }

    @Override
    public String getDesc() {
        return mTvMyPhoneNumber.getText().toString();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null user leaves both the stored preferences and the form unchanged.
        if (userInfo == null) {
            return;
        }
        // Cached in preferences under "key_user_info" before any view is updated.
        PrefsUtils.putObject("key_user_info", userInfo);
        // getGender() must not be null because equals is called on it; a value matching neither
        // string keeps the current selection.
        if (userInfo.getGender().equals("女")) {
            selectWoman();
        } else if (userInfo.getGender().equals("男")) {
            selectMan();
        }
        mTvMyBirthday.setText(userInfo.getBirthday());
        mEtWeChat.setText(userInfo.getWechat());
        mTvMyPhoneNumber.setText(userInfo.getPhone());
    }

    @Override
    public void onPayConfirm() {
        // No button text is set, so the dialog closes only after the 1000 ms delay; new Handler()
        // binds to the calling thread's Looper, so this must run on the main thread.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("")
                .setMessage("保存成功")
                                                                         .setPositiveButton(null, null)
                                                                         .create();
        dialog.show();
        new Handler().postDelayed(
                () -> dialog.dismiss()
                , 1000);
    }

    @Override
    public void showProductList(List<AgentDataBean> agentDataBean) {

    }

    /**
     * Restyles both buttons so only the chosen one looks selected; the other button gets only its
     * background and colour reset, not setChecked(false).
     */
    public final void selectMan() {
        mBtnMan.setBackgroundResource(R.drawable.navi_footer_settings_day);
        mBtnMan.setTextColor(getResources().getColor(R.color.navi_footer_settings_day_selector));
        mBtnMan.setChecked(true);
        mBtnWoman.setBackground(null);
        mBtnWoman.setTextColor(getResources().getColor(R.color.amap_navi_color_forbidden_red_subtitle));
    }

    public final void selectWoman() {
        mBtnWoman.setBackgroundResource(R.drawable.navi_footer_settings_night);
        mBtnWoman.setTextColor(getResources().getColor(R.color.navi_footer_settings_day_selector));
        mBtnWoman.setChecked(true);
        mBtnMan.setBackground(null);
        mBtnMan.setTextColor(getResources().getColor(R.color.amap_navi_color_forbidden_red_subtitle));
    }

    @Override
    public void setPresenter(Object presenter) {
        // Null is rejected with NullPointerException, and any object that is not a MainPresenter
        // fails the cast with ClassCastException.
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (MainPresenter) presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Woman is checked by default until showUserInfo applies the stored gender; only the
        // checked state changes here, not the styling that selectWoman sets.
        mBtnWoman.setChecked(true);

        // The phone label starts as the session username and is later replaced by the phone number
        // from showUserInfo.
        if (UserSession.getUser() != null) {
            mTvMyPhoneNumber.setText(UserSession.getUser().getUsername());
        }
        // locate Glide's disk cache directory to show its size
        File cacheDirectory ;
        File imageDiskDirectory;
        cacheDirectory = getActivity().getCacheDir();
        if (cacheDirectory != null) {
            imageDiskDirectory = new File(cacheDirectory, "image_manager_disk_cache");
            // mkdirs returns false when the folder already exists, so the extra checks keep an
            // existing directory and clear the path only when it is missing or is a plain file.
            if (!imageDiskDirectory.mkdirs() &&
                (!imageDiskDirectory.exists() || !imageDiskDirectory.isDirectory())) {
                imageDiskDirectory = null;
            }
        } else {
            Log.isLoggable("Glide", Log.ERROR);
            imageDiskDirectory = null;
        }
        String imageDiskDirectoryPath = imageDiskDirectory != null && imageDiskDirectory.exists()
                ? imageDiskDirectory.getAbsolutePath() : null;

        final String cacheSizeStr;
        FragmentActivity context = getActivity();
        // A missing directory shows "", a directory is summed by getDirectorySize, and a plain file uses its
        // own length.
        if (TextUtils.isEmpty(imageDiskDirectoryPath)) {
            cacheSizeStr = "";
        } else {
            File path = new File(imageDiskDirectoryPath);
            if (!path.exists()) {
                cacheSizeStr = "";
            } else if (path.isDirectory()) {
                long cacheSize = ActivityUiHelper.getDirectorySize(imageDiskDirectoryPath);
                cacheSizeStr = Formatter.formatFileSize(context, cacheSize);
            } else {
              long cacheSize  =     !TextUtils.isEmpty(imageDiskDirectoryPath) ?
                        path.exists() ? path.length() : 0 : 0;
                cacheSizeStr = Formatter.formatFileSize(context, cacheSize);
            }
        }
        // The test uses raw bytes: for example, 800 bytes shows "0M", while 2048 bytes shows the
        // Formatter text built above.
        if (ActivityUiHelper.getDirectorySize(imageDiskDirectoryPath) < 1024) {
            mTvCache.setText("0M");
        } else {
            mTvCache.setText(cacheSizeStr);
        }
        // Binding this one object as both pay view and product view lets a single presenter drive
        // both sets of callbacks; onOpen starts the first load.
        presenter = new LoginPresenter(getActivity());
        presenter.bindPayView(SettingFragment.this);
        presenter.bindProductView(this);
        presenter.onOpen();
    }

    @OnClick({R.id.btn_back, R.id.btn_wank, R.id.btn_man, R.id.setting_change_password_row, R.id.setting_birthday_row, R.id.btn_clear_cache, R.id.tv_save_and_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_wank:
                selectWoman();
                break;
            case R.id.btn_man:
                selectMan();
                break;
            case R.id.setting_birthday_row:
                // The picker opens on the current date.
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at 0: the range is 1 Jan 1900 to 31 Dec 2099.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2099, 11, 31);
                // The boolean array shows only year, month and day, so the hour label and the two
                // empty labels are not displayed.
                timePicker = new TimePickerBuilder(getActivity(), new FragmentCallback(this))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(21)
                        .setDate(calendar)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build();
                // show the picker as a dialog, or attach it to its decor view
                timePicker.show();
                break;
            case R.id.setting_change_password_row:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.btn_clear_cache:
                // The progress bar is shown first; FragmentErrorConsumer runs on an io thread, and
                // because doOnComplete follows observeOn, ClearCacheTask runs on the main thread
                // once the source completes.
                mProgressBar.setVisibility(View.VISIBLE);
                Observable.create(new FragmentErrorConsumer(this))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .doOnComplete(new ClearCacheTask(this))
                       .subscribe();
                break;
            case R.id.tv_save_and_return:
                // The presenter reads the edited fields through the interface getters.
                presenter.updateProfile();
                break;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is discarded.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.amap_test_fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which is why showLoading and hideLoading check
        // mProgressBar before using it.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach when no presenter was ever created; clearing the field
        // makes dispose run only once.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first start this follows onActivityCreated, so a logged-in user triggers onOpen
        // twice; a guest gets no reload.
        if (UserSession.isLoggedIn()) {
            presenter.onOpen();
        }
    }

    /**
     * Presenter messages are dropped; nothing on screen shows them.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
