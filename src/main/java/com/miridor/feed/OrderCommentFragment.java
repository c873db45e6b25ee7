/*
 * Loads an order's rating schema and any comment already saved for it, shows one star-rating row
 * per schema entry plus a shared text field, and turns the user's input back into a submission
 * object. Data flows from getData, which stores the schema and existing comment, into the adapter,
 * whose rows draw their stars through getStars. Star changes are written to mStars, and
 * getCommentParams later reads the same values back through getStars. Both the schema list and
 * mCommentData stay null until the request delivers them, so anything that reads them must handle
 * null.
 */
package com.miridor.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.CommentSchemeBean;
import com.miridor.lib.model.OrderCommentBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.view.RatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCommentFragment extends BaseFragment implements IViewInit {

    private int orderId;

    /**
     * Null until the fetch delivers a schema; each entry's name is the key used both in mStars and
     * in the submitted params.
     */
    private List<CommentSchemeBean> mSchemeBeanList;
    /**
     * Existing comment for this order, or null when none was returned; its keys hold the saved
     * stars per schema name plus "id" and "content".
     */
    private JSONObject mCommentData;
    // Stars chosen by the user, keyed by schema name, so they survive row recycling.
    private final Map<String, Integer> mStars = new HashMap<>();

    private RecyclerView rvCommentList;

    private CommentAdapter commentAdapter;

    private EditText etCreateComment;

    private View v;

    private OrderService orderService = OkHttpUtil.createService(OrderService.class);

    public static OrderCommentFragment newInstance(int orderId) {
        OrderCommentFragment fragment = new OrderCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments orderId stays 0 and the check below rejects it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getInt("orderId", 0);
        }
        // Any non-positive id, including a missing argument, shows an error toast and closes the
        // screen instead of querying the server.
        if (orderId <= 0) {
            ToastUtils.showShortSafe("参数错误");
            finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_comment, container, false);
        // findView must run first because initView and getData use the views it looks up, and
        // getData runs last because its callbacks write into the adapter and text field.
        findView();
        initView();
        setListener();
        getData();
        return v;
    }

    @Override
    public void findView() {
        rvCommentList = v.findViewById(R.id.rv_comment_list);
        etCreateComment = v.findViewById(R.id.et_create_comment);
    }

    @Override
    public void initView() {
        rvCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled by setNewData once the schema arrives.
        commentAdapter = new CommentAdapter(R.layout.item_order_comment, null);
        commentAdapter.bindToRecyclerView(rvCommentList);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData() {
        orderService.fetchOrderComment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderCommentBean orderCommentBean) {
                        mSchemeBeanList = orderCommentBean.getSchema();
                        mCommentData = orderCommentBean.getComment();
                        if (mCommentData != null) {
                            // When a comment already exists its text is pre-filled so the user
                            // edits it rather than starting over.
                            etCreateComment.setText(mCommentData.getString("content"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("加载失败");
                        // Hands the adapter whatever schema was stored before the failure, which
                        // is null if onNext never ran.
                        commentAdapter.setNewData(mSchemeBeanList);
                    }

                    @Override
                    public void onComplete() {
                        // Rows are built only after the stream completes, and only when a schema
                        // arrived.
                        if (mSchemeBeanList != null) {
                            commentAdapter.setNewData(mSchemeBeanList);
                        }
                    }
                });
    }

    /**
     * Returns null, so the caller should not submit, when the schema has not loaded or any row has
     * no rating. Example: schema names "a" and "b", user set a=4, saved comment has b=3: the
     * result holds a=4, b=3, orderId and content.
     */
    public JSONObject getCommentParams() {
        JSONObject params = new JSONObject();
        if (mSchemeBeanList == null) {
            return null;
        }
        for (int i = 0; i < mSchemeBeanList.size(); i++) {
            int stars = getStars(mSchemeBeanList.get(i));
            // Zero means neither the user nor the saved comment gave this row a rating.
            if (stars <= 0) {
                ToastUtils.showShortSafe("评分不可为空");
                return null;
            }
            params.put(mSchemeBeanList.get(i).getName(), stars);
        }

        if (mCommentData != null) {
            // The id is included only when editing an existing comment; a new comment is sent
            // without one.
            params.put("id", mCommentData.getIntValue("id"));
        }
        params.put("orderId", orderId);
        params.put("content", etCreateComment.getText().toString());
        return params;
    }

    /**
     * A pick made in this session wins; otherwise the saved comment's value for that schema name
     * is used, and fastjson's getIntValue gives 0 when the key is absent; with no saved comment
     * the result is 0.
     */
    private int getStars(CommentSchemeBean item) {
        Integer stars = mStars.get(item.getName());
        if (stars != null) {
            return stars;
        }
        return mCommentData != null ? mCommentData.getIntValue(item.getName()) : 0;
    }

    private class CommentAdapter extends BaseQuickAdapter<CommentSchemeBean, BaseViewHolder> {
        CommentAdapter(int layoutResId, @Nullable List<CommentSchemeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentSchemeBean item) {
            helper.setText(R.id.tv_name, item.getDesc());
            final RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
            // Set before setStar and on each bind so the listener captures this row's item and
            // records changes under its schema name.
            ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int stars) {
                    mStars.put(item.getName(), stars);
                    helper.setText(R.id.tv_rating, ratingBar.getRatingText(stars));
                }
            });
            ratingBar.setStar(getStars(item));
            // setStar may not notify the listener, so the label for the preset value is
            // set explicitly here.
            helper.setText(R.id.tv_rating, ratingBar.getRatingText(ratingBar.getStars()));
        }
    }
}
