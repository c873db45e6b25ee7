/*
 * Shows a screen of paged personal messages, topped by a header with up to two summary rows for
 * system message groups. Views are found and wired in onCreate, and every onResume reloads both
 * parts from page one through getData. fetchUserMsgInfo fills the header rows, and fetchUserMsg
 * pulls fixed-size pages into the adapter. The load-more listener keeps requesting pages until the
 * loaded count reaches the server total. Tapping a row marks it read on the server and opens its
 * target.
 */
package com.miridor.messages;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.enums.UserMsgType;
import com.miridor.helpers.NavigationHelper;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.util.DateUtil;
import com.miridor.lib.model.Pagination;
import com.miridor.model.SysMsg;
import com.miridor.lib.model.UserMessage;
import com.miridor.services.MsgService;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息
 */
public class UserMsgHomeActivity extends SlideActivity implements IViewInit {

    private RecyclerView mMsgRecyclerView;
    private View mCampaignView;// 活动消息
    private View mSystemView;// 系统消息
    private UserMsgAdapter mUserMsgAdapter;
    private UserMsgInfoAdapter mUserMsgInfoAdapter;

    private final int PAGE_SIZE = 10;
    /**
     * This is the next page to request; it starts at 1 and grows by one only after a non-empty
     * page.
     */
    private int mPageIndex = 1;
    /**
     * The total reported by the server, compared with the loaded count to decide when paging ends.
     */
    private int mTotalNum = 0;

    private List<UserMessage> mUserMessages = new ArrayList<>();
    /**
     * Header data: index 0 feeds the first header row and index 1 the second.
     */
    private List<SysMsg> mSysMsgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_message);

        // Order matters here: initView uses the recycler found here, and setListener needs the
        // adapter created in initView.
        findView();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so header counts and the list are fetched again
        // from page one.
        getData();
    }

    @Override
    public void findView() {
        mMsgRecyclerView = findViewById(R.id.recycler_view_message);
    }

    @Override
    public void initView() {
        // 拼装消息列表，添加系统消息头
        LinearLayout layoutSysMsg = new LinearLayout(this);
        layoutSysMsg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutSysMsg.setOrientation(LinearLayout.VERTICAL);
        mCampaignView = getItemSysMsg(layoutSysMsg);
        mSystemView = getItemSysMsg(layoutSysMsg);
        layoutSysMsg.addView(mCampaignView);
        layoutSysMsg.addView(mSystemView);

        mUserMsgAdapter = new UserMsgAdapter(R.layout.item_user_message, mUserMessages);
        mUserMsgAdapter.setEnableLoadMore(true);
        mUserMsgAdapter.addHeaderView(layoutSysMsg);
        mMsgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMsgRecyclerView.setAdapter(mUserMsgAdapter);
    }

    @Override
    public void setListener() {
        //加载更多
        mUserMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mMsgRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Paging stops once the adapter holds at least the server total, e.g. with
                        // total 23 and page size 10, three pages give 23 items and the next
                        // request ends loading.
                        if (mUserMsgAdapter.getData().size() >= mTotalNum) {
                            mUserMsgAdapter.loadMoreEnd();
                        } else {
                            fetchUserMsg();
                        }
                    }
                });
            }
        });

        mMsgRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UserMessage msg = mUserMsgAdapter.getItem(position);
                if (msg != null) {
                    // The message is marked read first, and a target screen opens only when the
                    // message carries a non-empty URL.
                    readMsg(msg.getId());
                    if (!TextUtils.isEmpty((mUserMsgAdapter.getItem(position)).getUrl())) {
                        startActivity(NavigationHelper.getTrueUrl((mUserMsgAdapter.getItem(position)).getUrl()));
                    }
                }
            }
        });
    }

    private View getItemSysMsg(ViewGroup root) {
        return LayoutInflater.from(this).inflate(R.layout.item_user_message, root, false);
    }

    private void updateSysMsgView() {
        // A row is shown only when data exists for it: one item hides the second row, and none
        // hides both.
        if (mSysMsgs.size() > 0) {
            mCampaignView.setVisibility(View.VISIBLE);
            bindSysMsgData(mCampaignView, mSysMsgs.get(0));
        } else {
            mCampaignView.setVisibility(View.GONE);
        }

        if (mSysMsgs.size() > 1) {
            mSystemView.setVisibility(View.VISIBLE);
            bindSysMsgData(mSystemView, mSysMsgs.get(1));
        } else {
            mSystemView.setVisibility(View.GONE);
        }
    }

    private void bindSysMsgData(View sysMsgView, final SysMsg sysMsg) {
        RoundedImageView ivAvatar = sysMsgView.findViewById(R.id.iv_avatar);
        TextView tvUnreadcount = sysMsgView.findViewById(R.id.tv_unreadcount);
        TextView tvTitle = sysMsgView.findViewById(com.miridor.share.R.id.tv_title);
        TextView tvTime = sysMsgView.findViewById(R.id.tv_time);
        TextView tvContent = sysMsgView.findViewById(com.miridor.share.R.id.tv_content);

        // Types 1 and 3 set the icon and title; any other type keeps what the inflated layout
        // shows.
        switch (sysMsg.getType()) {
            case 1:
                ivAvatar.setImageResource(R.drawable.icon_notice_system);
                tvTitle.setText("系统消息");
                break;
            case 3:
                ivAvatar.setImageResource(R.drawable.icon_notice_campaign);
                tvTitle.setText("票牛活动");
                break;
        }
        tvUnreadcount.setText(String.valueOf(sysMsg.getUnReadCount()));
        tvUnreadcount.setVisibility(sysMsg.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
        tvContent.setText(sysMsg.getContent());
        tvTime.setText(DateUtil.getFriendlyTime(sysMsg.getAddTime()));

        sysMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sysMsg != null) {
                    // This marks the whole group read, then opens the detail screen with the
                    // group's type as the type query parameter.
                    readMsgList(sysMsg.getType());
                    HttpURL url = new HttpURL("soltebex://message_detail");
                    url.addQueryParam("type", String.valueOf(sysMsg.getType()));
                    startActivity(url.toString());
                }
            }
        });

    }

    @Override
    public void getData() {
        // Resetting to page 1 makes the next fetchUserMsg response replace the list instead of
        // appending to it.
        mPageIndex = 1;
        fetchUserMsgInfo();
        fetchUserMsg();
    }

    private void fetchUserMsgInfo() {
        // Both group types are requested in one call as a comma-separated list.
        Call<List<SysMsg>> msgInfoCall = OkHttpUtil.createService(MsgService.class).fetchSysMessage("3,1");
        msgInfoCall.enqueue(new retrofit2.Callback<List<SysMsg>>() {
            @Override
            public void onResponse(Call<List<SysMsg>> call, Response<List<SysMsg>> response) {
                // An empty or failed response leaves the previous header rows as they were.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    mSysMsgs.clear();
                    mSysMsgs.addAll(response.body());
                    updateSysMsgView();
                }
            }

            @Override
            public void onFailure(Call<List<SysMsg>> call, Throwable t) {

            }
        });
    }


    private void fetchUserMsg() {
        Call<Pagination<UserMessage>> msgCall = OkHttpUtil.createService(MsgService.class).fetchMessages(String.valueOf(UserMsgType.SOCIAL_NOTICE.code), mPageIndex, PAGE_SIZE);
        // clone yields a fresh, unexecuted copy of the same request.
        msgCall = msgCall.clone();
        msgCall.enqueue(new retrofit2.Callback<Pagination<UserMessage>>() {
            @Override
            public void onResponse(Call<Pagination<UserMessage>> call, Response<Pagination<UserMessage>> response) {
                // Page 1 replaces the list and later pages append to it; the index advances only
                // on a non-empty page, so an empty page is requested again on the next load-more.
                if (response.isSuccessful() && response.body() != null && response.body().getData().size() > 0) {
                    mTotalNum = response.body().getTotalNum();
                    if (mPageIndex == 1) mUserMsgAdapter.setNewData(response.body().getData());
                    else mUserMsgAdapter.addData(response.body().getData());
                    mPageIndex++;
                }
                // This is called after every response, so the load-more footer returns to its idle
                // state.
                mUserMsgAdapter.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<Pagination<UserMessage>> call, Throwable t) {

            }
        });
    }

    private void readMsg(int id) {
        // The response is not used; the request only tells the server that this message was read.
        Call<String> msgCall = OkHttpUtil.createService(MsgService.class).readMsg(id);
        msgCall = msgCall.clone();
        msgCall.enqueue(new retrofit2.Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void readMsgList(int type) {
        // This marks every message of the given group type as read; the response body is ignored.
        Call<String> msgCall = OkHttpUtil.createService(MsgService.class).readMsgList(String.valueOf(type));
        msgCall = msgCall.clone();
        msgCall.enqueue(new retrofit2.Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

}
