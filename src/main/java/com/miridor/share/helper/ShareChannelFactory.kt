/*
 * Supplies fixed, ordered lists of share channels for different share panels. Each call builds a
 * new ArrayList, so a caller may change its list without affecting later calls.
 */
package com.miridor.share.helper

import com.miridor.share.bean.ShareChannel

import java.util.ArrayList

class ShareChannelFactory {
    companion object {
        /**
         * Holds the five social channels plus JUMP_TO_PICTURE. The picture list below swaps that
         * last entry for SAVE_TO_LOCAL. This matches the recorder, which labels JUMP_TO_PICTURE
         * only for non-card shares and SAVE_TO_LOCAL only for card shares.
         */
        fun provideDefaultShareChannels(): ArrayList<ShareChannel> {
            return arrayListOf(
                    ShareChannel.WX,
                    ShareChannel.WXQ,
                    ShareChannel.WEIBO,
                    ShareChannel.QQ,
                    ShareChannel.QZONE,

                    ShareChannel.JUMP_TO_PICTURE
            )
        }

        fun provideDefaultPictureShareChannels(): ArrayList<ShareChannel> {
            return arrayListOf(
                    ShareChannel.WX,
                    ShareChannel.WXQ,
                    ShareChannel.WEIBO,
                    ShareChannel.QQ,
                    ShareChannel.QZONE,
                    ShareChannel.SAVE_TO_LOCAL
            )
        }

        /**
         * Only the WeChat channels: friends and Moments.
         */
        fun provideWXShareChannels(): ArrayList<ShareChannel> {
            return arrayListOf(
                    ShareChannel.WX,
                    ShareChannel.WXQ
            )
        }

        /**
         * Holds the same five social channels, with neither extra entry.
         */
        fun provideNoPictureShareChannels(): ArrayList<ShareChannel> {
            return arrayListOf(
                    ShareChannel.WX,
                    ShareChannel.WXQ,
                    ShareChannel.WEIBO,
                    ShareChannel.QQ,
                    ShareChannel.QZONE
            )
        }

    }
}
