/*
 * Drives a screen for writing or editing an article made of an ordered list of pieces (text, image
 * or show), plus a cover image and a title. On start it loads either a server article by id or a
 * draft JSON stored in SPUtils, then keeps a snapshot so closing can offer to save changes as a
 * draft. Key presses in text pieces split and merge pieces, and picker results insert image or
 * show pieces after currentRow, keeping a text piece on either side of them. Publishing checks the
 * fields, uploads local image paths one at a time, then sends a create or modify request.
 * articlePieces is the adapter's own data list, and currentRow and cursorPosition tell the next
 * bind where to put focus and the caret.
 */
package com.miridor.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.main.PNSlideActivity;
import com.miridor.lib.model.ActivityBean;
import com.miridor.search.SearchShowActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleCreateActivity extends PNSlideActivity implements IViewInit, View.OnClickListener {
    /**
     * Request codes for the cover picker, the image-piece picker and the show search;
     * onActivityResult tells the three results apart by them.
     */
    public static final int REQUEST_CODE_ARTICLE_POSTER = 7324;
    public static final int REQUEST_CODE_ARTICLE_IMAGE = 7325;
    public static final int REQUEST_CODE_ARTICLE_ACTIVITY = 7326;

    private LinearLayout mDefaultPoster;
    private ImageView mPosterImage;
    private FrameLayout mPosterImageContainer;
    private ViewGroup mPosterPicker;
    private EditText mTitleLabel;
    private RecyclerView mRecyclerView;
    private ViewGroup mButtonAddImage;
    private ViewGroup mButtonAddActivity;
    private NestedScrollView mScrollView;

    private ProgressDialog mProgressDialog;
    private ArticleCreateAdapter mAdapter;
    /**
     * Text piece of the last row, recorded only when that row is text; the tall footer focuses it
     * on click.
     */
    private TextView lastTextView;

    /**
     * The same list is given to the adapter, so its addData, remove and setData calls change this
     * list, and indexes here match adapter positions.
     */
    private List<ArticlePieceModel> articlePieces = new ArrayList<>();
    /**
     * Row that has focus; new pieces go right after it, and -1 makes addPiece append at the end
     * instead.
     */
    private int currentRow;
    /**
     * Caret offset put into the text piece at currentRow when it is next bound; convert clamps it
     * to the text length.
     */
    private int cursorPosition;
    // Set while the adapter writes text itself, so the text watchers ignore it
    private boolean textChangeByCode = false;
    /**
     * 0 means a new article or a draft; a positive id means the article is being modified, and a
     * successful post sets it from the response.
     */
    private int articleId = 0;

    /**
     * Local file path or remote address of the cover; values starting with "/" are treated as
     * local files and uploaded before posting.
     */
    private String mPoster = "";
    private String mTitle = "";

    private ArticleService mArticleService = OkHttpUtil.createService(ArticleService.class);
    /**
     * Snapshot taken once content is loaded; it stays null until then, and needSave reports
     * nothing to save while it is null.
     */
    private CreateArticleRequestBody savedArticle;
    private String ARTICLE_DRAFT_KEY = "ArticleDraft";

    /**
     * Stays true until the first convert call ends, so the first bind sets the caret without
     * asking for focus or the keyboard.
     */
    private boolean initing = true;

    /**
     * Binds each piece to one of three row layouts and wires the editing listeners for text rows.
     */
    class ArticleCreateAdapter extends BaseQuickAdapter<ArticlePieceModel, BaseViewHolder> {
        public ArticleCreateAdapter(List<ArticlePieceModel> data) {
            super(R.layout.item_article_text_piece, data);
        }

        /**
         * The view type is the piece's own type code, so onCreateDefViewHolder picks the layout
         * from it.
         */
        @Override
        protected int getDefItemViewType(int position) {
            ArticlePieceModel piece = mData.get(position);
            return piece.type;
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ArticlePieceModel.TYPE_TEXT: {
                    return createBaseViewHolder(parent, R.layout.item_article_text_piece);
                }
                case ArticlePieceModel.TYPE_IMAGE: {
                    return createBaseViewHolder(parent, R.layout.item_article_image_piece);
                }
                case ArticlePieceModel.TYPE_ACTIVITY: {
                    return createBaseViewHolder(parent, R.layout.item_article_activity_piece);
                }
                // Unknown type codes fall back to the text layout.
                default: {
                    return createBaseViewHolder(parent, R.layout.item_article_text_piece);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticlePieceModel item) {
            // Looked up for every row type, but only the image branch uses it, to move the remove
            // button.
            ViewGroup remove = helper.getView(R.id.remove);
            switch (item.type) {
                case ArticlePieceModel.TYPE_TEXT: {
                    ArticlePieceTextModel textItem = (ArticlePieceTextModel) item;

                    // Writes the stored text into a row view that may be reused, with the flag
                    // raised so any watcher on it does not write the text back.
                    textChangeByCode = true;
                    helper.setText(R.id.text, textItem.getText());
                    textChangeByCode = false;

                    EditText textView = helper.itemView.findViewById(R.id.text);

                    int pos = helper.getLayoutPosition();

                    // Only the first row can show the body hint, and testPlaceholder shows it only
                    // while the article is a single empty text piece.
                    if (pos == 0) {
                        testPlaceholder(textView);
                    } else {
                        textView.setHint("");
                    }

                    // Gives focus and the caret back to the row that a split, merge or insert just
                    // selected. Example: merging "ab" into "cd" sets cursorPosition 2, so the
                    // caret lands between "b" and "c" of "abcd".
                    if (pos == currentRow) {
                        if (!initing) {
                            focusTextView(textView);
                        }
                        textView.setSelection(Math.min(cursorPosition, textView.getText().length()));
                    }

                    // Records the row only when the last piece is a text piece.
                    if (pos == articlePieces.size() - 1) {
                        lastTextView = textView;
                    }

                    // The key listener reads the holder's current position on each press, because
                    // inserts and removes above shift this row.
                    textView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            int position = textView.getSelectionStart();
                            int pos = helper.getLayoutPosition();

                            // Enter splits the text piece at the cursor
                            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    // Splits at the selection start. Example: "hello" with the
                                    // caret at 2 gives head "he", which stays in this row, and
                                    // tail "llo", which addPiece puts in a new row below with the
                                    // caret at its start.
                                    String head = textItem.getText().substring(0, position);
                                    String tail = textItem.getText().substring(textView.getSelectionStart(), textItem.getText().length());

                                    ArticlePieceTextModel headPiece = textItem.copy();
                                    headPiece.setText(head);
                                    ArticlePieceTextModel tailPiece = ArticlePieceTextModel.createWithText(tail);

                                    textChangeByCode = true;
                                    onPieceSplit(pos, headPiece, tailPiece);
                                    textChangeByCode = false;
                                }
                                // Enter is consumed on both down and up, so no line break ever
                                // goes into the text.
                                return true;
                            }

                            logArticlePieces("onKey");
                            // Delete at the start of a piece merges it into the previous one
                            if (keyCode == KeyEvent.KEYCODE_DEL && position == 0) {
                                // Delete at the start of the first row, or of the only piece, is
                                // left to the EditText's normal handling.
                                if (pos == 0 || articlePieces.size() == 1) {
                                    return false;
                                }
                                // The merge or removal runs on key down only, but the up event is
                                // also consumed.
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    onPieceRemove(pos);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    // Touching a row makes it currentRow so pictures and shows are inserted after
                    // it; returning false lets the EditText still take the touch.
                    textView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int pos = helper.getLayoutPosition();
                            currentRow = pos;
                            logArticlePieces("focus " + pos);
                            return false;
                        }
                    });
                    textView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (textChangeByCode) {
                                return;
                            }

                            // Stores typed text into the piece at the holder's current position
                            // rather than into the piece captured at bind time; optGet returns
                            // null when the position is -1 or past the end.
                            int pos = helper.getLayoutPosition();
                            ArticlePieceModel item = optGet(articlePieces, pos);
                            if (item != null) {
                                if (item.type == ArticlePieceModel.TYPE_TEXT) {
                                    ArticlePieceTextModel text = (ArticlePieceTextModel) item;
                                    text.setText(s.toString());
                                }
                            }
                            logArticlePieces("onTextChanged " + s + " " + textItem.getText() + " " + pos);

                            // Typing in any row can change whether the hint on row 0 should show,
                            // so row 0 is tested again; it can be null when that row has no bound
                            // view.
                            TextView label = (TextView) mAdapter.getViewByPosition(0, R.id.text);

                            testPlaceholder(label);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    break;
                }
                case ArticlePieceModel.TYPE_IMAGE: {
                    ImageView imageView = helper.getView(R.id.image);
                    ArticlePieceImageModel imageItem = (ArticlePieceImageModel) item;

                    helper.addOnClickListener(R.id.remove);

                    // Clears the picture left by a reused row before the async load finishes.
                    imageView.setImageBitmap(null);
                    Glide.with(ArticleCreateActivity.this).asBitmap().load(imageItem.image).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            float aspectRatio = w / (float)h;
                            // Width available for images: screen width less 30dp.
                            int maxWidth = com.miridor.lib.base.Utils.getScreenWidthPixels(ArticleCreateActivity.this) - ConvertUtils.dp2px(30);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            ViewGroup.MarginLayoutParams removeLayoutParams = (ViewGroup.MarginLayoutParams) remove.getLayoutParams();

                            // Wider bitmaps are scaled to the available width with the aspect
                            // ratio kept. Example: 2000x1000 with maxWidth 1000 gives ratio 2 and
                            // a 1000x500 view, with the remove button's right margin at 0.
                            if (w > maxWidth) {
                                params.width = maxWidth;
                                params.height = (int) (maxWidth / aspectRatio);
                                removeLayoutParams.rightMargin = 0;
                            } else {
                                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                removeLayoutParams.rightMargin = (maxWidth - w) / 2;
                            }

                            imageView.setLayoutParams(params);
                            remove.setLayoutParams(removeLayoutParams);

                            imageView.setImageBitmap(resource);
                            imageView.requestLayout();
                        }
                    });
                    break;
                }
                case ArticlePieceModel.TYPE_ACTIVITY: {
                    ImageView posterImage = helper.getView(R.id.iv_activity_poster);
                    ArticlePieceActivityModel model = (ArticlePieceActivityModel) item;

                    Glide.with(Utils.getContext()).load(model.poster).into(posterImage);
                    // Shows the city name in brackets before the show name.
                    helper.setText(R.id.tv_activity_name, String.format("[%s]%s", CityHelper.getCityName(model.venueCityId), model.name));
                    helper.setText(R.id.tv_time_range, model.timeRange);

                    helper.addOnClickListener(R.id.remove);

                    break;
                }
            }

            // Runs after every bind, so only the very first bound row is affected by initing.
            initing = false;
        }
    }

    /**
     * Starts the screen with no id, so getData goes the draft route.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, ArticleCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the id of an article to load and modify; 0 behaves like the overload without an id.
     */
    public static void actionStart(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleCreateActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_create);
        // The title-bar back button offers to save a draft only when needSave finds changes.
        // Confirming writes title, cover and pieces as JSON under the draft key, then closes;
        // cancelling closes without saving.
        getTitlebar().mButtonLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needSave()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("关闭后所编辑内容将丢失，是否保存草稿")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CreateArticleRequestBody body = new CreateArticleRequestBody();
                                    body.setTitle(mTitle);
                                    body.setHeadImg(mPoster);
                                    body.setContent(articlePieces);
                                    String json = JSONObject.toJSONString(body);
                                    SPUtils.getInstance().put(ARTICLE_DRAFT_KEY, json);
                                    finishAfterTransition();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAfterTransition();
                        }
                    }).show();
                } else {
                    finishAfterTransition();
                }
            }
        });
        // findView, initView and setListener must run before getData, which uses the views and
        // mAdapter.
        findView();
        initView();
        setListener();
        getData();
        setTitle("发表文章");
    }

    /**
     * Compares the current title, cover and pieces with the snapshot and reports true at the first
     * difference. Piece counts are checked first, so the loop reads both lists at the same
     * indexes.
     */
    private boolean needSave() {
        if (savedArticle == null) {
            return false;
        }
        if (!mTitle.equals(savedArticle.getTitle())) {
            return true;
        }
        if (!mPoster.equals(savedArticle.getHeadImg())) {
            return true;
        }
        if (articlePieces.size() != savedArticle.getContent().size()) {
            return true;
        }
        for (int i = 0; i < articlePieces.size(); i++) {
            ArticlePieceModel origin = savedArticle.getContent().get(i);
            ArticlePieceModel target = articlePieces.get(i);
            // A type change at the same index is a change; otherwise each type is judged by the
            // piece's equalTo.
            if (target.type != origin.type) {
                return true;
            }
            if (target.type == ArticlePieceModel.TYPE_TEXT) {
                if (!origin.equalTo(target)) {
                    return true;
                }
            } else if (target.type == ArticlePieceModel.TYPE_IMAGE) {
                if (!origin.equalTo(target)) {
                    return true;
                }
            } else if (target.type == ArticlePieceModel.TYPE_ACTIVITY) {
                if (!origin.equalTo(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }


    @Override
    public boolean isNoFragment() {
        return true;
    }

    /**
     * Each result is handled only with RESULT_OK and assumes a non-null Intent; from the pickers
     * only the first selected picture is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the show picked in SearchShowActivity (started by 演出) becomes a show piece
        if (requestCode == REQUEST_CODE_ARTICLE_ACTIVITY && resultCode == RESULT_OK) {
            ActivityBean show = (ActivityBean) data.getSerializableExtra(SearchShowActivity.PUT_EXTRA_KEY);
            addPiece(ArticlePieceActivityModel.createWithActivity(show.getId(), show.getName(), show.getPoster(),
                    show.getTimeRange(), show.getVenueCityId()));
        }
        // the picture picked for the cover (封面) becomes the poster, one picked by 图片 an image piece
        if (requestCode == REQUEST_CODE_ARTICLE_POSTER && resultCode == RESULT_OK) {
            setPoster(PictureSelector.obtainMultipleResult(data).get(0).getPath());
        }
        if (requestCode == REQUEST_CODE_ARTICLE_IMAGE && resultCode == RESULT_OK) {
            addPiece(ArticlePieceImageModel.createWithImage(PictureSelector.obtainMultipleResult(data).get(0).getPath()));
        }
    }

    /**
     * Looks the views up in mContentContainer, the content area the base activity provides.
     */
    @Override
    public void findView() {
        mScrollView = mContentContainer.findViewById(R.id.scroll_view);

        mProgressDialog = new ProgressDialog(this);
        mPosterPicker = mContentContainer.findViewById(R.id.poster);
        mDefaultPoster = mContentContainer.findViewById(R.id.default_picker);
        mPosterImage = mContentContainer.findViewById(R.id.poster_image);
        mPosterImageContainer = mContentContainer.findViewById(R.id.poster_image_container);
        mTitleLabel = mContentContainer.findViewById(R.id.title_label);
        mRecyclerView = mContentContainer.findViewById(R.id.recycler_view);
        mButtonAddImage = mContentContainer.findViewById(R.id.btn_add_image);
        mButtonAddActivity = mContentContainer.findViewById(R.id.btn_add_activity);

    }

    /**
     * Sets up the piece list and the publish button in the title bar.
     */
    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A 400dp tall empty footer under the pieces gives a tap target below the last row that
        // focuses the last text piece.
        final View footer = new View(this);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(400));
        footer.setLayoutParams(layout);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusLastTextView();
            }
        });

        mAdapter = new ArticleCreateAdapter(articlePieces);
        mAdapter.setFooterView(footer);
        // Binding the adapter to the RecyclerView is what lets getViewByPosition in the text
        // watcher find row views.
        mAdapter.bindToRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is off because the list sits inside the NestedScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setNewData(articlePieces);

        getTitlebar().setRRButton("发布", null);
    }

    @Override
    public void setListener() {
        mPosterPicker.setOnClickListener(this);

        // Keeps mTitle equal to the title field's text as the user types.
        mTitleLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTitle = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst lets through the first click and drops further clicks for the next 1000
        // ms, so a double tap does not publish twice.
        RxView.clicks(getTitlebar().mButtonRR)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });

        mButtonAddImage.setOnClickListener(this);
        mButtonAddActivity.setOnClickListener(this);

        // Positions here are used directly as indexes into articlePieces.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a show piece opens that show's detail page; taps on other pieces do
                // nothing here.
                ArticlePieceModel piece = articlePieces.get(position);
                if (piece.type == ArticlePieceModel.TYPE_ACTIVITY) {
                    ArticlePieceActivityModel model = (ArticlePieceActivityModel) articlePieces.get(position);
                    startActivity(String.format("soltebex://activity_detail?activityId=%s", model.id));
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The remove button exists in image and show rows; tapping it removes that piece.
                if (view.getId() == R.id.remove) {
                    onPieceRemove(position);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Appends pieces parsed from fastjson JSONObjects to the given list without clearing it. Type
     * 1 gives a text piece, 2 an image piece and 3 a show piece; entries of any other type are
     * skipped.
     */
    private void articlePiecesFromContent(List<ArticlePieceModel> pieces, List<?> content) {
        for (int i = 0; i < content.size(); i++) {
            JSONObject json = (JSONObject) content.get(i);
            int type = json.getIntValue("type");
            if (type == 1) {
                pieces.add(ArticlePieceTextModel.createWithText(json.getString("text")));
            } else if (type == 2) {
                pieces.add(ArticlePieceImageModel.createWithImage(json.getString("image")));
            } else if (type == 3) {
                pieces.add(ArticlePieceActivityModel.createWithActivity(
                        json.getIntValue("id"),
                        json.getString("name"),
                        json.getString("poster"),
                        json.getString("timeRange"),
                        json.getIntValue("venueCityId")
                ));
            }
        }
    }

    /**
     * Builds the snapshot from the current title, cover and pieces, storing each piece's copy() in
     * a new list so pieces added or removed later do not change it.
     */
    private CreateArticleRequestBody copyInitArticle() {
        CreateArticleRequestBody origin = new CreateArticleRequestBody();
        origin.setTitle(mTitle);
        origin.setHeadImg(mPoster);
        List<ArticlePieceModel> content = new ArrayList<>(articlePieces.size());
        for (ArticlePieceModel piece : articlePieces) {
            content.add(piece.copy());
        };
        origin.setContent(content);
        return origin;
    }

    /**
     * Without an id, a non-empty stored draft string is parsed and restored; if nothing is stored,
     * or parsing yields null, the article starts as one empty text piece. The snapshot is taken
     * right after loading, so needSave only sees edits made after that.
     */
    @Override
    public void getData() {
        Intent intent = getIntent();
        articleId = intent.getIntExtra("articleId", 0);
        if (articleId == 0) {
            String strStoredBody = SPUtils.getInstance().getString(ARTICLE_DRAFT_KEY);
            if (!strStoredBody.equals("")) {
                JSONObject storedBody = JSONObject.parseObject(strStoredBody);
                if (storedBody != null) {
                    setArticleTitle(storedBody.getString("title"));
                    setPoster(storedBody.getString("headImg"));
                    articlePiecesFromContent(articlePieces, storedBody.getJSONArray("content"));
                } else {
                    articlePieces.add(ArticlePieceTextModel.createWithText("")); // 添加一个空的
                }
            } else {
                articlePieces.add(ArticlePieceTextModel.createWithText("")); // 添加一个空的
            }
            savedArticle = copyInitArticle();
            mAdapter.notifyDataSetChanged();
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            // With an id, the article comes from the server. The scroll view is shown on success,
            // on a null body and on failure alike, but only a non-null body fills the editor and
            // sets the snapshot.
            mArticleService.loadArticle(articleId).enqueue(new Callback<UserArticle>() {
                @Override
                public void onResponse(Call<UserArticle> call, Response<UserArticle> response) {
                    final UserArticle article = response.body();
                    mScrollView.setVisibility(View.VISIBLE);
                    if (article == null) {
                        return;
                    }

                    setArticleTitle(article.getTitle());
                    setPoster(article.getHeadImg());

                    articlePiecesFromContent(articlePieces, article.getContent());
                    savedArticle = copyInitArticle();

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<UserArticle> call, Throwable t) {
                    mScrollView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Gives the view focus and asks for the soft keyboard without forcing it; a null view is
     * ignored.
     */
    private void focusTextView(TextView textView) {
        if (textView != null) {
            textView.requestFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void focusLastTextView() {
        if (lastTextView != null) {
            focusTextView(lastTextView);
        }
    }

    private void setArticleTitle(String title) {
        mTitleLabel.setText(title);
        mTitle = title;
    }

    /**
     * Any value, even a remote address, hides the default picker and shows the cover image
     * instead.
     */
    private void setPoster(String src) {
        mPoster = src;
        mDefaultPoster.setVisibility(View.GONE);
        mPosterImageContainer.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(src).into(mPosterImage);
    }

    /**
     * Checks in order: a cover is set, the title is not blank, the title is at most 30 characters
     * counted untrimmed, and the body has content. The first failed check shows a message and
     * stops; otherwise the upload chain starts.
     */
    private void submit() {
        if (mPoster.isEmpty()) {
            showToast("请添加封面");
            return;
        }

        if (mTitle.trim().isEmpty()) {
            showToast("请输入标题");
            return;
        }

        if (mTitle.length() > 30) {
            showToast("标题内容不能超过30个字");
            return;
        }

        if (isContentEmpty()) {
            showToast("请输入正文内容");
            return;
        }

        uploadRestPhotos();
    }

    /**
     * Sends articlePieces as the content. A positive articleId modifies that article; otherwise a
     * new one is created. It runs only after uploadRestPhotos has replaced every local path.
     */
    private void postArticle() {
        CreateArticleRequestBody requestBody = new CreateArticleRequestBody();
        requestBody.setTitle(mTitle);
        requestBody.setHeadImg(mPoster);
        requestBody.setContent(articlePieces);

        Call<String> requestPostArticle;
        if (articleId > 0) {
            requestPostArticle = mArticleService.modifyArticle(articleId, requestBody);
        } else {
            requestPostArticle = mArticleService.createArticle(requestBody);
        }

        mProgressDialog.setTitle("发布中");
        mProgressDialog.show();

        requestPostArticle.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mProgressDialog.dismiss();
                // On success the feed change event is posted sticky and the draft is removed. If
                // the response gives a positive id, the detail page opens and this screen closes;
                // otherwise the screen stays open.
                if (response.isSuccessful()) {
                    if (articleId > 0) {
                        showToast("修改成功");
                    } else {
                        showToast("发布成功");
                    }
                    JSONObject json = JSON.parseObject(response.body());
                    if (json != null) {
                        articleId = json.getIntValue("id");
                    }

                    EventBus.getDefault().postSticky(new FeedChangeEvent());
                    SPUtils.getInstance().remove(ARTICLE_DRAFT_KEY);

                    if (articleId > 0) {
                        FeedDetailActivity.Companion.actionStart(mContext, FeedType.ARTICLE.getValue(), articleId);
                        finishAfterTransition();
                    }

                } else {
                    showToast("发布失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressDialog.dismiss();
                showToast("网络异常");
            }
        });
    }

    // Uploads local images one at a time (poster first), then posts the article
    private void uploadRestPhotos() {
        mProgressDialog.setTitle("正在上传封面");
        mProgressDialog.show();
        if (mPoster.startsWith("/")) {
            ImageUploadTask imageUploadTask = new ImageUploadTask(mPoster, "article_poster", new ImageUploadTaskHandler() {
                @Override
                public void onUploadSuccess(String result) {
                    mPoster = result;
                    uploadRestPhotos();
                }

                @Override
                public void onUploadFail(Error error) {
                    showToast("上传出错请重试");
                    mProgressDialog.dismiss();
                }
            });
            imageUploadTask.run();
            return;
        }

        List<ArticlePieceImageModel> imagePieces = new ArrayList<>();
        for (int i = 0; i < articlePieces.size(); i++) {
            ArticlePieceModel piece = articlePieces.get(i);
            if (piece.type == ArticlePieceModel.TYPE_IMAGE) {
                imagePieces.add((ArticlePieceImageModel) piece);
            }
        }

        for (int i = 0; i < imagePieces.size(); i++) {
            ArticlePieceImageModel image = imagePieces.get(i);
            if (image.image.startsWith("/")) {
                // The counter starts at 0. Example: with three image pieces and the first still
                // local, the title reads "0/3".
                mProgressDialog.setTitle("正在上传图片 " + i + "/" + imagePieces.size());
                mProgressDialog.show();
                ImageUploadTask imageUploadTask = new ImageUploadTask(image.image, "article", new ImageUploadTaskHandler() {
                    @Override
                    public void onUploadSuccess(String result) {
                        image.image = result;
                        uploadRestPhotos();
                    }

                    @Override
                    public void onUploadFail(Error error) {
                        showToast("上传出错请重试");
                        mProgressDialog.dismiss();
                    }
                });
                imageUploadTask.run();
                return;
            }
        }

        postArticle();
    }

    /**
     * Returns null instead of throwing when pos is -1 (no adapter position) or at or past the end.
     */
    private ArticlePieceModel optGet(List<ArticlePieceModel> pieces, int pos) {
        if (pos >= pieces.size() || pos == -1) {
            return null;
        }
        return pieces.get(pos);
    }

    private ArticlePieceTextModel emptyText() {
        return ArticlePieceTextModel.createWithText("");
    }

    private void setCurrentRow(int row) {
        currentRow = row;
    }

    /**
     * Joins the text at pos onto the text piece before it, putting the caret at the join. Nothing
     * is joined when either piece is not text, but currentRow still moves to pos - 1.
     */
    private void mergeTextPiece(int pos) {
        ArticlePieceModel piece1 = optGet(articlePieces, pos - 1);
        ArticlePieceModel piece2 = optGet(articlePieces, pos);

        if (piece1 != null && piece1.type == ArticlePieceModel.TYPE_TEXT) {
            if (piece2.type == ArticlePieceModel.TYPE_TEXT) {
                ArticlePieceTextModel model1 = (ArticlePieceTextModel) piece1;
                ArticlePieceTextModel model2 = (ArticlePieceTextModel) piece2;

                cursorPosition = model1.getText().length();
                model1.setText(model1.getText() + model2.getText());

                // The joined piece goes back in through setData so its row is bound again and
                // shows the joined text, before the second row is removed.
                mAdapter.setData(pos - 1, model1.copy());
                mAdapter.remove(pos);
            }
        }
        setCurrentRow(pos - 1);
    }

    // Inserts a piece after the current row, keeping non-text pieces surrounded by text pieces
    private void addPiece(ArticlePieceModel piece) {
        int pos;
        ArticlePieceModel prevPiece;
        ArticlePieceModel nextPiece;

        if (currentRow == -1) {
            pos = articlePieces.size();
            prevPiece = optGet(articlePieces, pos - 1);
            nextPiece = null;
        } else {
            pos = currentRow + 1;
            prevPiece = optGet(articlePieces, currentRow);
            nextPiece = optGet(articlePieces, currentRow + 1);
        }

        if (piece.type == ArticlePieceModel.TYPE_TEXT) {
            // A text piece, as made by a split, is inserted as-is with the caret at its start.
            cursorPosition = 0;
            mAdapter.addData(pos, piece);
        } else {
            if (prevPiece == null) {
                Log.d(this.getClass().toString(), "Oops");
            } else if (prevPiece.type == ArticlePieceModel.TYPE_TEXT) {
                if (nextPiece == null || nextPiece.type != ArticlePieceModel.TYPE_TEXT) {
                    mAdapter.addData(pos, piece);
                    pos += 1;
                    mAdapter.addData(pos, emptyText());
                } else {
                    mAdapter.addData(pos, piece);
                }
            } else {
                if (nextPiece == null) {
                    mAdapter.addData(pos, emptyText());
                    pos += 1;
                    mAdapter.addData(pos, piece);
                    pos += 1;
                    mAdapter.addData(pos, emptyText());
                } else {
                    mAdapter.addData(pos, emptyText());
                    pos += 1;
                    mAdapter.addData(pos, piece);
                }
            }
        }
        // currentRow ends on the last row inserted, so the next insert goes after it and convert
        // focuses it when it is text.
        setCurrentRow(pos);
    }

    /**
     * Takes focus off whatever view holds it before the list changes.
     */
    private void removeFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * A text piece is merged into the text piece before it; image and show pieces are simply
     * removed.
     */
    public void onPieceRemove(int pos) {
        ArticlePieceModel piece = articlePieces.get(pos);
        Log.d(this.getClass().toString(), "onPieceRemove");
        removeFocus();
        if (piece.type == ArticlePieceModel.TYPE_TEXT) {
            mergeTextPiece(pos);
        } else {
            mAdapter.remove(pos);
        }
    }

    /**
     * currentRow is set first so addPiece puts the tail right after the head, at pos + 1, with the
     * caret at its start.
     */
    public void onPieceSplit(int pos, ArticlePieceTextModel head, ArticlePieceTextModel tale) {
        setCurrentRow(pos);
        mAdapter.setData(pos, head);
        addPiece(tale);
        logArticlePieces("split");
    }

    /**
     * Writes one debug line listing each piece's text, or its class name for pieces that are not
     * text.
     */
    private void logArticlePieces(String reason) {
        List<String> output = new ArrayList<>();
        for (int i = 0; i < articlePieces.size(); i++) {
            ArticlePieceModel item = articlePieces.get(i);
            if (item.type == ArticlePieceModel.TYPE_TEXT) {
                output.add(((ArticlePieceTextModel) item).getText());
            } else {
                output.add(item.getClass().toString());
            }
        }
        Log.d("articlePieces " + reason, output.toString());
    }

    /**
     * The cover and the add-image button open the same single-picture gallery and differ only in
     * the request code, which decides where the result goes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_activity) {
            SearchShowActivity.actionStart(this, REQUEST_CODE_ARTICLE_ACTIVITY);
        } else if (id == R.id.poster || id == R.id.btn_add_image) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .forResult(id == R.id.poster ? REQUEST_CODE_ARTICLE_POSTER : REQUEST_CODE_ARTICLE_IMAGE);
        }
    }

    /**
     * True only when the article is one empty piece; the cast relies on that single piece being
     * text.
     */
    private boolean needShowPlaceholder() {
        if (articlePieces.size() > 1) {
            return false;
        }
        ArticlePieceTextModel firstPiece = (ArticlePieceTextModel) articlePieces.get(0);
        return firstPiece.getText().isEmpty();
    }

    /**
     * True only when every piece is text and blank after trimming, so any image or show piece
     * counts as content; an empty list also gives true.
     */
    private boolean isContentEmpty() {
        boolean ret = true;
        for (int i = 0; i < articlePieces.size(); i++) {
            if (articlePieces.get(i).type != ArticlePieceModel.TYPE_TEXT
                || !((ArticlePieceTextModel)articlePieces.get(i)).getText().trim().isEmpty())
            {
                ret = false;
            };
        }
        return ret;
    }

    /**
     * Does nothing when no view is given, as happens when row 0 is not bound.
     */
    private void testPlaceholder(TextView textView) {
        if (textView == null) {
            return;
        }
        if (needShowPlaceholder()) {
            textView.setHint("正文");
        } else {
            textView.setHint("");
        }
    }
}
