/*
 * Inflates every XML file in the app's layout folder through its R.layout field, under AppTheme.
 * It uses a plain Application so MainApp's start-up does not run. A failure is rethrown with the
 * name of the layout that threw.
 */
package com.main.amihear;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyAppLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        // The path is relative to the working directory; list returns null when the folder is
        // missing, which the assertion reports.
        String[] names = new File("src/main/res/layout").list();
        assertNotNull(names);
        for (String name : names) {
            // The ".xml" suffix is removed to get the R.layout field name; a file with no matching
            // field throws NoSuchFieldException.
            Field field = R.layout.class.getField(name.replace(".xml", ""));
            try {
                // The parent is passed with attachToRoot false, so the root's layout params are
                // resolved against a FrameLayout without the view being added to it.
                assertNotNull(inflater.inflate(field.getInt(null), parent, false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
