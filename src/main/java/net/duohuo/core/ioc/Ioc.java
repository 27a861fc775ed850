/*
 * Keeps one shared instance per class in a static map, made by reflection on the first request. It
 * also holds the Application handed in at start, so code without a Context can still reach one.
 */
package net.duohuo.core.ioc;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared objects: one instance a class, and the Application that the start hands in.
 */
public class Ioc {

    /**
     * Keyed by the exact Class passed in. It is only touched inside the synchronized get, which
     * keeps two threads from each making an instance.
     */
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private static Application application;

    /**
     * Called by the app's Application in onCreate, before anything reads API.
     */
    public static void initApplication(Application app) {
        application = app;
    }

    public static Context getApplicationContext() {
        // Null until initApplication has run.
        return application;
    }

    /**
     * The one instance of the class, made with its no-argument constructor on the first call.
     */
    public static synchronized <T> T get(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            try {
                // Needs a no-argument constructor. On failure nothing is stored, so the next call
                // tries again.
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            instances.put(clazz, instance);
        }
        return clazz.cast(instance);
    }
}
