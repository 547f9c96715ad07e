/*
 * Binds a list of DetailedReportItem rows to recycled list_select_speeding_event views. getView
 * inflates a row only when Android passes no reusable view, and caches that row's child views in a
 * ViewHolder kept in the view's tag. On every call it rewrites the row's texts, play icon and
 * strong-colour background from the item at that position and from
 * CoreVehicleDriverService.instance.currentColours.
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
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

class SelectSpeedItemAdapter(
    private val mActivity: Activity,
    values: List<DetailedReportItem>
) : ArrayAdapter<DetailedReportItem>(mActivity, R.layout.list_select_speeding_event, values) {

    /**
     * Caches the looked-up child views so findViewById runs once per inflated row and not on every
     * rebind.
     */
    class ViewHolder {
        var severity: TextView? = null
        var gradient: LinearLayout? = null
        var strong: View? = null
        var measure: TextView? = null
        var date: TextView? = null
        var events: TextView? = null
        var playButton: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = mActivity.layoutInflater
            view = inflater.inflate(R.layout.list_select_speeding_event, null)
            val viewHolder = ViewHolder()
            viewHolder.severity = view!!.findViewById(R.id.event_select_text_1) as TextView
            viewHolder.date = view.findViewById(R.id.event_date) as TextView
            viewHolder.events = view.findViewById(R.id.event_select_text_2) as TextView
            viewHolder.strong = view.findViewById(R.id.event_strong_colour_background)
            viewHolder.gradient = view.findViewById(R.id.event_gradient_background) as LinearLayout
            viewHolder.measure = view.findViewById(R.id.speed_measure) as TextView
            viewHolder.playButton = view.findViewById(R.id.play_button) as ImageView
            view.tag = viewHolder
        }
        // getItem returns a nullable value, and the !! throws if the list holds a null at this
        // position.
        val theItem = getItem(position)!!
        val viewHolder = view?.tag as ViewHolder
        viewHolder.severity?.text = theItem.speed_limit
        viewHolder.date?.text = theItem.date_text
        viewHolder.events?.text = theItem.time_text

        // Both branches set the icon because a recycled row may still show the other one.
        if (theItem.is_private) {
            viewHolder.playButton?.setImageResource(R.drawable.ic_dp_lock)
        } else {
            viewHolder.playButton?.setImageResource(R.drawable.ic_triangle_right_list)
        }

        val colors = CoreVehicleDriverService.instance.currentColours

        // Color.parseColor throws IllegalArgumentException if colors.strong is not a colour string
        // it accepts, such as "#RRGGBB".
        viewHolder.strong?.setBackgroundColor(Color.parseColor(colors.strong))
        // For example, speed 72 with unit "km/h" shows "72 km/h".
        viewHolder.measure?.text = "${theItem.speed} ${theItem.speed_unit}"
        return view
    }
}
