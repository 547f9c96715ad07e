/*
 * Fills a test list whose rows each show the fixed text "Test" instead of their string item,
 * reusing recycled rows through a ViewHolder stored in the row tag.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.ixlavio.kinesisdriver.R

class SwipeTestAdapter(private val mActivity: Activity,
                       values: MutableList<String>): ArrayAdapter<String>(mActivity, R.layout.list_swipe_test, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v : View
        val holder : ViewHolder
        // Inflation and the view lookup happen only when no recycled row is passed in.
        if (convertView == null)
        {
            val layoutInflater = mActivity.layoutInflater
            v = layoutInflater.inflate(R.layout.list_swipe_test, null)
            holder = ViewHolder()
            holder.customer = v.findViewById<View>(R.id.text_scf_customer) as TextView
            v.tag = holder
        }
        else
        {
            v = convertView
            holder = v.tag as ViewHolder
        }

        val list_item = getItem(position)!!

        // The text is constant, so every row looks the same whatever the list contains.
        holder.customer?.text = "Test"

        return v
    }

    class ViewHolder {
        var customer : TextView? = null

    }
}
