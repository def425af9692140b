/*
 * Routes named events to subscribed listeners and keeps named handlers for filters. Listeners live
 * in lists keyed by the event name plus the synchronous and main-thread flags, so one event has up
 * to four separate lists. runTask picks between a main-looper Handler and a single background
 * thread. The factory methods pass this dispatcher to the objects they build, and the static
 * contextOf and deliverEvent expose the context and the private deliver to the rest of the
 * package.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventDispatcher {

    private HandlerContext context;
    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private Map<String, EventHandler> handlers = new ConcurrentHashMap<>();
    private Map<String, List<EventHandler>> listeners = new ConcurrentHashMap<>();
    private ExecutorService background = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public EventDispatcher(HandlerContext context) {
        this.context = context;
    }

    public final void registerHandler(String name, EventHandler handler) {
        handlers.put(name, handler);
    }

    public final EventHandler getHandler(String name) {
        return handlers.get(name);
    }

    // Subscribes a listener to one delivery of an event: synchronous, on the background thread, or on the main thread.
    public final void subscribe(String event, boolean synchronous, boolean mainThread, EventHandler listener) {
        // computeIfAbsent creates each list atomically, so concurrent first subscriptions to one
        // key cannot drop a listener, and the copy-on-write list lets deliver iterate while others
        // subscribe.
        listeners.computeIfAbsent(deliveryKey(event, synchronous, mainThread), key -> new CopyOnWriteArrayList<>())
                .add(listener);
    }

    public final void registerOn(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityCallback(this));
    }

    public final EventCallback newEventCallback() {
        return new EventCallback(new NotifyListener(this));
    }

    public final WebEventHandler newWebEventHandler(boolean synchronous) {
        return new ActivityWebHandler(this, synchronous);
    }

    public final ViewFilter newViewFilter(String handlerName) {
        // The handler is looked up once, here; a later registration under that name is not seen by
        // this filter.
        return new ViewPredicate(this, getHandler(handlerName));
    }

    final void runTask(DispatchTask task, boolean mainThread) {
        if (mainThread) {
            mainHandler.post(task::perform);
        } else {
            background.execute(task::perform);
        }
    }

    private void deliver(String event, boolean synchronous, boolean mainThread, List args) {
        List<EventHandler> subscribed = listeners.get(deliveryKey(event, synchronous, mainThread));
        if (subscribed != null) {
            // Listeners are called in subscription order with the dispatcher's context, and their
            // return values are ignored.
            for (EventHandler listener : subscribed) {
                listener.handle(context, this, args);
            }
        }
    }

    private static String deliveryKey(String event, boolean synchronous, boolean mainThread) {
        return synchronous + "/" + mainThread + "/" + event;
    }

    static HandlerContext contextOf(EventDispatcher dispatcher) {
        return dispatcher.context;
    }

    static void deliverEvent(EventDispatcher dispatcher, String event, boolean synchronous, boolean mainThread,
            List args) {
        dispatcher.deliver(event, synchronous, mainThread, args);
    }

}
