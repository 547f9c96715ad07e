/*
 * Fills the rows of a list of speed-excess breakdowns, inflating and caching views through a
 * ViewHolder in the tag, or reusing a recycled row. Each bind builds a label from the localised
 * display text plus the speed unit and shows the raw event count. It hides the play button when
 * the count means nothing happened, and paints a block in the breakdown's strong colour.
 */
package com.ixlavio.kinesis.views.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns

class SelectSpeedExcessAdapter(private val mActivity: Activity, values: List<DetailedReportEventBreakdowns>) : ArrayAdapter<DetailedReportEventBreakdowns>(mActivity, R.layout.list_select_event, values) {

    class ViewHolder {
        var severity: TextView? = null
        var events: TextView? = null
        var strong: View? = null
        var gradient: LinearLayout? = null
        var playButton: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var nView = convertView
        if (nView == null) {
            val inflater = mActivity.layoutInflater
            nView = inflater.inflate(R.layout.list_select_event, null)
            val holder = ViewHolder()
            holder.severity = nView!!.findViewById(R.id.event_select_text_1) as TextView
            holder.events = nView.findViewById(R.id.event_select_text_2) as TextView
            // These are set once at inflation, and no bind changes them, so reused rows keep the
            // visible, bold styling.
            holder.events?.visibility = View.VISIBLE
            holder.events?.setTypeface(null, Typeface.BOLD)
            holder.strong = nView.findViewById(R.id.event_strong_colour_background)
            holder.gradient = nView.findViewById(R.id.event_gradient_background) as LinearLayout
            holder.playButton = nView.findViewById(R.id.play_button) as ImageView
            nView.tag = holder
        }
        val eventSummary = getItem(position)!!
        val holder = nView?.getTag() as ViewHolder
        // Only the literal "Over" is replaced, case-sensitively; for example "Over 10" with unit
        // "km/h" becomes the localised word, then " 10 km/h".
        val display_over = eventSummary.display_text.replace("Over",context.getString(R.string.over))
        holder.severity?.text = "$display_over ${eventSummary.speed_unit}"
        holder.events?.text = eventSummary.number_of_events
        // "0", "-" and "00:00" all count as empty. Alpha 0 hides the button but keeps its space in
        // the layout.
        if(eventSummary.number_of_events.equals("0") || eventSummary.number_of_events.equals("-") || eventSummary.number_of_events.equals("00:00")) {
            holder.playButton?.alpha = 0.0f
        }
        else {
            // Alpha is reset to fully opaque because a recycled row may carry the hidden state
            // from an empty breakdown.
            holder.playButton?.alpha = 1.0f
        }

        // Color.parseColor throws IllegalArgumentException if the strong colour string is not a
        // parsable colour such as "#RRGGBB".
        holder.strong?.setBackgroundColor(Color.parseColor(eventSummary.displayColours.strong))
        return nView
    }
}
