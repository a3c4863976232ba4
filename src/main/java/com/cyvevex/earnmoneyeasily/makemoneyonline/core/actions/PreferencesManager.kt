/*
 * Wraps the default SharedPreferences: get and set choose the typed accessor from the runtime type
 * of the default or value, so one generic pair covers Boolean, Int, Long, Float and String. Any
 * other type, null included, throws IllegalArgumentException. put, read, write, getValue and
 * setValue only forward to that pair. PrefKeys and the companion map many names onto a few key
 * strings, and names that share a string read and write the same stored value, e.g.
 * claimTimerKey(), nextClaimTimeKey() and rewardTime all give next_claim_time.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Typed access to the app's shared preferences. Each logical value has one stored key, whatever
 * name its caller reads it under (see PrefKeys and the companion).
 */
class PreferencesManager(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The stored type follows the default's type; a missing key gives the default. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> preferences.getBoolean(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Float -> preferences.getFloat(key, default)
        is String -> preferences.getString(key, default)
        else -> throw IllegalArgumentException("Unsupported preference type for $key")
    } as T

    /**
     * Reading a key back with a default of another type hits SharedPreferences' own type check and
     * throws ClassCastException, e.g. a key set with 1 (Int) and read with 1L.
     */
    operator fun <T> set(key: String, value: T) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        // apply updates the in-memory values at once, so an immediate get sees the new value, and
        // it writes to disk in the background without reporting failure.
        editor.apply()
    }

    fun <T> put(key: String, value: T) = set(key, value)

    fun <T> read(key: String, default: T): T = get(key, default)

    fun <T> write(key: String, value: T) = set(key, value)

    fun <T> getValue(key: String, default: T): T = get(key, default)

    fun <T> setValue(key: String, value: T) = set(key, value)

    /**
     * Removes every key, including the stored login, password and invite code.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    object PrefKeys {
        const val NEXT_CLAIM_TIME = "next_claim_time"
        /**
         * Private keys can be reached only through the accessors below.
         */
        private const val NEXT_ALARM_TIME = "next_alarm_time"
        private const val GAME_COOLDOWN = "game_cooldown_end"
        private const val SLOTS_COOLDOWN = "slots_cooldown_end"
        private const val GAME_LIVES = "game_lives"
        private const val SLOTS_LIVES = "slots_lives"
        private const val GAME_PRIZE_PENDING = "game_video_prize_pending"
        private const val GAME_RETRY_PENDING = "game_retry_pending"
        private const val SLOTS_EXTRA_PENDING = "slots_extra_chance_pending"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val INVITE_CODE = "invite_code"

        @JvmStatic fun nextClaimTimeKey() = NEXT_CLAIM_TIME
        @JvmStatic fun claimTimerKey() = NEXT_CLAIM_TIME
        @JvmStatic fun nextAlarmTimeKey() = NEXT_ALARM_TIME
        @JvmStatic fun notificationTimeKey() = NEXT_ALARM_TIME

        /**
         * The property cooldownEnd gives the game key, while the function cooldownEnd() gives the
         * slots key; lives and lives() split the same way.
         */
        val cooldownEnd = GAME_COOLDOWN
        @JvmStatic fun gameCooldownTime() = GAME_COOLDOWN
        @JvmStatic fun gameCooldownKey() = GAME_COOLDOWN
        @JvmStatic fun cooldownEnd() = SLOTS_COOLDOWN
        @JvmStatic fun slotsCooldownTime() = SLOTS_COOLDOWN
        @JvmStatic fun slotsCooldownKey() = SLOTS_COOLDOWN

        val lives = GAME_LIVES
        /**
         * FlaggedInterstitialAd sets this key to 1, through rewardCountOne, when it clears the
         * game retry flag.
         */
        @JvmStatic fun getSecondVideoCountKey() = GAME_LIVES
        @JvmStatic fun lives() = SLOTS_LIVES
        @JvmStatic fun getThirdVideoCountKey() = SLOTS_LIVES

        val rewardClaimed = GAME_PRIZE_PENDING
        @JvmStatic fun getFirstVideoKey() = GAME_PRIZE_PENDING
        val retryUsed = GAME_RETRY_PENDING
        @JvmStatic fun getSecondVideoKey() = GAME_RETRY_PENDING
        @JvmStatic fun extraChanceWatching() = SLOTS_EXTRA_PENDING
        @JvmStatic fun getThirdVideoKey() = SLOTS_EXTRA_PENDING

        val retryOffered = "game_retry_offered"
        @JvmStatic fun extraChanceAvailable() = "slots_extra_chance_available"
        /**
         * userId() and token() give the same strings as loginKey and passwordKey, under which
         * AccountDialog stores the username and password after login.
         */
        @JvmStatic fun userId() = USERNAME
        @JvmStatic fun token() = PASSWORD
        @JvmStatic fun promoCodeKey() = INVITE_CODE
        @JvmStatic fun coinsSyncTime() = "coins_sync_time"
        @JvmStatic fun firstLaunchKey() = "first_launch"
        @JvmStatic fun lastShareCoinsKey() = "last_share_coins"
        @JvmStatic fun ratedKey() = "rated"
        @JvmStatic fun winChanceKey() = "win_chance"
        @JvmStatic fun winsCountKey() = "wins_count"
    }

    /**
     * Values are fixed when the companion loads; Java reads them as
     * PreferencesManager.Companion.getRewardFlagOne() and so on.
     */
    companion object {
        val loginKey = PrefKeys.USERNAME
        val passwordKey = PrefKeys.PASSWORD
        val username = PrefKeys.USERNAME
        val inviteCode = PrefKeys.INVITE_CODE
        val referralCode = PrefKeys.INVITE_CODE
        val rewardTime = PrefKeys.NEXT_CLAIM_TIME
        val gameCooldown = PrefKeys.gameCooldownKey()
        val slotsCooldown = PrefKeys.slotsCooldownKey()
        val rewardCountOne = PrefKeys.getSecondVideoCountKey()
        val rewardCountTwo = PrefKeys.getThirdVideoCountKey()
        /**
         * consumeBonusFlag checks these three flags in order and clears only the first one that is
         * set. For example, with flags two and three both true, one view clears flag two and the
         * next view clears flag three.
         */
        val rewardFlagOne = PrefKeys.getFirstVideoKey()
        val rewardFlagTwo = PrefKeys.getSecondVideoKey()
        val rewardFlagThree = PrefKeys.getThirdVideoKey()
        val sessionFlag = "session_flag"
        val streakCount = "streak_count"
        val lastRewardTime = "last_reward_time"
        val rewardCount = "reward_count"
        val inviteCheckTime = "invite_check_time"
    }
}
