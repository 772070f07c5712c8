package reflect.access;

import java.lang.reflect.AccessibleObject;

import platform.JavaRuntime;

/**
 * The shared instance is fixed when the class initialises, so the version check runs once.
 */
public abstract class AccessibleObjectHelper {
    // Implementation chosen by the running Java major version
    public static final AccessibleObjectHelper instance = JavaRuntime.majorVersion < 9 ? new LegacyAccessibleObjectHelper() : new ModernAccessibleObjectHelper();

    public abstract void makeAccessible(AccessibleObject accessibleObject);

}
