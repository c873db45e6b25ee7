/*
 * Lets the user publish a ticket-transfer post for one activity. It is started through a
 * custom-scheme URI whose query carries the activity id, name and poster, which onCreate reads
 * back before building a five-row form. getData loads the activity's events over Retrofit and the
 * user's NIM team list. The event picker records the chosen index and event id, and the category
 * picker reads categories from that event, so an event must be picked first. submit copies the
 * count, price and description into the shared TransferTicket and posts it. On success it either
 * posts a TransferTicketEvent when opened from chat, or opens the feed detail, posts a sticky
 * change event and shares a card to the team picked in SelectChatActivity.
 */
package com.miridor.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.KeyboardUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.chat.event.TransferTicketEvent;
import com.miridor.chat.nim.attachment.ShowAttachment;
import com.miridor.chat.nim.attachment.ShowAttachmentBean;
import com.miridor.chat.team.SelectChatActivity;
import com.miridor.events.FeedChangeEvent;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TransferTicket;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.TransferService;
import com.miridor.lib.view.WheelView;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen whose form state lives in the fields below and is filled in step by step by the pickers,
 * the text inputs and onActivityResult, then read once by submit and sendTeamMsg.
 */
public class TransferTicketSendActivity extends BaseActivity implements IViewInit {
    private TextView mTvSync;
    private LinearLayout mLayoutSync;
    private ImageView mArrowImg;
    private EditText etDesc;
    /**
     * One holder per form row (name, event, category, count, price), each wrapping the title,
     * input and flag views of that row's layout.
     */
    private ItemViewHolder itemName, itemEvent, itemCategory, itemCount, itemPrice;

    /**
     * Stays null until the events request succeeds; both pickers return silently while it is null.
     */
    private List<ActivityEventBean> events;
    /**
     * Index into events of the chosen event; -1 means none chosen yet, and showCategoryPicker
     * refuses to open in that state.
     */
    private int eventIndex = -1;
    private int activityId;
    private String activityName;
    private String activityPoster;
    /**
     * Built up across the screen: activityId in onCreate, event and category ids in the pickers,
     * and amount, price and content in submit.
     */
    private TransferTicket ticket = new TransferTicket();
    /**
     * Texts of the chosen event and category, kept only so sendTeamMsg can show them in the shared
     * card.
     */
    private String eventDesc = "";
    private String categoryDesc = "";
    /**
     * Set from the team selector result; while null, sendTeamMsg sends nothing.
     */
    private Team team;

    /**
     * Read from the intent extra; when true, the team-sync row is hidden and a successful submit
     * only posts a TransferTicketEvent.
     */
    private boolean formChat = false;

    /**
     * Encodes the arguments as query parameters of a scheme URI and starts it with ACTION_VIEW;
     * onCreate reads them back with getValueFromScheme, so an id of 42 travels as the string "42".
     */
    public static void actionStart(Activity activity, int activityId, String activityName, String activityPoster) {
        HttpURL url = new HttpURL("soltebex://transfer_create");
        url.addQueryParam("activityId", "" + activityId);
        url.addQueryParam("activityName", activityName);
        url.addQueryParam("activityPoster", activityPoster);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    /**
     * Same URI as the overload above, but formChat rides as an intent extra rather than a query
     * parameter, which is why onCreate reads it with getBooleanExtra.
     */
    public static void actionStart(Activity activity, int activityId, String activityName, String activityPoster, boolean formChat) {
        HttpURL url = new HttpURL("soltebex://transfer_create");
        url.addQueryParam("activityId", "" + activityId);
        url.addQueryParam("activityName", activityName);
        url.addQueryParam("activityPoster", activityPoster);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.putExtra("formChat", formChat);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent, as with the four-argument actionStart.
        formChat = getIntent().getBooleanExtra("formChat", false);
        try {
            // If the id is missing or not numeric, parseInt throws, finishAfterTransition is
            // called and activityId keeps its default 0, so the guard below also rejects it and
            // returns.
            activityId = Integer.parseInt(getValueFromScheme("activityId"));
            activityName = getValueFromScheme("activityName");
            activityPoster = getValueFromScheme("activityPoster");
            // fall back to the misspelled parameter name
            if (TextUtils.isEmpty(activityName)) {
                activityName = getValueFromScheme("actiivtyName");
            }
        } catch (NumberFormatException e) {
            finishAfterTransition();
        }

        // Rejects a non-positive id or an empty name with a toast and returns before the layout is
        // set, so nothing below runs for bad launch arguments.
        if (activityId <= 0 || TextUtils.isEmpty(activityName)) {
            ToastUtils.showShort("参数错误");
            finishAfterTransition();
            return;
        }

        // The ticket carries the activity id before any picker or submit touches it.
        ticket.activityId = activityId;
        // Order matters: findView needs the inflated layout, initView and setListener need the
        // found views, and getData comes last because its callbacks update those views.
        setContentView(R.layout.layout_transfer_ticket_send);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        etDesc = findViewById(R.id.et_desc);
        itemName = new ItemViewHolder(findViewById(R.id.lay_ticket_name));
        itemEvent = new ItemViewHolder(findViewById(R.id.lay_ticket_event));
        itemCategory = new ItemViewHolder(findViewById(R.id.lay_ticket_category));
        itemCount = new ItemViewHolder(findViewById(R.id.lay_count));
        itemPrice = new ItemViewHolder(findViewById(R.id.lay_amount));
        mTvSync = findViewById(R.id.tv_syn_team);
        mLayoutSync = findViewById(R.id.layout_sync);
        mArrowImg = findViewById(R.id.iv_arrow);
    }

    @Override
    public void initView() {
        // Each title starts with an asterisk, which initTitle recolours and shrinks as a
        // required-field mark.
        itemName.initTitle("* 演出");
        itemName.etContent.setText(activityName);
        itemEvent.initTitle("* 场次");
        itemCategory.initTitle("* 票档");
        itemCount.initTitle("* 数量");
        itemPrice.initTitle("* 总价");
        itemName.initHint("请输入演出名称");
        itemEvent.initHint("选择场次");
        itemCategory.initHint("选择票档");
        itemCount.initHint("请输入数量");
        itemPrice.initHint("请输入总价");

        // Count starts at 1 with the cursor placed after it, so typing replaces or extends the
        // default.
        itemCount.etContent.setText("1");
        itemCount.etContent.setSelection(itemCount.etContent.getText().length());
        itemPrice.etContent.setTextColor(ContextCompat.getColor(this, com.miridor.map.R.color.pn_theme_color));
        itemPrice.tvFlag.setVisibility(View.VISIBLE);
        itemPrice.ivFlag.setVisibility(View.GONE);
        itemName.ivFlag.setVisibility(View.GONE);
        itemCount.ivFlag.setVisibility(View.GONE);

        // Without a key listener these three fields cannot be typed into; the name keeps the
        // launch value, and event and category are filled only by the pickers opened from the
        // click listeners.
        itemName.etContent.setKeyListener(null);
        itemEvent.etContent.setKeyListener(null);
        itemCategory.etContent.setKeyListener(null);
        // Count accepts digits only, while price also allows a decimal point; submit parses them
        // with parseInt and parseDouble respectively.
        itemCount.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        itemPrice.etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        itemCount.etContent.setFocusableInTouchMode(true);
        itemPrice.etContent.setFocusableInTouchMode(true);
        // When opened from chat the post is not shared to a team, so the sync row is hidden.
        if (formChat) {
            mLayoutSync.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Puts the release icon on the title bar; submission is wired through RxView below rather
        // than through a listener passed here.
        getTitlebar().setRRButton("", R.drawable.icon_release, false, null);
        // throttleFirst passes the first tap and drops any further taps for 2000 ms, so a quick
        // double tap triggers only one submit.
        RxView.clicks(getTitlebar().mButtonRR)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });
        // The text field and its arrow icon open the same picker, so tapping either works.
        itemEvent.etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEventPicker();
            }
        });
        itemCategory.etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPicker();
            }
        });
        itemEvent.ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEventPicker();
            }
        });
        itemCategory.ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPicker();
            }
        });

        // Opens the team selector; onActivityResult handles the REQUEST_SYNC_TEAM result and sets
        // or clears team.
        mTvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChatActivity.Companion.actionStart(TransferTicketSendActivity.this);
            }
        });
    }

    /**
     * Stores the fetched event list for both pickers; a null body leaves events null, so the
     * pickers stay inert.
     */
    private void updateView(List<ActivityEventBean> events) {
        this.events = events;
        if(this.events == null) {

        }
    }

    /**
     * Builds a fresh bottom popup with a wheel of event specifications each time it is called;
     * confirming stores the choice and clears any earlier category.
     */
    public void showEventPicker() {
        // Hides the keyboard first so it does not cover the popup shown at the bottom.
        KeyboardUtils.hideSoftInput(itemEvent.etContent);
        if (events == null) {
            return;
        }

        final PopupWindow popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_transfer_ticket_send_popwindow, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }

        // Focusable with a background drawable set, so touching outside or pressing back dismisses
        // the popup.
        popupWindow.setFocusable(true);

        final WheelView wheelView = popupWindow.getContentView().findViewById(R.id.wheel_view);
        // The adapter reads the events field on each call, so the wheel shows the list as it is
        // when the user scrolls.
        wheelView.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return events.size();
            }

            @Override
            public String getItem(int index) {
                return events.get(index).getSpecification();
            }

            @Override
            public int getMaximumLength() {
                return -1;
            }
        });
        popupWindow.getContentView().findViewById(com.obdelia.chat.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty event list shows a toast instead of indexing into it.
                if (events != null && events.size() <= 0) {
                    ToastUtils.showShortSafe("场次数量为空");
                    return;
                }
                // The wheel's current position becomes eventIndex, which showCategoryPicker later
                // uses to find this event's categories.
                eventIndex = wheelView.getCurrentItem();
                ActivityEventBean bean = events.get(eventIndex);
                itemEvent.etContent.setText(bean.getSpecification());
                eventDesc = bean.getSpecification();
                ticket.activityEventId = bean.getId();

                // Categories belong to one event, so changing event resets the category; for
                // example, picking event A and category X, then event B, leaves ticketCategoryId 0
                // and the category field blank until chosen again.
                ticket.ticketCategoryId = 0;
                itemCategory.etContent.setText("");
                popupWindow.dismiss();
            }
        });
        // Anchored to the bottom of the base content container at offset 0, 0.
        popupWindow.showAtLocation(mContentContainer, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens only after events are loaded and an event has been chosen; it lists that event's
     * ticket categories in the same popup layout as the event picker.
     */
    public void showCategoryPicker() {
        KeyboardUtils.hideSoftInput(itemCategory.etContent);
        if (events == null) {
            return;
        }
        if (eventIndex < 0) {
            ToastUtils.showShort("请先选择场次");
            return;
        }
        // Captured once when the popup opens, so the wheel and the done button both read the
        // categories of the event chosen at that moment.
        final List<TicketCategory> categories = events.get(eventIndex).getTicketCategories();

        final PopupWindow popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_transfer_ticket_send_popwindow, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }
        popupWindow.setFocusable(true);

        final WheelView wheelView = popupWindow.getContentView().findViewById(R.id.wheel_view);
        wheelView.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return categories.size();
            }

            @Override
            public String getItem(int index) {
                return categories.get(index).getSpecification();
            }

            @Override
            public int getMaximumLength() {
                return -1;
            }
        });
        popupWindow.getContentView().findViewById(com.obdelia.chat.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty category list shows a toast and keeps the popup open.
                if (categories.size() <= 0) {
                    ToastUtils.showShortSafe("票档数量为空");
                    return;
                }
                // Stores both the id, sent with the ticket, and the text, used later in the team
                // card.
                TicketCategory category = categories.get(wheelView.getCurrentItem());
                itemCategory.etContent.setText(category.getSpecification());
                categoryDesc = category.getSpecification();
                ticket.ticketCategoryId = category.getId();
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mContentContainer, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getData() {
        OkHttpUtil.createService(ActivityService.class).fetchEvents(activityId)
                .enqueue(new Callback<List<ActivityEventBean>>() {
                    @Override
                    public void onResponse(Call<List<ActivityEventBean>> call, Response<List<ActivityEventBean>> response) {
                        try {
                            if (response.isSuccessful()) {
                                updateView(response.body());
                            } else {
                                // errorBody().string() can throw IOException, which is caught
                                // below and only printed.
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ActivityEventBean>> call, Throwable t) {
                        ToastUtils.showShort("网络错误");
                    }
                });
        // When the user belongs to no team, the sync row shows a notice, loses its click listener
        // and hides its arrow, so the selector cannot be opened; a failure leaves the row
        // unchanged.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> list) {
                if (list.size() == 0) {
                    mTvSync.setText("您暂未加入群聊");
                    mTvSync.setTextColor(ContextCompat.getColor(TransferTicketSendActivity.this, com.miridor.lib.R.color.text_light));
                    mTvSync.setOnClickListener(null);
                    mArrowImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Parses count and price from the form into the ticket, then sends it only when ticket.check()
     * passes; each parse failure shows its own toast and returns before any request.
     */
    public void submit() {
        try {
            // An empty or non-numeric count, such as "", makes parseInt throw and stops
            // submission.
            ticket.amount = Integer.parseInt(itemCount.etContent.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("数量错误");
            return;
        }
        try {
            // Price accepts decimals, so "12.5" becomes 12.5; an empty field throws and stops
            // submission.
            ticket.price = Double.parseDouble(itemPrice.etContent.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入总价");
            return;
        }
        ticket.content = etDesc.getText().toString();

        if (ticket.check()) {

            // Posts the filled ticket; the response body is read as a JSON object expected to
            // carry the new post's id.
            OkHttpUtil.createService(TransferService.class).transform(ticket)
                    .enqueue(new Callback<JSONObject>() {
                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            try {
                                if (response.isSuccessful()) {
                                    ToastUtils.showShort("发布成功");
                                    // The follow-up steps need the new id, so they run only when
                                    // the body contains "id"; the screen still closes after any
                                    // successful response.
                                    if (response.body().containsKey("id")) {
                                        int id = (int) response.body().get("id");
                                        // From chat, the id is handed back through the event bus;
                                        // otherwise the detail screen opens, feeds are told to
                                        // refresh through a sticky event, and the card is shared
                                        // to the chosen team.
                                        if (formChat) {
                                            EventBus.getDefault().post(new TransferTicketEvent(id));
                                        } else {
                                            FeedDetailActivity.Companion.actionStart(mContext, FeedType.TRANSFORM.getValue(), id);
                                            EventBus.getDefault().postSticky(new FeedChangeEvent(104));
                                            sendTeamMsg(id);
                                        }
                                    }

                                    finishAfterTransition();
                                } else {
                                    // A non-success response shows the server's error body as a
                                    // toast and keeps the form open.
                                    ToastUtils.showShort(response.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            ToastUtils.showShort("网络错误");
                        }
                    });

        }
    }

    /**
     * Shares the new post as a custom message to the chosen team; with no team selected it does
     * nothing.
     */
    private void sendTeamMsg(int id) {
        if (team == null) {
            return;
        }
        ShowAttachment attachment = new ShowAttachment(2);
        ShowAttachmentBean bean = new ShowAttachmentBean();
        // The title puts the price text in brackets before the activity name and is also passed as
        // the message's text content below.
        bean.setTitle("[" + Utils.valueOf(ticket.price) + "元转] " + activityName);
        bean.setPoster(activityPoster);
        bean.setSubjectId(id);
        // The card's link opens the feed detail with the transfer feed type and the new post's id
        // as subjectId.
        bean.setSchema("soltebex://feed_detail?type=" + FeedType.TRANSFORM.getValue() + "&&subjectId=" + id);

        // Three description rows built from the texts saved by the pickers and the submitted
        // amount.
        List<ShowAttachmentBean.DescBean> descList = new ArrayList<>();
        descList.add(new ShowAttachmentBean.DescBean("场次", eventDesc));
        descList.add(new ShowAttachmentBean.DescBean("票档", categoryDesc));
        descList.add(new ShowAttachmentBean.DescBean("数量", ticket.amount + ""));
        bean.setDesc(descList);

        attachment.setAttachmentBean(bean);
        // Sent to the team's id as a team session, with the attachment carrying the card built
        // above.
        IMMessage message = MessageBuilder.createCustomMessage(team.getId(), SessionTypeEnum.Team, bean.getTitle(), attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    /**
     * Binds the title, input, flag text and flag icon inside one form row's layout; initView then
     * shows or hides the flag views per row.
     */
    private class ItemViewHolder {
        TextView tvTitle, tvFlag;
        EditText etContent;
        ImageView ivFlag;

        ItemViewHolder(@NonNull View parent) {
            tvTitle = parent.findViewById(com.miridor.lib.R.id.tv_title);
            etContent = parent.findViewById(com.miridor.map.R.id.et_content);
            ivFlag = parent.findViewById(R.id.iv_flag);
            tvFlag = parent.findViewById(R.id.tv_flag);
        }

        /**
         * Styles only the first character, the asterisk, with a colour span and a 12dp size span
         * (AbsoluteSizeSpan with dip set to true); for "* 演出" that is the range 0 to 1.
         */
        private void initTitle(String title) {
            SpannableString sp = new SpannableString(title);
            sp.setSpan(new ForegroundColorSpan(0xffff5636), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(sp);
        }

        private void initHint(String title) {
            etContent.setHint(title);
        }
    }

    /**
     * Handles only the team selector result: RESULT_OK with a team shows its name, while any other
     * result code clears team and resets the row to its not-synced text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SelectChatActivity.REQUEST_SYNC_TEAM) {
            if (resultCode == RESULT_OK) {
                // If RESULT_OK arrives without a team extra, team becomes null and the row keeps
                // its previous text.
                team = (Team) intent.getSerializableExtra("extra_team");
                if (team != null) {
                    mTvSync.setText(team.getName());
                    mTvSync.setTextColor(ContextCompat.getColor(TransferTicketSendActivity.this, com.miridor.lib.R.color.text_2));
                }
            } else {
                team = null;
                mTvSync.setText(getString(R.string.not_sync_team));
                mTvSync.setTextColor(ContextCompat.getColor(TransferTicketSendActivity.this, com.miridor.lib.R.color.text_light));
            }
        }
    }
}
