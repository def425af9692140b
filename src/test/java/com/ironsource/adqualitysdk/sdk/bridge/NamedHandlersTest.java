/*
 * Tests filters that ask named handlers. HandlerFilter is built from optional type matchers and a
 * handler name, then applied to FieldEntry values read from Sample's fields. The tests check that
 * the type test comes before the handler, that the handler gets the entry followed by the extra
 * arguments, and that an unknown name lets entries through. The last test does the same for the
 * dispatcher's view filter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NamedHandlersTest {

    /**
     * The declared types separate the matchers: text is exactly CharSequence, label is String, and
     * number is declared Object but holds an Integer.
     */
    static class Sample {
        CharSequence text = "kept";
        String label = "kept";
        String other = "dropped";
        Object number = 7;
    }

    private final HandlerContext context = new HandlerContext();
    private final EventDispatcher dispatcher = new EventDispatcher(context);
    private final List<Object> asked = new ArrayList<>();

    private static FieldEntry entry(String name) throws Exception {
        Field field = Sample.class.getDeclaredField(name);
        return new FieldEntry(field, field.get(new Sample()));
    }

    @Test
    public void fieldFilterMatchesTheTypeThenAsksTheNamedHandler() throws Exception {
        dispatcher.registerHandler("kept", (handlerContext, handlerDispatcher, args) -> {
            asked.add(args);
            // Accepts only entries whose value is "kept", so label passes and other fails although
            // both are Strings.
            return new HandlerResult("kept".equals(((FieldEntry) args.get(0)).getValue()));
        });
        HandlerFilter filter = new HandlerFilter.Builder().whereAssignableTo(CharSequence.class).withName("kept").build();
        FieldEntry label = entry("label");

        assertTrue(filter.apply(label, context, dispatcher, Collections.singletonList("extra")));
        assertEquals(Collections.singletonList(Arrays.asList(label, "extra")), asked);
        // other reaches the handler and is rejected, while number's declared Object type is not
        // assignable to CharSequence, so the handler is never asked and the count stays at two.
        assertFalse(filter.apply(entry("other"), context, dispatcher, Collections.emptyList()));
        assertFalse(filter.apply(entry("number"), context, dispatcher, Collections.emptyList()));
        assertEquals(2, asked.size());
    }

    @Test
    public void matchersTellExactAssignableAndInstanceOfApart() throws Exception {
        List<Object> none = Collections.emptyList();
        HandlerFilter exact = new HandlerFilter.Builder().whereTypeEquals(CharSequence.class).build();
        assertTrue(exact.apply(entry("text"), context, dispatcher, none));
        // label is declared String, so an exact match on CharSequence rejects it although String
        // implements CharSequence.
        assertFalse(exact.apply(entry("label"), context, dispatcher, none));

        HandlerFilter assignable = new HandlerFilter.Builder().whereAssignableTo(Integer.class).build();
        HandlerFilter instance = new HandlerFilter.Builder().whereInstanceOf(Integer.class).build();
        // Assignability looks at the declared Object type and fails, while instanceOf looks at the
        // Integer value and passes.
        assertFalse(assignable.apply(entry("number"), context, dispatcher, none));
        assertTrue(instance.apply(entry("number"), context, dispatcher, none));
        assertFalse(instance.apply(entry("label"), context, dispatcher, none));

        HandlerFilter unregistered = new HandlerFilter.Builder().withName("missing").build();
        // With no type matcher and no handler under that name, the filter accepts.
        assertTrue(unregistered.apply(entry("other"), context, dispatcher, none));
    }

    @Test
    public void viewFilterAcceptsTheViewsItsHandlerAccepts() {
        dispatcher.registerHandler("buttons", (handlerContext, handlerDispatcher, args) -> {
            assertSame(context, handlerContext);
            assertSame(dispatcher, handlerDispatcher);
            asked.addAll(args);
            return new HandlerResult(args.get(0) instanceof Button);
        });
        ViewFilter filter = dispatcher.newViewFilter("buttons");
        Context application = RuntimeEnvironment.getApplication();
        Button button = new Button(application);
        TextView text = new TextView(application);

        assertTrue(filter.accept(button));
        assertFalse(filter.accept(text));
        // Each accept call passes the view as the only argument, in call order.
        assertEquals(Arrays.asList(button, text), asked);
    }

}
