/*
 * Binds DetailedReportItem rows into list_select_idling_event, inflating each row once and reusing
 * it through a ViewHolder stored in its tag. Each row shows the item's date text and its idle time
 * formatted by formattedIdleMinsFrom. It also shows a kinesis_blue strip, and a lock or play icon
 * depending on whether the item is private.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.formattedIdleMinsFrom
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem

class SelectIdlingItemAdapter(private val mActivity: Activity, values: List<DetailedReportItem>) : ArrayAdapter<DetailedReportItem>(mActivity, R.layout.list_select_idling_event, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        var holder: ViewHolder
        if (convertView == null) {
            val inflater = mActivity.layoutInflater
            convertView = inflater.inflate(R.layout.list_select_idling_event, null)
            holder = ViewHolder()
            // The date is bound to event_select_text_2 and the idle time to event_select_text_1.
            holder.date = convertView!!.findViewById<View>(R.id.event_select_text_2) as TextView
            holder.time = convertView.findViewById<View>(R.id.event_select_text_1) as TextView
            holder.strong = convertView.findViewById<View>(R.id.event_strong_colour_background)
            holder.gradient = convertView.findViewById<View>(R.id.event_gradient_background) as LinearLayout
            holder.playButton = convertView.findViewById<View>(R.id.play_button) as ImageView
            convertView.tag = holder
        }
        val item = getItem(position)

        // The holder is read from the tag for both new and recycled views.
        holder = convertView!!.tag as ViewHolder

        holder.date?.text = item!!.date_text
        holder.time?.text = formattedIdleMinsFrom(item.idle_time)

        // Set on every bind, so the strip has the same colour whatever the item.
        holder.strong?.setBackgroundResource(R.color.kinesis_blue)

        // Both branches set an image, so a recycled row never keeps the lock icon from a private
        // item it showed before.
        if (item.is_private) {
            holder.playButton?.setImageResource(R.drawable.ic_dp_lock)
        } else {
            holder.playButton?.setImageResource(R.drawable.ic_triangle_right_list)
        }
        return convertView
    }

    class ViewHolder {
        var date: TextView? = null
        var time: TextView? = null
        var strong: View? = null
        var gradient: LinearLayout? = null
        var playButton: ImageView? = null
    }
}
