/*
 * Builds placeholder data for skeleton screens, which is a fixed list of home floors and a detail
 * bean with an activity. It also caches and restores home data in the SharedPreferences file named
 * after the package. On save, objcConvertStr turns the object into JSON, and on read, Gson parses
 * the stored string back into the reified type T. A read finds data only if it uses the same key
 * as the save and a type that matches the saved JSON.
 */
package com.miridor.skeleton.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.HomeFloorBean
import com.miridor.lib.model.ProxyBuyInfo
import com.miridor.lib.model.ShowDetailBean
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Six floors in this fixed order, with types 1, 2, 3, 10, 4 and 13, each holding empty data.
 */
fun buildSkeletonHomeData() = ArrayList<HomeFloorBean>().apply {
    add(buildSkeletonHomeFloorData(1, ""))
    add(buildSkeletonHomeFloorData(2, ""))
    add(buildSkeletonHomeFloorData(3, ""))
    add(buildSkeletonHomeFloorData(10, ""))
    add(buildSkeletonHomeFloorData(4, ""))
    add(buildSkeletonHomeFloorData(13, ""))
}

fun buildSkeletonHomeFloorData(type: Int, data: String) =
    HomeFloorBean().apply {
        this.type = type
        this.data = data
    }

inline fun <reified T> getHomeOldData(context: Context, key: String): T? {
    val sp: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    // A missing key returns null without calling Gson.
    val result = sp.getString(key, null) ?: return null

    // The anonymous TypeToken subclass keeps the full generic type of the reified T, so for
    // example an ArrayList<HomeFloorBean> parses into HomeFloorBean elements rather than generic
    // maps.
    val type = object : TypeToken<T>() {}.type
    return Gson().fromJson(result, type)
}


fun saveHomeOldData(context: Context?, key: String, data: Any) {
    if (context == null) {
        return
    }

    val result = objcConvertStr(data)

    val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val editor = sp.edit()
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.putString(key, result).apply()
}


/**
 * 反射获取对象的属性值，如果不为空则直接存入HashMap中，最后转成JSON对象。
 */
private fun objcConvertStr(objc: Any): String {
    // Collections, maps and arrays go straight to Gson, so their elements are written instead of
    // the fields of their implementing classes.
    if (objc is Collection<*> || objc is Map<*, *> || objc.javaClass.isArray) return Gson().toJson(objc)
    // Fields declared on the object's class and its superclasses are read; static and transient
    // fields are skipped. Null fields are left out, so the JSON has no key for them.
    val hashMap: HashMap<String, Any> = HashMap()
    var cls: Class<*>? = objc.javaClass
    while (cls != null && cls != Any::class.java) {
        val fields: Array<Field> = cls.declaredFields
        for (field in fields) {
            if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) continue
            val key: String = field.name
            // Subclass fields are visited first, so a subclass value wins over a same-named
            // superclass field. If the subclass value is null, the key stays free and a non-null
            // superclass value fills it.
            if (hashMap.containsKey(key)) continue
            field.isAccessible = true
            val value: Any? = field.get(objc)
            if (value != null) hashMap.put(key, value)
        }
        cls = cls.superclass
    }
    // Reflection walks only the top level, and nested values are serialized by Gson itself.
    return Gson().toJson(hashMap)
}

/**
 * The detail placeholder is an activity with status 1, proxy buying turned on and an empty
 * ProxyBuyInfo.
 */
fun buildSkeletonDetailData() = ShowDetailBean().apply {
    this.activity =
        ActivityBean().apply {
            status = 1
            proxyBuy = true
            proxyBuyInfo = ProxyBuyInfo()
        }
}
