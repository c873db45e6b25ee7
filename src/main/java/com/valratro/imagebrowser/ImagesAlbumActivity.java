/*
 * Shows a list of image paths or URLs as a swipeable full-screen gallery. The static launchers
 * wrap each string in a Pic and pass the list, start index and local flag as Intent extras;
 * onCreate reads them back, clamps the index, pre-inflates one page view per picture and hands
 * them to the pager adapter, which loads each image with Glide when its page is instantiated.
 * Tapping an image closes the screen, the delete button returns the current page index as the
 * activity result, and a long press offers to save the shown bitmap to external storage after a
 * write-permission check.
 */
package com.valratro.imagebrowser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valratro.imagebrowser.models.Pic;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.lib.helpers.PermissionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class ImagesAlbumActivity extends AppCompatActivity {
    /**
     * Bundle key for the pager lock state, written only when the pager is a HackyViewPager.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    private ViewPager mViewPager;
    /**
     * The activity itself, used as the context for Glide and the permission check.
     */
    private Context mContext = this;
    private ImageView delBtn;
    /**
     * Read from the "showDelBtn" extra with default false; the launchers here do not set that
     * extra, so only a caller that adds it shows the delete button.
     */
    private boolean showDelBtn;
    private boolean isLocal;

    /**
     * Filled in onCreate; picViews holds the page view for the picture at the same index, and
     * mImageViews collects each PhotoView once as pages are instantiated.
     */
    private List<Pic> pics = new ArrayList<>();
    private List<View> picViews = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();

    /**
     * Opens at the first picture with local loading off.
     */
    public static void actionStartAlbum(Context mContext, List<String> pics) {
        actionStartAlbum(mContext, pics, 0);
    }

    /**
     * Wraps each string in a Pic and opens with isLocal false, so every path goes to Glide
     * unchanged.
     */
    public static void actionStartAlbum(Context mContext, List<String> pics, int index) {
        List<Pic> mPic = new ArrayList<>();
        for (String pic : pics) {
            mPic.add(new Pic(pic));
        }
        actionStartPicAlbum(mContext, mPic, index, false);
    }

    public static void actionStartBrowser(Context mContext, List<String> pics, int index) {
        actionStartAlbum(mContext, pics, index);
    }

    public static void actionStartAlbum(Context mContext, List<String> pics, int index, boolean localPics) {
        List<Pic> mPic = new ArrayList<>();
        for (String pic : pics) {
            mPic.add(new Pic(pic));
        }
        actionStartPicAlbum(mContext, mPic, index, localPics);
    }

    /**
     * The list goes in as a Serializable extra, so the list and each Pic must be Serializable for
     * the extra to be stored.
     */
    private static void actionStartPicAlbum(Context mContext, List<Pic> pics, int index, boolean local) {
        Intent intent = new Intent(mContext, ImagesAlbumActivity.class);
        intent.putExtra("pics", (Serializable) pics);
        intent.putExtra("selectedIndex", index);
        intent.putExtra("isLocal", local);
        // overridePendingTransition exists only on Activity, so other contexts start the screen
        // with the default transition.
        if(mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
        }
        mContext.startActivity(intent);
    }

    /**
     * Page shown first, clamped in onCreate to the range 0 to pics.size() - 1.
     */
    int selectedIndex ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and above the status bar is translucent and the content draws behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_viewpager);


        // Only elements that are Pic instances are copied; a missing or non-list extra leaves pics
        // empty.
        Object object = getIntent().getSerializableExtra("pics");
        if (object instanceof List) {
            List arr = (List) object;
            if (arr.size() > 0) {
                for (int i = 0; i < arr.size(); i++) {
                    if (arr.get(i) instanceof Pic) {
                        pics.add((Pic) arr.get(i));
                    }
                }
            }
        }

        // finish() only schedules closing, so the rest of onCreate still runs.
        if (pics == null || pics.size() == 0) {
            finish();
        }
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        showDelBtn = getIntent().getBooleanExtra("showDelBtn", false);
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        // With 3 pictures an index of 5 becomes 2 and an index of -1 becomes 0.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= pics.size()) {
            selectedIndex = pics.size() - 1;
        }
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        delBtn = (ImageView) findViewById(R.id.img_del);
        delBtn.setVisibility(showDelBtn ? View.VISIBLE : View.GONE);

        // Views are inflated without a parent so the pager can attach them itself in
        // instantiateItem.
        for (int i = 0; i < pics.size(); ++i) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_image, null);
            picViews.add(view);
        }

        // The listener is registered before setCurrentItem, so jumping to a nonzero selectedIndex
        // fires onPageSelected and updates index.
        mViewPager.setAdapter(new SamplePagerAdapter());
        setListener();
        mViewPager.setCurrentItem(selectedIndex);
    }

    private int index;

    /**
     * Wires the delete button and keeps index equal to the selected page; calling
     * onPageSelected(0) directly seeds index for the first page, since the pager does not report
     * its starting page.
     */
    public void setListener() {
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller reads the chosen page from the "index" extra of the result.
                Intent intent = new Intent();
                intent.putExtra("index", index);
                setResult(Activity.RESULT_OK, intent);
                ImagesAlbumActivity.this.finish();
            }
        });
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        mViewPager.addOnPageChangeListener(pageListener);
        pageListener.onPageSelected(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewpager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true marks the save click as handled, so it is not passed on to
        // onOptionsItemSelected.
        MenuItem configItem = menu.findItem(R.id.save);
        configItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * True only when the layout's pager is the HackyViewPager subclass, whose isLocked can then be
     * read.
     */
    private boolean isViewPagerActive() {
        return (mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Serves the pre-built views in picViews instead of inflating new ones, so every time a page
     * comes back into range its listeners are set again and its image is loaded again.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = picViews.get(position);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.img);
            // The same page view is instantiated repeatedly, so the contains check keeps one entry
            // per PhotoView.
            if (!mImageViews.contains(photoView)) {
                mImageViews.add(photoView);
            }
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The drawing cache renders the view as currently shown; the save dialog is
                    // offered only when a bitmap is available.
                    photoView.buildDrawingCache(false);
                    Bitmap bmp = photoView.getDrawingCache(false);

                    if (bmp != null) {
                        MaterialDialog dialog = new MaterialDialog.Builder(ImagesAlbumActivity.this)
                                .content("是否保存图片?")
                                .positiveColorRes(android.R.color.holo_blue_bright)
                                .positiveText("保存")
                                .negativeText("取消")
                                .negativeColorRes(android.R.color.darker_gray)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        try {
                                            // The file name is the text after the last separator
                                            // of localPath, so "/a/b/cat.jpg" saves as "cat.jpg";
                                            // an empty localPath skips saving, and any exception
                                            // is only printed.
                                            Pic mPic = pics.get(position);
                                            if (!TextUtils.isEmpty(mPic.localPath)) {
                                                String name = mPic.localPath;
                                                // A fresh drawing cache is taken at confirm time
                                                // rather than reusing the bitmap from the long
                                                // press.
                                                savePic(photoView.getDrawingCache(false), name.substring(name.lastIndexOf(File.separator) + 1));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                })
                                .show();
                    }
                    // Returning false leaves the long click unconsumed, so other handlers on the
                    // view may still react.
                    return false;
                }
            });

            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            // The spinner stays visible until Glide reports either success or failure.
            progressBar.setVisibility(View.VISIBLE);

            Pic mPic = pics.get(position);
            String path = mPic.localPath;

            if (isLocal && !mPic.localPath.startsWith("http")) {
                path = "file://" + mPic.localPath;
            }

            // Both callbacks return false, so Glide still applies the resource or error to the
            // PhotoView itself after hiding the spinner.
            Glide.with(mContext).load(path).apply(RequestOptions.placeholderOf(android.R.drawable.progress_horizontal)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(photoView);

            // The pre-built view must have no parent here; destroyItem removing it is what allows
            // it to be added again later.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the view stays in picViews for the next instantiateItem at
            // this position.
            View view = (View) object;
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, as instantiateItem returns the view itself.
            return view == object;
        }
    }

    /**
     * Writes the bitmap as PNG to the root of external storage under picName once write permission
     * is granted, on a new thread so the file write stays off the main thread; each outcome is
     * reported with a toast posted back through runOnUiThread, and a denied permission does
     * nothing.
     */
    public void savePic(final Bitmap bitmap, final String picName) {
        final String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.d("____", "_____" + sdPath);
        new PermissionManager(mContext).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(sdPath)) {
                            File fileName = new File(sdPath + File.separator + picName);
                            // An existing file with the same name is removed first, so the new
                            // image replaces it.
                            if (fileName.exists()) {
                                fileName.delete();
                            }
                            Log.d("____", "_____" + fileName.getAbsolutePath());
                            FileOutputStream out;
                            try {
                                out = new FileOutputStream(fileName);
                                // PNG is lossless, so the quality value 90 has no effect on the
                                // output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                out.flush();
                                out.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ImagesAlbumActivity.this, "已保存在\n" + sdPath + File.separator + picName, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.d("____", "_____" + e);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ImagesAlbumActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ImagesAlbumActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                Log.d("____", "_____" + e);
                            }
                        } else {
                            // An empty storage path skips the write and shows a no-storage message
                            // instead.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ImagesAlbumActivity.this, "未找到存储卡", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                }).start();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

    }

    /**
     * Every close, whether by tap, delete button or an empty picture list, plays the same scale
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
    }
}
