package com.cyvevex.earnmoneyeasily.makemoneyonline.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun Any.inflate(ctx: Context, res: Int, parent: ViewGroup): View = LayoutInflater.from(ctx).inflate(res, parent, false)

/**
 * Throws ClassCastException if the first child is not a ViewGroup, and also if there are no
 * children.
 */
fun ViewGroup.getFirstChildGroup(): ViewGroup = getChildAt(0) as ViewGroup

fun ViewGroup.getFirstChild(): View = getChildAt(0)

fun ViewGroup.getThirdChild(): View = getChildAt(2)
