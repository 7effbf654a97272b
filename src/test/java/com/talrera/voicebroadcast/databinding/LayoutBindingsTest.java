/*
 * Finds every compiled *Binding class in the databinding package directory, calls its static
 * inflate(LayoutInflater) with a real activity's inflater, and fails once at the end, listing
 * every binding that threw.
 */
package com.talrera.voicebroadcast.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every binding class in the build inflates its layout: each view it binds is there, of its class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the working directory. If the directory is not there, dir.list()
        // returns null and the loop throws.
        File dir = new File("target/classes/com/talrera/voicebroadcast/databinding");
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            // getMethod is outside the try block, so a binding without inflate(LayoutInflater)
            // stops the test at once instead of being listed.
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                inflate.invoke(null, inflater);
                inflated++;
            } catch (Exception e) {
                // invoke wraps the binding's own exception in an InvocationTargetException, so its
                // cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        System.out.println("inflated " + inflated + " bindings");
        // The assertion message joins all the failures, one per line, and it only shows when at
        // least one binding failed.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
