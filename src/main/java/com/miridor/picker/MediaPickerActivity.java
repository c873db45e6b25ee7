/*
 * Shows the device's images and videos in a four-column grid, lets the user narrow the grid to one
 * folder through a drop-down list, and collects an ordered selection of up to maxSelectNumber
 * images, which is posted on EventBus. onCreate binds views, reads the launch extras in initView
 * and wires listeners, then, after a short delay, asks for storage permission; once granted,
 * getData loads media off the main thread and notifyAllThing refreshes everything. Shared state is
 * index-based: allMedia holds every item, allMediaOfShow holds the allMedia indices the grid
 * currently shows, and mediaItemPositionList holds the selected allMedia indices in selection
 * order. Tapping a video opens the crop screen instead of selecting it. The preview screen sends
 * its result back through onMediaReceivedFromPreview.
 */
package com.miridor.picker;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.android.R;
import com.miridor.discovery.VideoRecorderCropActivity;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.picker.Event.MediaPickerEvent;
import com.miridor.picker.Event.MediaPreviewEvent;
import com.miridor.picker.config.MediaPickerDefaultConfig;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.helper.MediaPickerHelper;
import com.miridor.picker.mediaPickerBean.DirItem;
import com.miridor.picker.mediaPickerBean.ImageItem;
import com.miridor.picker.mediaPickerBean.LocalMediaBean;
import com.miridor.picker.mediaPickerBean.MediaAndDirBean;
import com.miridor.picker.mediaPickerBean.MediaItem;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.recorder.view.GridDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onItemClick handles taps from both the media grid adapter and the folder list adapter,
 * telling them apart by adapter type.
 */
public class MediaPickerActivity extends PNBaseActivity implements IViewInit,
    BaseQuickAdapter.OnItemClickListener {

  /**
   * SPAN_COUNT is the grid's column count; DIVIDER_WIDTH is in dp and is converted with dp2px
   * before it is used as the divider size.
   */
  static final int SPAN_COUNT = 4;
  static final int DIVIDER_WIDTH = 6;

  FrameLayout flMediaChooseBottom;
  LinearLayout llChooseTitle;
  LinearLayout llVideoRecorderChooseDone;
  ImageView ivChooseTitleArrow;
  RelativeLayout rlVideoRecorderChooseTotalSelectedNumber;
  RelativeLayout rlPopupChooseDir;

  private TextView tvImgPreview;
  TextView tvVideoRecorderChooseTitle;
  TextView tvVideoRecorderChooseTotalSelectedNumber;
  TextView tvVideoRecorderChooseDone;

  private FrameLayout flVideoRecorderChooseTopbar;
  private View backgroundGray;
  private ImageView ivVideoRecorderChooseClose;
  private RecyclerView rvVideoRecorderVideoList;
  RecyclerView rvPopupChooseDir;

  MediaSelectQuickAdapter mediaSelectQuickAdapter;
  MediaSelectDirAdapter mediaSelectDirAdapter;
  int maxSelectNumber;
  /**
   * Indices into allMedia, in the order they were selected; a list position plus one becomes the
   * badge number shown on that item.
   */
  ArrayList<Integer> mediaItemPositionList = new ArrayList<>();
  MediaPickerType mediaPickerType;
  boolean shouldFinish = false;
  /**
   * Replaced wholesale in onNext, so the grid adapter, built with the initial empty list, is
   * re-pointed at the current list by notifyAllItem.
   */
  private ArrayList<MediaItem> allMedia = new ArrayList<>();
  /**
   * Index 0 is always the synthetic "all" entry added first in onNext; updateAllDir marks that
   * index directly.
   */
  private ArrayList<DirItem> allDir = new ArrayList<>();
  boolean isDirshowing = false;
  /**
   * Each value is an index into allMedia; the grid adapter's getItem returns one of these, not a
   * media item.
   */
  private List<Integer> allMediaOfShow = new ArrayList<>();
  /**
   * Read from the launch intent and only forwarded to the crop screen.
   */
  boolean isVideoRecorder = false;

  /**
   * Extra keys shared by actionStart and initView; changing one side without the other silently
   * falls back to defaults.
   */
  public static final String MEDIA_PICKER_TYPE = "mediaPickerType";
  public static final String MAX_SELECT_NUMBER = "maxSelectNumber";
  public static final String SHOULD_FINISH = "shouldFinish";
  public static final String IS_VIDEO_RECORDER = "isVideoRecorder";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_recorder_choose_video);
    findView();
    initView();
    setListener();
    // The permission check is posted to a view with a 300 ms delay, so it runs on the main thread
    // after the layout has been set up.
    flVideoRecorderChooseTopbar.postDelayed(new Runnable() {
      @Override
      public void run() {
        checkPermission();
      }
    }, 300);
  }

  /**
   * Only the write-storage permission is requested; granting it starts the media load, and denying
   * it shows a toast and closes the page.
   */
  private void checkPermission() {
    PermissionManager permissionManager = new PermissionManager(this);
    permissionManager.setPermissionListener(new PermissionListener() {
      @Override
      public void onPermissionGranted() {
        getData();
      }

      @Override
      public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        ToastUtils.showLongSafe("请开启存储权限哦");
        finishAfterTransition();
      }
    }).setPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).check();
  }

  /**
   * The shorter overloads fill in one selectable item and isVideoRecorder false.
   */
  public static void actionStart(Context context) {
    actionStart(context, MediaPickerDefaultConfig.DEFAULT_MEDIA_PICKER_TYPE, 1, false);
  }

  public static void actionStart(Context context, MediaPickerType mediaPickerType) {
    actionStart(context, mediaPickerType, 1, false);
  }

  public static void actionStart(Context context, MediaPickerType mediaPickerType,
      int maxSelectNumber) {
    actionStart(context, mediaPickerType, maxSelectNumber, false);
  }

  public static void actionStart(Context context, MediaPickerType mediaPickerType,
      int maxSelectNumber, boolean isVideoRecorder) {
    Intent intent = new Intent(context, MediaPickerActivity.class);
    intent.putExtra(MEDIA_PICKER_TYPE, mediaPickerType);
    intent.putExtra(MAX_SELECT_NUMBER, maxSelectNumber);
    intent.putExtra(IS_VIDEO_RECORDER, isVideoRecorder);
    context.startActivity(intent);
  }


  /**
   * 关闭页面专用actionStart
   *
   * @param context
   * @param shouldFinish 是否finish该page
   */
  public static void actionStart(Context context, boolean shouldFinish) {
    // With CLEAR_TOP, the existing instance either receives onNewIntent or is recreated, depending
    // on its launch mode; onNewIntent and initView both check SHOULD_FINISH, so either way the
    // page closes.
    Intent intent = new Intent(context, MediaPickerActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(SHOULD_FINISH, shouldFinish);
    context.startActivity(intent);
  }


  @Override
  public void findView() {
    flVideoRecorderChooseTopbar = findViewById(R.id.fl_video_recorder_choose_topbar);
    tvImgPreview = findViewById(R.id.tv_image_preview);
    ivVideoRecorderChooseClose = findViewById(R.id.iv_video_recorder_choose_close);
    rvVideoRecorderVideoList = findViewById(R.id.rv_video_recorder_video_list);
    tvVideoRecorderChooseTitle = findViewById(R.id.tv_video_recorder_choose_title);
    ivChooseTitleArrow = findViewById(R.id.iv_choose_title_arrow);
    llChooseTitle = findViewById(R.id.ll_choose_title);
    flMediaChooseBottom = findViewById(R.id.fl_media_choose_bottom);
    llVideoRecorderChooseDone = findViewById(R.id.ll_video_recorder_choose_done);
    rlVideoRecorderChooseTotalSelectedNumber = findViewById(
        R.id.rl_video_recorder_choose_total_selected_number);
    tvVideoRecorderChooseTotalSelectedNumber = findViewById(
        R.id.tv_video_recorder_choose_total_selected_number);
    tvVideoRecorderChooseDone = findViewById(R.id.tv_video_recorder_choose_done);
    backgroundGray = findViewById(R.id.background_gray);
    rlPopupChooseDir = findViewById(R.id.rl_popup_media_picker_choose_dir);
    rvPopupChooseDir = findViewById(R.id.rv_popup_media_picker_choose_dir);
  }


  /**
   * Builds the synthetic "all media" folder. Its empty full path is what onItemClick treats as
   * match-every-item, its cover is the first item's image or video path, and its count is the
   * whole list size; with no media it has no cover and a count of 0.
   */
  private DirItem initAllDir(String dirTitle) {
    DirItem dirItem = new DirItem();
    dirItem.setDirName(dirTitle);
    dirItem.setDirFullPath("");
    if (allMedia != null) {
      if (allMedia.size() > 0) {
        if (allMedia.get(0).getMediaPickerType() == MediaPickerType.TYPE_IMAGE) {
          dirItem.setDirCoverPath(allMedia.get(0).getImageItem().getImagePath());
        } else {
          dirItem.setDirCoverPath(allMedia.get(0).getVideoItem().getVideoPath());
        }
      }
      dirItem.setMediaCount(allMedia.size());
    }
    return dirItem;
  }

  /**
   * Resets the grid to show everything in order; three loaded items give [0, 1, 2].
   */
  private void initIndexOfMediaShow() {
    allMediaOfShow.clear();
    for (int i = 0; i < allMedia.size(); i++) {
      allMediaOfShow.add(i);
    }
  }

  @Override
  public void getData() {
    // The media query runs on an io thread. The list changes and UI refresh happen on the main
    // thread in onNext. Only onNext is ever emitted, and a thrown error ends the loading view with
    // a message.
    final MediaAndDirBean[] loaded = new MediaAndDirBean[1];
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // With no picker type nothing is loaded, but onNext is still emitted so the UI refresh and
        // the end of the loading state happen.
        if (mediaPickerType != null) {
          loaded[0] = MediaPickerHelper.getAll(MediaPickerActivity.this, mediaPickerType);
        }
        emitter.onNext(true);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {
            // The subscription is registered with the base activity's mCompositeDisposable.
            mCompositeDisposable.add(d);
          }

          @Override
          public void onNext(Boolean aBoolean) {
            if (mediaPickerType != null) {
              // The branches differ only in the title of the "all" entry; TYPE_ALL falls to
              // default. allMedia is replaced before initAllDir runs, so the "all" entry takes its
              // count and cover from the newly loaded list.
              switch (mediaPickerType) {
                case TYPE_IMAGE:
                  MediaAndDirBean mediaAndDirBean = loaded[0];
                  allMedia = mediaAndDirBean.getMediaItemArrayList();
                  // Added before the real folders so that it sits at index 0.
                  allDir.add(initAllDir("所有图片"));
                  allDir.addAll(mediaAndDirBean.getDirItemArrayList());
                  initIndexOfMediaShow();
                  break;
                case TYPE_VIDEO:
                  MediaAndDirBean mediaAndDirBean1 = loaded[0];
                  allMedia = mediaAndDirBean1.getMediaItemArrayList();
                  allDir.add(initAllDir("所有视频"));
                  allDir.addAll(mediaAndDirBean1.getDirItemArrayList());
                  initIndexOfMediaShow();
                  break;
                default:
                  MediaAndDirBean mediaAndDirBean2 = loaded[0];
                  allMedia = mediaAndDirBean2.getMediaItemArrayList();
                  allDir.add(initAllDir("所有照片"));
                  allDir.addAll(mediaAndDirBean2.getDirItemArrayList());
                  initIndexOfMediaShow();
              }
            }
            // notifyAllThing computes selectability and badges and ends the loading view before
            // both lists are fully rebound.
            notifyAllThing();
            mediaSelectQuickAdapter.notifyDataSetChanged();
            mediaSelectDirAdapter.notifyDataSetChanged();
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            // Ends the loading view on failure, so the grid does not stay in its loading state.
            mediaSelectQuickAdapter.pageLoadingEnd();
            ToastUtils.showShort("加载失败");
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes the getIntent call below read the new extras instead of those from the first
    // launch.
    setIntent(intent);
    shouldFinish = getIntent().getBooleanExtra(SHOULD_FINISH, false);
    if (shouldFinish) {
      finishAfterTransition();
    }
  }

  @Override
  public void initView() {
    // The selection limit defaults to 1 when the extra is missing.
    mediaPickerType = (MediaPickerType) getIntent().getSerializableExtra(MEDIA_PICKER_TYPE);
    maxSelectNumber = getIntent().getIntExtra(MAX_SELECT_NUMBER, 1);
    shouldFinish = getIntent().getBooleanExtra(SHOULD_FINISH, false);
    isVideoRecorder = getIntent().getBooleanExtra(IS_VIDEO_RECORDER, false);
    // On the closing path no adapters are created, which is why setListener checks the grid
    // adapter for null.
    if (shouldFinish) {
      finishAfterTransition();
    } else {
      changeTitle(mediaPickerType);
      // The adapter receives both the index list it displays and the media list the indices refer
      // to.
      mediaSelectQuickAdapter = new MediaSelectQuickAdapter(R.layout.item_video_recorder_choose_media,
          allMediaOfShow, allMedia);
      GridDividerItemDecoration staggeredGridDividerItemDecoration = new GridDividerItemDecoration(
          ConvertUtils.dp2px(DIVIDER_WIDTH),
          getResources().getColor(com.miridor.map.R.color.white));
      StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
          SPAN_COUNT,
          StaggeredGridLayoutManager.VERTICAL);
      rvVideoRecorderVideoList.setLayoutManager(staggeredGridLayoutManager);
      rvVideoRecorderVideoList.addItemDecoration(staggeredGridDividerItemDecoration);
      rvVideoRecorderVideoList.setAdapter(mediaSelectQuickAdapter);
      mediaSelectQuickAdapter.bindToRecyclerView(rvVideoRecorderVideoList);
      // Video-only pickers get their own empty-state layout; image and mixed pickers share one.
      if (mediaPickerType == MediaPickerType.TYPE_VIDEO) {
        mediaSelectQuickAdapter.setCustomEmptyView(R.layout.layout_video_recorder_choose_empty,
            rvVideoRecorderVideoList);
      } else {
        mediaSelectQuickAdapter.setCustomEmptyView(R.layout.layout_media_choose_empty,
            rvVideoRecorderVideoList);
      }
      // The loading view started here is ended by notifyAllThing after data arrives or by onError.
      mediaSelectQuickAdapter.initLoadingView(this);
      mediaSelectQuickAdapter.pageLoadingBegin();

      mediaSelectDirAdapter = new MediaSelectDirAdapter(R.layout.layout_media_picker_choose_dir_item,
          allDir);
      rvPopupChooseDir.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
      mediaSelectDirAdapter.bindToRecyclerView(rvPopupChooseDir);
      // The folder list reports taps to the same onItemClick as the grid.
      mediaSelectDirAdapter.setOnItemClickListener(this);

      rlPopupChooseDir.setVisibility(View.GONE);
      // allMedia is still empty here, so this hides the bottom bar until data arrives.
      updateBottomUI(0);
    }

  }

  @Override
  public void setListener() {
    // An empty listener makes the top bar clickable, so taps on it are consumed instead of
    // reaching views behind it.
    flVideoRecorderChooseTopbar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    // Tapping the dimmed background closes the folder list when it is open.
    backgroundGray.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isDirshowing) {
          dismissDirList();
        }
      }
    });
    llChooseTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The folder list opens only once media exists. Every folder's highlight is cleared first,
        // so the list opens with none marked.
        if (allMedia.size() > 0) {
          if (isDirshowing) {
            dismissDirList();
          } else {
            for (int i = 0; i < allDir.size(); i++) {
              allDir.get(i).setSelected(false);
            }
            showDirList();
          }
        }
      }
    });
    tvImgPreview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Preview receives the selected items in selection order; with nothing selected the tap
        // does nothing.
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        for (int i = 0; i < mediaItemPositionList.size(); i++) {
          mediaItems.add(allMedia.get(mediaItemPositionList.get(i)));
        }
        if (mediaItemPositionList.size() > 0) {
          MediaPreviewActivity.Companion.actionStart(
              MediaPickerActivity.this, mediaItems);
        }
      }
    });
    ivVideoRecorderChooseClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    if (mediaSelectQuickAdapter != null) {
      mediaSelectQuickAdapter.setOnItemClickListener(this);
    }
    llVideoRecorderChooseDone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Videos never enter mediaItemPositionList, because tapping them opens cropping, so every
        // selected index refers to an image and is sent as TYPE_IMAGE with its path and format.
        List<LocalMediaBean> localMediaBeans = new ArrayList<>();
        for (int i = 0; i < mediaItemPositionList.size(); i++) {
          ImageItem item = allMedia.get(mediaItemPositionList.get(i)).getImageItem();
          LocalMediaBean localMediaBean = new LocalMediaBean();
          localMediaBean.setMediaPickerType(MediaPickerType.TYPE_IMAGE);
          localMediaBean.setImagePath(item.getImagePath());
          localMediaBean.setFormat(item.getFormat());
          localMediaBeans.add(localMediaBean);
        }
        EventBus.getDefault().post(new MediaPickerEvent(localMediaBeans));
        finishAfterTransition();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // The exit animation is overridden right after finishing, so the page slides out instead of
    // using the default transition.
    finishAfterTransition();
    overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_top2end);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter instanceof MediaSelectDirAdapter) {
      // Folder tap: only the tapped row is marked selected, and only rows whose flag actually
      // changed are refreshed.
      allMediaOfShow.clear();
      DirItem dirItem = ((MediaSelectDirAdapter) adapter).getItem(position);
      for (int i = 0; i < allDir.size(); i++) {
        if (i == position) {
          allDir.get(i).setSelected(true);
          mediaSelectDirAdapter.notifyItemChanged(i, allDir.get(i));
        } else {
          if (allDir.get(i).isSelected()) {
            allDir.get(i).setSelected(false);
            mediaSelectDirAdapter.notifyItemChanged(i, allDir.get(i));
          } else {
            allDir.get(i).setSelected(false);
          }
        }
      }
      tvVideoRecorderChooseTitle.setText(dirItem.getDirName());
      String dir = dirItem.getDirFullPath();
      // An empty folder path (the "all" entry) matches every item; otherwise items are matched by
      // exact directory, so folder "/a" over item dirs [/a, /b, /a] shows [0, 2].
      for (int i = 0; i < allMedia.size(); i++) {
        if (dir.equals("") || allMedia.get(i).getMediaFullDir().equals(dir)) {
          allMediaOfShow.add(i);
        }
      }
      mediaSelectQuickAdapter.notifyDataSetChanged();
      dismissDirList();
    } else if (adapter instanceof MediaSelectQuickAdapter) {
      // The grid position is translated into an allMedia index through allMediaOfShow.
      int p = ((MediaSelectQuickAdapter) adapter).getItem(position);
      MediaItem item = allMedia.get(p);
      if (checkClickable(item)) {
        if (item.getMediaPickerType() == MediaPickerType.TYPE_VIDEO) {
          jumpToVideoCrop(item);
        } else {
          // The element is removed by its position from indexOf, because remove(p) with an int
          // would remove by position, not by value.
          if (mediaItemPositionList.contains(p)) {
            int index = mediaItemPositionList.indexOf(p);
            mediaItemPositionList.remove(index);
          } else {
            mediaItemPositionList.add(p);
          }
          notifyAllThing();
        }
      } else {
        // A disabled item shows the limit dialog only when the image limit is reached; a video
        // disabled because images are already selected gives no message.
        if (mediaItemPositionList.size() >= maxSelectNumber) {
          showMaxSelectDialog();
        }
      }
    }
  }


  /**
   * The order matters: selectability and badge numbers must be recomputed before notifyAllItem
   * rebinds the rows, or the rows would show stale values.
   */
  private void notifyAllThing() {
    updateAllDir();
    updateAllPosition();
    notifyAllItem();
    updateBottomUI(mediaItemPositionList.size());
    mediaSelectQuickAdapter.pageLoadingEnd();
  }


  private boolean checkClickable(MediaItem item) {
    return item.isCanSelected();
  }

  /**
   * Clears every folder's marker, then marks each folder that holds a selected item together with
   * the "all" entry at index 0. Index 0 is only touched after a match, so allDir is non-empty
   * there.
   */
  private void updateAllDir() {
    for (int i = 0; i < allDir.size(); i++) {
      allDir.get(i).setHasMediaSelected(false);
    }
    for (int i = 0; i < mediaItemPositionList.size(); i++) {
      String dir = allMedia.get(mediaItemPositionList.get(i)).getMediaFullDir();
      for (int j = 0; j < allDir.size(); j++) {
        if (dir.equals(allDir.get(j).getDirFullPath())) {
          allDir.get(j).setHasMediaSelected(true);
          allDir.get(0).setHasMediaSelected(true);
        }
      }
    }
    // The title arrow shows only when there is media, because the folder list cannot open
    // otherwise.
    ivChooseTitleArrow.setVisibility(allMedia.size() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * With a limit of 3 and 2 selected, images stay selectable and videos do not. Selected items are
   * then re-enabled and numbered 1..n, so they can always be tapped to deselect; at 3 selected
   * every other image is disabled.
   */
  private void updateAllPosition() {
    Boolean canSelectImage = mediaItemPositionList.size() < maxSelectNumber;
    // Videos are selectable only while nothing is selected.
    Boolean canSelectVideo = mediaItemPositionList.size() == 0 ? true : false;
    for (int i = 0; i < allMedia.size(); i++) {
      if (allMedia.get(i).getMediaPickerType() == MediaPickerType.TYPE_VIDEO) {
        allMedia.get(i).setCanSelected(canSelectVideo);
      } else {
        allMedia.get(i).setCanSelected(canSelectImage);
      }
      allMedia.get(i).setNumberselected(0);
    }
    for (int i = 0; i < mediaItemPositionList.size(); i++) {
      allMedia.get(mediaItemPositionList.get(i)).setNumberselected(i + 1);
      allMedia.get(mediaItemPositionList.get(i)).setCanSelected(true);
    }
  }


  /**
   * If the adapter's own list is empty, it is pointed at the current allMedia; each row is then
   * refreshed with its media item as the payload.
   */
  private void notifyAllItem() {
    if (mediaSelectQuickAdapter.allMedia.size() == 0) {
      mediaSelectQuickAdapter.allMedia = allMedia;
    }
    for (int i = 0; i < allMedia.size(); i++) {
      mediaSelectQuickAdapter.notifyItemChanged(i, allMedia.get(i));
    }
  }

  private void showMaxSelectDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The message includes the configured limit.
    builder.setMessage("你最多只能选择" + maxSelectNumber + "张照片");
    builder.setCancelable(true);
    builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * @description 跳转到视频剪辑页面
   */
  private void jumpToVideoCrop(MediaItem item) {
    // The duration is parsed as an integer and compared with the minimum seconds times 1000; with
    // a 3-second minimum, a value of 2500 is rejected with a toast.
    int duration = Integer.parseInt(item.getVideoItem().getDuration());
    if (duration < VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000) {
      ToastUtils
          .showShort("选择的视频应大于" + VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() + "秒");
    } else {
      Intent intent = new Intent(mContext, VideoRecorderCropActivity.class);
      intent.putExtra("videoPath", item.getVideoItem().getVideoPath());
      // Path and flag travel as extras under literal keys, which the crop screen must read with
      // the same names.
      intent.putExtra("isVideoRecorder", isVideoRecorder);
      startActivity(intent);
      overridePendingTransition(R.anim.anim_slide_in_right2left, R.anim.anim_nothing);
    }
  }

  /**
   * The bottom bar is hidden when there is no media. With media, the preview and done texts switch
   * between two color pairs, and the count badge appears only when at least one item is selected.
   */
  private void updateBottomUI(int selectSize) {
    if (allMedia.size() <= 0) {
      flMediaChooseBottom.setVisibility(View.GONE);
    } else {
      flMediaChooseBottom.setVisibility(View.VISIBLE);
      if (selectSize <= 0) {
        tvImgPreview.setTextColor(Color.parseColor("#C2C2C2"));
        rlVideoRecorderChooseTotalSelectedNumber.setVisibility(View.GONE);
        tvVideoRecorderChooseDone.setTextColor(Color.parseColor("#FFBACD"));
      } else {
        tvImgPreview.setTextColor(Color.parseColor("#262626"));
        rlVideoRecorderChooseTotalSelectedNumber.setVisibility(View.VISIBLE);
        tvVideoRecorderChooseTotalSelectedNumber.setText(String.valueOf(selectSize));
        tvVideoRecorderChooseDone.setTextColor(Color.parseColor("#FFFF2661"));
      }
    }
  }


  /**
   * Sets the initial title from the picker type; a type outside these three cases leaves the title
   * unchanged.
   */
  private void changeTitle(MediaPickerType mediaPickerType) {
    switch (mediaPickerType) {
      case TYPE_IMAGE:
        tvVideoRecorderChooseTitle.setText("所有图片");
        break;
      case TYPE_ALL:
        tvVideoRecorderChooseTitle.setText("所有照片");
        break;
      case TYPE_VIDEO:
        tvVideoRecorderChooseTitle.setText("所有视频");
        break;
    }
  }


  @Subscribe
  public void onMediaReceivedFromPreview(MediaPreviewEvent event) {
    List<MediaItem> mediaItems = event.getMediaItemList();
    List<Integer> temp = new ArrayList<>();
    for (int i = 0; i < mediaItems.size(); i++) {
      for (int j = 0; j < mediaItemPositionList.size(); j++) {
        if (mediaItems.get(i).isSelected()) {
          if (mediaItems.get(i).getImageItem().getImagePath()
              .equals(allMedia.get(mediaItemPositionList.get(j)).getImageItem().getImagePath())) {
            temp.add(mediaItemPositionList.get(j));
            break;
          }
        }
      }
    }
    mediaItemPositionList.clear();
    mediaItemPositionList.addAll(temp);
    notifyAllThing();
  }

  @Override
  protected boolean initEventBus() {
    return true;
  }

  @Override
  public BaseTitleBar createDefaultTitleBar() {
    return null;
  }

  /**
   * Opens the list by sliding it from 500 px above into place over 200 ms, showing the dimmed
   * background, and turning the arrow from 0 to 180 degrees.
   */
  public void showDirList() {
    rlPopupChooseDir.setVisibility(View.VISIBLE);
    mediaSelectDirAdapter.notifyDataSetChanged();
    isDirshowing = true;
    rlPopupChooseDir.clearAnimation();
    rlPopupChooseDir.setTranslationY(-500);
    rlPopupChooseDir.animate().translationY(0).setDuration(200);
    backgroundGray.setVisibility(View.VISIBLE);
    ivChooseTitleArrow.clearAnimation();
    ivChooseTitleArrow.setRotation(0);
    ivChooseTitleArrow.animate().rotation(180).setDuration(200);
  }

  /**
   * The list stays VISIBLE and is only slid up by its own height. The arrow turns to 360 degrees,
   * which looks like its start position, and showDirList resets it to 0 before the next turn.
   */
  public void dismissDirList() {
    isDirshowing = false;
    rlPopupChooseDir.clearAnimation();
    rlPopupChooseDir.animate().translationY(-rlPopupChooseDir.getHeight()).setDuration(200);
    backgroundGray.setVisibility(View.GONE);
    ivChooseTitleArrow.clearAnimation();
    ivChooseTitleArrow.animate().rotation(360).setDuration(200);
  }


}
