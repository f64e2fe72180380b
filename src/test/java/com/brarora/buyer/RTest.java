/*
 * Checks under Robolectric that the generated R class and the packaged resources agree. The first
 * test walks every nested class of R by reflection, checks that each id maps back to its type and
 * field name, and loads it with a matching accessor. It then pins a few values and theme
 * attributes read through resolve. The other tests compare the manifest's label, icon and theme
 * with R ids, and expect a fixed unknown id to fail.
 */
package com.brarora.buyer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResourceAndLoads() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // The null target works because R fields are static; the nested class name, such as
        // "string", must equal the resource type name.
        int id = field.getInt(null);
        assertEquals(typeName, res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id));
        switch (typeName) {
          case "string": res.getString(id); break;
          case "integer": res.getInteger(id); break;
          case "color": res.getColor(id, null); break;
          case "raw": res.openRawResource(id).close(); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Every other type is loaded as a drawable, so a new type with no drawable form fails
          // here.
          default: res.getDrawable(id, null);
        }
      }
    }
    assertEquals("Buyer", res.getString(R.string.app_name));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Resolving follows references, so resourceId holds the splash drawable's id rather than an
    // attribute reference.
    assertEquals(R.drawable.splashscreen, resolve(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).resourceId);
    assertEquals(res.getColor(R.color.colorPrimary, null), resolve(R.style.AppTheme, android.R.attr.colorPrimary).data);
  }

  @Test
  public void manifestUsesTheAppsNameIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test(expected = Resources.NotFoundException.class)
  public void idThatRDoesNotHoldIsNotFound() {
    // The lookup must throw NotFoundException, which the annotation above expects.
    res.getResourceName(0x7f0800ae);
  }

  /**
   * Applies the style to a fresh theme with force set, so the style's values replace any defaults.
   */
  private TypedValue resolve(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attr, value, true);
    return value;
  }
}
