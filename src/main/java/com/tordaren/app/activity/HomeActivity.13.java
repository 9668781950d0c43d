package com.tordaren.app.activity;

import app.adapter2.CardKeyAdapter;
import app.adapter2.HomeRightPersonAdapter2;
import app.adapter2.HomeRightPersonAdapter;
import app.adapter2.PointsAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.JsonBean;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helper.AdapterListenerHelper;

import app.util3.StringDecoder;

public class HomeActivity extends BaseActivity {

    private CustomEditText mEtActivateCard;
    HomeRightPersonAdapter2 mHomeRightPersonQuickAdapter;
    private LinearLayout mLlHomeRightActivateCard;
    CustomEditText mEtHomeRightSearch;
    LinearLayout mLlHomeRightAccountInfo;
    private CustomEditText mEtHomeRightUsername;
    private CustomEditText mEtHomeRightPassword;
    private LinearLayout mLlHomeRightChangePass;
    private LinearLayout mLlHomeRightAbout;

    private CustomEditText mEtChangepassPassword;
    private CustomEditText mEtBindmailUsername;
    private CustomEditText mEtChangepassrOldpass;
    private CustomEditText mEtChangepassPassword1;
    private LinearLayout mLlHomeSettingRightRender;
    private LinearLayout mLlHomeSettingRightLive;
    private LinearLayout mLlHomeSettingRightVideoSpeed;

    private HomeRightPersonAdapter mHomeSettingListQuickAdapter;
    private LinearLayout mLlHomeSettingRightXxx;
    private NestedScrollView mNestedScrollView;

    private void selectPointsItem(int position) {
        String pid = mPointsAdapter.getData().get(position).pid;
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pid);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pid);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + pid));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{},
                new byte[]{}), map, StringDecoder.decode(new byte[]{},
                new byte[]{}), new NetUtils.NetCallBack() {
            @Override
            public void onSuccess(String msg) {
                JsonBean jsonBean = JsonBean.JsonBeanRead(msg);
                showToast(jsonBean.msg);
                getAccountUserInfoData();
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(getString(R.string.site_timeout_retry));
            }
        });
    }

    private TvRecyclerView mRvHomeRightPersonList;
    PointsAdapter mPointsAdapter;
    private CustomEditText mEtXavDialogPassword;
    private TextView mTvXavDialogKeyDel;
    private TextView mTvXavDialogKeyConfirm;
    private CardKeyAdapter mXxxDialogKeyQuickAdapter;

    private void selectedPersonItemClick(int position, View view) {
        //所有隐藏
        hideRightPersonView();
        setEtEmpty();
        selectedPrePersonItemClick();
        ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorWhite));
        if (position == 0) {//账号信息
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_account_2;
            mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
        } else if (position == 1) {//修改密码
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_changepass_2;
            mLlHomeRightChangePass.setVisibility(View.VISIBLE);
        } else if (position == 2) {//激活卡密
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_activate_card_2;
            mLlHomeRightActivateCard.setVisibility(View.VISIBLE);
        } else if (position == 3) {//关于
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_about_2;
            mLlHomeRightAbout.setVisibility(View.VISIBLE);
        } else if (position == 4) {//设置
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_setting_2;
        }
        mHomeRightPersonQuickAdapter.notifyItemChanged(position);
    }

    private void setEtEmpty() {
        mEtActivateCard.setText("");//激活码
        mEtBindmailUsername.setText("");//修改邮箱
        mEtChangepassPassword.setText("");//新密码
        mEtBindmailVerificationCode.setText("");//验证码
        mEtHomeRightPassword.setText("");
        mEtChangepassrOldpass.setText("");//原始密码
        mEtChangepassPassword1.setText("");//重新输入新密码
        mEtHomeRightUsername.setText("");//用户名-修改绑定
        mEtHomeRightSearch.setText("");//搜索内容
    }

    private void selectedPrePersonItemClick() {
        RecyclerView.LayoutManager layoutManager = mRvHomeRightPersonList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorGrayDark));
                if (i == 0) {//账号信息
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_account_1;
                } else if (i == 1) {//修改密码
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_changepass_1;
                } else if (i == 2) {//激活卡密
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_activate_card_1;
                } else if (i == 3) {//关于
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_about_1;
                } else if (i == 4) {//设置
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_setting_1;
                }
                mHomeRightPersonQuickAdapter.notifyItemChanged(i);
            }
        }
    }

    private TvRecyclerView mRvHomeSettingList;

    private void selectedPreSettingItemClick() {
        RecyclerView.LayoutManager layoutManager = mRvHomeSettingList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorGrayDark));
                if (i == 0) {//画面渲染
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_choice_1;
                } else if (i == 1) {//线路切换
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_select_line_1;
                } else if (i == 2) {//倍速调节
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_speed_1;
                } else if (i == 3) {//XXX
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_xxx_1;
                }
                mHomeSettingListQuickAdapter.notifyItemChanged(i);
            }
        }
    }

    private void selectedSettingItemClick(int position, View view) {
        hideSettingRightView();
        selectedPreSettingItemClick();
        ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorWhite));
        if (position == 0) {//画面渲染
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_choice_2;
            mLlHomeSettingRightRender.setVisibility(View.VISIBLE);
        } else if (position == 1) {//线路切换
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_select_line_2;
            mLlHomeSettingRightLive.setVisibility(View.VISIBLE);
        } else if (position == 2) {//倍速调节
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_speed_2;
            mLlHomeSettingRightVideoSpeed.setVisibility(View.VISIBLE);
        } else if (position == 3) {//XXX
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_xxx_2;
            mLlHomeSettingRightXxx.setVisibility(View.VISIBLE);
        }
        mHomeSettingListQuickAdapter.notifyItemChanged(position);
    }

    private CustomEditText mEtBindmailVerificationCode;

    private void setNestedScrollView(View view) {
        int h = view.getHeight() / 1;
        int top = view.getTop() + (h / 2) - 20;
        mNestedScrollView.smoothScrollTo(0, top);
    }

    private void showInputPassDialog() {
        Dialog dialog1 = new Dialog(HomeActivity.this, R.style.CustomDialogTheme);
        dialog1.setContentView(R.layout.dialog_xab_input_key);
        TextView textView = dialog1.findViewById(R.id.Tv_dialog_xab_input_pass);
        mEtXavDialogPassword = dialog1.findViewById(R.id.Et_dialog_xab_pass);
        TvRecyclerView tvRecyclerView = dialog1.findViewById(R.id.Rv_dialog_xab_key);
        mTvXavDialogKeyDel = dialog1.findViewById(R.id.Tv_key_del);
        mTvXavDialogKeyConfirm = dialog1.findViewById(R.id.Tv_key_confirm);
        List<CardKeyDataBean> list = new ArrayList<>();
        tvRecyclerView.setLayoutManager(new V7GridLayoutManager(HomeActivity.this, 5));
        mXxxDialogKeyQuickAdapter = new CardKeyAdapter(R.layout.item_xav_key, list);
        tvRecyclerView.setAdapter(mXxxDialogKeyQuickAdapter);
        AdapterListenerHelper.bindItemClick(mXxxDialogKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String pass = mEtXavDialogPassword.getText().toString();
            pass += mXxxDialogKeyQuickAdapter.getData().get(position).key;
            mEtXavDialogPassword.setText(pass);
        });
        mEtXavDialogPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        //虚拟键盘弹出
                        InputMethodManager imm = (InputMethodManager) HomeActivity.this.getSystemService(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        imm.showSoftInput(mEtXavDialogPassword, 0);
                        break;
                    default:
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int len = mEtXavDialogPassword.getText().length();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        mEtXavDialogPassword.focusSearch(View.FOCUS_DOWN).requestFocus();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: // 光标已在末尾时，焦点右移
                        if (len == 0 || mEtXavDialogPassword.getSelectionStart() == len) {
                            mEtXavDialogPassword.focusSearch(View.FOCUS_RIGHT).requestFocus();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        });
        mTvXavDialogKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String pass = mEtXavDialogPassword.getText().toString();
            if (!pass.isEmpty()) {
                pass = pass.substring(0, pass.length() - 1);
                mEtXavDialogPassword.setText(pass);
            }
        });
        mTvXavDialogKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvXavDialogKeyDel.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mTvXavDialogKeyDel.setTextColor(mContext.getResources().getColor(R.color.colorGrayDark));
            }
        });
        mTvXavDialogKeyConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                ToolUtils.clickEffect(v);
                String pass = mmkvHome.getString(BaseConfig.XXX_SELF_PWD);
                if (!TextUtils.isEmpty(pass)) {
                    if (pass.equals(mEtXavDialogPassword.getText().toString())) {
                        dialog1.dismiss();
                        xxxRightPass();
                    } else {
                        showToast(getString(R.string.password_different));
                    }
                } else {
                    mmkvStore.putString(BaseConfig.XXX_SELF_PWD, mEtXavDialogPassword.getText().toString());
                    dialog1.dismiss();
                    xxxRightPass();
                }
            }
        });
        mTvXavDialogKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvXavDialogKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mTvXavDialogKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.colorGrayDark));
            }
        });
        String[] keys = {};
        for (int i = 0; i < 10; i++) {
            String key = keys[i];
            CardKeyDataBean keyDataBean = new CardKeyDataBean();
            keyDataBean.key = key;
            list.add(keyDataBean);
        }
        mXxxDialogKeyQuickAdapter.setData(list);
        if (TextUtils.isEmpty(mmkv.getStringOrDefault(BaseConfig.XXX_SELF_PWD, ""))) {
            textView.setText(getString(R.string.password_not_set));
        } else {
            textView.setText(getString(R.string.please_input_password));
        }
        dialog1.show();
    }
}
