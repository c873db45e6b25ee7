/*
 * Finds a category's name by its id in a JSON array of category objects, with the global config
 * categories as the default array. It returns an empty string for a null id, a null array, no
 * match, or a thrown exception.
 */
package com.miridor.config

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CategoryUtils{
    companion object {
        @JvmOverloads
        fun findCategoryNameByCategoryId(categoryId: Int?, categories: JSONArray? = ConfigHelper.categories): String {
            if(categoryId == null){
                return ""
            }
            try {
                categories?.forEach {
                    // Entries that are not JSONObjects are skipped instead of failing the cast.
                    val jsonObject = (it as? JSONObject)

                    if (jsonObject != null && categoryId == jsonObject.getIntValue("id")) {
                        // The first object whose "id" equals the given id wins, so a duplicate id
                        // later in the array is ignored.
                        return jsonObject.getString("name")
                    }
                } ?: return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }


    }

}
