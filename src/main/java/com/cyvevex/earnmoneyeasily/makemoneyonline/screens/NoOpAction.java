/*
 * Supplies one shared zero-argument callback that does nothing and returns Unit, for Kotlin-style
 * APIs that need an action where none is wanted.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Empty callback for places where no action is needed
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
