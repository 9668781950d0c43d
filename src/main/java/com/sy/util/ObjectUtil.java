/*
 * Static null and emptiness checks. isBlank treats text that is only whitespace as empty, and
 * notEmpty treats a null collection as empty.
 */
package com.sy.util;

import java.util.Collection;

/**
 * 空值判断
 */
public class ObjectUtil {

    public static boolean notNull(Object o) {
        return o != null;
    }

    /** null 空串或只有空白时为true */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean notEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
