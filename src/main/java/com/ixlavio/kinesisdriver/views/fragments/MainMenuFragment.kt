/*
 * Builds the main menu screen, where each tile button calls navigateTo with a fixed Fragments
 * destination and two tiles change with flags read from core. The driver-performance tile swaps
 * its label, icon and target for speeding events when core.IsAtomCustomer() is true. The privacy
 * tile shows either the active button or the disabled button with a lock, depending on
 * core.hasPrivacyAccess(). These flags are read only in onCreateView, so a change takes effect
 * when the view is rebuilt. On each resume, a pending error stored on core is shown once and
 * cleared, and then personal mileage is sent through the activity.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment

class MainMenuFragment : BaseFragment() {

    companion object {
        /**
         * Records the destination both on fragmentID and as its ordinal under the "index"
         * argument.
         */
        fun newInstance(index: Fragments): MainMenuFragment {
            val fragment = MainMenuFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.setScreenName("Menu")
        val rootView = inflater.inflate(R.layout.fragment_main_menu, container, false)

        rootView.findViewById<Button>(R.id.main_button_live_map).setOnClickListener {
            navigateTo(Fragments.Live_Map)
        }
        rootView.findViewById<Button>(R.id.main_button_jh).setOnClickListener {
            navigateTo(Fragments.Journey_History_Date_Picker_Fragment)
        }
        val dp: Button = rootView.findViewById(R.id.main_button_dp)
        val dp_image: ImageView = rootView.findViewById(R.id.main_button_dp_image)
        // Each branch sets the label, icon and click target together, so the tile never mixes the
        // speeding and driver-performance variants.
        if (core.IsAtomCustomer())
        {
            dp.setText(R.string.speeding_events_short)
            dp_image.setImageResource(R.drawable.ic_speeding_tile)
            dp.setOnClickListener {
                navigateTo(Fragments.Driver_Performance_Speeding_Date_Picker)
            }
        } else {
            dp.setText(R.string.driver_performance)
            dp_image.setImageResource(R.drawable.ic_driver_perf)
            dp.setOnClickListener {
                navigateTo(Fragments.Driver_Performance_Date_Picker)
            }
        }
        rootView.findViewById<Button>(R.id.main_button_mileage).setOnClickListener {
            navigateTo(Fragments.Personal_Business_Mileage_Date_Picker_Fragment)

        }
        val privacyButton: Button = rootView.findViewById(R.id.main_button_privacy)
        val privacyDisabledButton: Button = rootView.findViewById(R.id.main_button_privacy_disabled)
        val privacyLock: ImageView = rootView.findViewById(R.id.privacy_locked)

        // Exactly one of the two privacy buttons is visible, and the lock image is shown together
        // with the disabled one.
        if (core.hasPrivacyAccess()) {
            privacyDisabledButton.visibility = View.GONE
            privacyButton.visibility = View.VISIBLE
            privacyLock.visibility = View.GONE
            rootView.findViewById<Button>(R.id.main_button_privacy).setOnClickListener {
                navigateTo(Fragments.Privacy_Fragment)
            }
        } else {
            privacyDisabledButton.visibility = View.VISIBLE
            privacyButton.visibility = View.GONE
            privacyLock.visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.main_button_privacy).setOnClickListener {
            }
        }



        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Clearing the error after showing it makes it appear on one resume only;
        // sendPersonalMileage is skipped when mActivity is null.
        this.core.mainMenuErrorToShow?.let { showAlert(it) }
        core.mainMenuErrorToShow = null
        mActivity?.sendPersonalMileage()
    }
}
