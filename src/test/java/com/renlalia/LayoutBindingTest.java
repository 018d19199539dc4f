/*
 * Loads every generated binding class from the compiled databinding directory, calls its static
 * inflate method with a themed inflater, and collects the deepest cause of each failure, so that a
 * single run reports every broken layout at once; it then requires no failures and exactly 178
 * bound layouts.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding class inflates its own layout and finds each of its views, of its own type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

  @Test
  public void everyBindingBindsItsLayout() throws Exception {
    // The package is read as a directory, which requires the classes to come from a folder and not
    // from a jar.
    File dir = new File(getClass().getClassLoader().getResource("com/renlalia/databinding").toURI());
    // The app theme is applied so that layouts using theme attributes can be inflated.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int bound = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("com.renlalia.databinding." + name.replace(".class", ""));
      Method inflate = type.getMethod("inflate", LayoutInflater.class);
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
        assertTrue(binding.getRoot() != null);
        bound++;
      } catch (Exception e) {
        Throwable cause = e;
        // Reflection wraps errors in InvocationTargetException, so the innermost cause is taken as
        // the error to report.
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        failures.add(type.getSimpleName() + ": " + cause);
      }
    }
    // All failures are listed in the message, one per line.
    assertEquals(String.join("\n", failures), 0, failures.size());
    // The count is fixed, so adding or removing a layout requires changing this number.
    assertEquals(178, bound);
  }
}
