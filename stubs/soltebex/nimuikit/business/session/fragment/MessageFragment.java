// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the session
// screen of a chat (arguments: "account" the session id, "type" its SessionTypeEnum): the message list, a row
// with the session's actions (getActionList) and a text input whose 发送 button sends a text message. A
// message sent through the SDK goes into the list once sent; one that fails goes to sendFailWithBlackList.
// Results of screens an action started come back through onActivityResult to that action.
package soltebex.nimuikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import soltebex.nimuikit.business.session.actions.BaseAction;
import soltebex.nimuikit.business.session.module.Container;
import soltebex.nimuikit.business.session.module.ModuleProxy;
import soltebex.nimuikit.business.session.module.list.MessageListPanelEx;
import soltebex.nimuikit.common.fragment.TFragment;

public class MessageFragment extends TFragment implements ModuleProxy {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected MessageListPanelEx messageListPanel;
    private List<BaseAction> actions = new ArrayList<>();
    private EditText messageEditText;

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messageListPanel != null) {
                messageListPanel.onIncomingMessage(messages);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        sessionId = arguments.getString("account");
        sessionType = arguments.getSerializable("type") instanceof SessionTypeEnum
                ? (SessionTypeEnum) arguments.getSerializable("type") : SessionTypeEnum.P2P;
        Container session = new Container(requireActivity(), sessionId, sessionType, this);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageListPanel = new MessageListPanelEx(session, requireContext());
        root.addView(messageListPanel.getRootView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout actionRow = new LinearLayout(requireContext());
        actions = getActionList();
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(session);
            action.setIndex(i);
            TextView button = new TextView(requireContext());
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(actionRow);

        LinearLayout inputRow = new LinearLayout(requireContext());
        messageEditText = new EditText(requireContext());
        inputRow.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEditText.getText().toString();
                if (!TextUtils.isEmpty(text.trim())
                        && sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                    messageEditText.setText("");
                }
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageListPanel.reload();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroyView();
    }

    /** The actions of the session's action row. */
    protected List<BaseAction> getActionList() {
        // Empty in this stub, unlike the kit's version, which lists picture, video and location
        // actions plus any from the session's customization.
        return new ArrayList<>();
    }

    @Override
    public boolean sendMessage(final IMMessage message) {
        final boolean[] sent = {false};
        // Unlike the kit, this stub adds the message to the list only in onSuccess. The kit adds
        // it as soon as the message is handed to the SDK and returns true. Here the result is true
        // only if onSuccess runs before sendMessage returns.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                sent[0] = true;
                if (messageListPanel != null) {
                    messageListPanel.onMsgSend(message);
                }
            }

            @Override
            public void onFailed(int code) {
                sendFailWithBlackList(code, message);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });
        return sent[0];
    }

    /**
     * Does nothing in this stub, unlike the kit's version, which inserts a local tip message when
     * the code says the receiver has blacklisted the sender.
     */
    protected void sendFailWithBlackList(int code, IMMessage msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
