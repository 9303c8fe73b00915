/*
 * Captures a generic Type at runtime, either from the first type argument of an anonymous
 * subclass's generic superclass or from a Type handed to a static factory, and keeps it with a
 * Class obtained from it through b_2.e. The hash code is computed once, in either constructor,
 * from the stored Type. equals compares stored Types through b_2.a, so two tokens built from equal
 * types match and can share a map entry.
 */
package com.google.b.c;

import com.google.b.b.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2<T> {
    final Class<? super T> a;
    final Type b;
    final int c;

    // Meant to be subclassed with a concrete argument, as in new a_2<List<String>>() {}. A
    // subclass without one fails in a(Class).
    protected a_2() {
        this.b = a(getClass());
        this.a = (Class<? super T>) b_2.e(this.b);
        // Cached once, so hashCode returns the hash of the same Type that equals compares.
        this.c = b.hashCode();
    }

    a_2(Type type) {
        this.b = b_2.d(com.google.b.b.a_2.a(type));
        this.a = (Class<? super T>) b_2.e(this.b);
        this.c = this.b.hashCode();
    }

    public static a_2<?> a(Type type) {
        return new a_2<Object>(type);
    }

    /**
     * Returns the first type argument of the generic superclass, in canonical form.
     */
    static Type a(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that extends a_2 without a type argument gets a plain Class from
            // getGenericSuperclass, so there is no argument to read.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return b_2.d(parameterized.getActualTypeArguments()[0]);
    }

    @SuppressWarnings({})
    public static <T> a_2<T> b(Class<T> type) {
        return new a_2<T>(type);
    }

    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> a() {
        return a;
    }

    /**
     * Gets underlying {@code Type} instance.
     */
    public final Type b() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2
                && b_2.a(b, ((a_2<?>) o).b);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return b_2.f(b);
    }
}
