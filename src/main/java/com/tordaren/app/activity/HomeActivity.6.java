package com.tordaren.app.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.adapter2.CardKeyAdapter;
import app.adapter2.HomeRightPersonAdapter2;
import app.adapter2.PointsAdapter;
import app.dialog.ConfirmDialog;
import app.util3.TvListeners;
import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;
import com.tordaren.app.bean.databean.PointsDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

import app.util3.StringDecoder;

public class HomeActivity extends BaseActivity {

    private Button mBtnHomeRightLogin;          //在线观看登录界面登录按钮
    private Button mBtnHomeRightFindpass;       //在线观看登录界面忘记密码按钮
    private CustomEditText mEtHomeRightUsername;      //在线观看登录界面用户名输入框
    private CustomEditText mEtHomeRightPassword;      //在线观看登录界面密码输入框
    private LinearLayout mLlHomeRightLoginQun;  //在线观看登录、找回密码的整个界面
    private LinearLayout mLlHomeRightFindPass;  //在线观看找回密码的界面
    private CustomEditText mEtFindPassUsername;       //在线观看找回密码用户手机/邮箱
    private CustomEditText mEtFindPassVerificationCode;        //在线观看找回密码验证码
    private Button mBtFindPassGetVerificationCode;       //在线观看找回密码获取验证码按钮
    private CustomEditText mEtFindPassPwd;                     //在线观看找回密码新密码输入框
    private CustomEditText mEtFindPassPwd2;                    //在线观看找回密码确认密码输入框
    private Button mBtFindPassConfirm;                   //在线观看找回密码确认按钮


    private List<HomeRightPersonDataBean> mHomeRightPersonList;       //会员中心内容列表数据
    HomeRightPersonAdapter2 mHomeRightPersonQuickAdapter;      //会员中心内容列表适配器
    private TvRecyclerView mRvHomeRightPersonList;               //会员中心内容列表
    private CustomEditText mEtActivateCard;                             //激活卡号
    private TextView mTvCardKeyDel;                               //激活卡回退键
    private List<CardKeyDataBean> mCardKeyList;                //键盘列表数据
    private CardKeyAdapter mCardKeyQuickAdapter;               //激活卡键盘列表适配器
    private TvRecyclerView mRvHomeRightPersonCardKey;            //激活卡键盘
    TextView mTvHomeRightPersonSignInfo;                          //签到
    private TextView mTvCardKeyConfirm;                           //激活卡确定
    PointsAdapter mPointsAdapter;                    //兑换积分列表适配器
    private TvRecyclerView mRvRedeemPoints;                        //兑换积分列表
    private CustomEditText mEtChangepassrOldpass;
    private CustomEditText mEtChangepassPassword;
    private CustomEditText mEtChangepassPassword1;
    private Button mBtChangepass;
    private CustomEditText mEtBindmailUsername;
    private Button mBtBindmailGetVerificationCode;
    private CustomEditText mEtBindmailVerificationCode;
    private Button mBtBindmail;
    private CustomEditText mEtUnbindmailUsername;
    private Button mBtUnbindmailGetVerificationCode;
    private CustomEditText mEtUnbindmailVerificationCode;
    private Button mBtUnbindMail;

    private void initPersonView() {
        mBtnHomeRightLogin.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtHomeRightUsername.getText().toString();
            String password = mEtHomeRightPassword.getText().toString();
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                login(username,password);
            }else{
                showToast(getString(R.string.inputpa));
            }
        });

        mBtnHomeRightFindpass.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            mLlHomeRightLoginQun.setVisibility(View.GONE);
            mLlHomeRightFindPass.setVisibility(View.VISIBLE);

        });

        mBtFindPassConfirm.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtFindPassUsername.getText().toString();
            String verificationCode = mEtFindPassVerificationCode.getText().toString();
            String password = mEtFindPassPwd.getText().toString();
            String password2 = mEtFindPassPwd2.getText().toString();

            if(username.isEmpty()){
                showToast(getString(R.string.inputusername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.emptyCode));
                return;
            }
            if(password.isEmpty()){
                showToast(getString(R.string.inputNewPass));
                return;
            }
            if(password2.isEmpty()){
                showToast(getString(R.string.confirmPassHint));
                return;
            }
            if(!password.equals(password2)){
                showToast(getString(R.string.confirmPassNot));
                return;
            }

            getFindPassword(username, password, verificationCode);
        });
        mBtFindPassGetVerificationCode.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtFindPassUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.inputusername));
                return;
            }
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //会员中心
        mHomeRightPersonList = new ArrayList<>();
        mRvHomeRightPersonList.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mHomeRightPersonQuickAdapter = new HomeRightPersonAdapter2(R.layout.item_homepage_right_person2, mHomeRightPersonList);
        mRvHomeRightPersonList.setAdapter(mHomeRightPersonQuickAdapter);
        TvListeners.setFullListener(mRvHomeRightPersonList, null, (parent, itemView, position) -> selectedPersonItemClick(position, itemView), null);

        TvListeners.bindItemClick(mHomeRightPersonQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            try {
                if (position == 4) {
                    BaseActivity.mmkv.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
                    BaseActivity.mmkv.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
                    BaseConfig.TOKEN = "";
                    jumpActivity(LoginActivity.class);
                    AppManager.getInstance().finishActivity();
                }else{
                    selectedPersonItemClick(position, view);
                }
            }catch (Exception e){

            }
        });
        mRvHomeRightPersonList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                selectedPrePersonItemClick();
            }
        });
        //签到
        mTvHomeRightPersonSignInfo.setOnClickListener(v -> signIn());
        //签到获得焦点
        mTvHomeRightPersonSignInfo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvHomeRightPersonSignInfo.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvHomeRightPersonSignInfo.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //激活卡
        mCardKeyList = new ArrayList<>();
        mRvHomeRightPersonCardKey.setLayoutManager(new V7GridLayoutManager(this, 5));
        mCardKeyQuickAdapter = new CardKeyAdapter(R.layout.item_homepage_right_person_card_key, mCardKeyList);
        mRvHomeRightPersonCardKey.setAdapter(mCardKeyQuickAdapter);
        TvListeners.bindItemClick(mCardKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String text = mEtActivateCard.getText().toString() + mCardKeyQuickAdapter.getData().get(position).key;
            mEtActivateCard.setText(text);
        });

        //激活卡编辑框按键处理
        mEtActivateCard.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                    imm.showSoftInput(mEtActivateCard, 0);
                    return false;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int textLength = mEtActivateCard.getText().length();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    View nextFocus = mEtActivateCard.focusSearch(View.FOCUS_DOWN);
                    nextFocus.requestFocus();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (textLength == 0 || (mEtActivateCard.getSelectionStart() == textLength)) {
                        //光标在输入框最右侧或是空的情况下，右键把焦点移到右边
                        View nextFocus = mEtActivateCard.focusSearch(View.FOCUS_RIGHT);
                        nextFocus.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });

        //删除按钮
        mTvCardKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String aa = mEtActivateCard.getText().toString();
            if (!aa.isEmpty()) {
                aa = aa.substring(0, aa.length() - 1);
                mEtActivateCard.setText(aa);
            }
        });
        //删除按钮
        mTvCardKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvCardKeyDel.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvCardKeyDel.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //激活卡 激活按钮
        mTvCardKeyConfirm.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            exchangeCard();
        });
        //激活卡 激活按钮 获得焦点
        mTvCardKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvCardKeyConfirm.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvCardKeyConfirm.setTextColor(getResources().getColor(R.color.white));
            }
        });


        //兑换积分
        List<PointsDataBean> mPointList = new ArrayList<>();
        mRvRedeemPoints.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mPointsAdapter = new PointsAdapter(R.layout.item_points2, mPointList);
        mRvRedeemPoints.setAdapter(mPointsAdapter);

        TvListeners.bindItemClick(mPointsAdapter, (position, view) -> {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.exchange_point) + mPointsAdapter.getData().get(position).pname);
        dialog.setMessageVisible(false);
        dialog.setButtonsVisible(true, true);
        dialog.setConfirmButton(v1 -> {
            selectPointsItem(position);
            dialog.dismiss();
            }, getString(R.string.confirm));
        dialog.setCancelButton(v -> dialog.dismiss(), getString(R.string.cancel));
        dialog.show();
        });



        mBtChangepass.setOnClickListener(view -> {
            String oldPassword = mEtChangepassrOldpass.getText().toString();
            String newPassword = mEtChangepassPassword.getText().toString();
            String confirmPassword = mEtChangepassPassword1.getText().toString();
            if(!oldPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()){
                if(!newPassword.equals(confirmPassword)){
                    showToast(getString(R.string.confirmPassNot2));
                    return;
                }
                changePassword(oldPassword, newPassword);
            }else{
                showToast(getString(R.string.inputNewPass));
            }
        });
        //修改密码按钮 获得焦点
        mBtChangepass.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mBtChangepass.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mBtChangepass.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //绑定邮箱/电话 - 获取验证码
        mBtBindmailGetVerificationCode.setOnClickListener(view -> {
            String username = mEtBindmailUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //绑定邮箱/电话
        mBtBindmail.setOnClickListener(view -> {
            String username = mEtBindmailUsername.getText().toString();
            String verificationCode = mEtBindmailVerificationCode.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.inputCode));
                return;
            }
            bindMail(BaseConfig.TOKEN, username, verificationCode);
        });
        //解绑邮箱/电话 - 获取验证码
        mBtUnbindmailGetVerificationCode.setOnClickListener(view -> {
            String username = mEtUnbindmailUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //解绑邮箱/电话
        mBtUnbindMail.setOnClickListener(view -> {
            String username = mEtUnbindmailUsername.getText().toString();
            String verificationCode = mEtUnbindmailVerificationCode.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.inputCode));
                return;
            }
            unBindMail(BaseConfig.TOKEN, verificationCode);

        });

    }






}
