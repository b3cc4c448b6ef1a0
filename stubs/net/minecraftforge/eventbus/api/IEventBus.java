// Stand-in for Forge's event bus: static @SubscribeEvent methods of registered classes and added listeners get the events of their type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class IEventBus {
    private final Set<Class<?>> registered = new LinkedHashSet<>(); private final List<Method> methods = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();
    public void register(Class<?> subscriber) {
        if (registered.add(subscriber)) for (Method m : subscriber.getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1) methods.add(m);
    }
    /** The mod bus stand-in: every listener gets every event posted on it. */
    @SuppressWarnings("unchecked") public <T extends Event> void addListener(Consumer<T> listener) { listeners.add((Consumer<Event>) listener); }
    /** Returns whether a listener canceled the event. */
    public boolean post(Event event) {
        for (Method m : List.copyOf(methods)) if (m.getParameterTypes()[0].isInstance(event)) try { m.invoke(null, event); }
            catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        for (Consumer<Event> l : List.copyOf(listeners)) l.accept(event);
        return event.isCanceled();
    }
}
