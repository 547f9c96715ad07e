package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.app.Activity
import android.os.Bundle
import android.widget.ListAdapter

import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.adapters.SelectSpeedItemAdapter

/**
 * Lists the speeding events of the chosen severity or speed band: the event-item list (reached with
 * core.selectedEvent 13), its rows showing each event's speed.
 */
class DriverPerformanceSpeedItemSelectorFragment : DriverPerformanceEventItemSelectorFragment() {

    /**
     * Only the adapter differs from the parent list; rows come from core.currentEventList as the
     * previous screen left it.
     */
    override fun eventAdapter(activity: Activity): ListAdapter = SelectSpeedItemAdapter(activity, core.currentEventList)

    companion object {
        // Arguments survive the fragment being re-created and the fragmentID field does not, so
        // both carry the same screen.
        fun newInstance(index: Fragments): DriverPerformanceSpeedItemSelectorFragment {
            val fragment = DriverPerformanceSpeedItemSelectorFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
