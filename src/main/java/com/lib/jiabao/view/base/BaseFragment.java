/*
 * Fragments get the same reflective presenter as BaseActivity, with the host activity as their
 * context; bindings are released when the view is destroyed.
 */
package com.lib.jiabao.view.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.jude.beam.bijection.Presenter;

import butterknife.Unbinder;

/** The fragment side of BaseActivity: its presenter and bindings. */
public class BaseFragment<P extends Presenter> extends Fragment {
    protected Context context;
    protected Unbinder unbinder;
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        presenter = BaseActivity.createPresenter(this, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding because a second unbind call throws, and the view can be
            // destroyed again later.
            unbinder = null;
        }
    }

    public P getPresenter() {
        return presenter;
    }
}
