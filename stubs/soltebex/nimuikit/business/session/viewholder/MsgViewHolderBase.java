// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): one row of
// the message list: the sender's name (tap: the session listener's onAvatarClicked) over the content view a
// subclass inflates and binds; the content of one's own messages takes rightBackground().
package soltebex.nimuikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import soltebex.nimuikit.api.NimUIKit;
import soltebex.nimuikit.api.model.session.SessionEventListener;
import soltebex.nimuikit.business.uinfo.UserInfoHelper;
import soltebex.nimuikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter<?, ?> adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private LinearLayout row;
    private TextView nameView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * These return 0, so the content view gets no bubble background unless a subclass overrides
     * them. The kit's base holder returns its left and right bubble drawables by default.
     */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    /** Whether the row shows its sender (tips don't). */
    protected boolean showSender() {
        return true;
    }

    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getContentResId(), parent, false);
    }

    public IMMessage getMessage() {
        return message;
    }

    public Context getContext() {
        return context;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        nameView = new TextView(context);
        nameView.setTextSize(12);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        });
        row.addView(nameView);
        view = createContentView(row);
        row.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        inflateContentView();
        return row;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean mine = message.getFromAccount() != null && message.getFromAccount().equals(NimUIKit.getAccount());
        nameView.setVisibility(showSender() ? View.VISIBLE : View.GONE);
        nameView.setText(mine ? "我" : UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P));
        row.setGravity(showSender() ? (mine ? Gravity.END : Gravity.START) : Gravity.CENTER_HORIZONTAL);
        int background = mine ? rightBackground() : leftBackground();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        bindContentView();
    }
}
