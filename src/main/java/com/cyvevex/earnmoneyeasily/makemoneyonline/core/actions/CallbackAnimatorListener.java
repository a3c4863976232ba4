/*
 * Bridges Animator events to two Kotlin callbacks: onStart runs when the animation starts and
 * onFinish when it ends, while repeat and cancel do nothing.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class CallbackAnimatorListener implements Animator.AnimatorListener {
   public void onAnimationRepeat(Animator animator) {
   }

   public void onAnimationCancel(Animator animator) {
   }

   public void onAnimationEnd(Animator animator) {
      this.onFinish.invoke();
   }

   public void onAnimationStart(Animator animator) {
      this.onStart.invoke();
   }

   /**
    * Takes onFinish first, which is the reverse of the parameter order in
    * ViewScaleAnimator.createListener.
    */
   CallbackAnimatorListener(Function0 onFinish, Function0 onStart) {
      this.onFinish = onFinish;
      this.onStart = onStart;
   }

   final Function0 onFinish;
   final Function0 onStart;
}
