package com.ixlavio.kinesisdriver.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.ixlavio.kinesisdriver.constants.Constants

/**
 * True when fine or coarse location is allowed. Otherwise asks for both (the activity gets the
 * answer as Constants.LOCATION_REQUEST) and returns false.
 */
fun checkLocation(context: Context): Boolean {
    // Either permission is enough; coarse alone returns true.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    // A plain Context cannot show the permission dialog, so nothing is asked and false is
    // returned.
    if (context is Activity) {
        ActivityCompat.requestPermissions(context,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Constants.LOCATION_REQUEST)
    }
    // False even after asking; the grant arrives later through the activity's permission result.
    return false
}
