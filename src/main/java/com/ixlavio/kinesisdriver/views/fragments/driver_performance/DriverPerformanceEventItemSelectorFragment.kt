/*
 * Shows one category of driver-performance events as a list beneath a coloured severity banner and
 * a count header, and opens the map for a tapped event. The header is built in onCreateView and
 * attached to the list once in onResume. Each onResume reads the shared core state
 * (currentEventList, selectedEvent, driverPerformanceDateRange) to refill the adapter, header,
 * banner and title. A tap writes the chosen row back to core.currentEvent. The expand and collapse
 * callbacks toggle the banner image.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.helpers.eventColourResourceFromSeverity
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReport
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.adapters.SelectEventItemAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

open class DriverPerformanceEventItemSelectorFragment : BaseListFragment() {
    private var detailedReport: DetailedReport? = null
    private lateinit var listHeader: LinearLayout
    private lateinit var listHeaderSubTitle: TextView
    private lateinit var banner: LinearLayout
    private lateinit var bannerText: TextView
    private lateinit var bannerImage: ImageView
    lateinit var iconView: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val retval = inflater.inflate(
            R.layout.fragment_driver_performance_event_item_selector,
            container,
            false
        )
        // The banner views are bound from the inflated layout here because onResume and the expand
        // and collapse callbacks set them.
        retval?.let {
            banner = it.findViewById(R.id.event_banner)
            bannerText = it.findViewById(R.id.event_banner_text)
            bannerImage = it.findViewById(R.id.event_banner_image)
        }
        // The list header is built in code rather than inflated. It is a vertical layout holding
        // one centred subtitle with standard padding above and below. It gets AbsListView layout
        // params because ListView requires them on header views.
        context?.let {
            listHeader = LinearLayout(context!!)
            listHeader.orientation = LinearLayout.VERTICAL
            listHeaderSubTitle = TextView(context!!)
            listHeaderSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_20))
            listHeaderSubTitle.setTextColor(ContextCompat.getColor(it, R.color.dp_detail_events_text))
            listHeaderSubTitle.setPadding(
                0,
                resources.getDimension(R.dimen.standard_padding).toInt(),
                0,
                resources.getDimension(R.dimen.standard_padding).toInt()
            )
            listHeaderSubTitle.gravity = Gravity.CENTER
            listHeader.addView(listHeaderSubTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            listHeader.layoutParams = AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        return retval
    }

    override fun onResume() {
        // Cleared so that a selectedEvent matched by no branch of the when below leaves it null,
        // not the name from an earlier resume.
        screenName = null
        super.onResume()
        mActivity?.let {
            listAdapter = eventAdapter(it)
            checkFooter()
            // onResume runs on every return to the screen, so this check keeps the header from
            // being added a second time.
            if (listView.headerViewsCount == 0) {
                listView.addHeaderView(listHeader)
            }
            // The plural form is chosen by the event count; for example, with 1 event
            // getQuantityString picks the singular form.
            val count = core.currentEventList.count()
            listHeaderSubTitle.text = it.resources.getQuantityString(
                R.plurals.number_of_events,
                count,
                count
            )
            headerTextBox?.text = getDateFromRange(it, core.driverPerformanceDateRange)
            //set the image and circle of banner
            if (core.currentEventList.isNotEmpty()) {
                val event = core.currentEventList[0]
                val pinResource = MapService.getInstance().findPinFor(core.selectedEvent, event.severity_level)
                bannerImage.setImageResource(pinResource)
                iconView.setImageResource(pinResource)
                val color = eventColourResourceFromSeverity(event.severity_level)
                banner.setBackgroundResource(color)
                // White text is used only on the high-severity background; every other severity
                // colour gets the accent colour.
                if (color == R.color.severity_high) {
                    bannerText.setTextColor(Color.WHITE)
                } else {
                    bannerText.setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                }
                val text = MapService.getInstance().findTextForSeverity(event.severity_level)
                bannerText.text = it.getString(text)
            }
        }
        // The shouldExpand flag makes addSwipability run only on the first resume that finds it
        // false.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        // The selected event code picks both the title and the analytics screen name. A code not
        // listed here adds no title and sends a null name.
        when (core.selectedEvent) {
            52 -> {
                addTitle(R.string.braking_events_short)
                screenName = "DP-Breaking-Events"
            }
            51 -> {
                addTitle(R.string.accelerating_events_short)
                screenName = "DP-Acceleration-Events"
            }
            99 -> {
                addTitle(R.string.cornering)
                screenName = "DP-Cornering-Events"
            }
            13 -> {
                addTitle(R.string.speeding_events_short)
                screenName = "DP-Speed-Events"
            }

            11 -> {
                addTitle(R.string.idling_events_short)
                screenName = "DP-Idling-Events"
            }
        }
        sendScreenName()

    }

    /**
     * iconView is assigned only here, yet onResume sets its image. This must therefore run before
     * onResume, since reading a lateinit property before assignment throws.
     */
    override fun extraViews(): View {
        val layout = LinearLayout(context!!)
        layout.orientation = LinearLayout.HORIZONTAL
        iconView = ImageView(context!!)
        layout.addView(iconView,
            DisplayService.getInstance().scaleIt(51),
            DisplayService.getInstance().scaleIt(70))
        return layout
    }


    /** The rows of core.currentEventList; the speeding screens show them with each event's speed. */
    protected open fun eventAdapter(activity: Activity): ListAdapter = SelectEventItemAdapter(activity, core.currentEventList)

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // The position counts header rows, so subtracting headerViewsCount maps it into the event
        // rows. A tap on the header gives a negative value and is ignored.
        val actualPosition = position - listView.headerViewsCount
        if (actualPosition >= 0 && actualPosition < l.adapter.count) {
            // The item is read with the raw position from the list's own adapter, l.adapter.
            val item = l.adapter.getItem(position) as DetailedReportItem
            core.currentEvent = item
            // A private event still becomes core.currentEvent but does not open the map screen.
            if (!item.is_private) {
                navigateTo(Fragments.Driver_Performance_Event_Map)

            }
        }
    }


    companion object {
        /**
         * Returns a new instance of this fragment for the given fragment
         * index.
         */
        fun newInstance(index: Fragments): DriverPerformanceEventItemSelectorFragment {
            val fragment = DriverPerformanceEventItemSelectorFragment()
            // The index is kept on the instance as fragmentID and is also saved in the arguments
            // bundle.
            fragment.fragmentID = index
            val args = Bundle()
            // Stores the index as its enum ordinal under the key "x".
            args.putInt("x", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun runExpand() {
        // Expanding hides the banner image and collapsing shows it again. The banner's colour and
        // text stay as they are.
        bannerImage.visibility = View.GONE
    }

    override fun runCollapse() {
        bannerImage.visibility = View.VISIBLE

    }
}
