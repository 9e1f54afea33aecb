/*
 * Shows a numeric password field and a confirm button; confirm checks the text locally and only
 * then posts it, finishing on the success callback.
 */
package com.lib.jiabao.view.personal.money;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseListActivity;

import java.util.Collections;

/** Sets the six-digit pay password that PayPassView asks for. */
public class WithdrawPasswordSettingActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("设置支付密码");
        EditText password = new EditText(this);
        password.setHint("六位数字支付密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        list.addView(password);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(v -> {
            String text = password.getText().toString();
            // String.matches tests the whole text, so exactly six digits pass: 123456 is accepted,
            // while 12345 and 1234567 are refused with a toast.
            if (!text.matches("\\d{6}")) {
                ToastTools.showToast("请输入六位数字密码");
                return;
            }
            // The form's single password field carries MD5Tool.encryptionStr of the text, not the
            // text itself.
            HttpHelper.post("/customer/wallet/pay-password", Collections.singletonMap("password", MD5Tool.encryptionStr(text)),
                    DefaultResponse.class, bean -> {
                        ToastTools.showToast("支付密码设置成功");
                        finish();
                    });
        });
    }
}
