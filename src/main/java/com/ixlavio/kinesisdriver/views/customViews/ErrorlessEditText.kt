/*
 * An AppCompatEditText whose setError treats an empty message as no error. In both cases it places
 * the given icon as the right-hand compound drawable.
 */
package com.ixlavio.kinesisdriver.views.customViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ErrorlessEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // An empty error clears the error; the icon is always shown on the right
    override fun setError(error: CharSequence?, icon: Drawable?) {
        if (error != null && error.isEmpty()) {
            super.setError(null, icon)
            // On every call the left, top and bottom drawables are cleared. setCompoundDrawables
            // uses the icon's existing bounds.
            setCompoundDrawables(null, null, icon, null)
        } else {
            super.setError(error, icon)
            setCompoundDrawables(null, null, icon, null)
        }
    }

}
