/*
 * Binds Article items into item_article rows with author, title, description, a Glide-loaded
 * poster and a day header. The header compares each item's friendly day with the previous data
 * entry's, so grouping assumes the list is already ordered by day.
 */
package com.miridor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.model.Article;
import com.miridor.lib.util.DateUtil;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder>{

    private Context mContext;

    public ArticleAdapter(Context context, List<Article> data){
        super(R.layout.item_article,data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // A null or empty author hides the author view instead of leaving a blank line.
        if(!TextUtils.isEmpty(item.getAuthor())){
            helper.setText(R.id.tv_author,item.getAuthor());
            helper.setGone(R.id.tv_author,true);
        }else{
            helper.setGone(R.id.tv_author,false);
        }

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_desc,item.getDesc());

        Glide.with(mContext).load(item.getHeadImg()).into((ImageView)helper.getView(R.id.iv_poster));

        // indexOf returns the first equal element in the data list.
        int pos = getData().indexOf(item);
        String mDay= DateUtil.getFriendlyTimeOnlyDay(item.getAddTime());
        // The day is also stored on the item.
        item.setFriendlyTime(mDay);

        // Show the day header only when it differs from the previous item's day
        if(pos>0 && mDay.equals(DateUtil.getFriendlyTimeOnlyDay(mData.get(pos-1).getAddTime()))) {
            helper.setGone(R.id.tv_day, false);
        }else{
            // Example: days Mon, Mon, Tue show headers at positions 0 and 2; position 0 always
            // shows one because pos>0 fails.
            helper.setGone(R.id.tv_day, true);
            helper.setText(R.id.tv_day,mDay);
        }
    }
}
