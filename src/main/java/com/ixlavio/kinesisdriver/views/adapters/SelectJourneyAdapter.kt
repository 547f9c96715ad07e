/*
 * Binds each IndividualJourneyTrip to a row of list_select_individual_journey and reuses recycled
 * rows through a ViewHolder kept in the row's tag. getView compares each trip's readable start
 * date with the date of the item before it. It shows a date header only where the date changes, so
 * trips from one day must sit next to each other in the list. A trip whose currentJourneyNumber is
 * 1 also gets a footer with day totals. Tapping that footer writes the day's addresses to the
 * CoreVehicleDriverService singleton and then passes the day's range, duration and distance to the
 * delegate through PushToSelectionDay.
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
import com.ixlavio.kinesisdriver.helpers.format
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.helpers.readableTimeFromSeconds
import com.ixlavio.kinesisdriver.interfaces.JourneyHistorySelectionInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

import java.text.SimpleDateFormat

/**
 * Adapter that handles the display on all the journey listings
 * A marker is added at the end of the journeys for the current day
 * We display information such as distance travelled, start and end times
 *
 */

class SelectJourneyAdapter(private val mActivity: Activity, values: List<IndividualJourneyTrip>, private val delegate: JourneyHistorySelectionInterface) : ArrayAdapter<IndividualJourneyTrip>(mActivity, R.layout.list_select_individual_journey, values) {


    /**
     * Holds a row's child views so that a recycled row needs no new findViewById lookups. Every
     * field is nullable, which is why getView writes to them with safe calls.
     */
    class ViewHolder {
        var eventImage: ImageView? = null
        var eventSTime: TextView? = null
        var eventFTime: TextView? = null
        var startAddress: TextView? = null
        var endAddress: TextView? = null
        var eventDate: TextView? = null
        var eventHour: TextView? = null
        var eventMinute: TextView? = null
        var eventDistance: TextView? = null
        var eventDistanceMetric: TextView? = null
        var footerDistance: TextView? = null
        var footerTime: TextView? = null
        var footerDistanceMetric: TextView? = null
        var header: LinearLayout? = null
        var headerJourneys: TextView? = null
        var backView: LinearLayout? = null
        var footer: LinearLayout? = null
        var eventNumber: TextView? = null
        var aJPlay: ImageView? = null
        var journeyPlay: ImageView? = null
    }

    /**
     * A recycled row keeps the visibility, text and listeners of the trip it showed before. Each
     * branch below therefore sets its state in both directions rather than only when it changes.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var rowView = convertView

        var viewHolder: ViewHolder? = null

        // Only a newly inflated row builds a holder. A recycled convertView already carries one in
        // its tag, which the cast further down reads.
        if (rowView == null) {

            // inflate a new layout
            viewHolder = ViewHolder()
            val inflater = mActivity.layoutInflater
            rowView = inflater.inflate(R.layout.list_select_individual_journey, null)
            viewHolder.backView = rowView!!.findViewById<View>(R.id.journey_gradient_background) as LinearLayout
            viewHolder.header = rowView.findViewById<View>(R.id.journey_detail_header) as LinearLayout
            viewHolder.footer = rowView.findViewById<View>(R.id.journey_detail_footer) as LinearLayout
            viewHolder.headerJourneys = rowView.findViewById<View>(R.id.journey_detail_header_journeys) as TextView
            viewHolder.eventSTime = rowView.findViewById<View>(R.id.journey_detail_start_time) as TextView
            viewHolder.eventFTime = rowView.findViewById<View>(R.id.journey_detail_end_time) as TextView
            viewHolder.startAddress = rowView.findViewById<View>(R.id.journey_detail_start_address) as TextView
            viewHolder.endAddress = rowView.findViewById<View>(R.id.journey_detail_end_address) as TextView
            viewHolder.eventMinute = rowView.findViewById<View>(R.id.journey_detail_minutes) as TextView
            viewHolder.eventHour = rowView.findViewById<View>(R.id.journey_detail_hours) as TextView
            viewHolder.eventDistance = rowView.findViewById<View>(R.id.journey_history_distance) as TextView
            viewHolder.eventDistanceMetric = rowView.findViewById<View>(R.id.journey_history_distance_metric) as TextView
            viewHolder.footerDistance = rowView.findViewById<View>(R.id.journey_detail_footer_distance) as TextView
            viewHolder.footerTime = rowView.findViewById<View>(R.id.journey_detail_footer_time) as TextView
            viewHolder.footerDistanceMetric = rowView.findViewById<View>(R.id.journey_detail_footer_distance_metric) as TextView
            viewHolder.eventNumber = rowView.findViewById<View>(R.id.trip_number) as TextView
            viewHolder.aJPlay = rowView.findViewById<View>(R.id.all_journey_play_button) as ImageView
            viewHolder.journeyPlay = rowView.findViewById<View>(R.id.journey_play_button) as ImageView

            // The cast after getItem depends on this tag. A convertView without a ViewHolder tag
            // would throw there.
            rowView.tag = viewHolder
        }

        // Any position passed to getView is inside the adapter's range, so the item before it also
        // exists whenever position is above 0.
        val thisTrip = getItem(position)!!

        val holder = rowView!!.tag as ViewHolder

        val thisItemDate = getReadableDateFromString(thisTrip.date_start_utc)
        // Position 0 has no item before it, so it is compared against this initial value.
        var previousItemDate = ""
        if (position > 0) {
            val prevTrip = getItem(position - 1)!!
            previousItemDate = getReadableDateFromString(prevTrip.date_start_utc)
        }
        // For example, if items 2 and 3 both give the same readable start date, row 3 hides its
        // header and the day's label shows only on row 2.
        if (thisItemDate == previousItemDate) {
            holder.header?.visibility = View.GONE
        } else {
            holder.header?.visibility = View.VISIBLE
            // A value of 1 uses the singular string resource. A value of 3 gives "3 " followed by
            // the plural string.
            if (thisTrip.currentJourneyNumber == 1) {
                holder.headerJourneys?.setText(R.string.journey)
            } else {
                holder.headerJourneys?.text = thisTrip.currentJourneyNumber.toString() + " " + mActivity.getString(R.string.journeys)
            }
        }

        // Populate holder.

        holder.eventSTime?.text = thisTrip.display_start_time
        holder.eventFTime?.text = thisTrip.display_end_time
        holder.startAddress?.text = thisTrip.start_address
        holder.endAddress?.text = thisTrip.end_address
        holder.eventDistance?.text = thisTrip.distance
        holder.eventNumber?.text = thisTrip.currentJourneyNumber.toString()



        // The trip's duration string is expected in HH:mm form and is split into the hour and
        // minute views.
        setTimeForView(holder.eventHour, holder.eventMinute, thisTrip.duration)


        CoreVehicleDriverService.getInstance()
        // Distance is compared as text, so only these four zero spellings hide the play button;
        // "0.01" shows it. INVISIBLE keeps the button's space, so the row layout does not shift.
        if (thisTrip.distance == "0.00" ||
                thisTrip.distance == "00.00" ||
                thisTrip.distance == "0.0" ||
                thisTrip.distance == "00.0") {
            holder.journeyPlay?.visibility = View.INVISIBLE
        } else {
            holder.journeyPlay?.visibility = View.VISIBLE
        }



        // Only the trip numbered 1 shows the day footer with totalDistance and full_day_duration.
        if (thisTrip.currentJourneyNumber == 1) {

            holder.footer?.visibility = View.VISIBLE

            holder.footerDistance?.text = thisTrip.totalDistance.format(2)
            if(holder.footerTime!=null) {
                    // readableTimeFromSeconds takes full_day_duration as a number of seconds,
                    // along with the adapter's context.
                    holder.footerTime!!.text = readableTimeFromSeconds(thisTrip.full_day_duration, context)
            }

            // The listener captures this bind's thisTrip and is replaced on every bind, so a
            // recycled row never acts for an older trip. The singleton's addresses are assigned
            // before the delegate call.
            holder.footer?.setOnClickListener {
                CoreVehicleDriverService.getInstance().dayEndAddress = thisTrip.full_day_address_end
                CoreVehicleDriverService.getInstance().dayStartAddress = thisTrip.start_address

                PushToSelectionDay(thisTrip.full_day_date_start_utc, thisTrip.full_day_date_end_utc, thisTrip.full_day_duration, thisTrip.totalDistance.format(2))
            }
        } else {
            holder.footer?.visibility = View.GONE
            // The empty listener replaces any listener left over from the row's previous trip.
            holder.footer?.setOnClickListener {  }
        }

        return rowView
    }

    /**
     * Forwards the day's start and end UTC strings, its duration and its formatted distance to the
     * delegate without changing them.
     */
    private fun PushToSelectionDay(startTime: String, endTime: String, fullDayDuration: Int, distance: String) {
        delegate.SelectWithDates(startTime, endTime, fullDayDuration, distance)
    }



    /**
     * Splits an "HH:mm" duration into hour and minute text; for example, "01:25" gives "01" and
     * "25". If parsing throws, both views are emptied, so a recycled row shows no other trip's time.
     */
    fun setTimeForView(eventHour: TextView?, eventMinute: TextView?, time: String) {
        // These formats use the default locale and time zone. Parsing and formatting share the
        // same zone, so the hour round-trips. With default lenient parsing, "25:00" rolls over to
        // 01:00 of the next day and shows "01" and "00".
        val sdf = SimpleDateFormat("HH:mm")
        try {
            val date = sdf.parse(time)
            val formatHour = SimpleDateFormat("HH")
            val formatMinute = SimpleDateFormat("mm")
            eventHour?.text = formatHour.format(date)
            eventMinute?.text = formatMinute.format(date)
        } catch (e: Exception) {
            eventHour?.text = ""
            eventMinute?.text = ""
        }

    }
}
