/*
 * Shows a page in a WebView inside a fragment, loading the URL from R.string.gdpr_url once the
 * view is inflated. newInstance records the fragment's ID on the instance and also stores its
 * ordinal in the arguments. CompleteFragmentCreation hands that ID to the host activity's
 * navigation. Loading runs only when mActivity is non-null. The activity's spinner then starts
 * before the load and stops when the page finishes or reports an error.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment


class GDPRFragment : BaseFragment() {
    companion object {
        fun newInstance(index: Fragments): GDPRFragment {
            val fragment = GDPRFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_gdpr, container, false)
        if (v != null) {
            webView = v.findViewById(R.id.gdpr_view)
            loadWebView()
        }
        return v
    }


    override fun CompleteFragmentCreation() {
        val activity = mActivity
        // With no attached activity, the call is skipped.
        activity?.setNavigation(fragmentID)
    }

    private fun loadWebView() {
        val activity = mActivity
        if (activity != null) {
            // These settings are applied before loadUrl so that they take effect for the loaded
            // page.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // The spinner stays up until one of the two WebViewClient callbacks below runs.
            activity.startSpinner()

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                }
            }

            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    log.Log("Failed $description")
                    activity.stopSpinner()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    log.Log("Loaded")
                    activity.stopSpinner()
                }
            }

            webView.loadUrl(activity.getString(R.string.gdpr_url))
        }
    }
}
