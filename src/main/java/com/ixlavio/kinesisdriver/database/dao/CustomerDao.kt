/*
 * Room data access for the customer table: inserts and updates replace any row with the same
 * primary key, and reads return either every stored customer or the one row whose customer_id
 * matches.
 */
package com.ixlavio.kinesisdriver.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixlavio.kinesisdriver.database.entities.Customer

@Dao
interface CustomerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCustomer(customer: Customer)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCustomers(customers: ArrayList<Customer>)

    @Delete
    fun deleteCustomer(customer: Customer)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCustomer(customer: Customer)

    @Query("DELETE FROM customer")
    fun clearCustomers()

    @Query("select * from customer")
    fun getAllCustomers(): List<Customer>

    /**
     * Null when no row has that customer_id.
     */
    @Query("select * from customer where customer_id = :id")
    fun findCustomerByID(id: String): Customer?
}
