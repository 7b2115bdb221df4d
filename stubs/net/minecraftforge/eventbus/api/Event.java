// Stand-in for Forge eventbus 6's Event: cancel state (for @Cancelable events) and result (for @HasResult events).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

public class Event {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private boolean isCanceled = false;
    private Result result = Result.DEFAULT;
    private EventPriority phase = null;

    public Event() {
    }

    /** True when this class or a superclass carries @Cancelable. */
    public boolean isCancelable() {
        return hasAnnotation(getClass(), Cancelable.class);
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
        }
        isCanceled = cancel;
    }


    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }


    public void setPhase(EventPriority value) {
        // Any value is stored here, null included, whereas Forge's Event rejects null and any
        // phase that does not come after the current one.
        phase = value;
    }

    private static boolean hasAnnotation(Class<?> cls, Class<? extends Annotation> ann) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(ann)) return true;
        }
        return false;
    }
}
