/*
 * A LinearLayout subclass whose constructor overloads let it be inflated from XML or created in
 * code with default arguments.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class GalleryDetailBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle)
