// Stand-in for Forge eventbus 6's EventBus: calls listeners by priority (registration order within one
// priority), skips cancelled events for listeners without receiveCanceled, respects the event class hierarchy.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    /** One listener. eventType is null for a plain addListener(Consumer): its type is found by the cast in the lambda. */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType,
                            Consumer<Event> call, Object owner, long order) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private long counter = 0;

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) {
                    if (c != cls) continue;
                    throw new IllegalArgumentException(isClass
                            ? "Expected @SubscribeEvent method " + m + " to be static because register() was called with a class type. Either make the method static, or call register() with an instance of " + cls + "."
                            : "Expected @SubscribeEvent method " + m + " to NOT be static because register() was called with an instance type. Either make the method non-static, or call register() with the class type " + cls + ".");
                }
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                            + m.getParameterCount() + " arguments. Event handler methods must require a single argument of an Event subtype.");
                }
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0], (Consumer<Event>) event -> invoke(m, receiver, event), target);
            }
            if (isClass) break; // static methods of the registered class only
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<?> consumer, Object owner) {
        listeners.add(new Listener(priority, receiveCanceled, type, (Consumer<Event>) consumer, owner, counter++));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(EventPriority.NORMAL, false, null, consumer, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        add(priority, false, null, consumer, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        add(priority, receiveCancelled, null, consumer, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCancelled, eventType, consumer, consumer);
    }

    @Override
    public void unregister(Object object) {
        listeners.removeIf(l -> l.owner() == object);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.eventType() != null && !l.eventType().isInstance(event)) continue;
            if (event.isCancelable() && event.isCanceled() && !l.receiveCanceled()) continue;
            event.setPhase(l.priority());
            if (l.eventType() != null) {
                l.call().accept(event);
            } else {
                callUntyped(l, event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * A lambda or method reference given to addListener(Consumer) casts its argument to the event type it
     * declares; when the event is of another type that cast fails right at the call (the lambda's frame is
     * hidden, so the top stack frame is this method), and the listener is skipped. A ClassCastException
     * thrown deeper, inside the listener's own code, is passed on (one without a stack trace counts as at the call).
     */
    private static void callUntyped(Listener l, Event event) {
        try {
            l.call().accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            boolean atCall = st.length == 0 || (st[0].getClassName().equals(EventBus.class.getName())
                    || st[0].getClassName().contains("$$Lambda"));
            if (!atCall) throw e;
        }
    }

    @Override
    public void start() {
    }
}
