/*
 * Shows one swipeable row per IndividualJourneyDay and lets the user mark all of a day's journeys
 * as personal or business by swiping. getView binds the day name, date, journey count and coloured
 * type bars into a recycled row whose child views are cached in a ViewHolder, and attaches a fresh
 * SwipeDetector to rows that have journeys. SwipeDetector moves the row with the finger. Once the
 * drag passes DisplayService.instance.swipeDistance(), it calls the delegate's SetAllJourneys,
 * recolours the row through sortViewType and animates the row back. A tap without movement reaches
 * the delegate's ListItemClicked through the row's click listener.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.helpers.getDayOfWeekFromString
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.interfaces.CanClickListItemInterface
import com.ixlavio.kinesisdriver.models.individual.MileageTypeModel
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.LoggingService
import kotlin.math.abs

/**
 * The lint suppression covers getView inflating rows with a null parent.
 */
@SuppressLint("InflateParams")
class SwipeListAllMileageAdapter(
    private val mActivity: Activity,
    values: List<IndividualJourneyDay>,
    private val delegate: CanClickListItemInterface
) : ArrayAdapter<IndividualJourneyDay>(mActivity, R.layout.list_swipable_personal_business_card, values) {

    /**
     * totalJourneys is copied from the day in getView so that sortViewType(ViewHolder,
     * MileageTypes) can print the count without the item.
     */
    inner class ViewHolder {
        var swipeLayout: LinearLayout? = null
        var day: TextView? = null
        var date: TextView? = null
        var type: TextView? = null
        var typeBarTop: View? = null
        var typeBarBottom: View? = null
        var playButton: ImageView? = null
        var totalJourneys: Int = 0
    }

    /**
     * Rows are recycled, so every property that differs between days (visibility, listeners, type
     * text) is set on every call, not only when inflating.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = mActivity.layoutInflater
            view = inflater.inflate(R.layout.list_swipable_personal_business_card, null)
            val viewHolder = ViewHolder()
            viewHolder.swipeLayout = view!!.findViewById(R.id.swipeable_layout)
            viewHolder.day = view.findViewById(R.id.p_b_day)
            viewHolder.date = view.findViewById(R.id.p_b_date)
            viewHolder.type = view.findViewById(R.id.p_b_type)
            viewHolder.typeBarTop = view.findViewById(R.id.type_bar_top)
            viewHolder.typeBarBottom = view.findViewById(R.id.type_bar_bottom)
            viewHolder.playButton = view.findViewById(R.id.p_b_play)
            view.tag = viewHolder
        }
        val day = getItem(position)!!
        val viewHolder = view?.tag as ViewHolder

        // Both helpers get the same pattern, which has to match how day.date is written.
        viewHolder.date?.text = getReadableDateFromString(day.date, "dd MM yyyy HH:mm:ss")
        // This must be stored before sortViewType runs below, because that method reads
        // totalJourneys for the type text.
        viewHolder.totalJourneys = day.theJourneys.size
        viewHolder.day?.text = getDayOfWeekFromString(day.date, "dd MM yyyy HH:mm:ss")

        // An empty day hides the bars and play icon and drops the touch listener. The empty click
        // listener replaces any delegate call left from the row's earlier use.
        if (day.theJourneys.size == 0) {
            viewHolder.typeBarTop?.visibility = View.INVISIBLE
            viewHolder.typeBarBottom?.visibility = View.INVISIBLE
            viewHolder.playButton?.visibility = View.INVISIBLE
            viewHolder.swipeLayout?.setOnTouchListener(null)
            viewHolder.swipeLayout?.setOnClickListener { }
        } else {
            viewHolder.typeBarTop?.visibility = View.VISIBLE
            viewHolder.typeBarBottom?.visibility = View.VISIBLE
            viewHolder.playButton?.visibility = View.VISIBLE
            // A new SwipeDetector per bind captures this position and holder, so a recycled row
            // reports the day it now shows.
            viewHolder.swipeLayout?.setOnTouchListener(SwipeDetector(position, viewHolder))
            viewHolder.swipeLayout?.setOnClickListener { delegate.ListItemClicked(position) }
        }
        sortViewType(viewHolder, day.findMileageType())
        return view
    }

    /**
     * Colours both bars and writes "<count> <label>" from the holder's journey count, with None
     * shown as business. For example, totalJourneys 4 with Personal_Mileage gives "4 " plus the
     * personal string. Any other type, such as Mixed_Mileage, changes nothing.
     */
    fun sortViewType(viewHolder: ViewHolder, type: MileageTypes) {
        when (type) {
            MileageTypes.Business_Mileage, MileageTypes.None -> {
                viewHolder.typeBarTop?.setBackgroundResource(R.color.business_mileage_colour)
                viewHolder.typeBarBottom?.setBackgroundResource(R.color.business_mileage_colour)
                viewHolder.type?.text = "${viewHolder.totalJourneys} ${context.getString(R.string.business)}"
            }
            MileageTypes.Personal_Mileage -> {
                viewHolder.typeBarTop?.setBackgroundResource(R.color.personal_mileage_colour)
                viewHolder.typeBarBottom?.setBackgroundResource(R.color.personal_mileage_colour)
                viewHolder.type?.text = "${viewHolder.totalJourneys} ${context.getString(R.string.personal)}"
            }
            else -> { }
        }
    }

    /**
     * Uses the per-type counts in MileageTypeModel instead of totalJourneys. Mixed_Mileage colours
     * the top bar business and the bottom bar personal and shows both counts, so business 3 and
     * personal 2 give "3 <business> + 2 <personal>". Unhandled types return before the text is
     * written.
     */
    fun sortViewType(viewHolder: ViewHolder, type: MileageTypeModel) {
        val totalText = when (type.type) {
            MileageTypes.Business_Mileage, MileageTypes.None -> {
                viewHolder.typeBarTop?.setBackgroundResource(R.color.business_mileage_colour)
                viewHolder.typeBarBottom?.setBackgroundResource(R.color.business_mileage_colour)
                "${type.business} ${context.getString(R.string.business)}"
            }
            MileageTypes.Personal_Mileage -> {
                viewHolder.typeBarTop?.setBackgroundResource(R.color.personal_mileage_colour)
                viewHolder.typeBarBottom?.setBackgroundResource(R.color.personal_mileage_colour)
                "${type.personal} ${context.getString(R.string.personal)}"
            }
            MileageTypes.Mixed_Mileage -> {
                viewHolder.typeBarTop?.setBackgroundResource(R.color.business_mileage_colour)
                viewHolder.typeBarBottom?.setBackgroundResource(R.color.personal_mileage_colour)
                "${type.business} ${context.getString(R.string.business)} + ${type.personal} ${context.getString(R.string.personal)}"
            }
            else -> return
        }
        viewHolder.type?.text = totalText
    }

    /**
     * position is the list position passed back to the delegate.
     */
    inner class SwipeDetector(private val position: Int, private val viewHolder: ViewHolder) : View.OnTouchListener {

        /**
         * This is compared directly with differences of rawX, so it shares their units; it is read
         * once per detector.
         */
        val MAXIMUM_MOVEMENT = DisplayService.instance.swipeDistance()
        /**
         * Screen coordinates of ACTION_DOWN. Raw coordinates keep the deltas stable while the row
         * itself is being moved by the drag.
         */
        var downX = 0f
        var downY = 0f
        var lockY = false
        var lockX = false
        /**
         * Set once a drag exceeds 10 on the locked axis; at ACTION_UP it decides whether the
         * gesture was a tap.
         */
        var moveDetected = false

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if(event != null){
                when (event.action) {

                    // Clears the state left by the previous gesture and returns true so this
                    // listener keeps receiving the rest of the gesture's events.
                    MotionEvent.ACTION_DOWN -> {
                        lockX = false
                        lockY = false
                        moveDetected = false
                        downX = event.rawX
                        downY = event.rawY
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Positive deltaX means the finger is left of the down point; for example,
                        // down at 400 and now at 300 gives deltaX 100.
                        val deltaX = downX - event.rawX
                        val deltaY = downY - event.rawY

                        // Lock to the dominant axis on the first move; lockY means a horizontal swipe
                        if (!lockX && !lockY) {
                            if (abs(deltaY) > abs(deltaX)) {
                                lockX = true
                            } else {
                                lockY = true
                            }
                        }

                        if (lockY) {
                            if (abs(deltaX) > 10) {
                                moveDetected = true
                            }
                            if (view != null) {
                                when {
                                    // A left swipe past the threshold marks the day personal and
                                    // snaps the row back over 500 ms. The gesture then counts as
                                    // vertical, so further moves do not repeat this.
                                    deltaX > MAXIMUM_MOVEMENT -> {
                                        if (view.parent != null) {
                                            delegate.SetAllJourneys(position, MileageTypes.Personal_Mileage)
                                            view.parent.requestDisallowInterceptTouchEvent(false)
                                            sortViewType(viewHolder, MileageTypes.Personal_Mileage)
                                            slideSwiper(view, 0f, 500)
                                            lockY = false
                                            lockX = true
                                        }
                                    }
                                    // A right swipe past the threshold marks the day business,
                                    // mirroring the branch above.
                                    deltaX < MAXIMUM_MOVEMENT * -1 -> {
                                        if (view.parent != null) {
                                            delegate.SetAllJourneys(position, MileageTypes.Business_Mileage)
                                            view.parent.requestDisallowInterceptTouchEvent(false)
                                            sortViewType(viewHolder, MileageTypes.Business_Mileage)
                                            slideSwiper(view, 0f, 500)
                                            lockY = false
                                            lockX = true
                                        }
                                    }
                                    else -> {
                                        // Below the threshold the row follows the finger, so
                                        // deltaX 100 puts the row's x at -100. The parent is told
                                        // not to intercept so the list does not scroll mid-drag.
                                        view.parent.requestDisallowInterceptTouchEvent(true)
                                        slideSwiper(view, deltaX * -1f, 0)
                                    }
                                }
                            }
                        } else {
                            // On the vertical axis only the movement is recorded, so ACTION_UP
                            // will not treat the gesture as a tap.
                            if (abs(deltaY) > 10) {
                                moveDetected = true
                            }
                        }
                    }

                    // With no detected move, performClick fires the row's click listener and the
                    // method returns false. Any drag releases the parent and animates the row back
                    // to x 0 over 500 ms.
                    MotionEvent.ACTION_UP -> {
                        downX = 0f
                        if (view != null) {
                            if (!moveDetected) {
                                view.performClick()
                                return false
                            }
                            view.parent.requestDisallowInterceptTouchEvent(false)
                            slideSwiper(view, 0f, 500)
                        }
                        moveDetected = false
                        return true
                    }
                    else -> {
                        // Other actions, such as ACTION_CANCEL, are only logged and consumed.
                        LoggingService.sharedService.Log("TOUCH-TEST - SOMETHING ELSE HAPPENED = ${event.action}")

                        return true

                    }
                }
            }

            // Reached for a null event and after every ACTION_MOVE, since that branch does not
            // return.
            return false
        }

        /**
         * Animates only x, and passing the current y keeps the row on its line. A duration of 0,
         * used while dragging, jumps straight to passTo.
         */
        fun slideSwiper(swipeView: View, passTo: Float, duration: Long) {
            swipeView.animate().x(passTo).y(swipeView.y).setDuration(duration).start()
        }

    }

}
