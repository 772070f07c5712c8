/*
 * Chooses, once at class load, one helper for making reflective members accessible, based on the
 * running Java major version. Callers use the shared instance and its single makeAccessible
 * operation.
 */
package reflect.access;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class AccessibleObjectHelper {
    // Implementation chosen by the running Java major version
    public static final AccessibleObjectHelper instance = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibleObjectHelper() : new ModernAccessibleObjectHelper();

    public abstract void makeAccessible(AccessibleObject accessibleObject);

}
