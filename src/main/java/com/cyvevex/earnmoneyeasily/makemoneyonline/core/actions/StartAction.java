/*
 * Wraps a caller's onStart callback as the Function0 that animateScale takes, running it on invoke
 * and returning Unit. playClickEffect uses it for its first step.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartAction extends Lambda implements Function0 {
   public void run() {
      this.onStart.invoke();
   }

   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   final Function0 onStart;

   StartAction(Function0 onStart) {
      super(0);
      this.onStart = onStart;
   }
}
