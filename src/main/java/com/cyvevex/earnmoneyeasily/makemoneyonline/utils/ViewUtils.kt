/*
 * Thin helpers for inflating layouts and picking children of a ViewGroup by index.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /**
     * attachToRoot is false, so parent only supplies layout params and the caller must add the
     * view itself.
     */
    fun inflate(owner: Any, ctx: Context, res: Int, parent: ViewGroup): View = LayoutInflater.from(ctx).inflate(res, parent, false)

    /**
     * Throws if the first child is absent or is not a ViewGroup.
     */
    fun getFirstChildGroup(group: ViewGroup): ViewGroup = group.getChildAt(0) as ViewGroup

    fun getFirstChild(group: ViewGroup): View = group.getChildAt(0)

    fun getThirdChild(group: ViewGroup): View = group.getChildAt(2)
}
