// Stand-in for ActivityRouter's @Router annotation (com.github.mzule.activityrouter); the real library is not served.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity as the target of links whose host and path match one of the values, e.g.
 * "recharge/:chargeId"; a ":name" segment takes any text and hands it on as the String extra name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();
}
