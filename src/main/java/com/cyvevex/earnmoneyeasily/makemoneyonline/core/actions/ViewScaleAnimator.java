/*
 * Gives a View tap feedback by chaining ViewPropertyAnimator scale animations, where each step
 * starts from the previous step's end callback. animateScale is the single step: it scales X and Y
 * together and attaches a CallbackAnimatorListener carrying the caller's start and finish
 * callbacks. playClickEffect shrinks the view and restores it once, and the per-instance animating
 * flag makes it drop overlapping calls. playPressEffect grows and restores the view in a fixed
 * six-step chain. The scales and durations are static, shared by every instance and readable
 * through Companion.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.animation.Animator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewScaleAnimator {
   /**
    * pressScale and pressDuration drive the click shrink and normalScale is where a click ends.
    * hoverScale and restScale bound the press pulses, and each pulse step lasts releaseDuration
    * milliseconds.
    */
   private static float pressScale = 0.9f;
   private static float normalScale = 1.0f;
   private static long pressDuration = 150L;
   private static long releaseDuration = 100L;
   /**
    * Holds true from the start of a click effect until its final callback has run. As an instance
    * field, it does not block clicks run through a different ViewScaleAnimator.
    */
   private boolean animating;
   private static float hoverScale = 1.3f;
   private static float restScale = 1.0f;
   public static final ViewScaleAnimator.Companion Companion = new ViewScaleAnimator.Companion();

   /**
    * Builds a fresh listener for every step, so each step fires only its own callbacks.
    */
   public final Animator.AnimatorListener createListener(final Function0 onStart, final Function0 onFinish) {
      Intrinsics.checkParameterIsNotNull(onStart, "onStart");
      Intrinsics.checkParameterIsNotNull(onFinish, "onFinish");
      return new CallbackAnimatorListener(onFinish, onStart);
   }

   /**
    * duration is in milliseconds, and scale 1.0 is the view's natural size. view.animate() returns
    * the view's own ViewPropertyAnimator, so setListener replaces any listener an earlier step
    * installed on the same view. Both effects start each step only from the previous step's finish
    * callback, so one listener is active at a time.
    */
   public final void animateScale(View view, float scale, long duration, Function0 onStart, Function0 onFinish) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(onStart, "onStart");
      Intrinsics.checkParameterIsNotNull(onFinish, "onFinish");
      view.animate().scaleX(scale).scaleY(scale).setDuration(duration).setListener(this.createListener(onStart, onFinish)).start();
   }

   // Pulses the view between hover and rest scale three times, then calls onFinish.
   public final void playPressEffect(final View view, final Function0 onFinish) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(onFinish, "onFinish");
      // The first step animates from whatever scale the view has now. Each of the six steps takes
      // releaseDuration, so onFinish runs after 6 × 100 = 600 ms.
      this.animateScale(view, hoverScale, releaseDuration, EmptyAction.INSTANCE, (new Function0() {
         public void run() {
            ViewScaleAnimator.this.animateScale(view, restScale, releaseDuration, IdleAction.INSTANCE, (new Function0() {
               public void run() {
                  ViewScaleAnimator.this.animateScale(view, hoverScale, releaseDuration, PauseAction.INSTANCE, (new Function0() {
                     public void run() {
                        ViewScaleAnimator.this.animateScale(view, restScale, releaseDuration, SettleAction.INSTANCE, (new Function0() {
                           public void run() {
                              ViewScaleAnimator.this.animateScale(view, hoverScale, releaseDuration, HoldAction.INSTANCE, (new Function0() {
                                 public void run() {
                                    ViewScaleAnimator.this.animateScale(view, restScale, releaseDuration, RestAction.INSTANCE, (new Function0() {
                                       public void run() {
                                          // Runs only after the sixth step ends. Nothing in this
                                          // chain reads or sets animating.
                                          onFinish.invoke();
                                       }

                                       public Object invoke() {
                                          this.run();
                                          return Unit.INSTANCE;
                                       }
                                    }));
                                 }

                                 public Object invoke() {
                                    this.run();
                                    return Unit.INSTANCE;
                                 }
                              }));
                           }

                           public Object invoke() {
                              this.run();
                              return Unit.INSTANCE;
                           }
                        }));
                     }

                     public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                     }
                  }));
               }

               public Object invoke() {
                  this.run();
                  return Unit.INSTANCE;
               }
            }));
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      }));
   }

   public final void playClickEffect(final View view, final Function0 onStart, final Function0 onFinish) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(onStart, "onStart");
      Intrinsics.checkParameterIsNotNull(onFinish, "onFinish");
      // A call made while a click is in progress returns at once, without animating and without
      // invoking either callback.
      if (!this.animating) {
         this.animating = true;
         // Step one shrinks the view to 0.9 over 150 ms and fires onStart as the animation starts.
         // Step two restores 1.0 over another 150 ms, so a click takes 300 ms in all.
         this.animateScale(view, pressScale, pressDuration, new StartAction(onStart), (new Function0() {
            public void run() {
               ViewScaleAnimator.this.animateScale(view, normalScale, pressDuration, NoOpAction.INSTANCE, (new Function0() {
                  public void run() {
                     // onFinish runs before the flag is cleared, so a playClickEffect call made
                     // from inside onFinish is still ignored.
                     onFinish.invoke();
                     ViewScaleAnimator.this.setAnimating(false);
                  }

                  public Object invoke() {
                     this.run();
                     return Unit.INSTANCE;
                  }
               }));
            }

            public Object invoke() {
               this.run();
               return Unit.INSTANCE;
            }
         }));
      }

   }

   /**
    * Lets callers set or clear the guard directly. Clearing it mid-click lets a second click chain
    * start on top of the first.
    */
   public final void setAnimating(boolean animating) {
      this.animating = animating;
   }

   static {
      pressScale = 0.9F;
      normalScale = 1.0F;
      pressDuration = 150L;
      releaseDuration = 100L;
      hoverScale = 1.3F;
      restScale = 1.0F;
      pressScale = 0.9F;
      normalScale = 1.0F;
      pressDuration = 150L;
      releaseDuration = 100L;
      hoverScale = 1.3F;
      restScale = 1.0F;
   }

   /**
    * Gives read-only access to the shared tuning values; with the fields private and no setters,
    * they change only by editing this class.
    */
   public static final class Companion {
      public final float getPressScale() {
         return ViewScaleAnimator.pressScale;
      }

      public final float getNormalScale() {
         return ViewScaleAnimator.normalScale;
      }

      public final long getPressDuration() {
         return ViewScaleAnimator.pressDuration;
      }

      public final long getReleaseDuration() {
         return ViewScaleAnimator.releaseDuration;
      }

      public final float getHoverScale() {
         return ViewScaleAnimator.hoverScale;
      }

      public final float getRestScale() {
         return ViewScaleAnimator.restScale;
      }

      private Companion() {
      }
   }
}
