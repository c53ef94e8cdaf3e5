/*
 * Shows one Flipbook that arrives as a serializable extra. The title shows the flipbook's name.
 * The pager gets the pages or, when they are null, a list holding only the first image, which is
 * empty when that image is also null.
 */
package com.caltanor.core.activities

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FlipbookAdapter
import base.BaseActivity
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.model.Flipbook

/**
 * One flipbook ("chosen"): a zoomable page per image, swiped through.
 */
class FlipbookVizualizationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flipbook_activity)
        // getSerializableExtra(String) is deprecated on newer Android levels. A missing extra
        // makes the non-null cast throw.
        @Suppress("DEPRECATION")
        val flipbook = intent.getSerializableExtra("chosen") as Flipbook
        findViewById<TextView>(R.id.titleTextView)!!.text = flipbook.name
        findViewById<ViewPager2>(R.id.pagesPager)!!.adapter = FlipbookAdapter(flipbook.pages ?: listOfNotNull(flipbook.firstImage))
    }
}
