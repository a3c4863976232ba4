/*
 * Stateless helpers for checking connectivity, validating emails, reading the device's Android ID
 * and formatting numbers for display.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import java.util.regex.Pattern

object CommonUtils {
    @JvmField
    val instance = this

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network the result is false rather than an exception.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun isValidEmail(email: String): Boolean {
        val EMAIL_VALIDATION_PATTERN = "^[a-zA-Z0-9._%+-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}$"
        return Pattern.compile(EMAIL_VALIDATION_PATTERN).matcher(email).matches() && email.length > 5
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * String.format uses the default locale, so where the decimal separator is a comma 1.5f first
     * becomes "1,50" and the replace turns it into "1.50".
     */
    fun formatTwoDecimals(f: Float): String {
        return String.format("%.2f", f)
                .replace(",", ".")
    }

}
