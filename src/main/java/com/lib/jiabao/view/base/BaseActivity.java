/*
 * Sets up every screen the same way: onCreate records the activity in ActivityManger, builds the
 * presenter named by its @RequiresPresenter annotation, and joins EventBus only when the screen
 * has a subscriber method. onDestroy undoes both registrations and releases any view bindings, so
 * finishAll only reaches screens that are still alive. createPresenter and register are static so
 * that BaseFragment can reuse the same presenter creation.
 */
package com.lib.jiabao.view.base;

import android.app.Activity;
import android.os.Bundle;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.view.common.ActivityManger;

import java.lang.reflect.Method;

import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Creates the presenter that @RequiresPresenter names and registers a screen that has @Subscribe
 * methods with EventBus.
 */
public class BaseActivity<P extends Presenter> extends Activity {
    protected Activity context;
    /**
     * Null unless something assigns it; onDestroy unbinds only when it is set.
     */
    protected Unbinder unbinder;
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManger.add(this);
        presenter = createPresenter(this, savedInstanceState);
        register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManger.remove(this);
    }

    public P getPresenter() {
        return presenter;
    }

    public Activity getActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    static <P extends Presenter> P createPresenter(Object view, Bundle savedInstanceState) {
        RequiresPresenter requires = view.getClass().getAnnotation(RequiresPresenter.class);
        // No annotation means no presenter, so getPresenter returns null for such screens.
        if (requires == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor; any reflective failure is rethrown unchecked as
            // IllegalStateException.
            P presenter = (P) requires.value().getDeclaredConstructor().newInstance();
            presenter.onCreate(view, savedInstanceState);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(Object subscriber) {
        // getMethods lists public methods, inherited ones included; EventBus rejects a subscriber
        // with no @Subscribe method, so plain screens are never registered.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }
}
