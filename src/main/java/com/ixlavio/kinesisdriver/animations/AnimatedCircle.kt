/*
 * Builds a ring gauge from four layers: a faint full background ring, a coloured outer arc, a
 * smaller inner arc and a centred label, with an optional play icon below the label. runInit
 * assembles these inside a square RelativeLayout. The update methods then recolour the rings,
 * start CircleAngleAnimation on the arcs, and either count or set the label.
 * UpdatePercentageCircle turns score strings into degrees and picks the numeric or text AnimateIt
 * overload. The field value carries the last number shown from one call to the next, so each
 * numeric update counts from where the previous one ended.
 */
package com.ixlavio.kinesisdriver.animations

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.EventScoreToInt
import com.ixlavio.kinesisdriver.services.DisplayService

class AnimatedCircle : LinearLayout {
    var size = 0
    var fontScaler = 0
    var fontSize = 6f
    val animationTime = 2000L
    var includeButton = false

    lateinit var backcircle: Circle
    lateinit var circle: Circle
    lateinit var innerCircle: Circle
    lateinit var textView: TextView
    private lateinit var relativeLayout: RelativeLayout
    var imagebutton: ImageView? = null
    var hasButton = false
    var thickness = 0
    var timesRun = 0
    /**
     * Last number sent to the label and the start point of the next count animation; it is set to
     * -1 while the label holds text.
     */
    var value = 0
    var value1 = 0
    var value2 = 0
    var secondValue = 0

    constructor(context: Context, size: Int, fontScaler: Int = 6, includeButton: Boolean = false, thickness: Int = 8) : super(context) {
        this.size = size
        this.fontScaler = fontScaler
        this.includeButton = includeButton
        this.thickness = thickness
        runInit()
    }

    /**
     * Constructor for XML inflation with a fixed size and font scaler of 6; includeButton and
     * thickness keep their field defaults of false and 0.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        size = 6
        fontScaler = 6
        fontSize = 6f
        runInit()
    }

    fun runInit() {
        // Clearing the children lets runInit rebuild the gauge from scratch, and resetting value
        // here makes the next count start at 0.
        this.removeAllViews()
        this.orientation = HORIZONTAL
        value = 0
        secondValue = 0
        relativeLayout = RelativeLayout(context)
        relativeLayout.setBackgroundResource(R.color.transparent)
        // The container is scaled once here, while each Circle scales size and thickness itself.
        val newSize = DisplayService.instance.scaleIt(size)
        this.addView(relativeLayout, newSize, newSize)

        var initialPaintColor = ContextCompat.getColor(context, R.color.circle_outline_background)
        backcircle = Circle(context, initialPaintColor, size, thickness)
        // The background ring always sweeps the full 360° and starts at 20% alpha; AnimateIt later
        // fades this alpha up or down.
        backcircle.angle = 360f
        backcircle.alpha = 0.2f
        relativeLayout.addView(backcircle)
        circle = Circle(context, 0, size, thickness)
        relativeLayout.addView(circle)
        // The inner ring's diameter is size minus four thicknesses, and it is offset by two
        // thicknesses from the top and left, which centres it: size 100 and thickness 8 give a 68
        // ring with a 16 margin on each side.
        innerCircle = Circle(context, 0, size - thickness * 4, thickness)
        val innerPos = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        innerPos.setMargins(DisplayService.instance.scaleIt(thickness * 2), DisplayService.instance.scaleIt(thickness * 2), 0, 0)
        innerCircle.layoutParams = innerPos
        relativeLayout.addView(innerCircle)
        val layout = LinearLayout(context)
        layout.orientation = VERTICAL
        layout.gravity = Gravity.CENTER
        relativeLayout.addView(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        textView = TextView(context)
        // Integer division of size by fontScaler before converting to a float text size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (fontScaler > 0) (size / fontScaler).toFloat() else fontSize)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.kinesis_grey_on_blue))
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.text = ""
        layout.addView(textView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The play icon is one fifth of the scaled gauge width, with an empty spacer half that
        // size above it in the column under the label.
        val imageButtonSize = newSize / 5
        hasButton = includeButton
        if (hasButton) {
            val imageButtonSpace = imageButtonSize / 2
            layout.addView(View(context), imageButtonSpace, imageButtonSpace)
            imagebutton = ImageView(context)
            imagebutton?.setImageResource(R.drawable.ic_play)
            imagebutton?.scaleType = ImageView.ScaleType.FIT_XY
            layout.addView(imagebutton, imageButtonSize, imageButtonSize)
        }
    }

    /**
     * INVISIBLE keeps the icon's space, so the label does not shift; nothing happens if the gauge
     * was built without a button.
     */
    fun HideButton(shouldHide: Boolean) {
        if (hasButton && imagebutton != null) {
            if (shouldHide) imagebutton!!.visibility = View.INVISIBLE
            else imagebutton!!.visibility = View.VISIBLE
        }
    }

    fun FontSize(size: Float = 10.0f) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Numeric update: circle1 and circle2 are sweep angles in degrees, and newValue is counted on
     * the label. A positive value dims the background ring to 0.2 if it is brighter; a value of 0
     * brightens it to full once the arc animation ends.
     */
    fun AnimateIt(circle1: Int, colour1: Int, newValue: Int, circle2: Int = 0, colour2: Int = 0, forceGreyBorder: Boolean = false) {
        if (newValue > 0 && backcircle.alpha > 0.2f)
            JavaValueAnimator.AlphaAnimator(backcircle, 0.2f).start()
        val anim = CircleAngleAnimation(this.circle, circle1)
        anim.duration = animationTime
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (newValue == 0) JavaValueAnimator.AlphaAnimator(backcircle, 1.0f).start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        this.circle.paint.color = colour1
        if (forceGreyBorder)
            backcircle.paint.color = Color.GRAY
        else
            backcircle.paint.color = colour1
        innerCircle.paint.color = colour2
        // Starting the same animation on the background ring leaves its 360° sweep as it is,
        // because applyTransformation only writes the angle of circle.
        backcircle.startAnimation(anim)
        this.circle.startAnimation(anim)
        // The default circle2 of 0 still animates the inner arc back to zero; only a negative
        // angle leaves the inner arc untouched.
        if (circle2 >= 0) {
            val anim2 = CircleAngleAnimation(innerCircle, circle2)
            anim2.duration = animationTime
            innerCircle.startAnimation(anim2)
        }
        val valueAnimator = JavaValueAnimator.getValueAnimator(textView, value, newValue)
        // value is updated before the animator starts, so the next call counts from this target
        // even while this count is still running.
        value = newValue
        valueAnimator.start()
    }

    /**
     * Same as the numeric AnimateIt, except that the outer arc jumps straight to circle1 because
     * the duration is zero, and there is no alpha fade or grey border.
     */
    fun DontAnimateIt(circle1: Int, colour1: Int, newValue: Int, circle2: Int = 0, colour2: Int = 0) {
        val anim = CircleAngleAnimation(this.circle, circle1)
        anim.duration = 0
        this.circle.paint.color = colour1
        backcircle.paint.color = colour1
        innerCircle.paint.color = colour2
        backcircle.startAnimation(anim)
        this.circle.startAnimation(anim)
        if (circle2 >= 0) {
            val anim2 = CircleAngleAnimation(innerCircle, circle2)
            anim2.duration = animationTime
            innerCircle.startAnimation(anim2)
        }
        val valueAnimator = JavaValueAnimator.getValueAnimator(textView, value, newValue)
        value = newValue
        valueAnimator.start()
    }

    /**
     * Text update: the label is set directly, with no count. The background ring dims when the arc
     * is positive, and brightens after the animation only when the arc is 0 or less and the text
     * is not "-".
     */
    fun AnimateIt(circle1: Int, colour1: Int, newValue: String, circle2: Int = 0, colour2: Int = 0) {
        if (circle1 > 0 && backcircle.alpha > 0.2f)
            JavaValueAnimator.AlphaAnimator(backcircle, 0.2f).start()
        val anim = CircleAngleAnimation(this.circle, circle1)
        anim.duration = animationTime
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (circle1 <= 0 && !newValue.equals("-"))
                    JavaValueAnimator.AlphaAnimator(backcircle, 1.0f).start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        this.circle.paint.color = colour1
        backcircle.paint.color = colour1
        innerCircle.paint.color = colour2
        backcircle.startAnimation(anim)
        this.circle.startAnimation(anim)
        if (circle2 >= 0) {
            val anim2 = CircleAngleAnimation(innerCircle, circle2)
            anim2.duration = animationTime
            innerCircle.startAnimation(anim2)
        }
        // -1 marks that the label holds text, so a later numeric call counts from -1.
        value = -1
        textView.text = newValue
    }

    fun UpdateScore(score: String) {
        val valueAnimator = JavaValueAnimator.getValueIdleAnimator(textView, score)
        valueAnimator.start()
    }

    fun UpdatePercentageCircle(circle1: String, colour1: Int, newValue: String, circle2: String = "", colour2: Int = 0, forceGreyBorder: Boolean = false) {
        var info = newValue
        if (newValue.length <= 0) info = "-"
        // Scores become degrees by multiplying by 3.6, so a score of 50 gives 180, half a ring. A
        // negative result takes the else branch, which animates the outer arc to 0.
        val circleNew = (EventScoreToInt(circle1) * 3.6f).toInt()
        val circleNew2 = (EventScoreToInt(circle2) * 3.6f).toInt()
        val number = EventScoreToInt(newValue)
        if (circleNew >= 0) {
            // A negative number or a literal "-" goes through the text overload, where an empty
            // newValue is shown as "-". Any other number is counted, and forceGreyBorder is passed
            // on.
            if (number < 0 || newValue.equals("-")) AnimateIt(circleNew, colour1, info, circleNew2, colour2)
            else AnimateIt(circleNew, colour1, number, circleNew2, colour2, forceGreyBorder)
        } else {
            if (number < 0 || newValue.equals("-")) AnimateIt(0, colour1, info, circleNew2, colour2)
            else AnimateIt(0, colour1, number, circleNew2, colour2, forceGreyBorder)
        }
    }
}
