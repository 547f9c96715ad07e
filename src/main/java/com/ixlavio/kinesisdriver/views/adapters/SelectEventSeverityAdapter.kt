/*
 * Binds each DetailedReportEventBreakdowns row into the list_select_event_severity layout. A row
 * is inflated once, and its child views are cached in a ViewHolder stored as the view's tag, so
 * recycled rows are rebound without new lookups. For each row it picks a severity label, shows a
 * pluralised event count or the raw count text, sets the play button's opacity and paints the
 * strong colour strip from the item's displayColours.
 */
package com.ixlavio.kinesisdriver.views.adapters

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
import com.ixlavio.kinesisdriver.services.MapService

class SelectEventSeverityAdapter(
    private val mActivity: Activity,
    values: ArrayList<DetailedReportEventBreakdowns>
) : ArrayAdapter<DetailedReportEventBreakdowns>(
    mActivity,
    R.layout.list_select_event_severity,
    values
) {

    /**
     * Reuses oldView when one is given. Otherwise it inflates a row without attaching it to
     * parent, so later binds only refresh the cached views.
     */
    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View? {
        var view = oldView
        val viewHolder: ViewHolder
        if (view == null) {
            val inflater = mActivity.layoutInflater
            view = inflater.inflate(R.layout.list_select_event_severity, null)
            viewHolder = ViewHolder()
            viewHolder.severity = view!!.findViewById<View>(R.id.event_select_text_1) as TextView
            viewHolder.events = view.findViewById<View>(R.id.event_select_text_2) as TextView
            // The count text is made visible only when the row is inflated, and rebinds leave its
            // visibility as it was.
            viewHolder.events?.visibility = View.VISIBLE
            viewHolder.strong = view.findViewById<View>(R.id.event_strong_colour_background)
            viewHolder.gradient = view.findViewById<View>(R.id.event_gradient_background) as LinearLayout
            viewHolder.playButton = view.findViewById<View>(R.id.play_button) as ImageView
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        val severityLabel: Int
        // The item is asserted non-null below, so position must fall within the adapter's list.
        val item = getItem(position)

        // The level is matched case-insensitively against low/medium/high. Any other value takes
        // its label from the first sub-item's level, or a blank label when there are no sub-items,
        // so severityLabel is always assigned.
        if (item!!.severity_level.equals("low", ignoreCase = true)) {
            severityLabel = R.string.low
        } else if (item.severity_level.equals("medium", ignoreCase = true)) {
            severityLabel = R.string.medium
        } else if (item.severity_level.equals("high", ignoreCase = true)) {
            severityLabel = R.string.high
        } else {
            if (item.items.size > 0) {
                severityLabel = MapService.getInstance().findShortTextForSeverity(item.items[0].severity_level)
            } else {
                severityLabel = R.string.blank
            }
        }
        viewHolder.severity?.text = context.getString(severityLabel)

        // A numeric count such as "3" goes through the number_of_events plural, with 3 as both the
        // quantity and the format argument. A value that toInt rejects, such as "-" or "00:00",
        // throws and is shown as it is.
        try{
            val count : Int = item.number_of_events.toInt()
            viewHolder.events?.text =
                context.resources.getQuantityString(R.plurals.number_of_events, count, count)
        }catch (e: Exception){
            viewHolder.events?.text = item.number_of_events
        }

        // Dim the play button when there is nothing to play
        if (item.number_of_events == "0" ||
                item.number_of_events == "-" ||
                    item.number_of_events == "00:00") {
            viewHolder.playButton?.alpha = 0.5F
        } else {
            viewHolder.playButton?.alpha = 1.0F
        }

        // Color.parseColor throws IllegalArgumentException when the strong colour string is not in
        // a form it accepts, and this call is not inside the try above.
        viewHolder.strong?.setBackgroundColor(Color.parseColor(item.displayColours.strong))
        return view
    }

    class ViewHolder {
        var severity: TextView? = null
        var events: TextView? = null
        var strong: View? = null
        var gradient: LinearLayout? = null
        var playButton: ImageView? = null
    }
}
