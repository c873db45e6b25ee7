/*
 * Subclassing Gson's TypeToken captures the generic List<Goods> type for parsing.
 */
package com.miridor.business.orderconfirm

import com.google.gson.reflect.TypeToken
import com.miridor.lib.model.Goods

class GoodsListTypeToken : TypeToken<List<Goods>>()
