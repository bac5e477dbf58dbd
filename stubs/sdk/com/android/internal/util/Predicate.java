/* Stand-in for the hidden framework interface that Fresco 0.x needs and android-all lacks. */
package com.android.internal.util;

/** A test on one value. */
public interface Predicate<T> {
    boolean apply(T t);
}
