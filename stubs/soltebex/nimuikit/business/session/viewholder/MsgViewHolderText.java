// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): a message shown as its text (text
// messages, and every kind no holder is registered for).
package soltebex.nimuikit.business.session.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import soltebex.nimuikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setTextSize(15);
        return text;
    }

    @Override
    protected void inflateContentView() {
        textView = (TextView) view;
    }

    @Override
    protected void bindContentView() {
        textView.setText(message.getContent());
    }
}
