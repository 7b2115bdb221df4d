// Stand-in for Forge eventbus 6's @Cancelable: marks an event class whose setCanceled(true) is allowed.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
