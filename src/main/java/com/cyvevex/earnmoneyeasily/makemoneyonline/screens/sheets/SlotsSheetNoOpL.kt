/*
 * Holds a single shared function that takes nothing and does nothing.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

internal object SlotsSheetNoOpL : () -> Unit {
    override fun invoke() {}
}
