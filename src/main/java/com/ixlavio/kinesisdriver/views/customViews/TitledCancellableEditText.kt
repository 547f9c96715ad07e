/*
 * Builds a compound input widget from an inflated layout: a title, a single-line edit field, a
 * clear button and a badge that starts hidden, with the public setters forwarding to those child
 * views. Every constructor runs setUpBox first, so the lateinit views exist before anything uses
 * them. Only the constructor taking Context and AttributeSet then reads the title attribute. A
 * text watcher ties the clear button's visibility to the field's text length.
 */
package com.ixlavio.kinesisdriver.views.customViews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R

class TitledCancellableEditText : LinearLayout
{

    //------------------------------------------ UI VARIABLES ----------------------------------------------------------------------------------------------------------

    lateinit var title: TextView
    // All of these are assigned in setUpBox, and reading one before that throws
    // UninitializedPropertyAccessException.
    lateinit var edit: ErrorlessEditText
    lateinit var clear: ImageView
    lateinit var badge: ImageView
    lateinit var badgeLayout: LinearLayout


    //------------------------------------------ INITALIZATION ----------------------------------------------------------------------------------------------------------

    constructor(context: Context) : super(context) {
        setUpBox(context)
    }

    // setUpBox must run before addAttributes, because addAttributes writes to title.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUpBox(context)
        addAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    )
            : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUpBox(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    )
            : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        setUpBox(context)
    }


    private fun addAttributes(context: Context, attrs: AttributeSet)
    {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitledCancellableEditText,
            0,
            0
        )

        // When tcetTitle is absent, the id falls back to R.string.app_name, so an untitled widget
        // shows that string instead of hiding its title.
        val titleText = typedArray.getResourceId(R.styleable.TitledCancellableEditText_tcetTitle, R.string.app_name)

        // Giving tcetTitle the R.string.empty resource is the way to collapse the title with GONE,
        // which also frees its space.
        if (titleText != R.string.empty) {
            title.setText(titleText)
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
        typedArray.recycle()
    }


    fun setUpBox(context: Context)
    {
        // Inflating with attachToRoot false returns the layout's own root for findViewById, and
        // addView attaches it only at the end.
        val layout: View =
            LayoutInflater.from(context).inflate(R.layout.titled_edit_text, this, false)

        //------------------------------------- SET UP VIEWS ----------------------------------------------------------------------------------------------------------

        title = layout.findViewById(R.id.edit_title)
        edit = layout.findViewById(R.id.edittext)
        clear = layout.findViewById(R.id.edit_clear)
        badge = layout.findViewById(R.id.edit_badge)
        badgeLayout = layout.findViewById(R.id.edit_badge_layout)
        badgeLayout.setVisibility(GONE)

        // These defaults stay in force until setInputType or setReturnKey replaces them.
        edit.setMaxLines(1)
        edit.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        edit.setImeOptions(EditorInfo.IME_ACTION_NEXT)

        // Show the clear button only while there is text
        edit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Typing a first character makes the button VISIBLE, and deleting the last one makes
            // it INVISIBLE. Unlike GONE, INVISIBLE keeps its space reserved in the row.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0)
                    clear.visibility = View.VISIBLE
                else
                    clear.visibility = View.INVISIBLE
            }
        })

        clear.setOnClickListener {
            // setText goes through the same watcher, which then sets the button's visibility from
            // the new length.
            edit.setText(R.string.empty)
        }

        this.addView(layout)
    }

    // The badge is hidden first on every call, so passing null leaves it hidden. A non-null value
    // is used as an image resource id and shows the badge row.
    fun setBadge(icon: Int?) {
        badgeLayout.visibility = View.GONE
        icon?.let {
            badgeLayout.visibility = View.VISIBLE
            badge.setImageResource(it)
        }
    }


    // This replaces the whole input type; for example, passing TYPE_CLASS_NUMBER also drops the
    // NO_SUGGESTIONS flag set in setUpBox.
    fun setInputType(type: Int) {
        edit.inputType = type
    }

    val text: String
        get() = edit.text.toString()

    fun setText(text: String) {
        edit.setText(text)
    }

    fun setError(error: String?) {
        edit.setError(error)
    }

    fun setTitle(titleText: Int) {
        title.setText(titleText)
    }

    // Takes an EditorInfo IME action such as IME_ACTION_DONE, replacing the IME_ACTION_NEXT set in
    // setUpBox.
    fun setReturnKey(action: Int) {
        edit.imeOptions = action
    }
}
