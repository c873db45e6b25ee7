/*
 * Subclasses JPush's JCommonService and adds no behavior of its own.
 */
package com.miridor.lib.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
