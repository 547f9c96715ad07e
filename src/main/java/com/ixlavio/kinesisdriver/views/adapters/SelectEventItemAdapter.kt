/*
 * Shows DetailedReportItem entries as rows of list_select_event, each with a formatted date, a
 * time, a strong colour strip and an icon that marks private items. Views are inflated once per
 * row and cached in a ViewHolder kept in the view's tag, so recycled rows skip the findViewById
 * lookups. The strip colour is read from CoreVehicleDriverService on every bind, so a change there
 * shows up as rows are rebound.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

class SelectEventItemAdapter(
    private val mActivity: Activity,
    values: List<DetailedReportItem>
) : ArrayAdapter<DetailedReportItem>(mActivity, R.layout.list_select_event, values) {

    class ViewHolder{
        var date: TextView? = null
        var time: TextView? = null
        var gradient: LinearLayout? = null
        var strong: View? = null
        var playButton: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView: View? = convertView
        val detailedReportItem = getItem(position)!!

        if (convertView == null){
            val viewHolder = ViewHolder()
            val inflater: LayoutInflater = mActivity.layoutInflater
            convertView = inflater.inflate(R.layout.list_select_event, null)
            viewHolder.date = convertView.findViewById<View>(R.id.event_select_text_1) as TextView
            viewHolder.time = convertView.findViewById<View>(R.id.event_select_text_2) as TextView
            // Set only when the row is inflated; binding never hides it, so recycled rows stay
            // visible.
            viewHolder.time?.visibility = View.VISIBLE
            viewHolder.strong = convertView.findViewById<View>(R.id.event_strong_colour_background)
            viewHolder.gradient = convertView.findViewById<View>(R.id.event_gradient_background) as LinearLayout
            viewHolder.playButton = convertView.findViewById<View>(R.id.play_button) as ImageView

            convertView.tag = viewHolder
        }

        val holder: ViewHolder = convertView!!.tag as ViewHolder

        // date_text is passed to getReadableDateFromString with the dd/MM/yyyy pattern rather than
        // shown raw.
        holder.date?.text = getReadableDateFromString(detailedReportItem.date_text, "dd/MM/yyyy")
        holder.time?.text = detailedReportItem.time_text

        val currentColours = CoreVehicleDriverService.getInstance().currentColours
        // Color.parseColor throws IllegalArgumentException if strong is not a colour string it can
        // parse, such as #RRGGBB.
        holder.strong?.setBackgroundColor(Color.parseColor(currentColours.strong))

        // Comparing to true treats a null is_private as not private, so such items get the play
        // triangle.
        if (detailedReportItem.is_private == true) {
            holder.playButton?.setImageResource(R.drawable.ic_dp_lock)
        } else {
            holder.playButton?.setImageResource(R.drawable.ic_triangle_right_list)
        }

        return convertView
    }
}
