/*
 * Shows a dialog with a title, a message and one OK button that only closes it. The resource-ID
 * overload looks up both strings and passes them to the String overload.
 */
package com.ixlavio.kinesisdriver.helpers

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.ixlavio.kinesisdriver.R

fun showAlert(theContext: Context, header:String, body:String) {
    // Any exception while building or showing the dialog is caught, so the caller gets no sign
    // that nothing was shown.
    try {
        AlertDialog.Builder(theContext)
            .setTitle(header)
            .setMessage(body)
            .setPositiveButton(theContext.getString(R.string.ok)){ dialog, which -> run {
            }}
            .show()
    } catch(e:Exception) {
    }
}

fun showAlert(theContext: Context, header:Int, body:Int) {
    val h:String = theContext.getString(header)
    val b:String = theContext.getString(body)
    showAlert(theContext, h, b)
}
fun getdelayedtext():String{
    return "Testy McTestface"
}
