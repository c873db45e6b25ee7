/*
 * Screen that collects an order's overall comment and its per-item reviews from two child
 * fragments and publishes them in one request. actionStart opens it through a custom-scheme URI
 * carrying the order id, which onCreate reads back before building both fragments with it. The
 * title bar's publish button runs submit, which reads the comment params at once, waits on the
 * review fragment's callback for the reviews, then sends both together and, on completion, closes
 * the screen and posts a sticky refresh event.
 */
package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.events.RefreshEvent;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评论页面
 */
public class OrderCommentActivity extends BaseActivity implements IViewInit {
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    private OrderReviewFragment orderReviewFragment;
    private OrderCommentFragment orderCommentFragment;
    private FrameLayout layoutReview;
    private FrameLayout layoutComment;
    private OrderService orderService = OkHttpUtil.createService(OrderService.class);
    private int mOrderId;
    private MaterialDialog mProgressDialog;
    /**
     * Handle of the current publish request, kept so a new submit can dispose the previous one.
     */
    private Disposable subscription;

    public static void actionStart(Context context, int orderId) {
        // The order id travels as a query parameter of a VIEW intent, so this screen is reached
        // through URI resolution rather than an explicit class.
        HttpURL httpURL = new HttpURL("soltebex://order_comment");
        httpURL.addQueryParam("orderId", "" + orderId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing or non-numeric orderId is printed and leaves mOrderId at 0, and both
            // fragments are then created with 0.
            mOrderId = Integer.parseInt(getValueFromScheme("orderId"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_order_comment);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        layoutReview = (FrameLayout) findViewById(R.id.layout_review);
        layoutComment = findViewById(R.id.layout_comment);
    }

    @Override
    public void initView() {
        // Fragments already attached to the containers, as after recreation, are reused; new ones
        // are added only when none is found.
        orderReviewFragment = (OrderReviewFragment) mFragmentManager.findFragmentById(R.id.layout_review);
        if (orderReviewFragment == null) {
            orderReviewFragment = OrderReviewFragment.newInstance(mOrderId);
            mFragmentManager.beginTransaction().add(R.id.layout_review, orderReviewFragment).commit();
        }
        orderCommentFragment = (OrderCommentFragment) mFragmentManager.findFragmentById(R.id.layout_comment);
        if (orderCommentFragment == null) {
            orderCommentFragment = OrderCommentFragment.newInstance(mOrderId);
            mFragmentManager.beginTransaction().add(R.id.layout_comment, orderCommentFragment).commit();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
        getTitlebar().setRRButton("发布", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Dropping the previous request means only the latest tap's result dismisses the dialog
        // and finishes the screen.
        if (subscription != null) {
            subscription.dispose();
        }

        // The dialog is built once and cannot be cancelled by back or outside touch, so it stays
        // until a result or an error closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content("正在发布")
                    .progress(true, 0)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        mProgressDialog.show();

        final JSONObject jsonObject = new JSONObject();
        // A null comment from the comment fragment aborts the publish with only the dialog closed.
        if (orderCommentFragment.getCommentParams() == null) {
            mProgressDialog.dismiss();
            return;
        }
        jsonObject.put("orderComment", orderCommentFragment.getCommentParams());
        // Reviews are returned through a callback, so the request is sent only after
        // onReviewResult; onReviewError closes the dialog and shows the given text.
        orderReviewFragment.getReviewParams(new OrderReviewFragment.ReviewOnResultListener() {

            @Override
            public void onReviewResult(JSONArray jsonArray) {
                jsonObject.put("reviews", jsonArray);
                // The request runs on the io scheduler and its result is handled on the main
                // thread, where the dialog and toast calls are allowed.
                orderService.insertOrUpdateOrderComment(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JSONObject>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                subscription = d;
                                // Also added to the activity's composite disposable along with the
                                // other subscriptions it holds.
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(JSONObject s) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mProgressDialog.dismiss();
                                ToastUtils.showShortSafe(R.string.error_network_bad);
                            }

                            @Override
                            public void onComplete() {
                                mProgressDialog.dismiss();
                                finishAfterTransition();

                                // Posted sticky so a subscriber that registers after this screen
                                // closes still gets the refresh.
                                EventBus.getDefault().postSticky(new RefreshEvent());
                            }
                        });
            }

            @Override
            public void onReviewError(String error) {
                mProgressDialog.dismiss();
                ToastUtils.showShortSafe(error);
            }
        });
    }
}
