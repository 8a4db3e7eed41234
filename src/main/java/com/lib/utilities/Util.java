/*
 * Small shared helpers: a UTF-8 charset constant, closing a stream while ignoring failures, a null
 * test, and a reflective lookup of the type argument an object's class supplies to a generic type.
 */
package com.lib.utilities;

import java.io.Closeable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class Util {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Closes the stream, if any, ignoring a failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static boolean checkNull(Object object) {
        return object == null;
    }

    /**
     * The type argument with which the object's class (an anonymous subclass, typically) implements
     * or extends the generic type raw; Object when it is not given.
     */
    public static Type type(Class<?> raw, Object object) {
        // Walks up from the object's class through its superclasses, checking each level's generic
        // interfaces and then its generic superclass; the first parameterized match of raw wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            // One extra slot is kept at the end for the generic superclass. That slot is null at
            // Object, and null is never a ParameterizedType, so it is passed over.
            Type[] supers = new Type[type.getGenericInterfaces().length + 1];
            System.arraycopy(type.getGenericInterfaces(), 0, supers, 0, supers.length - 1);
            supers[supers.length - 1] = type.getGenericSuperclass();
            for (Type generic : supers) {
                if (generic instanceof ParameterizedType && ((ParameterizedType) generic).getRawType() == raw) {
                    // Only the first type argument is returned: for an anonymous new
                    // Callback<List<String>>(){} and raw Callback, this gives List<String>.
                    return ((ParameterizedType) generic).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
