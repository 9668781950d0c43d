package com.tordaren.app.activity;

import android.os.Handler;
import android.os.Looper;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

public class HomeActivity extends BaseActivity {

	final Handler mHandler = new Handler(Looper.getMainLooper());
	// Queries the VIP status and schedules itself again every ten minutes
	final Runnable getVipRunnable = new Runnable() {
		@Override
		public void run() {

			Map<String, String> map = new HashMap<>();

			if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));

			} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));

			} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000,
						StringDecoder.decode(new byte[]{}, new byte[]{})));
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
			}

			mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new NetUtils.MyNetCall() {
				@Override
				public void success(Call call, Response response) {
					try {
						if (response.code() == 200) {
							String result = response.body().string();
							String result_t = ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
							int VipCode = Integer.parseInt(result_t);

							BaseConfig.VIP_CODE = String.valueOf(VipCode);

							Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).log(BaseConfig.VIP_CODE);

							if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));

							} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));

							} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							// a code of 200 marks an active VIP
							BaseConfig.IS_VIP_USER = VipCode == 200 ? true : false;

						} else if (response.code() != 200) {

							BaseConfig.IS_VIP_USER = false;
						}

					} catch (Exception e) {

					}
				}

				@Override
				public void failed(Call call, IOException e) {
					BaseConfig.IS_VIP_USER = false;
				}
			});


			mHandler.removeCallbacks(getVipRunnable);
			mHandler.postDelayed(getVipRunnable, 600000L);
		}
	};

	
	private void bindMail(String aEmail, String aPasswd, String aKey) {
        Map<String, String> map = new HashMap<>();


        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aEmail);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aPasswd);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aKey);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aEmail);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aPasswd);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aKey);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(System.currentTimeMillis() / 1000));

        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + aEmail
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + aPasswd
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + aKey
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() / 1000)
                            , StringDecoder.decode(new byte[]{}, new byte[]{})));

            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + aEmail
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + aPasswd
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + aKey));
        }


        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new BindMailCall(this));

    }
}
