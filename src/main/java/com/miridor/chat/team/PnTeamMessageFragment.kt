/*
 * Replaces the team chat's input actions with three entries, in this order: camera, picture picker
 * and the ticket action bound to this session's id.
 */
package com.miridor.chat.team

import com.miridor.chat.nim.TicketAction
import soltebex.nimuikit.business.session.actions.BaseAction
import soltebex.nimuikit.business.session.actions.CameraAction
import soltebex.nimuikit.business.session.actions.PickPictureAction
import soltebex.nimuikit.business.session.fragment.TeamMessageFragment

/**
 * 群聊的聊天页：拍照、图片、提交票证，同私聊
 */
class PnTeamMessageFragment : TeamMessageFragment() {

    /**
     * A new list is built on each call and the parent's list is not included, so only these three
     * actions appear.
     */
    override fun getActionList(): MutableList<BaseAction> {
        val actions = ArrayList<BaseAction>()
        //拍照
        actions.add(CameraAction())
        //图片
        actions.add(PickPictureAction())
        //提交票证
        actions.add(TicketAction(sessionId))
        return actions
    }
}
