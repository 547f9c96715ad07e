/*
 * Loads a bitmap drawable and scales it to a 40 by 56 base size times DisplayService's screen
 * scale, without filtering. A resource that is not a BitmapDrawable makes the cast throw.
 */
package com.ixlavio.kinesisdriver.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixlavio.kinesisdriver.services.DisplayService

fun iconAtSize(c: Context, icon: Int) : Bitmap {
    val scale = DisplayService.getInstance().screenScale
    val height = (56 * scale).toInt()
    val width = (40 * scale).toInt()
    val symIcon = c.getResources().getDrawable(icon) as BitmapDrawable
    val bitmap: Bitmap = symIcon.getBitmap()
    return Bitmap.createScaledBitmap(bitmap, width, height, false)
}
