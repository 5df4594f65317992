/*
 * Implements the standalone channel as a Channel subclass. initApplication passes the application
 * to SdkManager's shared instance. pay sends the game's order fields to the server and reports the
 * outcome through payNotify. showRealName collects a name and ID number in a dialog and posts them
 * with the stored login token. exit asks for confirmation before calling exitGame(0). Every server
 * reply comes back through an OpenCallBack, as onFail or onSuccess.
 */
package com.xingyouyx.group;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.xy.group.XYGameSDK;
import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.manage.SdkManager;
import com.xy.group.manage.channel.Channel;
import com.xy.group.view.XYDialog;
import com.xy.group.xysdk.login.LoginDataConfig;
import com.xy.group.xysdk.model.init.InitParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The standalone channel (usesdk 100), loaded by name by SdkManager: pay and real name through the
 * XY server, exit after a confirmation. The other hooks keep Channel's bodies.
 */
public class XYChannel extends Channel {

    @Override
    public void initApplication(Application application, InitParams initParams) {
        SdkManager.getInstance.initApplication(application);
    }

    /** The signed pay parameters go to the server as they are; 0 tells the game the order is paid. */
    @Override
    public void pay(Activity activity, JSONObject jsonParams) {
        // Each value is copied as text with optString, so a number such as 600 is sent as "600"
        // and a nested object as its JSON text.
        HashMap<String, String> params = new HashMap<>();
        for (Iterator<String> keys = jsonParams.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, jsonParams.optString(key));
        }
        new HttpManager(activity).orderPayRequest(params, new OpenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A failed request passes its code and message on to the game unchanged.
                XYGameSDK.getInstance().payNotify(code, msg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                boolean paid = false;
                try {
                    // The order counts as paid only when the reply code is 200 and the data's
                    // pay_status is 1. Any other code, any other status or data that cannot be
                    // parsed reports -1 with the server's message; e.g. code 200 with pay_status 0
                    // gives -1.
                    paid = data.getCode() == 200 && new JSONObject(data.getData()).optInt("pay_status") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                XYGameSDK.getInstance().payNotify(paid ? 0 : -1, data.getMsg());
            }
        });
    }

    @Override
    public void showRealName(Activity activity) {
        // An anonymous subclass whose instance initializer runs after the XYDialog constructor and
        // builds the dialog's content.
        new XYDialog(activity) {
            {
                text("实名认证");
                EditText name = input("真实姓名");
                EditText idCard = input("身份证号");
                // The field texts are read when Submit is pressed, not when the dialog is built.
                // On any failure the dialog stays open so the user can correct the input and
                // submit again.
                button("提交", v -> new HttpManager(activity).postRealNameAuth(LoginDataConfig.getLoginToken(activity),
                        name.getText().toString(), idCard.getText().toString(), new OpenCallBack() {
                            @Override
                            public void onFail(int code, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onSuccess(ResponseData data) {
                                // A reply other than 200 shows the server's message and keeps the
                                // dialog open.
                                if (data.getCode() != 200) {
                                    showToast(data.getMsg());
                                    return;
                                }
                                // The dialog is dismissed before the data is parsed. If parsing
                                // then fails, the user sees only a toast and realNameNotify is not
                                // called.
                                dismiss();
                                try {
                                    XYGameSDK.getInstance().realNameNotify(true, new JSONObject(data.getData()));
                                } catch (Exception e) {
                                    showToast("实名数据异常");
                                }
                            }
                        }));
                button("取消", v -> dismiss());
            }
        }.show();
    }

    @Override
    public void exit(Activity activity) {
        new XYDialog(activity) {
            {
                text("确定要退出游戏吗？");
                button("退出", v -> {
                    dismiss();
                    // Exit dismisses first and then calls exitGame with code 0. The cancel button
                    // below only dismisses, so the game keeps running.
                    XYGameSDK.getInstance().exitGame(0);
                });
                button("取消", v -> dismiss());
            }
        }.show();
    }
}
