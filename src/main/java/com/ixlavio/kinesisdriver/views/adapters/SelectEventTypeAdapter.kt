/*
 * Binds EventItem rows into list_select_event_type, reusing recycled rows through a ViewHolder
 * kept in the view's tag. Each row shows the item's name and one of two displays. An item with no
 * drawable gets an AnimatedCircle dial showing its score, coloured by EventScoreToColour. Any
 * other item shows its drawable, and its count text is replaced by GetIdlingScore output. Both
 * branches set the visibility of the dial and the image layout, so a row recycled from the other
 * kind displays correctly.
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
import com.ixlavio.kinesisdriver.animations.AnimatedCircle
import com.ixlavio.kinesisdriver.helpers.GetIdlingScore
import com.ixlavio.kinesisdriver.helpers.EventScoreToColour
import com.ixlavio.kinesisdriver.models.driverperformance.EventItem

class SelectEventTypeAdapter(private val mActivity: Activity, values: List<EventItem>) : ArrayAdapter<EventItem>(mActivity, R.layout.list_select_event_type, values) {

    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View? {
        var view = oldView
        var viewHolder: ViewHolder
        if (view == null) {
            val inflater = mActivity.layoutInflater
            view = inflater.inflate(R.layout.list_select_event_type, null)
            viewHolder = ViewHolder()
            viewHolder.dial = view!!.findViewById<View>(R.id.event_dial) as AnimatedCircle
            viewHolder.type = view.findViewById<View>(R.id.event_type) as TextView
            viewHolder.events = view.findViewById<View>(R.id.event_number) as TextView
            viewHolder.button = view.findViewById<View>(R.id.all_journey_play_button) as ImageView
            viewHolder.image = view.findViewById<View>(R.id.event_image) as ImageView
            viewHolder.imageLayout = view.findViewById<View>(R.id.event_image_view) as LinearLayout
            view.tag = viewHolder
        }
        val item = getItem(position)

        // The holder is read from the tag for both new and recycled views, because a new view's
        // tag is the holder just built.
        viewHolder = view!!.tag as ViewHolder

        // Zeroed on every bind so that a recycled row's dial does not carry over this value from
        // its previous item.
        viewHolder.dial?.timesRun = 0

        viewHolder.type?.setText(item!!.name)
        viewHolder.events?.text = context.resources.getQuantityString(R.plurals.number_of_events, item.events, item.events)

        // Items without a drawable show their score in a dial
        if (item.drawable == 0) {
            // The dial's size, font settings and thickness are reapplied, and runInit is called,
            // on every bind before the score is pushed into the dial.
            viewHolder.dial?.size = 70
            viewHolder.dial?.fontScaler = 0
            viewHolder.dial?.fontSize = 17f
            viewHolder.dial?.thickness = 5
            viewHolder.dial?.runInit()

            val scoreText = item.score.toString()
            val scoreColour = EventScoreToColour(context, item.score)
            viewHolder.dial?.UpdatePercentageCircle(scoreText, scoreColour, scoreText, "", 0)
            viewHolder.imageLayout?.visibility = View.GONE
            viewHolder.dial?.visibility = View.VISIBLE
        } else {
            viewHolder.imageLayout?.visibility = View.VISIBLE
            viewHolder.dial?.visibility = View.GONE
            viewHolder.image?.setImageResource(item.drawable)

            // This overwrites the pluralised count set above, so rows with a drawable show only
            // GetIdlingScore's text.
            viewHolder.events?.text = GetIdlingScore(item.events)
        }

        return view
    }

    class ViewHolder {
        var dial: AnimatedCircle? = null
        var type: TextView? = null
        var events: TextView? = null
        var button: ImageView? = null
        var image: ImageView? = null
        var imageLayout: LinearLayout? = null
    }
}
