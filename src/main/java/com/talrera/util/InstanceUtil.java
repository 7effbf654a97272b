package com.talrera.util;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter (or another part) that a screen names in its generic superclass, e.g.
 * {@code class A extends BaseActivity<IModel, APresenter>}.
 */
public class InstanceUtil {

    private InstanceUtil() {
    }

    /**
     * A new instance, through its no-argument constructor, of the class given as type argument
     * {@code index} of the nearest generic superclass of o; null when there is no such class
     * argument or it can't be created.
     */
    public static Object getInstance(Object o, int index) {
        Class<?> clz = o.getClass();
        while (clz != null && clz != Object.class) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index >= args.length || !(args[index] instanceof Class)) return null;
                try {
                    return ((Class<?>) args[index]).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.e("InstanceUtil", "can't create " + args[index], e);
                    return null;
                }
            }
            clz = clz.getSuperclass();
        }
        return null;
    }
}
