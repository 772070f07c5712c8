// Stands in for the Binder proxies through which Google Play services answers the Maps SDK's
// delegate interfaces: a java.lang.reflect.Proxy that forwards each call to a same-named method of
// a plain object and answers every other member with a harmless default (0, false, null).
package maps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

final class Proxies {
    private Proxies() {
    }

    /** An {@code iface} whose members run {@code impl}'s declared methods of the same name and parameter types. */
    static <T> T of(Class<T> iface, Object impl) {
        Map<Method, Method> targets = new HashMap<>();
        Object proxy = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return self == args[0];
                    case "hashCode":
                        return System.identityHashCode(self);
                    default:
                        return "stand-in " + iface.getSimpleName();
                }
            }
            Method target = targets.computeIfAbsent(method, m -> find(impl.getClass(), m));
            if (target == null) {
                return defaultValue(method.getReturnType());
            }
            try {
                return target.invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        return iface.cast(proxy);
    }

    private static Method find(Class<?> type, Method method) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
