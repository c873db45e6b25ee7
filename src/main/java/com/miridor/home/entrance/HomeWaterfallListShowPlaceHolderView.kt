/*
 * An empty ConstraintLayout subclass with @JvmOverloads constructors for XML inflation; it carries
 * no state or behavior of its own.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class HomeWaterfallListShowPlaceHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle){

}
