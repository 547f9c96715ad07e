/*
 * Binds journey trips to swipeable list rows that show the trip's time span, distance and a
 * personal or business label with a coloured bar. getView recycles rows through a ViewHolder kept
 * in the row tag. It sets each trip's journeyType from personal_mileage_flag and attaches a fresh
 * SwipeDetector and click listener bound to the row's position. In SwipeDetector the first move of
 * a touch fixes its axis and horizontal drags move the row with the finger. A drag past the
 * threshold from DisplayService sends the new mileage type to the delegate, recolours the row and
 * slides it back, while a touch with no movement is passed on as a click.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.helpers.getDistanceUnit
import com.ixlavio.kinesisdriver.interfaces.CanClickListItemInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.services.DisplayService
import kotlin.math.abs

/**
 * The delegate receives both row clicks and swipe results, each identified by the row's position
 * in the adapter.
 */
class SwipeListJourneyMileageAdapter(private val mActivity: Activity,
    values: MutableList<IndividualJourneyTrip>, private val delegate: CanClickListItemInterface): ArrayAdapter<IndividualJourneyTrip>(mActivity, R.layout.list_swipable_personal_business_journey_card, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v : View
        val holder : ViewHolder
        // With no recycled row, one is inflated and its child views are looked up once and stored
        // in the tag; a recycled row reuses that holder instead.
        if (convertView == null)
        {
            val layoutInflater = mActivity.layoutInflater
            v = layoutInflater.inflate(R.layout.list_swipable_personal_business_journey_card, null)
            holder = ViewHolder()
            holder.swipeLayout = v.findViewById(R.id.swipeable_layout)
            holder.time = v.findViewById(R.id.p_b_time)
            holder.distance = v.findViewById(R.id.p_b_distance)
            holder.type = v.findViewById(R.id.p_b_type)
            holder.typeBar = v.findViewById(R.id.type_bar)
            v.tag = holder
        }
        else
        {
            v = convertView
            holder = v.tag as ViewHolder
        }

        // Throws if the adapter holds a null item at this position.
        val trip = getItem(position)!!

        holder.time?.text = trip.display_start_time + " - " + trip.display_end_time
        // The distance string is shown as stored, followed by the unit from getDistanceUnit.
        holder.distance?.text = trip.distance + " " + getDistanceUnit(context)
        // A new detector is attached on every bind, so a recycled row reports the position it now
        // shows and starts with fresh gesture state.
        holder.swipeLayout?.setOnTouchListener(SwipeDetector(position, holder))
        // The item's journeyType is overwritten from personal_mileage_flag on every bind, so a
        // type set only on journeyType is replaced when the row is redrawn.
        if(trip.personal_mileage_flag) {
            trip.journeyType = MileageTypes.Personal_Mileage
        } else {
            trip.journeyType = MileageTypes.Business_Mileage
        }
        // Runs when SwipeDetector calls performClick after a touch that ended without movement.
        holder.swipeLayout?.setOnClickListener {delegate.ListItemClicked(position)}
        sortViewType(holder, trip.journeyType)
        return v
    }

    inner class ViewHolder {
        var time : TextView? = null
        var distance : TextView? = null
        var type : TextView? = null
        var typeBar : View? = null
        var swipeLayout : LinearLayout? = null
    }

    /**
     * Business_Mileage and None share the business colour and label; any other type leaves the bar
     * and label unchanged, which on a recycled row may still show the previous trip's.
     */
    fun sortViewType(holder : ViewHolder, type : MileageTypes) {
        when(type) {
            MileageTypes.Business_Mileage,
            MileageTypes.None -> {
                holder.typeBar?.setBackgroundResource(R.color.business_mileage_colour)
                holder.type?.setText(R.string.business)}
            MileageTypes.Personal_Mileage -> {
                holder.typeBar?.setBackgroundResource(R.color.personal_mileage_colour)
                holder.type?.setText(R.string.personal)}
            else -> {}
        }
    }

    inner class SwipeDetector(private val position : Int, private val viewHolder: ViewHolder): View.OnTouchListener {
        /**
         * Set once a drag passes 10 pixels on the chosen axis; it makes ACTION_UP slide the row
         * back instead of clicking.
         */
        var moveDetected = false
        /**
         * lockX true means the gesture was judged vertical and lockY true means horizontal; both
         * false means the axis is not yet decided.
         */
        var lockX = false
        var lockY = false
        var downX = 0f
        var downY = 0f
        /**
         * Read once per detector, so once per bind.
         */
        val MAXIMUM_MOVEMENT = DisplayService.getInstance().swipeDistance()
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            motionEvent?.let {event ->
                when (event.action) {
                    // Returning true for the down event keeps the later move and up events of this
                    // gesture coming to this listener.
                    MotionEvent.ACTION_DOWN -> { lockX = false
                                                 lockY = false
                                                 moveDetected = false
                                                 downX = event.rawX
                                                 downY = event.rawY
                                                 return true
                    }
                    MotionEvent.ACTION_UP -> {
                        downX = 0f
                        view?.run {
                            // With no detected drag the touch counts as a tap, and performClick
                            // runs the row's click listener.
                            if(!moveDetected){
                                performClick()
                                return false
                            } else {
                                // After a drag the list may intercept touches again, and the row
                                // eases back to x = 0 over 500 ms.
                                parent.requestDisallowInterceptTouchEvent(false)
                                slideSwiper(view,0f,500)
                            }
                        }
                        moveDetected = false
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Positive values mean the finger moved left or up from the down point,
                        // e.g. downX 500 and rawX 380 give xMove 120.
                        val xMove = downX - event.rawX
                        val yMove = downY - event.rawY
                        // Only the first move event chooses the axis; a tie, including no motion
                        // at all, counts as horizontal.
                        if (!lockX && !lockY) {
                            if (abs(yMove) > abs(xMove)) {
                                lockX = true
                            } else {
                                lockY = true
                            }
                        }

                        //Y axis locked, horizontal move
                        if (lockY) {
                            // A 10-pixel dead zone keeps small jitter from turning a tap into a
                            // drag.
                            if (abs(xMove) > 10) {
                                moveDetected = true
                            }
                            view?.run {
                                when {
                                    //Swiped Left
                                    xMove > MAXIMUM_MOVEMENT -> {
                                        // With MAXIMUM_MOVEMENT 200, a finger moving from rawX 500
                                        // to 280 gives xMove 220 and lands here.
                                        if (parent != null) {
                                            // A left swipe past the threshold marks the trip as
                                            // personal; the bar and label are updated at once and
                                            // the row slides back to 0. The gesture then counts as
                                            // vertical, so further moves do not repeat this.
                                            delegate.SetAllJourneys(position, MileageTypes.Personal_Mileage)
                                            parent.requestDisallowInterceptTouchEvent(false)
                                            sortViewType(viewHolder, MileageTypes.Personal_Mileage)
                                            slideSwiper(view,0f,500)
                                            lockY = false
                                            lockX = true
                                        }
                                    }
                                    //Swiped Right
                                    xMove < -1 * MAXIMUM_MOVEMENT -> {
                                        // Mirror of the left swipe: xMove below minus
                                        // MAXIMUM_MOVEMENT, a move to the right, marks the trip as
                                        // business, and the axis switch stops it firing again in
                                        // this gesture.
                                        if (parent != null) {
                                            delegate.SetAllJourneys(position, MileageTypes.Business_Mileage)
                                            parent.requestDisallowInterceptTouchEvent(false)
                                            sortViewType(viewHolder, MileageTypes.Business_Mileage)
                                            slideSwiper(view,0f,500)
                                            lockY = false
                                            lockX = true
                                        }
                                    }
                                    //Move Horizontally
                                    else -> {
                                        // Below the threshold the list is told not to intercept,
                                        // and the row tracks the finger at -xMove; xMove 50 places
                                        // the row at x = -50.
                                        parent.requestDisallowInterceptTouchEvent(true)
                                        slideSwiper(view, -xMove, 0)
                                    }
                                }
                            }
                        } else if (abs(yMove) > 10) {
                            // On a vertical gesture the row stays put; moving more than 10 pixels
                            // only marks the touch as moved, so lifting does not click.
                            moveDetected = true
                        }
                    }
                    else -> return true
                }
            }
            // Move events and a null event end here and report the event as not consumed.
            return false
        }
        /**
         * Animates only the horizontal position; a duration of 0 is used while dragging so the row
         * follows the finger without easing.
         */
        fun slideSwiper(swipeView : View, passTo : Float, duration : Long) {
            swipeView.animate()
                .x(passTo)
                .y(swipeView.y)
                .setDuration(duration)
                .start()
        }
    }
}
