package com.ixlavio.kinesisdriver.views.fragments.driver_performance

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
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.helpers.eventColourResourceFromSeverity
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.adapters.SelectSpeedItemAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

/**
 * Lists the speeding events of the chosen severity or speed band (core.currentEventList, coloured
 * by core.currentColours); a tap on an event that is not private opens it on the event map.
 */
class DriverPerformanceSpeedItemSelectorFragment : BaseListFragment() {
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
        screenName = "DP-Speed-Events"
        val retval = inflater.inflate(
            R.layout.fragment_driver_performance_event_item_selector,
            container,
            false
        )
        retval?.let {
            banner = it.findViewById(R.id.event_banner)
            bannerText = it.findViewById(R.id.event_banner_text)
            bannerImage = it.findViewById(R.id.event_banner_image)
        }
        context?.let {
            listHeader = LinearLayout(it)
            listHeader.orientation = LinearLayout.VERTICAL
            listHeaderSubTitle = TextView(it)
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
        super.onResume()
        mActivity?.let {
            listAdapter = SelectSpeedItemAdapter(it, core.currentEventList)
            checkFooter()
            // The header row is added once; onResume runs on every return to this screen.
            if (listView.headerViewsCount == 0) {
                listView.addHeaderView(listHeader)
            }
            val count = core.currentEventList.count()
            listHeaderSubTitle.text = it.resources.getQuantityString(
                R.plurals.number_of_events,
                count,
                count
            )
            headerTextBox?.text = getDateFromRange(it, core.driverPerformanceDateRange)
            // The banner and icon show the severity of the first event; the events listed share it.
            if (core.currentEventList.isNotEmpty()) {
                val event = core.currentEventList[0]
                val pinResource = MapService.getInstance().findPinFor(13, event.severity_level)
                bannerImage.setImageResource(pinResource)
                iconView.setImageResource(pinResource)
                val color = eventColourResourceFromSeverity(event.severity_level)
                banner.setBackgroundResource(color)
                if (color == R.color.severity_high) {
                    bannerText.setTextColor(Color.WHITE)
                } else {
                    bannerText.setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                }
                bannerText.setText(MapService.getInstance().findTextForSeverity(event.severity_level))
            }
        }
        // The swipe handling is added once per fragment instance, not on every resume.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        addTitle(R.string.speeding_events_short)
    }

    override fun extraViews(): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.HORIZONTAL
        iconView = ImageView(requireContext())
        layout.addView(iconView,
            DisplayService.getInstance().scaleIt(51),
            DisplayService.getInstance().scaleIt(70))
        return layout
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // The position counts the header row; the list's own adapter is indexed with the raw
        // position, since it wraps the header.
        val actualPosition = position - listView.headerViewsCount
        if (actualPosition >= 0 && actualPosition < l.adapter.count) {
            val item = l.adapter.getItem(position) as DetailedReportItem
            core.currentEvent = item
            // Private events stay selected in core but never open the map.
            if (!item.is_private) {
                navigateTo(Fragments.Driver_Performance_Event_Map)
            }
        }
    }

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceSpeedItemSelectorFragment {
            val fragment = DriverPerformanceSpeedItemSelectorFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The banner image is hidden while the header is expanded and shown again on collapse.
     */
    override fun runExpand() {
        bannerImage.visibility = View.GONE
    }

    override fun runCollapse() {
        bannerImage.visibility = View.VISIBLE
    }
}
