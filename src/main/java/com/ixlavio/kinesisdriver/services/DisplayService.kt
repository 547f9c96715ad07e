/*
 * Stores the default display's density and pixel size from an Activity and derives layout sizes
 * from them. updateDisplaySettings must run first: until then screenScale and all sizes are 0, so
 * every scaled result is 0 and screenInitialised stays false.
 */
package com.ixlavio.kinesisdriver.services

import android.app.Activity
import android.util.DisplayMetrics

class DisplayService {

    companion object {
        @JvmField val instance = DisplayService()
        fun getInstance() = instance
    }

    var screenInitialised: Boolean = false
    var screenScale: Float = 0.toFloat()
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var margin: Int = 0
    var halfScreenWidth: Int = 0
    var dialWidth: Int = 0

    fun updateDisplaySettings(c: Activity) {
        val metrics = DisplayMetrics()
        c.windowManager.defaultDisplay.getMetrics(metrics)
        screenScale = metrics.density
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels

        // Example: at 1080 px wide, margin is 43, halfScreenWidth is 540 and dialWidth is 360.
        margin = (screenWidth * 0.04f).toInt()
        halfScreenWidth = (screenWidth * 0.5f).toInt()
        dialWidth = (screenWidth) / 3

        screenInitialised = true
    }

    fun scaleIt(theValueToScale: Int) : Int{
        // Multiplies by density and truncates toward zero. Example: 30 at density 2.75 gives 82.5,
        // returned as 82.
        return (theValueToScale * screenScale).toInt()
    }

    fun swipeDistance() : Int {
        // Example: 1080 px wide at density 2.75 gives 540 − 82 = 458.
        return halfScreenWidth - scaleIt(30)
    }

    fun scaled(theValueToScale: Int) : Int{
        // Same arithmetic as scaleIt.
        return (theValueToScale * screenScale).toInt()
    }

    fun widthMinus(minusValue: Int) : Int{
        return screenWidth - scaleIt(minusValue)
    }

    fun heightMinus(minusValue: Int) : Int{
        return screenHeight - scaleIt(minusValue)
    }

}
