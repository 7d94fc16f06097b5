/*
 * Declares a type-level annotation carrying one int id, retained at run time so reflection can
 * read it.
 */
package io.syvorix.safe360_2.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Identifiable {

    /**
     * A type annotated without an id reads -1.
     */
    int id() default -1;

}
