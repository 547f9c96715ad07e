/*
 * Shows a placeholder screen by inflating fragment_no_fragment, with no further setup after the
 * base-class onCreateView.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment

class NoFragment : BaseFragment() {

    companion object {
        /**
         * Stores the given destination on fragmentID and its ordinal in the arguments under
         * "index", like the other fragments here.
         */
        fun newInstance(index: Fragments): NoFragment {
            val fragment = NoFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_no_fragment, container, false)
    }
}
