package com.ixlavio.kinesisdriver.views.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.databinding.FragmentStreetViewBinding

/**
 * Street view at core.streetviewLatLng, with a header line and a close button. Subclasses may
 * build their own view in setUpView; they then request the panorama and set headerText themselves.
 */
open class BaseStreetViewFragment : BaseFragment(), OnStreetViewPanoramaReadyCallback {

    /**
     * Null until onStreetViewPanoramaReady hands over the panorama.
     */
    var streetView: StreetViewPanorama? = null
    /**
     * Set in setUpView; a subclass that overrides setUpView must assign it before it is read, or
     * access throws.
     */
    lateinit var headerText: TextView
    /**
     * Nullable because only the default view has the status badge; with a subclass's own view the
     * status update is skipped.
     */
    private var statusImage: ImageView? = null
    private var statusText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns whatever setUpView builds, so a subclass can replace the whole layout.
        return setUpView(inflater, container, savedInstanceState)
    }

    open fun setUpView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentStreetViewBinding.inflate(inflater, container, false)
        // The panorama is requested only when none is held yet, as in the subclasses' own views.
        if (streetView == null) {
            // If no panorama fragment is found, nothing is requested and streetView stays null.
            val panoramaFragment = childFragmentManager.findFragmentById(R.id.street_view) as SupportStreetViewPanoramaFragment?
            panoramaFragment?.getStreetViewPanoramaAsync(this)
        }
        headerText = binding.streetViewHeader
        statusImage = binding.vehicleStatus
        statusText = binding.vehicleStatusText
        binding.closeStreetview.setOnClickListener { closeStreetView() }
        return binding.root
    }

    override fun onStreetViewPanoramaReady(panorama: StreetViewPanorama) {
        // Kept so buildPage can move this same panorama later.
        streetView = panorama
        showPosition()
    }

    /**
     * Places the panorama at the position the previous screen stored; with no position stored it
     * stays where it is.
     */
    private fun showPosition() {
        core.streetviewLatLng?.let { streetView?.setPosition(it) }
    }

    open fun closeStreetView() {
        // Closing is a back press, so it returns to the screen that opened this one.
        mActivity?.onBackPressed()
    }

    override fun buildPage() {
        // A reused fragment keeps its panorama, so the position is set again for the current place.
        showPosition()
        // Only the default view has the vehicle status; it shows driving or parked as the live map
        // does.
        if (core.driver.driving) {
            statusText?.setText(R.string.driving)
            statusImage?.setImageResource(R.drawable.ic_driving_icon)
        } else {
            statusText?.setText(R.string.parked)
            statusImage?.setImageResource(R.drawable.ic_parked_icon)
        }
    }
}
