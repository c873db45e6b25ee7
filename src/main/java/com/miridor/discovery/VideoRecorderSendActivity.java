/*
 * Shows a recorded video before it is posted and collects the text, optional title and related
 * activity, tags and community that go with it. A blurred frame fills the background behind a
 * preview sized to fit its box. Picker screens report back through sticky EventBus events, which
 * arrive only between onResume and onPause and are removed once applied. On send, the form is
 * checked and the video is saved through the editor when a filter is set, or taken as it is
 * otherwise. A cover JPEG is then written from the frame at coverSeek, and everything is handed to
 * UgcUploadManager before the screen closes. onCreate runs findView, then getData, which ends in
 * initView; that order matters because initView uses both the views and the extras.
 */
package com.miridor.discovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdelia.azeroth.utils.FileUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.KeyboardUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.PublishBottomBar;
import com.miridor.discovery.views.PublishBottomBarHandler;
import com.miridor.events.AtEvent;
import com.miridor.events.CommunityEvent;
import com.miridor.events.TagEvent;
import com.miridor.events.TopicEvent;
import com.miridor.feed.AtPersonSearchActivity;
import com.miridor.feed.TopicSearchActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.TagBean;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.recorder.RecorderDraft;
import com.miridor.recorder.UgcUploadManager;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.recorder.view.RecorderGenerationDialog;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the form's state between the picker screens and the send; the final video and cover paths
 * are filled only during a send.
 */
public class VideoRecorderSendActivity extends PNBaseActivity implements IViewInit {
    private final String TAG = "VRSendActivity";

    private TextView tvVideoRecorderSendHeaderNext;
    private ImageView ivVideoRecorderSendBack;
    private GLSurfaceView vvVideoRecorderSendPreview;
    private TweetEditText etVideoRecorderContent;
    private LinearLayout llVideoRecorderSendSaveToLocal;
    private ImageView ivVideoRecorderSendSaveToLocal;
    private TextView tvVideoRecorderSendSaveToLocal;
    private ScrollView svVideoRecorderSendMain;
    private ConstraintLayout rlVideoRecorderSendVideoPreview;
    private ImageView ivVideoRecorderSendPreviewBackground;
    private EditText etVideoSendTitle;

    private RecorderGenerationDialog recorderGenerationDialog;
    private PLShortVideoEditor plShortVideoEditor;

    private String videoPath;
    private String coverPath;
    private int coverSeek;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private String filterName;
    private String topicName;
    private String finalVideoPath;
    private String localCoverPath;

    private RelatedActivityPicker mRelatedActivityPicker;
    private RelatedTagPicker mRelatedTagPicker;
    private RelatedCommunityPicker mRelatedCommunityPicker;
    private PublishBottomBar mBottomBar;

    private Bitmap bitmapVideoRecorderCover;
    private Bitmap bitmapVideoRecorderCoverTmp;

    /**
     * The maximum is enforced while typing by cutting the text; the minimum is checked only on
     * send, and only when a title was entered.
     */
    private final int titleMaxLength = 24;
    private final int titleMinLength = 5;

    /**
     * Compared with the rotation reported by PLMediaFile; at either value width and height are
     * swapped before sizing a frame or the preview.
     */
    private final int rotationDegree90 = 90;        //degree to rotate to get video
    private final int rotationDegree270 = 270;      //degree to rotate to get video

    /**
     * -1 stands for nothing chosen: toSelectActivity then sends no currentId, and a community
     * event with no bean resets groupId to -1.
     */
    private int relatedActivityId = -1;
    private int groupId = -1;
    private List<TagBean> relatedTagList = new ArrayList<>();
    private String tvTitle;
    private String tvContent;

    /**
     * Starts on and is flipped by the save-to-local row; it is read only once a send completes, to
     * decide whether the final video is copied out.
     */
    private boolean isSaveToLocal = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder_send);

        videoPath = getIntent().getStringExtra("videoPath");
        coverPath = getIntent().getStringExtra("coverPath");
        // findView must come first, since getData ends in initView, which touches the views.
        findView();
        getData();
    }

    /**
     * Passes no extras, so getData sees a null videoPath, a coverSeek of 0 and a null filterName.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, VideoRecorderSendActivity.class);
        context.startActivity(intent);
    }

    /**
     * coverSeek is the preview position later used both to seek the editor and to pick the cover
     * frame; the new screen slides in from the right.
     */
    public static void actionStart(Activity context, String videoPath, int coverSeek, String filterName) {
        Intent intent = new Intent(context, VideoRecorderSendActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("coverSeek", coverSeek);
        intent.putExtra("filterName", filterName);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slide_in_right2left, R.anim.anim_nothing);
    }

    @Override
    public void findView() {
        tvVideoRecorderSendHeaderNext = findViewById(R.id.tv_video_recorder_send_header_next);
        ivVideoRecorderSendBack = findViewById(R.id.iv_video_recorder_send_back);
        vvVideoRecorderSendPreview = findViewById(R.id.vv_video_recorder_send_preview);
        etVideoRecorderContent = findViewById(R.id.et_video_recorder_content);
        llVideoRecorderSendSaveToLocal = findViewById(R.id.ll_video_recorder_send_save_to_local);
        ivVideoRecorderSendSaveToLocal = findViewById(R.id.iv_video_recorder_send_save_to_local);
        tvVideoRecorderSendSaveToLocal = findViewById(R.id.tv_video_recorder_send_save_to_local);
        svVideoRecorderSendMain = findViewById(R.id.sv_video_recorder_send_main);
        rlVideoRecorderSendVideoPreview = findViewById(R.id.cl_video_recorder_send_video_preview);
        ivVideoRecorderSendPreviewBackground = findViewById(R.id.iv_video_recorder_send_preview_background);
        etVideoSendTitle = findViewById(R.id.et_video_send_title);
        mRelatedActivityPicker = findViewById(R.id.related_activity_picker);
        mRelatedTagPicker = findViewById(R.id.related_tag_picker);
        mRelatedCommunityPicker = findViewById(R.id.related_community_picker);
        mBottomBar = findViewById(R.id.publish_bottom_bar);

        // Not cancelable, so the progress dialog stays up until the send reaches onError or
        // onComplete.
        recorderGenerationDialog = new RecorderGenerationDialog();
        recorderGenerationDialog.setCancelable(false);
    }

    @Override
    public void getData() {
        videoPath = getIntent().getStringExtra("videoPath");
        // Defaults to 0, the start of the video, when the extra is absent.
        coverSeek = getIntent().getIntExtra("coverSeek", 0);
        filterName = getIntent().getStringExtra("filterName");
        topicName = getIntent().getStringExtra("topic");
        LogUtils.d(TAG, "videoPath is " + videoPath);
        LogUtils.d(TAG, "coverSeek is " + coverSeek);
        LogUtils.d(TAG, "filterName is " + filterName);
        LogUtils.d(TAG, "topicName is " + topicName);
        initView();
    }

    @Override
    public void initView() {
        mBottomBar.hideBtnMedia();
        // Runs asynchronously and reads coverSeek, so getData must have set it before this call.
        resizePreview(videoPath);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(videoPath);
        setting.setDestFilepath(VideoRecorderSetting.INSTANCE.getSAVE_FILE_PATH());
        // The editor draws the source into the GLSurfaceView and, when save is called, writes to
        // the app's SAVE_FILE_PATH.
        plShortVideoEditor = new PLShortVideoEditor(vvVideoRecorderSendPreview, setting);
        setListener();
        saveToLocalStateChange();
    }

    @Override
    public void setListener() {

        // 标题
        etVideoSendTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The bottom bar is hidden while the title has focus and shown again when focus
                // leaves it; its buttons open the at and topic searches, whose results go into the
                // content field.
                if (hasFocus) {
                    mBottomBar.setVisibility(View.GONE);
                } else {
                    mBottomBar.setVisibility(View.VISIBLE);
                }
            }
        });

        etVideoSendTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires once the length reaches 24, so the warning also shows at exactly 24
                // characters; longer text is cut in afterTextChanged.
                if (s.toString().length() >= titleMaxLength) {
                    ToastUtils.showShort("标题最多24个字哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 30 characters keeps the first 24 and moves the cursor to the end;
                // setText calls this watcher again, but the length is now 24, so nothing more is
                // cut.
                if (s.toString().length() > titleMaxLength) {
                    CharSequence cs = s.toString().subSequence(0, titleMaxLength);
                    etVideoSendTitle.setText(cs);
                    etVideoSendTitle.setSelection(etVideoSendTitle.getText().length());
                }
            }
        });

        mBottomBar.setHandler(new PublishBottomBarHandler() {
            @Override
            public void tapAt() {
                // The chosen person or topic comes back as a sticky AtEvent or TopicEvent, handled
                // below once this screen resumes.
                AtPersonSearchActivity.Companion.actionStart(mContext);
            }

            @Override
            public void tapTopic() {
                TopicSearchActivity.actionStart(mContext);
            }

            @Override
            public void tapImage() {
            }
        });

        // Tapping the preview or its blurred background closes the soft keyboard.
        View.OnClickListener keyboardHideListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(VideoRecorderSendActivity.this);
            }
        };
        vvVideoRecorderSendPreview.setOnClickListener(keyboardHideListener);
        ivVideoRecorderSendPreviewBackground.setOnClickListener(keyboardHideListener);

        // After 500 ms the editor is paused at coverSeek with the filter applied. An empty filter
        // name is turned into null here, so setBuiltinFilter gets null for no filter and the send
        // step can test filterName == null.
        vvVideoRecorderSendPreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                plShortVideoEditor.pausePlayback();
                plShortVideoEditor.seekTo(coverSeek);
                if(TextUtils.isEmpty(filterName)){
                    filterName = null;
                }
                plShortVideoEditor.setBuiltinFilter(filterName);
            }
        }, 500);
        tvVideoRecorderSendHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content text is required: text that is blank after trim blocks the send.
                if (TextUtils.isEmpty(etVideoRecorderContent.getText().toString().trim())) {
                    showToast("多写一点吧");
                    return;
                }

                // The title is optional. A non-empty title is rejected if it is shorter than 5
                // characters or holds only spaces and newlines: "abc" fails on length, and five
                // spaces pass the length check but strip to nothing and fail.
                String title = etVideoSendTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    if (etVideoSendTitle.getText().toString().length() < titleMinLength
                            || etVideoSendTitle.getText().toString().replaceAll(" ", "").replaceAll("\n", "").length() <= 0) {
                        showToast("标题不少于5个字哦");
                        return;
                    }
                }

                // Shown before the work starts; the observer below dismisses it on both error and
                // completion.
                recorderGenerationDialog.show(getFragmentManager(), "recorder");
                // The save and cover writing run on a new thread; progress, errors and completion
                // are delivered on the main thread.
                Observable.create(new ObservableOnSubscribe<Float>() {
                    @Override
                    public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                        PLVideoSaveListener saveListener = new PLVideoSaveListener() {
                            @Override
                            public void onSaveVideoSuccess(String s) {
                                finalVideoPath = s;
                                // The cover name is the current time in milliseconds, placed in
                                // the SAVE_TO_LOCAL folder.
                                localCoverPath = VideoRecorderSetting.INSTANCE.getSAVE_TO_LOCAL() + System.currentTimeMillis() + ".jpg";
                                PLMediaFile plMediaFile = new PLMediaFile(finalVideoPath);
                                int rot = plMediaFile.getVideoRotation();
                                int width = plMediaFile.getVideoWidth();
                                int height = plMediaFile.getVideoHeight();
                                // XOR swap without a temporary: for 1280x720 at 90, temp =
                                // 1280^720, height becomes temp^720 = 1280 and width becomes
                                // 1280^temp = 720, so a 720x1280 frame is requested.
                                if (rot == rotationDegree90 || rot == rotationDegree270) {
                                    int temp = width ^ height;
                                    height = temp ^ height;
                                    width = height ^ temp;
                                }
                                // coverSeek is the editor position in milliseconds, as the frame
                                // lookup takes it.
                                PLVideoFrame plVideoFrame = plMediaFile.getVideoFrameByTime((long) coverSeek, true, width, height);
                                Bitmap bmp = null;
                                // If no frame is returned, a frame-sized bitmap is filled with a
                                // default Paint, which draws black, so a cover can still be
                                // written.
                                if (plVideoFrame == null) {
                                    bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bmp);
                                    Paint cPaint = new Paint();
                                    canvas.drawRect(0, 0, width, height, cPaint);
                                } else {
                                    bmp = plVideoFrame.toBitmap();
                                }
                                // The media file is released once the frame is taken, before the
                                // cover is written.
                                plMediaFile.release();
                                // On a write failure saveBitmap gives "" and the send is ended
                                // through onError.
                                if (TextUtils.isEmpty(saveBitmap(bmp, localCoverPath))) {
                                    emitter.onError(new IOException("cover not written: " + localCoverPath));
                                    return;
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onProgressUpdate(float v) {
                                // Forwards the editor's fractional progress; the observer scales
                                // it by 99, so 0.5 shows as 49 and 1.0 as 99.
                                emitter.onNext(v);
                            }

                            @Override
                            public void onSaveVideoFailed(int i) {
                                // The failure code goes into the message; onError only logs and
                                // closes the dialog, so the form stays open for another try.
                                emitter.onError(new IOException("video save failed: " + i));
                            }

                            @Override
                            public void onSaveVideoCanceled() {

                            }
                        };
                        // Without a filter the recorded file is sent as it is; only its cover is
                        // written, as after a save.
                        if (filterName == null) {
                            // Called straight away on the worker thread, so no progress is
                            // emitted; finalVideoPath becomes the recorded file itself.
                            saveListener.onSaveVideoSuccess(videoPath);
                            return;
                        }
                        // The listener is attached before save starts, so the progress, success
                        // and failure callbacks reach the emitter.
                        plShortVideoEditor.setVideoSaveListener(saveListener);
                        plShortVideoEditor.save();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Float>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Float aFloat) {
                                LogUtils.d(TAG, "progress is " + aFloat);
                                recorderGenerationDialog.updateProgress((int) (aFloat * 99));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The activity is not finished here, so the text and choices
                                // remain and the send can be tapped again.
                                LogUtils.d(TAG, "crop error");
                                recorderGenerationDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                // A second timestamped name in the same folder as the cover; it is
                                // built even when saving to local is off.
                                String videoPathToLocal = VideoRecorderSetting.INSTANCE.getSAVE_TO_LOCAL() + System.currentTimeMillis() + ".mp4";
                                if (isSaveToLocal) {
                                    try {
                                        // A failed copy or an exception is only logged; the upload
                                        // below goes ahead either way, and the gallery is notified
                                        // only after a successful copy.
                                        if (FileUtils.copyFile(finalVideoPath, videoPathToLocal)) {
                                            FileUtils.notifyFile(VideoRecorderSendActivity.this, videoPathToLocal);
                                            ToastUtils.showLong("视频已保存到:" + videoPathToLocal);
                                        }
                                    } catch (Exception e) {
                                        LogUtils.d(TAG, e.getLocalizedMessage());
                                    }

                                }


                                // Runs only after the video and cover both exist, and before the
                                // upload is queued.
                                RecorderDraft.getInstance(getApplicationContext()).addStep(0, "");
                                RecorderDraft.getInstance(getApplicationContext()).removeAll(false);
                                LogUtils.d(TAG, "处理结束");
                                recorderGenerationDialog.dismiss();

                                // Text and title are read now, so edits made while the dialog was
                                // up are included.
                                tvContent = etVideoRecorderContent.getText().toString();
                                tvTitle = etVideoSendTitle.getText().toString();
                                // The upload gets the saved or original video, the cover written
                                // above, -1 ids when nothing was picked, and the current tag list.
                                UgcUploadManager.INSTANCE.save(tvContent, finalVideoPath, coverSeek, localCoverPath, tvTitle, relatedActivityId, relatedTagList, groupId);
                                UgcUploadManager.INSTANCE.startUploadService(VideoRecorderSendActivity.this, 0);
                                // Opens the discover_follow destination, then closes this screen
                                // with a slide-out animation.
                                NavigationHelper.goTo(VideoRecorderSendActivity.this, "discover_follow");
                                finishAfterTransition();
                                overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_top2end);
                            }
                        });
            }
        });

        ivVideoRecorderSendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });

        llVideoRecorderSendSaveToLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and redraws the row to match it.
                isSaveToLocal = !isSaveToLocal;
                saveToLocalStateChange();
            }
        });

        mRelatedActivityPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectActivity();
            }
        });

        mRelatedTagPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectTag();
            }
        });

        mRelatedCommunityPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectCommunity();
            }
        });

        etVideoRecorderContent.setListener(new TweetEditText.EditTextListener() {
            @Override
            public void chooseTopic() {
                TopicSearchActivity.actionStart(mContext);
            }

            @Override
            public void chooseAt() {
                AtPersonSearchActivity.Companion.actionStart(mContext);
            }
        });
    }

    private void saveToLocalStateChange() {
        ivVideoRecorderSendSaveToLocal.setSelected(isSaveToLocal);
        // The icon's selected state and a pink or grey label both mirror isSaveToLocal.
        tvVideoRecorderSendSaveToLocal.setTextColor(Color.parseColor(isSaveToLocal ? "#FF2661" : "#999999"));
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns null; the back and next controls come from this activity's own layout.
        return null;
    }

    /**
     * Sticky events posted while a search screen is on top are delivered when register runs in
     * onResume. Each handler removes its event so a later resume does not apply it twice.
     */
    @Subscribe(sticky = true)
    public void onTopicEvent(TopicEvent event) {
        String topicName = event.topicName;
        if (!TextUtils.isEmpty(topicName)) {
            // A bare name such as food becomes #food#. Text that already holds a #...# pair
            // anywhere, such as a #b# c, is kept as it is; an empty name is ignored.
            Pattern pattern = Pattern.compile("#[^#]+#");
            Matcher matcher = pattern.matcher(topicName);
            if (!matcher.find()) {
                topicName = String.format("#%1$s#", topicName);
            }
            etVideoRecorderContent.addTopic(topicName);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true)
    public void onAtEvent(AtEvent event) {
        etVideoRecorderContent.addAt(event.userName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onRelatedActivityEvent(RelatedActivityPickEvent event) {
        // Replaces any earlier choice; the id is passed back as currentId the next time the
        // activity search is opened.
        relatedActivityId = event.getId();
        mRelatedActivityPicker.setActivity(event.getName());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onRelatedTagEvent(TagEvent event) {
        // The whole list is replaced by the event's list and passed back to the tag search on the
        // next visit.
        relatedTagList = event.getTagBeanList();
        mRelatedTagPicker.setTagList(relatedTagList);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onCommunityEvent(CommunityEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mRelatedCommunityPicker.setCommunity(event.getCommunityBean());
        // Follows the picked community's id, or -1 when the event carries no community.
        groupId = event.getCommunityBean() != null ? event.getCommunityBean().getId() : -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration pairs with unregister in onPause, so events reach this screen only while it
        // is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void toSelectActivity() {
        Intent intent = new Intent(this, RelatedActivitySearchActivity.class);
        // currentId is sent only once an activity has been picked.
        if (relatedActivityId != -1) {
            intent.putExtra("currentId", relatedActivityId);
        }
        startActivity(intent);
    }

    private void toSelectTag() {
        RelatedTagSearchActivity.Companion.actionStart(getContext(), relatedTagList);
    }

    private void toSelectCommunity() {
        // Passes the picker's current selection so the search screen can start from it.
        RelatedCommunitySearchActivity.Companion.actionStart(this, 1, mRelatedCommunityPicker.getMHasSelectedCommunity());
    }

    /**
     * Writes a quality-100 JPEG, replacing any file at path and making its folder if missing.
     * Returns path on success and "" if the file cannot be opened or flushed.
     */
    private String saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream stream = null;
        try {
            new File(path).getParentFile().mkdirs();
            stream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 把数据写入文件
            try {
                stream.flush();
                stream.close();
                return path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scales the preview to fit inside maxWidth by maxHeight while keeping the video's aspect
     * ratio, after swapping sides for 90 or 270. The preview's parent must supply
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    private void resize(GLSurfaceView glSurfaceView, int width, int height, int maxWidth, int maxHeight, int rot) {
        LogUtils.d(TAG, "videoWidth is " + width);
        LogUtils.d(TAG, "videoHeight is " + height);
        LogUtils.d(TAG, "maxWidth is " + maxWidth);
        LogUtils.d(TAG, "maxHeight is " + maxHeight);
        LogUtils.d(TAG, "rotation is " + rot);

        if (rot == rotationDegree90 || rot == rotationDegree270) {
            int temp = width ^ height;
            height = temp ^ height;
            width = height ^ temp;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying. In a 1080x1500 box, 1280x720 gives 777600 <
        // 1920000, so it matches width at 1080x607; 720x1280 gives 1382400 > 1080000, so it
        // matches height at 843x1500.
        if (maxWidth * height < maxHeight * width) {
            lp.width = maxWidth;
            lp.height = (int) (height * ((float) maxWidth / (float) width));
            glSurfaceView.setLayoutParams(lp);
            LogUtils.d(TAG, "match width");
            LogUtils.d(TAG, "lp.width is " + lp.width);
            LogUtils.d(TAG, "lp.height is " + lp.height);
        } else {
            lp.height = maxHeight;
            lp.width = (int) (width * ((float) maxHeight / (float) height));
            glSurfaceView.setLayoutParams(lp);
            LogUtils.d(TAG, "match height");
            LogUtils.d(TAG, "lp.width is " + lp.width);
            LogUtils.d(TAG, "lp.height is " + lp.height);
        }
    }

    /**
     * Reads the size, rotation and cover frame off the main thread, then blurs the frame and sizes
     * the preview on the main thread.
     */
    private void resizePreview(final String videoPath) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                PLMediaFile plMediaFile = new PLMediaFile(videoPath);
                videoHeight = plMediaFile.getVideoHeight();
                videoWidth = plMediaFile.getVideoWidth();
                videoRotation = plMediaFile.getVideoRotation();
                // A quarter-size frame is enough for a blurred background: 1280x720 is read as
                // 320x180.
                PLVideoFrame plVideoFrame = plMediaFile.getVideoFrameByTime((long) coverSeek, true, videoWidth / 4, videoHeight / 4);
                if (plVideoFrame == null) {
                    bitmapVideoRecorderCoverTmp = Bitmap.createBitmap(videoWidth / 4, videoHeight / 4, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapVideoRecorderCoverTmp);
                    Paint cPaint = new Paint();
                    canvas.drawRect(0, 0, videoWidth / 4, videoHeight / 4, cPaint);
                } else {
                    bitmapVideoRecorderCoverTmp = plVideoFrame.toBitmap();
                }
                emitter.onNext(bitmapVideoRecorderCoverTmp);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // Uses the box's measured size at the moment the frame arrives; the
                        // blurred copy becomes the backdrop.
                        bitmapVideoRecorderCover = ImageUtils.fastBlur(bitmapVideoRecorderCoverTmp, 0.5f, 18.0f, true);
                        resize(vvVideoRecorderSendPreview, videoWidth, videoHeight, rlVideoRecorderSendVideoPreview.getWidth(),
                                rlVideoRecorderSendVideoPreview.getHeight(), videoRotation);
                        ivVideoRecorderSendPreviewBackground.setImageBitmap(bitmapVideoRecorderCover);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rotates by angle around the origin with filtering; if creating the bitmap runs out of
     * memory, the input bitmap is returned unrotated.
     */
    private static Bitmap rotateBitmap(float angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap mbitmap = bitmap;
        try {
            mbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
        }
        return mbitmap;
    }
}
