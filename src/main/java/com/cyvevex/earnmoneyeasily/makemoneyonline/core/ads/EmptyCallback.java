/*
 * One shared instance serves every caller; invoke only runs the empty doNothing and returns
 * Unit.INSTANCE, satisfying Function0.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op callback handed to the offers library
final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCallback instance = new EmptyCallback();

    EmptyCallback() {
        // Lambda takes the arity, 0 here to match Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
