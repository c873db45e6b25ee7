/*
 * Hosts a reply input that sends a reply for one subject and type, both read from the fragment
 * arguments, by passing the text to a ReplyInputPresenter, which answers through the IReplyView
 * callbacks. The presenter and the host listeners are bound in onAttachToContext, the arguments
 * are read in onCreate, and the input is wired in onCreateView through findView, so sending relies
 * on that lifecycle order. Topic and @ insertions arrive as sticky EventBus events and are
 * consumed only once the input's edit text exists. A successful send is passed on to the host
 * through ReplySendListener.
 */
package com.miridor.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.AtEvent
import com.miridor.events.TopicEvent
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.Reply
import com.miridor.video.ReplyInput
import com.miridor.video.ReplyInputListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 发送回复 Fragment
 */
class ReplySendFragment : BaseFragment(), IViewInit, IReplySend, View.OnClickListener, IReplyView {
    /**
     * Root view inflated in onCreateView; it stays null when subjectId is 0, so findView then
     * finds no reply input.
     */
    private var mContentView: View? = null

    private var mReplySendListener: ReplySendListener? = null
    /**
     * Filled from the "type" argument in onCreate and passed unchanged to every sendReply call.
     */
    private var type: Int = 0
    private var subjectId = 0
    private var mReplyInputPresenter: ReplyInputPresenter? = null
    private var mReplyInput: ReplyInput? = null

    private var mFeedDetailListener: FeedDetailListener? = null

    /**
     * The host context is kept as a listener only if it implements that interface; otherwise
     * success callbacks are dropped.
     */
    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        if (context is ReplySendListener) {
            mReplySendListener = context
        }
        if (context is FeedDetailListener) {
            mFeedDetailListener = context
        }
        // A new presenter is built on every attach, with this fragment as its view, before
        // onCreate reads the arguments.
        mReplyInputPresenter = ReplyInputPresenter(context)
        mReplyInputPresenter!!.setView(this)
    }

    companion object {
        /**
         * 初始化 Fragment
         *
         * @param type      类型
         * @param subjectId 目标ID
         * @return
         */
        fun newInstance(type: Int, subjectId: Int): ReplySendFragment {
            val fragment = ReplySendFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("subjectId", subjectId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        type = requireArguments().getInt("type", 0)
        subjectId = requireArguments().getInt("subjectId", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A subjectId of 0 counts as missing: a toast is shown and the base view is returned, so
        // no reply input exists and queued sticky events are left in place.
        return if (subjectId.toLong() != 0L) {
            mContentView = inflater.inflate(
                R.layout.layout_reply_create,
                container, false
            )
            findView()
            // Replays sticky events that arrived at registration in onCreate, when no edit text
            // existed yet and the handlers left them unconsumed.
            EventBus.getDefault().getStickyEvent(TopicEvent::class.java)?.let { onTopicEvent(it) }
            EventBus.getDefault().getStickyEvent(AtEvent::class.java)?.let { onAtEvent(it) }
            mContentView
        } else {
            ToastUtils.showShort("缺少参数")
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once, after the first layout pass, so the input is opened only on a laid-out view.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //从写回复入口进入时，页面布局完成后进入写回复状态
                if (activity!!.intent.getBooleanExtra("isComingInWriteReply", false)) {
//如果评论为 0 条，进入写回复状态
                    if (activity!!.intent.getIntExtra("replyCount", 0) <= 0) {
                        // With no reply target, this opens the input at once when the screen was
                        // entered to write a reply and there are no replies yet.
                        setReplyTo(null)
                    }
                }
                // Removing the listener stops every later relayout from reopening the input.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {}
    override fun setListener() {}

    override fun getData() {}
    override fun onClick(v: View) {
        // Clicks are only tracked; no action is bound here.
        TrackInstrument.trackViewOnClick(v)
    }

    override fun findView() {
        mReplyInput = mContentView?.findViewById(R.id.reply_input)
        if (mReplyInput != null) {
            // Each send from the input goes to the presenter with this fragment's subjectId and
            // type and the input's target user.
            mReplyInput!!.setListener(object : ReplyInputListener {
                override fun sendReply(replyText: String, toUserId: Int) {
                    mReplyInputPresenter?.sendReply(
                        subjectId,
                        type,
                        toUserId,
                        replyText
                    )
                }
            })
        }
    }

    override fun onReplyTextEmpty() {}


    override fun onReplySuccess() {
        // Success reaches the host only if it implements ReplySendListener.
        if (mReplySendListener != null) {
            mReplySendListener!!.ReplySendSuccess()
        }
    }

    override fun disableInput() {}
    override fun enableInput() {}
    override fun clearReplyText() {}
    /**
     * Sets the reply target on the input and then opens its dialog; nothing happens when no input
     * was found.
     */
    override fun setReplyTo(reply: Reply?) {
        mReplyInput?.setReplyTo(reply)
        mReplyInput?.showDialog(false)
    }

    @Subscribe(sticky = true)
    fun onTopicEvent(topicEvent: TopicEvent) {
        // The event is removed only after it has been applied, so one that arrives before the edit
        // text exists stays queued for the replay in onCreateView.
        if (mReplyInput?.editText != null) {
            mReplyInput?.editText?.addTopic(topicEvent.topicName)
            EventBus.getDefault().removeStickyEvent(topicEvent)
        }
    }

    @Subscribe(sticky = true)
    fun onAtEvent(atEvent: AtEvent) {
        // Follows the same rule as topic events: it is consumed only once the edit text exists.
        if (mReplyInput?.editText != null) {
            mReplyInput?.editText?.addAt(atEvent.userName)
            EventBus.getDefault().removeStickyEvent(atEvent)
        }
    }
}
