/*
 * Turns a feed-related bean into a FeedShareModel and opens the share bottom sheet for it. The
 * one-argument share picks a FeedType from the bean's exact runtime class, or from the stored type
 * value for a FeedBean. The three-argument share then routes on that type to one private builder
 * per kind, and assureFeedBean converts content or favorite beans into a FeedBean where a builder
 * needs one. Each builder fills subjectId, type and, for some kinds, supportPicture. showShare
 * then turns the model into ShareData and opens ShareBottomActivity only after storage permissions
 * are granted. shareVideoDetail first copies a video detail into a FeedBean and then goes through
 * the same routing.
 */
package com.miridor.share.navigator

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gun0912.tedpermission.PermissionListener
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.enums.FeedType
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.model.ArticleBean
import com.miridor.lib.model.FavoriteFeedBean
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.TransformBean
import com.miridor.lib.model.TransformFeedBean
import com.miridor.lib.model.VideoDetailBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity
import com.miridor.share.model.FeedShareModel

/**
 * 帖子分享器
 */
class FeedShareNavigator {
    companion object {
        /**
         * Class comparison is exact, so a subclass of any listed bean does not match and falls
         * through to UNKNOW, which the three-argument share does nothing with. For a FeedBean the
         * type comes from FeedType.fromValue on its own stored value, so that one class can reach
         * the review, tweet, article or any other branch.
         */
        fun share(context: Context, bean: Any) {
            if (bean::class == FeedBean::class) {
                val type = FeedType.fromValue((bean as FeedBean).type)
                share(context, bean, type);
            } else if (bean::class == FavoriteFeedBean::class) {
                share(context, bean, FeedType.FAVORITE)
            } else if (bean::class == TransformFeedBean::class) {
                share(context, bean, FeedType.TRANSFORM)
            } else if (bean::class == ArticleBean::class) {
                share(context, bean, FeedType.ARTICLE)
            } else {
                share(context, bean, FeedType.UNKNOW)
            }
        }

        /**
         * Normalizes a bean into a FeedBean for the review, favorite and tweet branches. A
         * FeedBean is returned unchanged and keeps its own type. A FeedContentBean is wrapped. A
         * FavoriteFeedBean is copied into new content carrying only its id, likes, reply count and
         * activity. Only wrapped beans get feedType stamped on them. Any other class throws an
         * Error, and share does not catch it.
         */
        fun assureFeedBean(bean: Any, feedType: FeedType): FeedBean = when {
            bean::class == FeedContentBean::class -> {
                FeedBean().also {
                    it.content = bean as FeedContentBean
                    it.type = feedType.value
                }
            }
            bean::class == FeedBean::class -> {
                bean as FeedBean
            }
            bean::class == FavoriteFeedBean::class -> {
                FeedBean().also {
                    val content = FeedContentBean()
                    content.id = (bean as FavoriteFeedBean).id
                    content.likes = bean.likes
                    content.replyCount = bean.replyCount
                    content.activity = bean.activity

                    it.content = content
                    it.type = feedType.value
                }
            }
            else -> throw kotlin.Error("Unknown type")
        }

        /**
         * Dispatches on feedType rather than on the bean's class, so a caller can force a branch.
         * For TRANSFORM and ARTICLE the bean itself is checked with is-tests. A bean that passes
         * neither test, and any FeedType not listed, produces no share sheet and no error.
         */
        fun share(context: Context, bean: Any, feedType: FeedType) {

            when (feedType) {
                FeedType.REVIEW -> {
                    shareReview(context, assureFeedBean(bean, feedType))
                }
                FeedType.FAVORITE -> {
                    shareFavorite(context, assureFeedBean(bean, feedType))
                }
                FeedType.TWEET -> {
                    shareTweet(context, assureFeedBean(bean, feedType))
                }
                FeedType.TRANSFORM -> {
                    if (bean is TransformBean) {
                        shareTransform(context, bean as TransformFeedBean)
                    } else if (bean is FeedBean) {
                        shareTransformWithFeed(context, bean)
                    }
                }
                FeedType.ARTICLE -> {
                    if (bean is ArticleBean) {
                        shareArticle(context, bean)
                    } else if (bean is FeedBean) {
                        shareArticleWithFeed(context, bean)
                    }
                }
                else -> {}
            }
        }

        /**
         * Wraps the video detail in a FeedBean so it can use the regular routing. The id and type
         * are set on both the wrapper and its content, and the single video becomes a one-element
         * list. The route depends on the detail's type value: for example, a value that maps to
         * TWEET reaches shareTweet with this wrapper.
         */
        fun shareVideoDetail(context: Context, videoDetailBean: VideoDetailBean) {
            val feedBean = FeedBean()
            feedBean.id = videoDetailBean.id
            feedBean.type = videoDetailBean.type
            val content = FeedContentBean()
            content.id = videoDetailBean.id
            content.type = videoDetailBean.type
            content.shares = videoDetailBean.shares
            content.user = videoDetailBean.user
            content.addTime = videoDetailBean.addTime
            content.content = videoDetailBean.content
            content.relativeActivities = videoDetailBean.relatedActivities
            content.tags = videoDetailBean.tags
            content.likes = videoDetailBean.likes
            content.isLiked = videoDetailBean.isLiked
            content.replyCount = videoDetailBean.replyCount
            content.views = videoDetailBean.views
            content.rank = videoDetailBean.rank
            content.videos = arrayListOf(videoDetailBean.video)
            feedBean.content = content

            val type = FeedType.fromValue(feedBean.type)
            share(context, feedBean, type)
        }

        /**
         * Review and tweet shares attach the full FeedBean and allow a picture, while the
         * favorite, transform and article shares send only an id and a type.
         */
        private fun shareReview(context: Context, feedBean: FeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                supportPicture = true
                this.feedBean = feedBean
                subjectId = feedBean.content.id
                type = FeedType.REVIEW.value
            }
            showShare(context, feedShareModel)
        }

        /**
         * The FeedBean is not attached here; subjectId is read from content, which assureFeedBean
         * filled from the favorite's id.
         */
        private fun shareFavorite(context: Context, feedBean: FeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                supportPicture = false
                subjectId = feedBean.content.id
                type = FeedType.FAVORITE.value
            }
            showShare(context, feedShareModel)
        }

        private fun shareTweet(context: Context, feedBean: FeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                supportPicture = true
                this.feedBean = feedBean
                subjectId = feedBean.content.id
                type = FeedType.TWEET.value
            }
            showShare(context, feedShareModel)
        }

        private fun shareTransform(context: Context, transformFeedBean: TransformFeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                supportPicture = false
                subjectId = transformFeedBean.id
                type = FeedType.TRANSFORM.value
            }
            showShare(context, feedShareModel)
        }

        /**
         * Uses the feed's top-level id, not its content id, as the subject.
         */
        private fun shareTransformWithFeed(context: Context, feedBean: FeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                supportPicture = false
                subjectId = feedBean.id
                type = FeedType.TRANSFORM.value
            }
            showShare(context, feedShareModel)
        }

        /**
         * supportPicture is not set for either article builder, so it keeps whatever value a new
         * FeedShareModel starts with.
         */
        private fun shareArticle(context: Context, articleBean: ArticleBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                subjectId = articleBean.id
                type = FeedType.ARTICLE.value
            }
            showShare(context, feedShareModel)
        }

        private fun shareArticleWithFeed(context: Context, feedBean: FeedBean) {
            val feedShareModel = FeedShareModel()
            feedShareModel.apply {
                // A zero top-level id is treated as unset. For example, id 0 with content id 42
                // gives subject 42, while id 7 gives 7 whatever the content id is.
                subjectId = if (feedBean.id == 0) feedBean.content.id else feedBean.id
                type = FeedType.ARTICLE.value
            }
            showShare(context, feedShareModel)
        }

        /**
         * The model is converted to a fastjson JSONObject and stored in ShareData tagged as a FEED
         * item before permissions are requested. The activity is looked up from the context only
         * inside the granted callback. A denial shows a toast asking the user to turn on storage
         * permission, and no share screen opens.
         */
        private fun showShare(context: Context, feedShareModel: FeedShareModel) {
            val shareData = ShareData()
            shareData.dataType = ShareItemType.FEED.value
            shareData.data = JSON.toJSON(feedShareModel) as JSONObject

            // The listener is attached inside apply, and setPermissions and check run afterwards
            // on the manager that apply returns, so the callback is in place before the check
            // starts.
            PermissionManager(context).apply {
                setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        ShareBottomActivity.startAction(
                            ActivityUtils.findActivity(context),
                            shareData
                        )
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }

                })
            }.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").check()
        }
    }
}
