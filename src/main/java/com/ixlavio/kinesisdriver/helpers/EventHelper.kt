/*
 * Maps event severities and event types to colour and string resource IDs, and reformats duration
 * text for display. A severity or type can arrive as a number, a word or an Int. String inputs
 * first go through eventIntFromString, which tries a plain integer parse and then matches known
 * words without regard to case. The Int overloads then pick the resource. Duration strings are
 * reshaped either by getReadableDateFromString or by integer arithmetic on seconds.
 */
package com.ixlavio.kinesisdriver.helpers

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import java.util.Locale

fun eventColourResourceFromSeverity(severity: String): Int {
    return try {
        // An unknown word becomes -1, which falls into the else branch and gives the low-severity
        // colour.
        eventColourResourceFromSeverity(eventIntFromString(severity))
    }catch (e:Exception){
        eventColourResourceFromSeverity(0)
    }
}

fun eventStringResourceFrom(string: String): Int{
    return when(eventIntFromString(string)){
        0->R.string.high
        1->R.string.medium
        2->R.string.low
        else->R.string.blank
    }
}

fun eventIntFromString(string: String): Int{
    return try{
        // A numeric string such as "1" returns at once. Words such as "medium" fail the parse,
        // land in the catch and map to the same codes. Unrecognised words give -1.
        return string.toInt()
    } catch (e: Exception) {
        when(string.uppercase(Locale.getDefault())){
            "HIGH"->0
            "MEDIUM"->1
            "LOW"->2
            "ACCELERATION"->51
            "BRAKING"->52
            "CORNERING"->99
            "IDLING"->11
            "SPEEDING"->13
            else->-1
        }
    }
}

fun formattedIdleTimeFrom(time:String):String{
    return getReadableDateFromString(time,"mm:ss","mm'm' ss's'")
}

fun formattedIdleMinsFrom(time:String):String{
    return getReadableDateFromString(time,"mm:ss","mm 'mins'")
}

fun formattedHoursMinsFrom(time: String): String {
    return getReadableDateFromString(time, "HH:mm", "H'h' m'm'")
}

fun formattedHoursMinsFromSeconds(time:String):String{
    var output:String = time
    try {
        // Integer seconds are tried first, then decimal seconds, which are cut down to a whole
        // number. Negative or unparsable input comes back unchanged. Seconds left over from whole
        // minutes are dropped.
        var timeinsecs = convertToInt(time, -1)
        if (timeinsecs < 0) {
            var timeinsecsd = convertToDouble(time, -1.0)
            if (timeinsecsd >= 0)
                timeinsecs = timeinsecsd.toInt()
            else
                return time
        }
        if (timeinsecs == 0)
            return "0h 0m"
        val mins = timeinsecs / Constants.SECONDS_PER_MINUTE
        // Under an hour only minutes print, such as "5m". Otherwise the result is hours plus the
        // minutes left over.
        if (mins < Constants.MINUTES_PER_HOUR)
            return mins.toString() + "m"
        val hours = mins / Constants.MINUTES_PER_HOUR
        output = hours.toString() + "h " + Integer.toString((mins - (hours * Constants.MINUTES_PER_HOUR))) + "m"
    }catch(e:Exception){
        //do nothing return passed in
    }
    return output
}

fun formattedLargeHoursMinsFrom(time: String): String {
    // The "H:M" parts are copied as they are, so "125:07" becomes "125h 07m". Any other shape,
    // including text with more than one colon, comes back unchanged.
    if (time.contains(":")) {
        val vals = time.split(":")
        if (vals.count() == 2) {
            return "${vals[0]}h ${vals[1]}m"
        }
    }
    return time
}

fun eventColourResourceFromSeverity(severity: Int): Int{
    return when(severity)
    {
        0->R.color.severity_high
        1->R.color.severity_medium
        else->R.color.severity_low
    }
}

fun eventNameResourceFromID(eventID:Int):Int
{
    // These codes are the ones eventIntFromString gives for the event words, such as 52 for
    // braking.
    return when(eventID)
    {
        51->R.string.accelerating_events_short
        52->R.string.braking_events_short
        99->R.string.cornering
        11->R.string.idling_events_short
        13->R.string.speeding_events_short
        else->R.string.blank
    }
}

fun eventStringResourceFrom(event: Int): Int{
    return when(event){
        0->R.string.high
        1->R.string.medium
        2->R.string.low
        else->R.string.blank
    }
}
