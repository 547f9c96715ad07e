/*
 * Shows a fixed list of twenty letters below a collapsible header. The header animates shut when
 * the list is scrolled away from its top and opens again when the list returns to the top. A
 * scroll listener on the list's view tree reads the first visible row's top and calls collapse or
 * expand. isCollapsed is flipped at the start of each animation, which stops repeated scroll
 * events from restarting the same one. While the header is collapsed, a small miniview image is
 * shown in its place, and expand hides it again.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.views.adapters.SwipeTestAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class SwipeFragmentTest : BaseListFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)
        val ret: View = inflater.inflate(R.layout.test_fragment_swipe, container, false)
        // Both lateinit views must be assigned here, before the scroll listener from onResume or
        // expand/collapse use them.
        collapsibleView = ret.findViewById(R.id.collapsable)
        miniImage = ret.findViewById(R.id.miniview)
        miniImage.visibility = View.GONE
        return ret
    }

    lateinit var miniImage: ImageView
    lateinit var collapsibleView: LinearLayout

    override fun onResume() {
        super.onResume()
        val strings = arrayListOf<String>("a","b","c","d","e","f","g","h","i","j","a","b","c","d","e","f","g","h","i","j")
        val adapter = SwipeTestAdapter(mActivity!!, strings)
        this.listView.adapter = adapter

        listView.viewTreeObserver.addOnScrollChangedListener {
            // Top of the first visible row; 0 when scrolled to the top
            val yPos = listView.getChildAt(0)?.top ?: 0
            log.Log("YPos = " + yPos)
            if (yPos == 0 && this.isCollapsed) {
                expand(collapsibleView)
            } else if (yPos < 0 && !this.isCollapsed) {
                collapse(collapsibleView)
            }
        }
    }

    var isCollapsed = false

    fun expand(v: LinearLayout) {
        isCollapsed = false
        miniImage.visibility = View.GONE
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The final height comes from DisplayService.scaleIt(100), not from the measurement above.
        val targetHeight = DisplayService.getInstance().scaleIt(100)
        // Starting at 1 makes the header grow from nearly closed, rather than from whatever height
        // collapse left behind.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation)
            {
                // The height grows in proportion to interpolatedTime; for a target of 200 px, an
                // interpolatedTime of 0.5 gives 100 px.
                v.layoutParams.height = (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean { return true }
        }
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                // The exact target is set at the end because the truncated product from the last
                // frame may fall short of it.
                v.layoutParams.height = targetHeight
                v.requestLayout()
            }
        })
        a.duration = 300.toLong()
        v.startAnimation(a)
    }

    fun collapse(v: LinearLayout) {
        isCollapsed = true
        // Takes the size from the last layout pass as the starting height.
        val initialHeight = v.measuredHeight
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation)
            {
                // On the final frame the view is hidden instead of being set to height 0; before
                // that, an initialHeight of 200 at 0.25 gives 200 - 50 = 150.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean { return true }
        }
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                miniImage.visibility = View.VISIBLE
            }
        })
        a.duration = 300.toLong()
        v.startAnimation(a)
    }


    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {}

    companion object {
        fun newInstance(index: Fragments): SwipeFragmentTest {
            val fragment = SwipeFragmentTest()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
