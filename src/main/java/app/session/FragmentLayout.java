/*
 * Annotation kept at run time on types, holding a layout id that can be read from a class while
 * the app runs.
 */
package app.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 获取所对应的layoutId
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FragmentLayout {
    /**
     * -1 is the value when layoutId is not given.
     */
    int layoutId() default -1;
}
