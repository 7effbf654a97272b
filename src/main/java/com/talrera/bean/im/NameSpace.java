/*
 * Marks a message class with a namespace desc and a to value. Runtime retention lets these be read
 * by reflection.
 */
package com.talrera.bean.im;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NameSpace {
    String desc() default "no description";
    String to() default "no to";
}
