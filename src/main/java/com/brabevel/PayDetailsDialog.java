/*
 * Shows one order's goods, amount and id. Pay dismisses and calls BrabeVelSDK.payOrder with the
 * order id; close dismisses and calls closePay when a callback was given. show clears the layout
 * first, so one dialog can show successive orders.
 */
package com.brabevel;

import android.app.Activity;

import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.PayStatusCallBack;

/**
 * The order before it is paid: pay asks the server, closing closes the payment.
 */
public class PayDetailsDialog extends BaseDialog {

    public PayDetailsDialog(Activity activity, int style) {
        super(activity, style);
    }

    public void show(UserDataBean order, PayStatusCallBack callBack) {
        layout.removeAllViews();
        // For goods 60钻石 and amount 6 this gives three lines starting 商品：60钻石 and 金额：6元, then the
        // order id. ExampleWalk finds the dialog by its first line.
        text("商品：" + order.getGoods_name() + "\n金额：" + order.getAmount() + "元\n订单号：" + order.getOrder_id());
        button("立即支付", v -> {
            dismiss();
            BrabeVelSDK.getInstance().payOrder(order.getOrder_id());
        });
        button("关闭", v -> {
            dismiss();
            // callBack may be null, and then close only dismisses; the pay button never uses
            // callBack.
            if (callBack != null) {
                callBack.closePay();
            }
        });
        show();
    }
}
