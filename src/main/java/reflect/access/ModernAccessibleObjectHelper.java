package reflect.access;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

/**
 * Java 9 and later (Gson 2.8's UnsafeReflectionAccessor, gone from Gson 2.10): Gson's own helper,
 * which throws JsonIOException when access is refused.
 */
final class ModernAccessibleObjectHelper extends AccessibleObjectHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        ReflectionHelper.makeAccessible(accessibleObject);
    }
}
