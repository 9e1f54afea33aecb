package com.lib.jiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.view.login.view.LoginActivity;

import backend.Backend;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against a fresh backend stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        NetworkConfig.SERVER = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets the backend answer and the main thread handle it until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    protected static void loginAs(String phone, String password) {
        LoginActivity login = login(phone, password);
        await(login::isFinishing);
        nextStarted();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen that the app starts and checks which it is. */
    protected static Intent awaitStarted(Class<? extends Activity> screen) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
