/*
 * A bottom bar with topic, at and image buttons that forwards each tap to the handler property.
 * The constructor inflates the layout and wires the three click listeners. The handler can be
 * assigned at any time afterward, and taps made while it is null are dropped.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.miridor.android.R

class PublishBottomBar : LinearLayout {
    private var mInflater: LayoutInflater? = null
    private var mBtnAddTopic: View? = null
    private var mBtnAt: View? = null
    private var mBtnAddImage: View? = null
    // Renamed getter avoids clashing with View.getHandler()
    @get:JvmName("getHandler_2")
    var handler: PublishBottomBarHandler? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        mInflater = LayoutInflater.from(context)

        mInflater?.inflate(R.layout.view_publish_bottom_bar, this, true)

        mBtnAddTopic = findViewById(R.id.btn_add_topic)
        mBtnAt = findViewById(R.id.btn_at)
        mBtnAddImage = findViewById(R.id.btn_add_image)

        mBtnAddTopic?.setOnClickListener {
            handler?.tapTopic()
        }

        mBtnAt?.setOnClickListener {
            handler?.tapAt()
        }

        mBtnAddImage?.setOnClickListener {
            handler?.tapImage()
        }

    }

    /**
     * GONE, unlike INVISIBLE, gives up the button's space in the layout. Nothing in this class
     * shows the button again.
     */
    fun hideBtnMedia() {
        mBtnAddImage?.visibility = GONE
    }
}
