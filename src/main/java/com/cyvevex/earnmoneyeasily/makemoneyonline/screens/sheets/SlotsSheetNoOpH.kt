/*
 * Holds a single shared function that takes nothing and does nothing.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

internal object SlotsSheetNoOpH : () -> Unit {
    override fun invoke() {}
}
