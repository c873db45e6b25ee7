/*
 * Shows the signed-in user's header in a cell-based screen: name, avatar, level row, a tag view,
 * and four counters, each of which opens a related list when tapped. onCreate inflates the layout
 * and then runs findView, initView, setListener and getData in that order, because each step uses
 * the views or listeners set by the one before; only then is the view added to the cell. The
 * header is drawn from the AccountService profile and redrawn on each account or profile callback,
 * and getData re-fetches the profile and stores it back in the service. The counters arrive
 * through onCellDataChanged: fetchLoginUserStatistic passes fetched statistics, or an empty
 * StatisticBean when signed out, to getFragment().dispatchDataToAllCell.
 */
package com.miridor.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.StatisticBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.review.FeedListActivity;
import com.miridor.user.follower.FollowerListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHeaderCell extends Cell implements IViewInit,View.OnClickListener,AccountListener {
    private TextView tvName;
    /**
     * v is the root inflated in onCreate; findView looks up every child inside it, so it must be
     * assigned before findView runs.
     */
    private View layoutUserLv,v;
    
    private TextView tvUserV;

    private TextView tvUserLv;
    private CircleImageView circleImageView;
    private LinearLayout mLayWannaSee;
    private LinearLayout mLayReview;
    private TextView mTvWannaSeeCount;
    private TextView mTvReviewCount;
    private LinearLayout mLayFollow;
    private TextView mTvFollowCount;
    private LinearLayout mLayFans;
    private TextView mTvFansCount;
    private TextView mTvUserHome;
    /**
     * Shown only when the profile reports isDouliUser and has a level of zero or more; hidden
     * otherwise.
     */
    private SuperTextView mDouliTagView;

    public UserHeaderCell(CellFragment frag) {
        super(frag);
    }

    /**
     * One statistics request template per instance, built in the initializer below;
     * fetchLoginUserStatistic clones it on every use because a Retrofit Call can be executed only
     * once.
     */
    private Call<StatisticBean> call;

    {
        call = OkHttpUtil.createService(UserService.class).fetchStatistic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_user_header, getParentView(), false);

        findView();
        initView();
        setListener();
        getData();
        addCellView(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics are re-fetched on resume only while the fragment is visible, so a hidden page
        // does not send requests.
        if (getFragment() != null && getFragment().isVisible()) {
            fetchLoginUserStatistic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setListener, so the account service stops calling back
        // into this destroyed cell.
        AccountService.getInstance().removeListener(this);
        
    }

    @Override
    public void onCellChanged(JSONObject cellObj) {
        super.onCellChanged(cellObj);
        
    }

    @Override
    public void findView() {
        tvName = (TextView) v.findViewById(R.id.tv_user_name);
        layoutUserLv = v.findViewById(R.id.layout_user_level);
        tvUserV = (TextView) v.findViewById(R.id.tv_user_rank_v);
        tvUserLv = (TextView) v.findViewById(R.id.tv_user_level);
        circleImageView = (CircleImageView) v.findViewById(R.id.iv_avatar);
        mLayWannaSee = (LinearLayout) v.findViewById(R.id.lay_wanna_see);
        mTvWannaSeeCount = (TextView) v.findViewById(R.id.tv_wanna_see_count);
        mLayReview = (LinearLayout) v.findViewById(R.id.lay_review);
        mTvReviewCount = (TextView) v.findViewById(R.id.tv_review_count);
        mLayFollow = (LinearLayout) v.findViewById(R.id.lay_follow);
        mTvFollowCount = (TextView) v.findViewById(R.id.tv_follow_count);
        mLayFans = (LinearLayout) v.findViewById(R.id.lay_fans);
        mTvFansCount = (TextView) v.findViewById(R.id.tv_fans_count);
        mTvUserHome = (TextView) v.findViewById(R.id.tv_user_home);
        mDouliTagView = (SuperTextView) v.findViewById(R.id.douli_tag_view);
    }

    @Override
    public void initView() {
        initV();
        // Draws the header from the cached profile at once; a null profile means signed out and
        // shows the placeholder name and default avatar.
        refresh(AccountService.getInstance().profile());
    }

    

    @Override
    public void setListener() {
        // Registers for onAccountChanged and onProfileChanged; onDestroy removes the registration.
        AccountService.getInstance().addListener(this);
        mTvUserHome.setOnClickListener(this);
        mLayFans.setOnClickListener(this);
        mLayFollow.setOnClickListener(this);
        mLayWannaSee.setOnClickListener(this);
        mLayReview.setOnClickListener(this);
        tvName.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        layoutUserLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row has its own listener, so it opens the fixed web page even when signed
                // out, bypassing the login check in onClick.
                NavigationHelper.goTo(getContext(), "https://m.ticketapp.example/about/level.html");
            }
        });

        
    }

    @Override
    public void getData() {
        // Signed out, no request is made and the header keeps the placeholder drawn by initView.
        if (AccountService.getInstance().isLogined()) {
            OkHttpUtil.createService(UserService.class).fetchUserProfile()
                    .enqueue(new Callback<UserProfile>() {
                        @Override
                        public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                refresh(response.body());
                                // The header is redrawn from the fresh profile first, then the
                                // same object is stored in AccountService.
                                AccountService.getInstance().update(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<UserProfile> call, Throwable ex) {

                        }
                    });
        }
    }

    @Override
    public void updateView() {

    }

    private void initV(){
        TypefaceHelper.INSTANCE.setTypefaceAthelasBold(tvUserV);
    }



    @Override
    public void onClick(View v) {
        // Any tap routed here while there is no profile starts login instead of navigating.
        if (AccountService.getInstance().profile()==null){
            AccountService.login(getContext());
        }else {
            switch (v.getId()){
                case R.id.iv_avatar:
 				case R.id.tv_user_home:
				case R.id.tv_user_name:
                    // Avatar, home link and name all open the user home page, passing the current
                    // userId as a query parameter.
                    HttpURL httpURL=new HttpURL("soltebex://user_home");
                    httpURL.addQueryParam("userId",""+AccountService.getInstance().userId());
                    startActivity(httpURL.toString());
                    break;
                case R.id.lay_wanna_see:
                    FeedListActivity.actionStartFavorite(getContext());
                    break;
                case R.id.lay_review:
                    FeedListActivity.actionStartReview(getContext());
                    break;
                case R.id.lay_fans:
                    // Fans and following open the same FollowerListActivity, told apart only by
                    // the status extra: 1 here, 2 for following. Launch errors are printed and
                    // swallowed.
                    try {
                        Intent intent=new Intent(getContext(),FollowerListActivity.class);
                        intent.putExtra("status",1);
                        intent.putExtra("userId",AccountService.getInstance().profile().getUserId());
                        startActivity(intent);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                case R.id.lay_follow:
                    try {
                        Intent intent=new Intent(getContext(),FollowerListActivity.class);
                        intent.putExtra("status",2);
                        intent.putExtra("userId",AccountService.getInstance().profile().getUserId());
                        startActivity(intent);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;


            }
        }
    }

    @Override
    public void onAccountChanged(AccountService accountService) {
        // An account switch redraws the header and also re-fetches the counters, since the shown
        // counts belong to the previous account.
        refresh(accountService.profile());
        fetchLoginUserStatistic();
    }

    @Override
    public void onProfileChanged(AccountService accountService) {
        refresh(accountService.profile());
    }

    @Override
    public void onLoginCanceled(AccountService accountService) {

    }

   

    /**
     * Both branches end in update, which hides the level row and tag view when the profile is
     * null. Any exception is printed and swallowed, leaving views set before the failing step as
     * they are.
     */
    private void refresh(UserProfile profile){
        try{
            if (profile!=null){
                tvName.setText(profile.getUserName());
                // If the avatar fails to load, the default drawable is shown instead.
                Glide.with(getFragment()).load(ImgUrlHelper.getBigAvatarUrl(profile.getAvatar()))
                        .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                        .into(circleImageView);
                update(profile);
            }else {
                tvName.setText("点击登录");
                Glide.with(getFragment()).load(com.obdelia.chat.R.drawable.user_default).into(circleImageView);
                update(profile);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void update(UserProfile user){
        try{
            // A level of zero or more shows the level row; a null user or a negative level hides
            // both the row and the tag view.
            if (user!=null&&user.getLevel()>=0){
                layoutUserLv.setVisibility(View.VISIBLE);

                // The rank view is shown only for levels 1 to 89; for example level 0 or 90 hides
                // it.
                tvUserV.setVisibility(user.getLevel() > 0 && user.getLevel() < 90 ? View.VISIBLE : View.GONE);

                // The last two characters of the level text are drawn at 11dp; for a
                // five-character text the span covers indices 3 to 5. A text shorter than two
                // characters makes setSpan throw, and the catch below then leaves the text and tag
                // view unchanged.
                SpannableString spanString = new SpannableString(user.getLevelDesc(true));
                // 取最后两个字符
                spanString.setSpan(new AbsoluteSizeSpan(11, true), spanString.length() - 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvUserLv.setText(spanString);

                mDouliTagView.setVisibility(user.isDouliUser() ? View.VISIBLE:View.GONE);
            }else {
                layoutUserLv.setVisibility(View.GONE);
                mDouliTagView.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Sends the unread message count as a broadcast under a custom action for receivers elsewhere
     * in the app; nothing is sent when the cell has no context.
     */
    private void updateMsgCount(int count) {
        Intent intent = new Intent();
        intent.setAction("com.miridor.android.msgcount");
        intent.putExtra("msgCount", count);
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        try {
            // Data of any other type, or null, is ignored, so the counters keep their last values.
            if (data instanceof StatisticBean) {
                StatisticBean statisticBean = (StatisticBean) data;
                mTvWannaSeeCount.setText(statisticBean.getWantWatchNum() + "");
                mTvReviewCount.setText(statisticBean.getReviewNum() + "");
                mTvFollowCount.setText(statisticBean.getFollowingNum() + "");
                mTvFansCount.setText(statisticBean.getFollowerNum() + "");
                updateMsgCount(statisticBean.getMsgNum());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void fetchLoginUserStatistic() {
        if (AccountService.getInstance().isLogined()) {
            // Clones the template so each refresh is a fresh, executable request.
            call.clone().enqueue(new Callback<StatisticBean>() {
                @Override
                public void onResponse(Call<StatisticBean> call, Response<StatisticBean> response) {
                    // A successful response is dispatched even when its body is null;
                    // onCellDataChanged then skips it because null fails the instanceof check.
                    if (response.isSuccessful()) {
                        getFragment().dispatchDataToAllCell(response.body());
                    }
                }

                @Override
                public void onFailure(Call<StatisticBean> call, Throwable t) {

                }
            });
        } else {
            // Signed out, a new StatisticBean is dispatched so the counters show whatever defaults
            // a fresh bean holds.
            getFragment().dispatchDataToAllCell(new StatisticBean());
        }
    }
}
