/*
 * Shows one category of user messages as a paged, pull-to-refresh list. The scheme's "type" value
 * picks the title, the log label and the row layout, and it is also sent as the server filter.
 * fetchUserMsg is the only loader and is shared by the first load, pull-to-refresh and load-more.
 * They coordinate through mPageIndex and hasMore: page 1 replaces the list, and later pages are
 * appended. onCreate must find views, build the adapter, attach listeners and then load, in that
 * order.
 */
package com.miridor.messages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.UserMsgType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.UserMessage;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.MessagesService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.user.buyer.UserHomeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMsgDetailActivity extends PNSlideActivity implements IViewInit {

  /**
   * Number of messages requested per page.
   */
  private final int PAGE_SIZE = 10;
  /**
   * Next page to request, starting at 1; it goes up by one after each non-empty response.
   */
  private int mPageIndex = 1;
  /**
   * Category filter sent to the server; a comma-joined value such as "4,5" asks for two categories
   * in one list.
   */
  private String type = "1";
  private RecyclerView mMsgRecyclerView;
  private UserMsgAdapter mUserMsgAdapter;
  /**
   * Starts false, so load-more requests made before the first non-empty page arrives do nothing.
   */
  private boolean hasMore;
  private List<UserMessage> mUserMessages = new ArrayList<>();
  private PtrPnFrameLayout mRefreshLayout;
  /**
   * Prefix for click-log event names; initView replaces it to match the category.
   */
  private String logEventHead = "系统";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.only_recycleview);

    // A NumberFormatException falls back to the system-message category.
    try {
      type = getValueFromScheme("type");
    } catch (NumberFormatException ignored) {
      type = "1";
    }

    // initView uses the views found here, and setListener uses the adapter that initView creates,
    // so this order must hold.
    findView();
    initView();
    setListener();
    getData();
  }

  @Override
  public void findView() {
    mMsgRecyclerView = findViewById(R.id.layout_recycler_view);
    mRefreshLayout = findViewById(R.id.refresh_layout);
  }

  @Override
  public void initView() {

    // If type matches no case, this stays 0 and the adapter is built with no valid row layout.
    int mLayoutId = 0;
    switch (type) {

      case "3":
        setTitle(UserMsgType.CAMPAIGN_NOTICE.getDesc());
        logEventHead = "活动";
        mLayoutId = R.layout.item_system_message;
        break;

      case "1":
        setTitle(UserMsgType.SYSTEM_NOTICE.getDesc());
        logEventHead = "系统";
        mLayoutId = R.layout.item_system_message;
        break;

      case "6,7":
        setTitle("回复和@");
        logEventHead = "回复@";
        mLayoutId = R.layout.item_user_message;
        break;

      case "4,5":
        setTitle("点赞和关注");
        logEventHead = "点赞关注";
        mLayoutId = R.layout.item_user_message;
        break;

      default:
        break;
    }

    mUserMsgAdapter = new UserMsgAdapter(mLayoutId, mUserMessages);
    mUserMsgAdapter.setEnableLoadMore(true);

    mMsgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mMsgRecyclerView.setAdapter(mUserMsgAdapter);
  }

  @Override
  public void setListener() {

    mUserMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Posting defers the fetch until after the adapter's current load-more callback returns.
        mMsgRecyclerView.post(new Runnable() {
          @Override
          public void run() {
            if (hasMore) {
              fetchUserMsg();
            }
          }
        });
      }
    });

    mMsgRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try{
          // A null item or a failing call is caught below, so a bad position only prints a stack
          // trace.
          int userId = mUserMsgAdapter.getItem(position).getFromUserId();
          // Only positive sender ids open a profile; system rows without a sender are skipped.
          if (userId > 0) {
            PnEventLog.Companion.onClickLog(logEventHead + "-个人主页", scheme());
            UserHomeActivity.actionStart(mContext, userId);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try{
          // Rows without a URL do nothing when tapped.
          if (mUserMsgAdapter.getItem(position) != null && !TextUtils.isEmpty(mUserMsgAdapter.getItem(position).getUrl())) {
            PnEventLog.Companion.onClickLog(logEventHead + "-消息详情", scheme());
            startActivity(NavigationHelper.getTrueUrl(mUserMsgAdapter.getItem(position).getUrl()));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to page 1 makes the response handler clear the old rows before adding the new
        // ones.
        mPageIndex = 1;
        fetchUserMsg();
      }
    });
  }

  @Override
  public void getData() {
    fetchUserMsg();
  }

  private void fetchUserMsg() {

    OkHttpUtil.createService(MessagesService.class)
        .fetchMessages(type, mPageIndex, PAGE_SIZE)
        .clone()
        .enqueue(new Callback<Pagination<UserMessage>>() {
          @Override
          public void onResponse(Call<Pagination<UserMessage>> call, Response<Pagination<UserMessage>> response) {
            mUserMsgAdapter.loadMoreComplete();
            if (response.isSuccessful() && response.body() != null) {
              // Page 1 means a first load or a refresh. For example, after a refresh the list is
              // cleared, ten rows are added and mPageIndex becomes 2.
              if (mPageIndex == 1) {
                mUserMsgAdapter.getData().clear();
                mUserMsgAdapter.notifyDataSetChanged();
              }

              // An empty page ends paging: hasMore turns false and the footer shows that no more
              // data is left.
              if (response.body().getData().size() > 0) {
                mUserMsgAdapter.addData(response.body().getData());
                mPageIndex++;
                hasMore = true;
              } else {
                hasMore = false;
                mUserMsgAdapter.loadMoreEnd();
              }
            }

            // The refresh header is closed whatever the outcome, so the spinner cannot stay stuck
            // after an unsuccessful response.
            mRefreshLayout.post(new Runnable() {
              @Override
              public void run() {
                mRefreshLayout.refreshComplete();
              }
            });
          }

          @Override
          public void onFailure(Call<Pagination<UserMessage>> call, Throwable t) {
            // mPageIndex is unchanged on failure, so the next load request asks for the same page
            // again.
            mUserMsgAdapter.loadMoreComplete();
            mRefreshLayout.post(new Runnable() {
              @Override
              public void run() {
                mRefreshLayout.refreshComplete();
              }
            });
          }
        });
  }

  @Override
  public String scheme() {
    // Passed as context with each click-log event.
    return "notify_detail";
  }
}
