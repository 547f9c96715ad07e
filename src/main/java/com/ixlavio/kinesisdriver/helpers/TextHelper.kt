/*
 * Small string utilities: joining two optional strings, case-insensitive search, cutting text at a
 * delimiter, and turning null into an empty string.
 */
package com.ixlavio.kinesisdriver.helpers

import android.text.TextUtils

/**
 * Empty parts are skipped, and a space goes between the parts only when both are present: an empty
 * first with x gives x, and a with b gives a b.
 */
fun concatStrings(first : String, second : String) : String {
    var result = ""

    if (!TextUtils.isEmpty(first))
        result += first

    if (!TextUtils.isEmpty(second)) {
        if (result.isEmpty())
            result += second
        else
            result += " " + second
    }

    return result
}

fun containsIgnoreCase(src : String, what: String) : Boolean {
    val length: Int = what.length
    if (length == 0) return true // Empty string is contained

    val firstLo = Character.toLowerCase(what[0])
    val firstUp = Character.toUpperCase(what[0])

    // Tries start positions from the last possible one down to 0. When what is longer than src,
    // the loop never runs and the result is false.
    var i = src.length - length
    while (i >= 0) {
        // Quick check before calling the more expensive regionMatches() method:
        val ch = src[i]
        if ((ch == firstLo || ch == firstUp) && src.regionMatches(i, what, 0, length, true /* ignoreCase */)) {
            return true
        }
        i--
    }

    return false
}

fun getTextFromStartToLastOccurrence(text: String, occurrence: String) : String {
    var cutAt = text.lastIndexOf(occurrence)
    var result = text
    if (cutAt != -1)
        result = text.substring(0, cutAt)

    return result
}

/**
 * Cuts at the last occurrence and keeps it, so a/b/c with / gives /c. With no match, the whole
 * text is returned.
 */
fun getTextFromEndToFirstOccurrence(text: String, occurrence: String) : String {
    var cutAt = text.lastIndexOf(occurrence)
    var result = text
    if (cutAt != -1)
        result = text.substring(cutAt, text.length)

    return result
}

fun UnNullString(theString: String?) : String {
    return theString ?: ""
}
