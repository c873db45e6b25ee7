/*
 * Binds a list of TransferTicket items to rows through TransferViewHolder, handing each row's
 * filling to the holder's bindData.
 */
package com.miridor.business.transfer.manage;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.lib.model.TransferTicket;

import java.util.List;

public class TransferAdapter extends BaseQuickAdapter<TransferTicket, BaseViewHolder> {
    public TransferAdapter(int layoutResId, List<TransferTicket> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Creating every default holder as a TransferViewHolder is what lets the instanceof check
        // in convert pass.
        return new TransferViewHolder(getItemView(mLayoutResId, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferTicket item) {
        if (helper instanceof TransferViewHolder) {
            ((TransferViewHolder) helper).bindData(item);
        }
    }

}
