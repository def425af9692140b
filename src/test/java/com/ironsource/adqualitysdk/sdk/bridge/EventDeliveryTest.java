/*
 * Robolectric tests of how events reach listeners. Each test subscribes Recorder listeners under
 * chosen names and delivery flags, fires events through the activity lifecycle or an
 * EventCallback, then checks which recorders ran, with what arguments and on which thread.
 * Main-thread deliveries show up only after the paused main looper is idled, and background ones
 * are awaited through each recorder's latch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDeliveryTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty dispatcher.
     */
    private final EventDispatcher dispatcher = new EventDispatcher(new HandlerContext());
    private final Thread mainThread = Looper.getMainLooper().getThread();

    // Records each delivery's arguments and thread.
    private static final class Recorder implements EventHandler {
        final List<List<Object>> args = new CopyOnWriteArrayList<>();
        final List<Thread> threads = new CopyOnWriteArrayList<>();
        /**
         * Released by the first call; later calls still record but leave the latch at zero.
         */
        final CountDownLatch called = new CountDownLatch(1);

        @Override
        public HandlerResult handle(HandlerContext context, EventDispatcher dispatcher, List<Object> args) {
            this.args.add(args);
            threads.add(Thread.currentThread());
            called.countDown();
            return new HandlerResult(true);
        }
    }

    private Recorder subscribe(String event, boolean synchronous, boolean mainThread) {
        Recorder recorder = new Recorder();
        dispatcher.subscribe(event, synchronous, mainThread, recorder);
        return recorder;
    }

    @Test
    public void lifecycleCallbacksReachBackgroundListenersWithTheActivity() throws Exception {
        List<String> names = Arrays.asList("onActivityCreated", "onActivityStarted", "onActivityResumed",
                "onActivityPaused", "onActivityStopped", "onActivitySaveInstanceState", "onActivityDestroyed");
        List<Recorder> background = new CopyOnWriteArrayList<>();
        for (String name : names) {
            background.add(subscribe(name, false, false));
        }
        // These use the same name with other flags, plus an unrelated name: lifecycle events must
        // reach none of them, only the background asynchronous lists.
        Recorder synchronous = subscribe("onActivityCreated", true, false);
        Recorder main = subscribe("onActivityCreated", false, true);
        Recorder other = subscribe("other", false, false);
        dispatcher.registerOn(RuntimeEnvironment.getApplication());

        // setup covers create, start and resume, and the chained calls add pause, stop, save and
        // destroy, so all seven callbacks fire once.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().pause().stop()
                .saveInstanceState(new Bundle()).destroy().get();
        // Flushes anything posted to the main looper, so the main-thread decoy's emptiness below
        // is meaningful.
        shadowOf(Looper.getMainLooper()).idle();

        for (Recorder recorder : background) {
            assertTrue(recorder.called.await(5, TimeUnit.SECONDS));
            assertEquals(Collections.singletonList(Collections.singletonList(activity)), recorder.args);
            // All deliveries share one thread, as the single-thread executor implies.
            assertEquals(background.get(0).threads, recorder.threads);
        }
        assertNotEquals(mainThread, background.get(0).threads.get(0));
        assertTrue(synchronous.args.isEmpty() && main.args.isEmpty() && other.args.isEmpty());
    }

    @Test
    public void reportedEventReachesEachDeliveryOnce() throws Exception {
        Recorder synchronous = subscribe("shown", true, false);
        Recorder background = subscribe("shown", false, false);
        Recorder main = subscribe("shown", false, true);
        Recorder other = subscribe("hidden", true, false);
        EventCallback callback = dispatcher.newEventCallback();
        List<Object> args = Arrays.asList("banner", 3);
        // Read only after join, which makes the reporter thread's write visible here.
        int[] synchronousAtReturn = new int[1];

        Thread reporter = new Thread(() -> {
            callback.report("shown", args);
            synchronousAtReturn[0] = synchronous.args.size();
        });
        reporter.start();
        reporter.join();
        // The synchronous listener had already run, on the reporter thread, before report
        // returned.
        assertEquals(1, synchronousAtReturn[0]);
        assertEquals(Collections.singletonList(reporter), synchronous.threads);
        assertTrue(background.called.await(5, TimeUnit.SECONDS));
        assertNotEquals(reporter, background.threads.get(0));
        assertNotEquals(mainThread, background.threads.get(0));
        // The main-thread delivery has been posted but not yet run, because the main looper has
        // not been idled.
        assertTrue(main.args.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(mainThread), main.threads);
        for (Recorder recorder : Arrays.asList(synchronous, background, main)) {
            assertEquals(Collections.singletonList(args), recorder.args);
        }
        assertTrue(other.args.isEmpty());
    }

    @Test
    public void listenerFailureStaysOutOfTheReporter() {
        dispatcher.subscribe("shown", true, false, (context, handlerDispatcher, args) -> {
            throw new IllegalStateException("listener failed");
        });
        // There is no assertion: the test fails only if the listener's exception escapes report.
        dispatcher.newEventCallback().report("shown", Collections.emptyList());
    }

}
