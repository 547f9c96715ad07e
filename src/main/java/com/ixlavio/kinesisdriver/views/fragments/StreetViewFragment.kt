/*
 * Shows a street view page whose header holds the address from core, and whose close action
 * behaves like pressing Back in the host activity.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.View
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseStreetViewFragment

class StreetViewFragment : BaseStreetViewFragment() {

    companion object {
        fun newInstance(index: Fragments): StreetViewFragment {
            val fragment = StreetViewFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun closeStreetView() {
        // Does nothing when mActivity is null.
        this.mActivity?.onBackPressed()
    }

    override fun buildPage() {
        // The base page is built first, and the header is then adjusted on top of it.
        super.buildPage()


        // Set the address if it is not blank, otherwise hide it.
        if (!core.getStreetviewAddress().isBlank()) {
            this.headerText.text = core.getStreetviewAddress()
            this.headerText.visibility = View.VISIBLE
        } else {
            this.headerText.visibility = View.GONE
        }
    }
}
