// Stand-in for Beam's RequiresPresenter (the Beam library is not served by any reachable
// registry): names the presenter class that a screen's base class creates.
package com.jude.beam.bijection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
