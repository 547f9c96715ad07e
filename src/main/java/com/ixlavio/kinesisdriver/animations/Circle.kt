/*
 * Draws one ring: a stroked arc of the scaled thickness that sweeps angle degrees, over a
 * transparent oval. The geometry is fixed in init, so only angle and the paint colour change
 * afterwards.
 */
package com.ixlavio.kinesisdriver.animations

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import com.ixlavio.kinesisdriver.services.DisplayService

@SuppressLint("ViewConstructor")
class Circle constructor(context: Context, colour: Int, widthHeight: Int, thickness: Int = 8) : View(context) {
    val paint: Paint
    val white: Paint
    private val rect: RectF
    private val rect2: RectF
    var angle: Float

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rect2, white)
        // Canvas angles run clockwise from 3 o'clock, so 270 starts the arc at the top and a
        // positive angle sweeps clockwise.
        canvas.drawArc(rect, START_ANGLE_POINT.toFloat(), angle, false, paint)
    }

    companion object {
        private const val START_ANGLE_POINT = 270
    }

    init {
        val scaledThickness = DisplayService.instance.scaleIt(thickness)
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = scaledThickness.toFloat()
        paint.color = colour
        white = Paint()
        white.isAntiAlias = true
        white.color = Color.TRANSPARENT
        val left = scaledThickness.toFloat()
        val top = scaledThickness.toFloat()
        // Insetting by the stroke width keeps the stroke inside the view: a scaled size of 200
        // with thickness 8 gives rect (8, 8, 192, 192).
        val right = (DisplayService.instance.scaleIt(widthHeight) - scaledThickness).toFloat()
        val bottom = right
        rect = RectF(left, top, right, bottom)
        val left2 = left * 1.5f
        val top2 = left * 1.5f
        // With a thickness of 8, the integer halving gives rect2 (12, 12, 188, 188).
        val right2 = right - scaledThickness / 2
        val bottom2 = right - scaledThickness / 2
        rect2 = RectF(left2, top2, right2, bottom2)
        angle = 0.0f
    }
}
