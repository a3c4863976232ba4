package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one float coin balance in this context's shared preferences. A key that was never written
 * reads as 0.
 */
public final class CoinStorage {
   private SharedPreferences preferences;
   private static String coinsKey;
   public static final CoinStorage.Companion Companion = new CoinStorage.Companion((DefaultConstructorMarker)null);

   /**
    * Removes every key in this preferences file, not only the coin balance.
    */
   public final void clear() {
      SharedPreferences.Editor var10000 = this.preferences.edit();
      var10000 = var10000.clear();
      var10000.apply();
   }

   /**
    * Read and write are separate, so two calls that overlap can lose an update. Nothing stops the
    * result going below zero. For example, 5 minus 8 stores -3.
    */
   public final void subtract(float amount) {
      SharedPreferences.Editor var10000 = this.preferences.edit();
      // apply writes to disk in the background, but getCoins sees the new value at once.
      var10000.putFloat(coinsKey, this.getCoins() - amount).apply();
   }

   public final float getCoins() {
      return this.preferences.getFloat(coinsKey, 0.0F);
   }

   /**
    * Float keeps about 7 significant digits, so adding small amounts to a large balance loses
    * precision.
    */
   public final void add(float amount) {
      SharedPreferences.Editor var10000 = this.preferences.edit();
      var10000.putFloat(coinsKey, this.getCoins() + amount).apply();
   }

   public final void setCoins(float coins) {
      SharedPreferences.Editor var10000 = this.preferences.edit();
      var10000.putFloat(coinsKey, coins).apply();
   }

   public CoinStorage(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // A null name makes the platform use a default preferences file, and mode 0 is MODE_PRIVATE.
      SharedPreferences var10001 = context.getSharedPreferences((String)null, 0);
      Intrinsics.checkExpressionValueIsNotNull(var10001, "context.getSharedPrefere…ll, Context.MODE_PRIVATE)");
      this.preferences = var10001;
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

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
