/*
 * A TextWatcher that posts a fresh AppointmentTextEvent on the default EventBus after every edit.
 * The event carries no text, so subscribers must read the fields themselves.
 */
package com.lib.jiabao.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.lib.jiabao.event.AppointmentTextEvent;

import org.greenrobot.eventbus.EventBus;

public class AppointmentTextListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EventBus.getDefault().post(new AppointmentTextEvent());
    }
}
