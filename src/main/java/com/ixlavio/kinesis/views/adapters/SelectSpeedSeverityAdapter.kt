/*
 * Fills the rows of a list of speed-severity breakdowns using the same inflate-or-reuse ViewHolder
 * pattern. Each bind shows the display text, and the event count as a plural phrase when it parses
 * as a number or as the raw text when it does not. It dims the play button for empty counts,
 * colours a block from the breakdown's strong colour and puts the speed unit in its own view.
 */
package com.ixlavio.kinesis.views.adapters

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns

class SelectSpeedSeverityAdapter(private val mActivity: Activity, values: List<DetailedReportEventBreakdowns>) : ArrayAdapter<DetailedReportEventBreakdowns>(mActivity, R.layout.list_select_speeding_event, values) {

    class ViewHolder {
        var severity: TextView? = null
        var events: TextView? = null
        var date: TextView? = null
        var strong: View? = null
        var gradient: LinearLayout? = null
        var playButton: ImageView? = null
        var measure: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var nView = convertView
        if (nView == null) {
            val inflater = mActivity.layoutInflater
            nView = inflater.inflate(R.layout.list_select_speeding_event, null)
            val holder = ViewHolder()
            holder.severity = nView!!.findViewById(R.id.event_select_text_1) as TextView
            holder.date = nView.findViewById(R.id.event_date) as TextView
            holder.events = nView.findViewById(R.id.event_select_text_2) as TextView
            holder.strong = nView.findViewById(R.id.event_strong_colour_background)
            holder.gradient = nView.findViewById(R.id.event_gradient_background) as LinearLayout
            holder.measure  = nView.findViewById(R.id.speed_measure) as TextView
            holder.playButton = nView.findViewById(R.id.play_button) as ImageView
            nView.tag = holder
        }
        val eventSummary = getItem(position)!!
        val holder = nView?.getTag() as ViewHolder
        holder.severity?.text = eventSummary.display_text
        try {
            // For example "3" becomes the plural "events" phrase for 3, while "-" makes parseInt
            // throw and the catch shows "-" unchanged.
            val eventCount = Integer.parseInt(eventSummary.number_of_events)
            holder.events?.text = context.resources.getQuantityString(R.plurals.number_of_events, eventCount, eventCount)
        } catch(e:Exception) {
            holder.events?.text = eventSummary.number_of_events
        }
        // Only "0" and "-" count as empty here, and the button is dimmed to half opacity rather
        // than hidden.
        if (eventSummary.number_of_events == "0" || eventSummary.number_of_events == "-") {
            holder.playButton?.alpha = 0.5f
        } else {
            // Reset on every bind so a recycled row dimmed for an empty breakdown becomes fully
            // opaque again.
            holder.playButton?.alpha = 1.0f
        }
        // Color.parseColor throws IllegalArgumentException on an unparsable strong colour string.
        holder.strong?.setBackgroundColor(Color.parseColor(eventSummary.displayColours.strong))
        // The unit sits in its own view instead of being appended to the severity text.
        holder.measure?.text = eventSummary.speed_unit
        return nView
    }
}
