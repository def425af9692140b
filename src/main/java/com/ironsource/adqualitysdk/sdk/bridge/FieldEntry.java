/*
 * Pairs a reflected Field with a value read from it; the filter tests hand it to named handlers as
 * their first argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public final class FieldEntry {

    private Field field;
    private Object value;

    public FieldEntry(Field field, Object value) {
        this.field = field;
        this.value = value;
    }

    public final Field getField() {
        return field;
    }

    public final Object getValue() {
        return value;
    }

}
