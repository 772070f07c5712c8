package com.bralato.ikuzo.list

import android.content.res.Resources

/**
 * Density-independent pixels to pixels for the device's screen density.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
