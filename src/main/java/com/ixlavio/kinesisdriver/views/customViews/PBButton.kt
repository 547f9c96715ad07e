/*
 * A RelativeLayout holding a text view and two Circle fields. Both constructors call setUpButton,
 * and the attribute constructor then reads the pbType attribute, whose default is the
 * Personal_Mileage ordinal.
 */
package com.ixlavio.kinesisdriver.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.animations.Circle
import com.ixlavio.kinesisdriver.constants.MileageTypes

class PBButton : RelativeLayout {
    lateinit var textView: TextView

    lateinit var circle: Circle
    lateinit var backcircle: Circle

    constructor(context: Context) : super(context) {
        setUpButton(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUpButton(context)
        addAttributes(context, attrs)
    }

    /**
     * Attributes are read only in the two-argument constructor, after setUpButton has run. The
     * typed array is recycled straight after the read.
     */
    private fun addAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PBButton,
            0, 0)
        typedArray.getResourceId(R.styleable.PBButton_pbType, MileageTypes.Personal_Mileage.ordinal)
        typedArray.recycle()
    }



    private fun setUpButton(context: Context) {

    }




}
