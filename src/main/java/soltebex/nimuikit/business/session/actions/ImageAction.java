/*
 * Sends an image picked through the inherited PickImageAction flow. It uses the chat-room message
 * builder when the hosting container is a chat room, and the ordinary image builder otherwise.
 */
package soltebex.nimuikit.business.session.actions;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import soltebex.nimuikit.R;

public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(R.drawable.nim_picture_action, R.string.input_panel_photo, true);
    }

    @Override
    protected void onPicked(File file) {
        IMMessage message;
        // A null container falls through to the ordinary builder, so the chat-room path needs both
        // a container and the ChatRoom session type.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName());
        } else {
            message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file,
                file.getName());

        }
        sendMessage(message);
    }

}
