/*
 * Builds HTTP Basic authorization header values. It also makes a customer current on the shared
 * CoreVehicleDriverService instance, then sets that instance's zoomMapToFleet flag.
 */
package com.ixlavio.kinesisdriver.helpers

import android.util.Base64
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

class LoginHelper {
    fun auth(username: String, password: String): String {
        val str = "$username:$password"
        // toByteArray encodes as UTF-8, and NO_WRAP keeps the Base64 text on one line, as a header
        // value needs. For example, "a:b" gives "Basic YTpi".
        val b = str.toByteArray()
        return "Basic " + Base64.encodeToString(b, Base64.NO_WRAP)
    }

    // Encodes the string as UTF-16 little-endian bytes
    private fun getBytesUTF16LE(str: String): ByteArray {
        val smallBuf = CharArray(str.length)
        str.toCharArray(smallBuf, 0, 0, str.length)
        val retBuf = ByteArray(smallBuf.size * 2)
        for (i in smallBuf.indices) {
            retBuf[i * 2 + 0] = (smallBuf[i].toInt() and 0xFF).toByte()
            retBuf[i * 2 + 1] = (smallBuf[i].toInt() shr 8).toByte()
        }
        return retBuf
    }

    fun selectNewCustomer(customer: Customer) {
        val coreVehicleDriverService = CoreVehicleDriverService.getInstance()
        coreVehicleDriverService.SetCurrentCustomer(customer)
        coreVehicleDriverService.zoomMapToFleet = true
    }
}
