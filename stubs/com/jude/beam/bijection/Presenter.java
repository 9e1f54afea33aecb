// Stand-in for Beam's presenter base (the Beam library is not served by any reachable registry):
// a presenter is created for its view and hands its answers to that view.
package com.jude.beam.bijection;

import android.os.Bundle;

public class Presenter<V> {
    private V view;

    public void onCreate(V view, Bundle savedState) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
