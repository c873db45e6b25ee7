/*
 * Shows a venue's name and address with two tab buttons, transportation and parking, that reveal a
 * shared info panel. Each click fills the panel from the stored venue, moves a pointer arrow under
 * the tapped half of the screen, reports the tab index to the listener and records a click event.
 * setVenue must be called before either tab is selected, because the selection methods read the
 * stored venue.
 */
package com.miridor.business.venue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.model.Venue;

public class VenueInfoView extends LinearLayout {

    private View mTransportButton;
    private View mParkButton;
    private TextView mTvVenueName;
    private TextView mTvVenueDesc;
    private View mInfoView;
    private View mInfoArr;

    private int mScreenWidth;
    private TextView mInfoText;
    private VenueInfoViewTabChangeListener onTabChangeListener;

    private Venue venue;

    public VenueInfoView(Context context) {
        super(context);
        init();
    }

    public VenueInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VenueInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.venue_info_view, this);

        initSize();

        findViews();
    }

    /**
     * The venue is stored first; failures while setting the name and address, such as a null
     * venue, are printed and ignored.
     */
    public void setVenue(Venue venue) {
        this.venue = venue;

        try {
            mTvVenueName.setText(venue.getName());
            mTvVenueDesc.setText(venue.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the arrow at a quarter of the screen width: on a 1080-pixel screen with a 40-pixel
     * arrow, 270 - 20 = 250. The arrow's width reads as zero until it has been laid out.
     */
    public void selectTransportation() {
        mInfoArr.setTranslationX(mScreenWidth/4 - mInfoArr.getWidth()/2);
        mInfoView.setVisibility(VISIBLE);
        mInfoText.setText(venue.getTransportation());
    }

    public void selectParking() {
        // Same centring at three quarters of the width, e.g. 810 - 20 = 790 for the sizes above.
        mInfoArr.setTranslationX(mScreenWidth*3/4 - mInfoArr.getWidth()/2);
        mInfoView.setVisibility(VISIBLE);
        mInfoText.setText(venue.getParking());
    }

    private void initSize() {
        // Arrow positions come from the display width, not from this view's own width.
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private void findViews() {
        mInfoView = findViewById(R.id.info_view);
        mInfoArr = findViewById(R.id.info_arr);
        mInfoText = (TextView) findViewById(R.id.info_text);
        mTvVenueName = (TextView) findViewById(R.id.tv_venue_name);
        mTvVenueDesc = (TextView) findViewById(R.id.tv_venue_desc);
        mTransportButton = findViewById(R.id.transport_button);
        mParkButton = findViewById(R.id.park_button);
        mTransportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTransportation();
                if (onTabChangeListener != null) {
                    // Index 0 stands for transportation and 1 for parking.
                    onTabChangeListener.onVenueInfoTabChanged(0);
                }
                PNViewEventRecorder.onClick("交通", VenueDetailActivity.class);
            }
        });
        mParkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectParking();
                if (onTabChangeListener != null) {
                    onTabChangeListener.onVenueInfoTabChanged(1);
                }
                PNViewEventRecorder.onClick("停车", VenueDetailActivity.class);
            }
        });
    }

    public void setOnTabChangeListener(VenueInfoViewTabChangeListener listener) {
        onTabChangeListener = listener;
    }

}
