/*
 * Decides whether a FieldEntry passes a filter. An optional TypeMatcher tests either the entry's
 * declared field type or its current value, and an optional named handler, looked up on the
 * dispatcher, has the final say. Builder configures one instance, and each where call replaces the
 * previous matcher, so only the last applies. With neither set, apply accepts every entry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class HandlerFilter {

    private String handlerName;
    private TypeMatcher matcher;

    /**
     * A failed type match rejects without consulting the handler, and a name the dispatcher cannot
     * resolve counts as acceptance. The handler gets a new list holding the entry at index 0
     * followed by args, so the caller's list is not modified.
     */
    public final boolean apply(FieldEntry entry, HandlerContext context, EventDispatcher dispatcher, List<Object> args) {
        if (matcher != null && !matcher.matches(entry)) {
            return false;
        } else if (handlerName != null) {
            EventHandler handler = dispatcher.getHandler(handlerName);
            if (handler != null) {
                List<Object> handlerArgs = new ArrayList<>(args);
                handlerArgs.add(0, entry);
                return handler.handle(context, dispatcher, handlerArgs).asBoolean();
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static final class Builder {

        /**
         * build returns this same instance rather than a copy, so Builder calls made after build
         * still alter the filter already returned.
         */
        private HandlerFilter result = new HandlerFilter();

        public final HandlerFilter build() {
            return result;
        }

        public final Builder whereAssignableTo(Class type) {
            result.matcher = new AssignableTypeMatcher(type);
            return this;
        }

        public final Builder whereInstanceOf(Class type) {
            result.matcher = new InstanceOfMatcher(type);
            return this;
        }

        public final Builder whereTypeEquals(Class type) {
            result.matcher = new ExactTypeMatcher(type);
            return this;
        }

        public final Builder withName(String name) {
            result.handlerName = name;
            return this;
        }

    }

    /**
     * Matches only when the field's declared type is exactly the target class; subclasses and
     * implementing types fail.
     */
    static final class ExactTypeMatcher extends TypeMatcher {

        ExactTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(FieldEntry entry) {
            return getTargetClass().equals(entry.getField().getType());
        }

    }

    /**
     * Accepts fields declared as the target or any subtype; for example, target Object matches
     * every reference-typed field but no primitive one.
     */
    static final class AssignableTypeMatcher extends TypeMatcher {

        AssignableTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(FieldEntry entry) {
            return getTargetClass().isAssignableFrom(entry.getField().getType());
        }

    }

    /**
     * Tests the field's runtime value instead of its declared type, so a null value never matches.
     */
    static final class InstanceOfMatcher extends TypeMatcher {

        InstanceOfMatcher(Class type) {
            super(type);
        }

        @Override
        final boolean matches(FieldEntry entry) {
            return getTargetClass().isInstance(entry.getValue());
        }

    }

    abstract static class TypeMatcher {

        private Class targetClass;

        TypeMatcher(Class type) {
            targetClass = type;
        }

        final Class getTargetClass() {
            return targetClass;
        }

        abstract boolean matches(FieldEntry entry);

    }

}
