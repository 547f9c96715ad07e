/*
 * Draws one bar of a vertical bar chart. setUpView inflates graph_column and fills the lateinit
 * view references, so it must run before setValue. Until then the bar has zero height and the
 * label shows "-". setValue sizes the bar against the empty area above it using weights, colours
 * both from the score helpers, and can turn on change animations. It then writes either "today" or
 * the day and short month taken from the date string.
 */
package com.ixlavio.kinesisdriver.views.customViews

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.EventScoreToColour
import com.ixlavio.kinesisdriver.helpers.eventScoreToGradient
import com.ixlavio.kinesisdriver.helpers.getReadableDate
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.services.DisplayService
import java.util.Date
import kotlin.random.Random

class GraphColumn : LinearLayout {

    lateinit var day: TextView
    lateinit var month: TextView
    lateinit var graphValue: TextView
    lateinit var expandableArea: LinearLayout
    lateinit var emptyArea: LinearLayout
    lateinit var topper: LinearLayout

    var onePercent: Double = 1.0
    /**
     * Holds the date from the last setValue call. setRandomHeightAndDate reuses it.
     */
    var currentdate: String = ""
    var currentHi: Double = 1.0
    var currentLo: Double = 0.0



    constructor(context: Context) : super(context) {
        setUpView(context)
    }

    fun setUpView(context: Context) {
        // The view is inflated without attaching it and then added at the end with addView, so its
        // layout root's params are used.
        val view: View = LayoutInflater.from(context).inflate(R.layout.graph_column, this, false)

        graphValue = view.findViewById(R.id.graph_value)
        day = view.findViewById(R.id.graph_date)
        month = view.findViewById(R.id.graph_month)
        expandableArea = view.findViewById(R.id.graph_area)
        emptyArea = view.findViewById(R.id.graph_empty)
        topper = view.findViewById(R.id.toptip)
        graphValue.text = "-"
        day.text = ""
        month.text = ""

        val barMargin = context.resources.getDimension(R.dimen.graph_padding).toInt()
        // A height of 0 with no weight keeps the bar collapsed until setValue gives it a weight.
        val llparams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        llparams.setMargins(barMargin, 0, barMargin, 0)
        expandableArea.layoutParams = llparams
        this.addView(view)

    }

    @Suppress("unused")
    private fun setRandomHeightAndDate(){
        setValue(Random.nextInt(0, 101),currentdate,true)

    }


    fun setValue(value: Int, date: String, animate: Boolean) {
        currentdate = date
        graphValue.text = "" + value
        // These placeholders are overwritten by the date branch below on every call.
        day.text = "Some"
        month.text = "Day"
        // Weight of the empty space above the bar
        var emptyWeight = 120 - value
        // This fallback margin is used only when context is null. Otherwise it is replaced by the
        // graph_padding dimension, which matches the margin set in setUpView.
        var barMargin = (DisplayService.getInstance().scaleIt(4) )
        context?.apply {
            expandableArea.setBackgroundResource(eventScoreToGradient(value))
            graphValue.setTextColor(EventScoreToColour(this, value))
            barMargin= context.resources.getDimension(R.dimen.graph_padding).toInt()

        }

        // This only enables the CHANGING transitions. A later call with animate false leaves
        // transitions that were enabled earlier still active.
        if(animate) {
            emptyArea.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            expandableArea.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            topper.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        emptyArea.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, emptyWeight.toFloat())
        val llparams = LayoutParams(LayoutParams.MATCH_PARENT, 0, value.toFloat())
        llparams.setMargins(barMargin,0,barMargin,0)

        expandableArea.layoutParams = llparams
        // Both dates are formatted as dd/MM/yyyy before comparing, so the time of day does not
        // affect the "today" check.
        if (getReadableDate(Date(), "dd/MM/yyyy") == getReadableDateFromString(
                date,
                toFormat = "dd/MM/yyyy"
            )
        ) {
            day.setText(R.string.today)
            month.text = ""
        } else {
            day.text = getReadableDateFromString(date, toFormat = "dd")
            month.text = getReadableDateFromString(date, toFormat = "MMM")
        }
    }



}
