// Stand-in for afinal's @ViewInject (not served as a jar): marks a field to bind to the view with id, with an optional click method name.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int id();

    /** Name of a method of the activity taking one View, called when the view is clicked. */
    String click() default "";
}
