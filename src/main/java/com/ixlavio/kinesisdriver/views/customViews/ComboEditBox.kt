/*
 * Builds a vertical input field with a title TextView above an ErrorlessEditText, and passes text,
 * input type, error and title calls on to those two children. Every constructor calls setUpBox
 * first, which creates both children. The constructor that takes only attributes then calls
 * addAttributes, which needs those children to exist because it writes the title and line count
 * onto them.
 */
package com.ixlavio.kinesisdriver.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.services.DisplayService

class ComboEditBox : LinearLayout {
    private var title: TextView? = null
    lateinit var edit: ErrorlessEditText
    constructor(context: Context) : super(context) {
        setUpBox(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUpBox(context)
        addAttributes(context, attrs)

    }

    /**
     * Reads cebTitle and cebLines from the ComboEditBox styleable. When cebTitle is not set, the
     * default is R.string.app_name, so the title stays visible unless R.string.empty is given on
     * purpose. The title!! calls throw if this runs before setUpBox.
     */
    private fun addAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComboEditBox,
            0, 0)
        // Title resource; R.string.empty hides the title
        val id = typedArray.getResourceId(R.styleable.ComboEditBox_cebTitle, R.string.app_name)
        if (id != R.string.empty) {
            title!!.setText(id)
            title!!.visibility = View.VISIBLE
        } else {
            title!!.visibility = View.GONE
        }

        // Number of lines of the edit field
        val lines = typedArray.getInt(R.styleable.ComboEditBox_cebLines, 1)
        edit.maxLines = lines
        // A field with several lines, for example cebLines=3, anchors its text at the top-start
        // corner. It also gets the scaled padding of 10 on all four sides, which replaces the
        // horizontal-only padding set in setUpBox.
        if (lines != 1) {
            edit.gravity = Gravity.TOP or Gravity.START
            val padding = DisplayService.getInstance().scaleIt(10)
            edit.setPadding(padding, padding, padding, padding)
        }
        // The typed array is recycled only after both reads, so it must not be used past this
        // point.
        typedArray.recycle()
    }

    var titleText: String? = null

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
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
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setUpBox(context)
    }

    /**
     * The title is added first with a fixed scaled height of 25, so it sits above the edit field.
     * The edit field fills the full width and takes its height from MATCH_PARENT.
     */
    fun setUpBox(context: Context) {
        val padding = DisplayService.getInstance().scaleIt(10)
        this.orientation = VERTICAL
        title = TextView(context)
        title!!.gravity = Gravity.TOP or Gravity.LEFT
        title!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        edit = ErrorlessEditText(context)
        edit.setBackgroundResource(R.drawable.standard_edittext_backgound)
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        edit.setPadding(padding, 0, padding, 0)
        this.addView(title, LayoutParams.MATCH_PARENT,DisplayService.getInstance().scaleIt(25))
        this.addView(edit,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)

    }

    fun setInputType(inputType: Int) {
        edit.inputType = inputType
    }

    fun getText(): String {
        return edit.text.toString()
    }

    fun setText(text: String) {
        edit.setText(text)
    }

    /**
     * An empty string clears the error, because of the override in ErrorlessEditText.
     */
    fun setError(error: String?) {
        edit.error = error
    }
    /**
     * Takes a string resource id, not literal text. The safe call does nothing if title is null.
     */
    fun setTitle(title: Int){
        this.title?.setText(title)
    }



}
