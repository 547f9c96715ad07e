/*
 * Binds a list of Customer entities to rows of list_select_customer, showing each customer's name
 * in text_scf_customer. Each row is inflated once and then reused, with a ViewHolder in the view's
 * tag holding the looked-up TextView.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.database.entities.Customer

class SelectCustomerAdapter(
    private val mActivity: Activity,
    values: List<Customer>
) : ArrayAdapter<Customer>(mActivity, R.layout.list_select_customer, values) {

    class ViewHolder{
        var customer: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView: View? = convertView
        // Assumes the list holds no null customers; a null item would throw here.
        val customer = getItem(position)!!

        if (convertView == null){
            val viewHolder = ViewHolder()
            val inflater: LayoutInflater = mActivity.layoutInflater
            convertView = inflater.inflate(R.layout.list_select_customer, null)
            viewHolder.customer = convertView.findViewById<View>(R.id.text_scf_customer) as TextView
            convertView.tag = viewHolder
        }

        // Fresh and recycled rows both carry a ViewHolder in their tag, so this cast relies on
        // rows coming only from this method.
        val holder: ViewHolder = convertView!!.tag as ViewHolder

        holder.customer?.text = customer.customer_name

        return convertView
    }
}
