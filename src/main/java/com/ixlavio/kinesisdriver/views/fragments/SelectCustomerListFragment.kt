/*
 * Lets the user pick a customer from those stored in the local database. On each resume, all
 * customers are loaded through asyncExecutor and passed to refreshView. refreshView picks the only
 * customer automatically, or otherwise fills the list adapter. Every pick, whether by tap or
 * automatic, goes through selectCustomer, which hands the customer to LoginHelper and then
 * navigates to the main menu.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.helpers.LoginHelper
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.views.adapters.SelectCustomerAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class SelectCustomerListFragment : BaseListFragment() {
    companion object {
        fun newInstance(index: Fragments): SelectCustomerListFragment {
            val fragment = SelectCustomerListFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("x", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)
        val ret = inflater.inflate(R.layout.fragment_select_customer, container, false)
        this.shouldExpand = true
        return ret
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long)
    {
        // Casts the adapter's item at the tapped position to Customer; the list is filled only
        // with a SelectCustomerAdapter in refreshView.
        val cust = this.listAdapter?.getItem(position) as Customer
        selectCustomer(cust)
    }

    fun selectCustomer(customer: Customer)
    {
        LoginHelper().selectNewCustomer(customer)
        navigateTo(Fragments.Main_Menu)
    }

    /**
     * This override is empty and does not call super, so the base implementation does not run on
     * this screen.
     */
    override fun checkCustomerID() { }

    override fun onResume() {
        super.onResume()
        asyncExecutor({ db.customerDao().getAllCustomers() }, this::refreshView)
    }

    private fun refreshView(listOfCustomers: List<Customer>) {
        // A single customer is selected straight away
        if (listOfCustomers.size == 1) {
            selectCustomer(listOfCustomers[0])
            return
        }
        // If the query finishes while mActivity is null, the list is left as it was; an empty
        // result produces an empty adapter.
        val thisActivity = mActivity ?: return
        listAdapter = SelectCustomerAdapter(thisActivity, listOfCustomers)
    }
}
