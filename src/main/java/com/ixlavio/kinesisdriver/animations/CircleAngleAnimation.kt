/*
 * Moves a Circle's sweep from the angle it had when this animation was built to newAngle, and
 * writes the interpolated angle on each frame.
 */
package com.ixlavio.kinesisdriver.animations

import android.view.animation.Animation
import android.view.animation.Transformation

class CircleAngleAnimation(private val circle: Circle, newAngle: Int) : Animation() {
    private val oldAngle: Float
    private val newAngle: Float

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // For example, going from 0 to 180 at interpolatedTime 0.5 gives 90.
        val angle = oldAngle + (newAngle - oldAngle) * interpolatedTime
        circle.angle = angle
        circle.requestLayout()
    }

    init {
//        requires degrees
        oldAngle = circle.angle
        this.newAngle = newAngle.toFloat()
    }
}
