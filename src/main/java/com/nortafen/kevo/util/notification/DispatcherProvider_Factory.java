/*
 * Dagger Factory that yields a NotificationDispatcher by handing the Context from its Provider to
 * a DispatcherFactory. Each get call resolves the Context again and builds a new dispatcher;
 * nothing is cached between calls.
 */
package com.nortafen.kevo.util.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DispatcherProvider_Factory implements Factory<NotificationDispatcher> {

    /**
     * Set in the static initializer; when it is true (assertions disabled for this class), the
     * constructor skips its null checks.
     */
    private static final boolean $assertionsOff;
    private final DispatcherFactory dispatcherFactory;
    private final Provider<Context> context;

    /**
     * Both arguments are stored as given; with assertions enabled, a null argument throws
     * AssertionError.
     */
    public DispatcherProvider_Factory(final DispatcherFactory dispatcherFactory, final Provider<Context> context) {

        if (!$assertionsOff && dispatcherFactory == null) {
            throw new AssertionError();
        }
        this.dispatcherFactory = dispatcherFactory;
        if (!$assertionsOff && context == null) {
            throw new AssertionError();
        }
        this.context = context;
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static Factory<NotificationDispatcher> create(final DispatcherFactory dispatcherFactory, final Provider<Context> context) {
        return new DispatcherProvider_Factory(dispatcherFactory, context);
    }

    @Override
    public NotificationDispatcher get() {
        return provideDispatcher();
    }

    public NotificationDispatcher provideDispatcher() {
        // checkNotNull throws a NullPointerException with this message if createDispatcher returns
        // null.
        return Preconditions.checkNotNull(dispatcherFactory.createDispatcher(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        $assertionsOff = !DispatcherProvider_Factory.class.desiredAssertionStatus();
    }
}
