/*
 * Fills the rows of a list of journey days, reusing a recycled row view when one is passed in and
 * otherwise inflating one and caching its child views in a ViewHolder stored as the view's tag.
 * Each row shows the day's journey count as a plural string and its formatted date. It also shows
 * or hides a colour block and play button depending on whether the day has journeys. Only the
 * first row shows a header with the overall journey total, read from the shared
 * CoreVehicleDriverService journey history.
 */
package com.ixlavio.kinesis.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

class SelectJourneyDateAdapter(private val mActivity: Activity, values: List<IndividualJourneyDay>) : ArrayAdapter<IndividualJourneyDay>(mActivity, R.layout.list_select_journey_date, values) {
    /**
     * Shared service instance, read only when binding position 0 to get the overall journey total
     * for the header.
     */
    val core: CoreVehicleDriverService = CoreVehicleDriverService.getInstance()

    class ViewHolder {
        var numberOfJourneys: TextView? = null
        var playButton: ImageView? = null
        var journeyDate: TextView? = null
        var numberOfJourneysHeader: TextView? = null
        var colourBlock:View? = null
        // Set on every bind, not only at inflation, so a recycled row always holds the position it
        // currently shows.
        var thisPosition: Int = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var nView = convertView
        if(nView==null) {
            val inflater = mActivity.layoutInflater
            nView = inflater.inflate(R.layout.list_select_journey_date, null)
            val holder = ViewHolder()
            // The holder is built only for freshly inflated rows; recycled rows reuse the holder
            // already in their tag.
            holder.numberOfJourneysHeader = nView!!.findViewById(R.id.journey_detail_header_journeys) as TextView
            holder.numberOfJourneys = nView.findViewById(R.id.journey_number) as TextView
            holder.journeyDate = nView.findViewById(R.id.journey_date) as TextView
            holder.colourBlock = nView.findViewById(R.id.colour_block)
            holder.playButton = nView.findViewById(R.id.all_journey_play_button) as ImageView
            nView.tag = holder
        }
        // The non-null assertion throws if the adapter holds a null entry at this position.
        val day = getItem(position)!!
        val holder = nView?.getTag() as ViewHolder
        holder.thisPosition = position
        val size = day.theJourneys.size
        // The plural form is chosen by size, and size is also the format argument, so 1 gives the
        // singular form and 3 the plural form.
        holder.numberOfJourneys?.text = context.resources.getQuantityString(R.plurals.number_of_journeys, size, size)
        holder.journeyDate?.text = getReadableDateFromString(day.date, "dd MM yyyy HH:mm:ss")
        // Both branches set the colour block and button, so a recycled row never keeps the state
        // of the day it showed before.
        if(size==0) {
            // No journeys: hide the colour block and play button
            holder.colourBlock?.setBackgroundResource(R.color.transparent)
            holder.playButton?.visibility = View.INVISIBLE
        } else {
            // Has journeys: show the colour block and play button
            holder.colourBlock?.setBackgroundResource(R.color.default_block)
            holder.playButton?.visibility = View.VISIBLE
        }
        if (position == 0) {
            holder.numberOfJourneysHeader?.visibility = View.VISIBLE
            try {
                // no_journeys is a string, so a non-numeric value such as "-" makes parseInt throw
                // and sends control to the fallback below.
                val totalJourneys = Integer.parseInt(core.journeyHistory.hTotal.no_journeys)
                holder.numberOfJourneysHeader?.text = context.resources.getQuantityString(R.plurals.number_of_journeys, totalJourneys, totalJourneys)
            } catch (ex: Exception) {
                // The fallback puts the raw total text and the localised "journeys" word into the
                // two-value string, with no plural handling.
                holder.numberOfJourneysHeader?.text = context.resources.getString(R.string.two_variable_strings,core.journeyHistory.hTotal.no_journeys, context.resources.getString(R.string.journeys))
            }

        }
        else {
            // The header is GONE rather than INVISIBLE, so rows after the first take no space for
            // it, even when the view was recycled from position 0.
            holder.numberOfJourneysHeader?.visibility = View.GONE
        }
        return nView
    }
}
