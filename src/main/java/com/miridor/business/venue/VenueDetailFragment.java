/*
 * Shows one venue's detail screen: a header with a map and info tabs, a paged list of the venue's
 * activities inside a nested scroll view, and a title bar that fades in as the user scrolls. The
 * venue comes from the launching intent or, failing that, is fetched by an id read from the
 * scheme. Setup (initView, setListener, getData) runs only once a venue is in hand. getData pages
 * activities into the shared list, and the scroll position drives the header, the title colour and
 * a pinned copy of the info tabs. Tapping the map marker opens a dialog of navigation links, using
 * the last location fix if location permission was granted.
 */
package com.miridor.business.venue;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.geolocation.Geolocation;
import com.miridor.lib.geolocation.GeolocationListener;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.Venue;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.VenueService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;
import com.miridor.ui.adapter.ActivityAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VenueDetailFragment extends BaseFragment implements IViewInit, VenueInfoViewTabChangeListener, VenueHeaderMarkerTappedListener {

    public static final int MAP_DEFAULT = 0;
    public static final int MAP_FOLD = 1;
    private static final int REQUEST_PERMISSION_LOCATION_CODE = 0x42b;

    private View mContentView;
    private NestedScrollView mScrollView;
    private RecyclerView mRvActivity;
    private View mFooterView;
    private VenueHeader mVenueHeader;
    private Venue mVenue;

    private ActivityAdapter mAdapter;
    /**
     * Backing list for the adapter; page 1 replaces its contents, and later pages are appended
     * through the adapter.
     */
    private List<ActivityBean> mActivityBeanList = new ArrayList<>();
    /**
     * Next page to request; set to the page after the last non-empty response and reset to 1 by
     * pull-to-refresh.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Cleared when a page comes back empty or unsuccessful, which stops further load-more
     * requests.
     */
    private boolean hasMore = true;

    /**
     * Second copy of the info tabs, offset below the status bar and title bar, shown only once the
     * header has scrolled past the map.
     */
    private VenueInfoView mShadowInfoView;
    private View mTitleBar, mBtnBack;
    private TextView mTvTitle;

    private int mVenueId;

    private ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private PtrPnFrameLayout mRefreshLayout;
    /**
     * Set when the scheme value is 1; makes the first page load jump the scroll past the map.
     */
    private boolean mapFoldedInit = false;
    /**
     * Measured height of one activity row, cached after the first measurement.
     */
    private int mItemHeight;

    /**
     * Last fix from the geolocation listener; stays null until one arrives, and then navigation
     * links have no origin.
     */
    private Location mLocation;
    private Geolocation mGeoLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A venue passed in the intent skips the network fetch; otherwise only its id is known.
        mVenue = (Venue) getActivity().getIntent().getSerializableExtra("venue");
        if (mVenue == null) {
            try {
                // A missing or non-numeric venueId throws here and closes the screen.
                mVenueId = Integer.parseInt(getValueFromScheme("venueId"));
                try {
                    // The folding flag is optional: a bad value is only logged and leaves the map
                    // unfolded.
                    String mapFoldedInit = getValueFromScheme("mapFoldedInit");
                    if (!TextUtils.isEmpty(mapFoldedInit) && Integer.parseInt(mapFoldedInit) == 1) {
                        this.mapFoldedInit = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_activity_venue, container, false);

        // Views are looked up in both paths, since getVenueInfo calls initView later from its
        // callback and needs them.
        findView();
        if (mVenue != null) {
            initView();
            setListener();
            getData();
        } else {
            getVenueInfo();
        }

        return mContentView;
    }

    /**
     * Fetches the venue by id asynchronously; a network failure or unsuccessful status finishes
     * the screen, and a good body runs the same setup as the intent path.
     */
    private void getVenueInfo() {
        OkHttpUtil.createService(VenueService.class).fetchVenueDetail(mVenueId).enqueue(new Callback<Venue>() {
            @Override
            public void onResponse(Call<Venue> call, Response<Venue> response) {
                if (response.isSuccessful()) {
                    mVenue = response.body();
                    // A successful response without a body closes the screen.
                    if (mVenue == null) {
                        finish();
                        return;
                    }

                    initView();
                    setListener();
                    getData();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Venue> call, Throwable t) {
                finish();
            }
        });
    }

    @Override
    public void findView() {
        mScrollView = mContentView.findViewById(com.obdelia.chat.R.id.scroll_view);
        mRvActivity = (RecyclerView) mContentView.findViewById(R.id.rv_activity);
        mFooterView = mContentView.findViewById(R.id.view_foot);
        mVenueHeader = (VenueHeader) mContentView.findViewById(R.id.venue_header);
        mShadowInfoView = (VenueInfoView) mContentView.findViewById(R.id.shadow_venue_info);

        mTitleBar = mContentView.findViewById(com.obdelia.chat.R.id.title_bar);
        mTvTitle = (TextView) mTitleBar.findViewById(androidx.media.R.id.title);
        // Pins the shadow tabs directly below the status bar plus a 50dp title bar.
        float translationY = Utils.getStatusBarHeight(getContext()) + DisplayUtils.dp2Px(getContext(), 50.0F);
        mShadowInfoView.setTranslationY(translationY);
        mBtnBack = mTitleBar.findViewById(R.id.btn_back);
    }

    @Override
    public void initView() {
        mVenueHeader.initWithVenue(mVenue);
        mShadowInfoView.setVenue(mVenue);
        mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ActivityAdapter(mActivityBeanList);
        mRvActivity.setAdapter(mAdapter);
        mTvTitle.setText(mVenue.getName());

        // Pads the title bar down by the status bar height on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTitleBar.setPadding(0, Utils.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    /**
     * Sizes the footer to fill the space the list leaves empty. For example, screen 1920, title
     * bar 150, status bar 60, info 400 and three rows of 200 give 1920-150-60-400-600 = 710. A
     * zero or negative result leaves the footer as it is.
     */
    private void adjustFooterView(int listSize) {
        if (mItemHeight == 0) {
            // Unspecified measure specs give the row's natural height, so inflating without a
            // parent is enough here.
            View tempListItem = LayoutInflater.from(getContext()).inflate(R.layout.item_activity, null, false);
            tempListItem.measure(0, 0);
            mItemHeight = tempListItem.getMeasuredHeight();
        }

        int footViewHeight = DisplayUtils.getScreenHeight() - mTitleBar.getHeight() - Utils.getStatusBarHeight(getContext())
                - mVenueHeader.getInfoView().getHeight() - listSize * mItemHeight;

        if (footViewHeight > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footViewHeight);
            mFooterView.setLayoutParams(lp);
            mScrollView.scrollTo(0, 0);
        }

        // Scrolling to map height minus title bar reaches the point where the shadow tabs appear;
        // the 1 ms duration makes it near instant.
        if (mapFoldedInit) {
            scrollTo(mVenueHeader.getMapHeight() - mTitleBar.getHeight(), 1);
        }
    }

    private void scrollTo(int y, int duration) {
        // Animates the scrollY property from the current offset to y.
        ObjectAnimator animator = ObjectAnimator.ofInt(mScrollView, "scrollY", new int[]{mScrollView.getScrollY(), y}).setDuration(duration);
        animator.start();
    }

    private void scrollTo(int y) {
        scrollTo(y, 250);
    }

    @Override
    public void setListener() {
        // Load-more is posted to the list's message queue and skipped once hasMore is false.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            getData();
                        }
                    }
                });
            }
        }, mRvActivity);

        if (mRefreshLayout != null) {
            mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh restarts at page 1, whose response clears and replaces the list.
                    mPageIndex = 1;
                    getData();
                }
            });
        }

        mRvActivity.setNestedScrollingEnabled(false);
        mRvActivity.addOnItemTouchListener(new ActivityOnItemClickListener());

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both info views report to this fragment so that their tab selections can be mirrored.
        mVenueHeader.getInfoView().setOnTabChangeListener(this);
        mVenueHeader.setMarkerTappedListener(this);
        mShadowInfoView.setOnTabChangeListener(this);

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = mScrollView.getScrollY();
                mScrollView.fling(0);
                mVenueHeader.handleScroll(scrollY);

                // Scroll offset at which the map is hidden under the title bar.
                int maxScrollY = mVenueHeader.getMapHeight() - mTitleBar.getHeight();
                int rim = mVenueHeader.getImageHeight();

                // Maps the scroll offset to 0..255 between the image height and maxScrollY using
                // integer math. For example, rim 300, max 800 and scroll 550 give 250*255/500 =
                // 127, about half opacity.
                float alphaPercent = scrollY <= rim ? 0 : (scrollY >= maxScrollY ? 255 : (scrollY - rim) * 255 / (maxScrollY - rim));

                mTvTitle.setTextColor((int) mEvaluator.evaluate(alphaPercent / 255, Integer.valueOf(Color.parseColor("#00000000")), Integer.valueOf(Color.BLACK)));
                mTitleBar.setBackgroundColor((int) mEvaluator.evaluate(alphaPercent / 255, Color.parseColor("#00ffffff"), Color.WHITE));

                // Below maxScrollY the header's own tabs are on screen, so the pinned copy is
                // hidden.
                if (scrollY < maxScrollY) {
                    mShadowInfoView.setVisibility(View.GONE);
                } else {
                    mShadowInfoView.setVisibility(View.VISIBLE);
                }
            }
        });

        // While the user drags on the map, the scroll view is told not to steal the move events,
        // and lifting the finger restores this. Returning false lets the map still handle every
        // event.
        mVenueHeader.getMapView().getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Without permission a request is sent and no geolocation is set up during this call, so
        // mLocation stays null.
        if (checkPermission()) {
            mGeoLocation = new Geolocation(getContext(), (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE), new GeolocationListener() {
                @Override
                public void onGeolocationRespond(Geolocation geolocation, Location curLocation) {
                    mLocation = curLocation;
                }

                @Override
                public void onGeolocationFail(Geolocation geolocation) {
                    Log.d("DEBUG", "geolocation fail");
                }
            });
        } else {
            Log.d("DEBUG", "permission not allowed");
        }
    }

    @Override
    public void getData() {
        // Fetches page mPageIndex of PAGE_SIZE activities for the venue.
        OkHttpUtil.createService(ActivityService.class).fetchVenueActivities(mVenue.getId(), mPageIndex, PAGE_SIZE).enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                try {
                    // A null body throws here and lands in the catch, which ends load-more.
                    int v = response.body().getData().size();
                    mAdapter.loadMoreComplete();

                    // An empty page or an error status marks the end of the data.
                    if (response.isSuccessful() && v > 0) {
                        if (response.body().getPageIndex() == 1) {
                            mActivityBeanList.clear();
                            mActivityBeanList.addAll(response.body().getData());
                            mAdapter.setNewData(mActivityBeanList);
                            adjustFooterView(v);
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        hasMore = true;
                        // The next page follows the page index the server returned, not the one
                        // requested.
                        mPageIndex = response.body().getPageIndex() + 1;
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.loadMoreEnd();
                }

                // Both outcomes end a pull-to-refresh, posted to run on the layout's message
                // queue.
                if (mRefreshLayout != null) {
                    mRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.refreshComplete();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                mAdapter.loadMoreFail();
                if (mRefreshLayout != null) {
                    mRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.refreshComplete();
                        }
                    });
                }
            }
        });
    }

    private boolean checkPermission() {
        boolean result;
        // Android M and later check on the context; older versions go through PermissionChecker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = getContext().
                    checkSelfPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            result = PermissionChecker.checkSelfPermission(
                    getContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PermissionChecker.PERMISSION_GRANTED;
        }

        // Requests the permission when it is missing but still returns false, so the caller
        // carries on without location.
        if (!result) {
            requestPermission();
        }

        return result;
    }

    private void requestPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_LOCATION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of the first requested permission is acted on, with a toast; an empty
        // result array is caught.
        if (requestCode == REQUEST_PERMISSION_LOCATION_CODE) {
            try {
                boolean granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (!granted) {
                    showToast("导航功能需要获取您的位置~");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds navigation links to the venue's map coordinates and shows them as choices in a
     * dialog.
     */
    public void popNaviChoices() {
        double lat = mVenueHeader.getVenueLocation().latitude;
        double lng = mVenueHeader.getVenueLocation().longitude;
        String venue = mVenue.getName();
        String city = CityHelper.getCityName(CityHelper.instance().getCurrentCityId());
        // Shared directions query; the origin is empty when there is no location fix, and the
        // coordinates are labelled gcj02.
        String query = "direction?origin=" + (mLocation == null ? "" : mLocation.getLatitude() + "," + mLocation.getLongitude()) + "&destination=latlng:" + lat + "," + lng + "|name=" + encodeParam(venue) + "&mode=driving&region=" + city + "&coord_type=gcj02";
        List<MapNaviItem> naviItems = new ArrayList<>();
        naviItems.add(new MapNaviItem("使用高德地图导航",
                "androidamap://navi?sourceApplication=com.miridor.android&backScheme=soltebex://venue_detail&lat="
                        + lat + "&lon=" + lng + "&dev=0&style=2"));
        naviItems.add(new MapNaviItem("使用百度地图导航",
                "baidumap://map/" + query));
        naviItems.add(new MapNaviItem("使用Google地图导航", "https://maps.google.com/maps?q="
                + lat + "," + lng + "(" + encodeParam(venue) + ")&z=17&hl=en"));
        // Both lists grow in the same order, so the dialog's index selects the matching item.
        final List<MapNaviItem> availableConfigs = new ArrayList<MapNaviItem>();
        final List<String> availableConfigsName = new ArrayList<String>();
        for (int i = 0; i < naviItems.size(); i++) {
            MapNaviItem naviItem = naviItems.get(i);
            // Items without an intent are dropped from the dialog.
            if (naviItem.intent != null) {
                availableConfigs.add(naviItem);
                availableConfigsName.add(naviItem.name);
            }
        }

        // Only one map app usable: also offer Baidu's web directions
        if (availableConfigs.size() == 1) {
            // Reuses the directions query against a web host so that the dialog offers a second
            // entry.
            query = "http://api.map.baidu.com/" + query;
            MapNaviItem naviItem = new MapNaviItem(venue, query);
            availableConfigsName.add("使用百度地图导航");
            availableConfigs.add(naviItem);
        }

        new MaterialDialog.Builder(getContext())
                .items(availableConfigsName)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // Launch failures are caught and only logged.
                            startActivity(availableConfigs.get(which).intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();

        PNViewEventRecorder.onClick("导航/叫车", VenueDetailActivity.class);
    }

    /**
     * Uri.encode leaves parentheses unescaped, so they are encoded by hand, because one link wraps
     * the venue name in parentheses. For example, "A (B)" becomes "A%20%28B%29".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        return Uri.encode(value).replace("(", "%28").replace(")", "%29");
    }

    // ----------------- life cycle ------------------------

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the header's map view, keeping it in step with the fragment.
        mVenueHeader.getMapView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVenueHeader.getMapView().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVenueHeader.getMapView().onDestroy();
    }

    // ------------------------ events --------------------

    @Override
    public void onVenueInfoTabChanged(int flag) {
        // Flag 0 selects transportation on both info views and any other value selects parking,
        // keeping the header and the pinned copy in step.
        if (flag == 0) {
            mVenueHeader.getInfoView().selectTransportation();
            mShadowInfoView.selectTransportation();
        } else {
            mVenueHeader.getInfoView().selectParking();
            mShadowInfoView.selectParking();
        }
    }

    @Override
    public void onVenueMarkerTapped() {
        // Tapping the venue marker opens the navigation choices.
        popNaviChoices();
    }

}
