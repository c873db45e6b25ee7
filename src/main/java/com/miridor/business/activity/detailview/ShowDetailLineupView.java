package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Lineup section of the show detail page (the layout's view); its behaviour is the one of
 * com.miridor.business.activity.ShowDetailLineupView.
 */
public class ShowDetailLineupView extends com.miridor.business.activity.ShowDetailLineupView {

    public ShowDetailLineupView(Context context) {
        super(context);
    }

    public ShowDetailLineupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
