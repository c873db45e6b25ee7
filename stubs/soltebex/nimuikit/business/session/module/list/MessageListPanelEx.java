// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the message
// list of a session: its history from the SDK (oldest first), then what is sent and what arrives; each row
// through the holder registered for its attachment (notifications: the tip holder; others: as text). Over the
// list, a "查看历史消息" bar that the session may show.
package soltebex.nimuikit.business.session.module.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import soltebex.nimuikit.R;
import soltebex.nimuikit.api.NimUIKit;
import soltebex.nimuikit.business.session.module.Container;
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderBase;
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderText;
import soltebex.nimuikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MessageListPanelEx {
    private final Container container;
    private final LinearLayout rootView;
    private final TextView historyView;
    private final RecyclerView recyclerView;
    private final MsgAdapter adapter;

    public MessageListPanelEx(Container container, Context context) {
        this.container = container;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        historyView = new TextView(context);
        historyView.setId(R.id.history_record_view);
        historyView.setText("查看历史消息");
        historyView.setVisibility(View.GONE);
        rootView.addView(historyView);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MsgAdapter(recyclerView, new ArrayList<IMMessage>());
        recyclerView.setAdapter(adapter);
        rootView.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getRootView() {
        return rootView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void reload() {
        adapter.getData().clear();
        adapter.getData().addAll(NIMClient.getService(MsgService.class)
                .queryMessageListBlock(container.account, container.sessionType));
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void onMsgSend(IMMessage message) {
        add(message);
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (container.sessionType == message.getSessionType() && container.account != null
                    && container.account.equals(message.getSessionId())) {
                add(message);
            }
        }
    }

    private void add(IMMessage message) {
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getData().size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setHistoryRecordStatus(boolean show) {
        historyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setFetchMoreViewClickListener(View.OnClickListener listener) {
        historyView.setOnClickListener(listener);
    }

    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {
        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        @Override
        public int getItemViewType(int position) {
            IMMessage message = getItem(position);
            Class<? extends MsgViewHolderBase> type = MsgViewHolderText.class;
            if (message.getAttachment() instanceof NotificationAttachment) {
                type = NimUIKit.getTipMsgViewHolder();
            } else if (message.getAttachment() != null && NimUIKit.getMsgItemViewHolder(message.getAttachment()) != null) {
                type = NimUIKit.getMsgItemViewHolder(message.getAttachment());
            }
            int index = types.indexOf(type);
            if (index < 0) {
                types.add(type);
                index = types.size() - 1;
            }
            return index;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return new Holder(holder.create(parent), holder);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.msgHolder.bind(getItem(position));
        }

        static class Holder extends RecyclerView.ViewHolder {
            final MsgViewHolderBase msgHolder;

            Holder(View itemView, MsgViewHolderBase msgHolder) {
                super(itemView);
                this.msgHolder = msgHolder;
            }
        }
    }
}
