package reflect.access;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9: plain setAccessible (Gson 2.8's PreJava9ReflectionAccessor, gone from Gson 2.10).
 */
final class LegacyAccessibleObjectHelper extends AccessibleObjectHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
