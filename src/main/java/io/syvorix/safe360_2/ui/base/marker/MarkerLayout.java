/*
 * Runtime-retained type annotation holding one int value, -1 when none is given, so reflection can
 * read it.
 */
package io.syvorix.safe360_2.ui.base.marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MarkerLayout {
    int value() default -1;
}
