/*
 * Keeps one float coin balance in the default SharedPreferences under the key that Companion
 * exposes. add and subtract each read the balance with getCoins and write back the result. apply
 * updates the in-memory copy at once, so back-to-back calls see each other's changes.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class CoinStorage {
   private SharedPreferences preferences;
   private static String coinsKey;
   public static final CoinStorage.Companion Companion = new CoinStorage.Companion();

   /**
    * Removes every key in this preferences file, not only the balance, so getCoins returns 0
    * afterwards.
    */
   public final void clear() {
      this.preferences.edit().clear().apply();
   }

   /**
    * There is no lower bound: with 3 stored, subtract(5) stores -2.
    */
   public final void subtract(float amount) {
      this.preferences.edit().putFloat(coinsKey, this.getCoins() - amount).apply();
   }

   /**
    * Returns 0 until a balance has been written.
    */
   public final float getCoins() {
      return this.preferences.getFloat(coinsKey, 0.0F);
   }

   /**
    * With 10 stored, add(2.5f) stores 12.5.
    */
   public final void add(float amount) {
      this.preferences.edit().putFloat(coinsKey, this.getCoins() + amount).apply();
   }

   public final void setCoins(float coins) {
      this.preferences.edit().putFloat(coinsKey, coins).apply();
   }

   public CoinStorage(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // A null name makes the platform use a default preferences file.
      this.preferences = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
   }

   static {
      coinsKey = "COINS_CURRENT";
   }

   public static final class Companion {
      public final String getCoinsKey() {
         return CoinStorage.coinsKey;
      }

      private Companion() {
      }
   }
}
