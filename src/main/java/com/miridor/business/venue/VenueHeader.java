/*
 * Builds the venue page header: a Baidu map centred on the venue with a marker and a name/address
 * label, or a placeholder image when the venue has no latitude, plus an avatar image and a
 * VenueInfoView. The constructor inflates the layout, sizes the map from the screen height and
 * wires the views. initWithVenue must then be called with a non-null venue to fill the views and
 * place the overlays. A scrolling parent feeds handleScroll, which moves the avatar using the same
 * two heights, and taps on the label overlay go to the registered VenueHeaderMarkerTappedListener.
 */
package com.miridor.business.venue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.android.R;
import com.miridor.lib.model.Venue;

/**
 * 场馆页Map模块
 */

public class VenueHeader extends LinearLayout {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private VenueInfoView mInfoView;
    private Venue mVenue;
    private ImageView mVenueImage;
    /**
     * Screen height minus 160dp, computed once in initSize; it is the height of the map or
     * placeholder and the avatar container's downward offset.
     */
    private int mMapHeight;
    private int mImageHeight;
    /**
     * Venue position in Baidu coordinates; stays null unless initMap sees a positive latitude and
     * longitude.
     */
    private LatLng mVenueLocation;
    private LinearLayout mDefaultImage;

    public ImageView getVenueImage() {
        return mVenueImage;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public LatLng getVenueLocation() {
        return mVenueLocation;
    }

    public void setVenue(Venue venue) {
        mVenue = venue;
    }

    public int getMapHeight() {
        return mMapHeight;
    }

    public VenueInfoView getInfoView() {
        return mInfoView;
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public MapView getMapView() {
        return mMapView;
    }

    private VenueHeaderMarkerTappedListener markerTappedListener;

    public VenueHeader(Context context) {
        this(context, null);
    }

    public VenueHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.venue_header, this);
        // initSize must run before findViews, because findViews shifts the avatar container by
        // mMapHeight.
        initSize();
        findViews();
    }

    public void initWithVenue(Venue venue) {
        setVenue(venue);
        // setVenue has already stored the argument, so a null venue leaves the views unfilled and
        // the map without overlays.
        if (mVenue == null) return;
        initViews();
        initMap();
    }

    /**
     * Adds two overlays at the same point, the marker icon and a bitmap snapshot of an inflated
     * layout with name and address. Venues with a latitude or longitude of zero or below get
     * neither, and any exception is printed and swallowed.
     */
    private void initMap() {
        try {
            double lat = mVenue.getLatitude();
            double lng = mVenue.getLongitude();
            if (lat > 0 && lng > 0) {
                LatLng vLatLng = new LatLng(lat, lng);
                // 将普通坐标转换为百度坐标
                CoordinateConverter converter = new CoordinateConverter();
                // The stored coordinates are treated as common coordinates and converted to
                // Baidu's system before they are used on the map.
                converter.coord(vLatLng);
                converter.from(CoordinateConverter.CoordType.COMMON);
                mVenueLocation = converter.convert();

                BaiduMap map = getMap();
                map.setMapStatus(MapStatusUpdateFactory.newLatLng(mVenueLocation));
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
                final BitmapDescriptor vMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);
                MarkerOptions options = new MarkerOptions().icon(vMarker).position(mVenueLocation);
                map.addOverlay(options);

                View labelView = LayoutInflater.from(getContext()).inflate(R.layout.map_info_window, null, false);
                TextView tvVenueName = (TextView) labelView.findViewById(R.id.venue_name);
                TextView tvVenueAddress = (TextView) labelView.findViewById(R.id.venue_address);
                tvVenueName.setText(mVenue.getName());
                tvVenueAddress.setText(mVenue.getAddress());


                // Anchor (0.3, 1.0) puts the label's bottom edge, 30% in from its left, on the
                // venue point, so the label sits above the marker.
                MarkerOptions ooA = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(labelView))
                    .position(mVenueLocation).anchor(0.3f, 1.0f);
                // Kept so the click listener can tell a tap on this label from a tap on the plain
                // marker.
                mPoplayMarker = getMap().addOverlay(ooA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSize() {
        int sHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        mMapHeight = sHeight - DisplayUtils.dp2Px(getContext(), 160);
        mImageHeight = sHeight/3;
    }

    private Overlay mPoplayMarker;

    private void findViews() {
        mMapView = findViewById(R.id.map_view);
        mDefaultImage = findViewById(R.id.default_image);
        mBaiduMap = mMapView.getMap();
        mInfoView = findViewById(R.id.venue_info_container);
        mVenueImage = findViewById(R.id.venue_avatar);
        findViewById(R.id.venue_avatar_container).setTranslationY(mMapHeight);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the label overlay triggers the callback; taps on the marker icon are not
                // forwarded.
                if (marker == mPoplayMarker) {
                    if (markerTappedListener != null)
                        markerTappedListener.onVenueMarkerTapped();
                }
                return false;
            }
        });
    }

    /**
     * Below mImageHeight the avatar moves up by scrollY scaled by (mMapHeight - mImageHeight) /
     * mImageHeight; after that its translation is scrollY - mMapHeight, which together with the
     * container's mMapHeight shift gives an offset of exactly scrollY. With mImageHeight 640 and
     * mMapHeight 1440, scrollY 320 gives -320*800/640 = -400, and scrollY 640 gives 640 - 1440 =
     * -800, where the first range ends.
     */
    public void handleScroll(int scrollY) {
        int startAnchorY = mImageHeight;
        int endAnchorY = mMapHeight;
        int delta = endAnchorY - startAnchorY;

        if (scrollY < startAnchorY) {
            mVenueImage.setTranslationY(-scrollY * delta / startAnchorY);
        } else {
            mVenueImage.setTranslationY(scrollY - endAnchorY);
        }
    }

    private void initViews() {
        // Only an exact zero latitude swaps the map for the placeholder; either one is given the
        // full mMapHeight.
        if (mVenue.getLatitude() == 0) {
            mMapView.setVisibility(View.GONE);
            mDefaultImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mMapHeight);
            mDefaultImage.setLayoutParams(layoutParams);
        } else {
            mDefaultImage.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mMapHeight);
            mMapView.setLayoutParams(layoutParams);
        }

        mInfoView.setVenue(mVenue);

        // The avatar load is skipped only when the avatar string is empty.
        if (mVenueImage != null && !"".equals(mVenue.getAvatar())) {
            String url = mVenue.getAvatar();
            Glide.with(getContext()).load(url).into(mVenueImage);
        }
    }

    public void setMarkerTappedListener(VenueHeaderMarkerTappedListener listener) {
        markerTappedListener = listener;
    }
}
