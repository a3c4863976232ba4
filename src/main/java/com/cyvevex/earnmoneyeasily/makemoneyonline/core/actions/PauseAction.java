/*
 * A shared, stateless Function0 that does nothing and returns Unit. ViewScaleAnimator passes it as
 * the start callback of the third press-effect step.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PauseAction extends Lambda implements Function0 {
   public static final PauseAction INSTANCE = new PauseAction();

   public void run() {
   }

   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   PauseAction() {
      super(0);
   }
}
