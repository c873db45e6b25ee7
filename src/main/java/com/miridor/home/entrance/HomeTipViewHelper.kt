/*
 * Remembers which tip ids have already been shown. It keeps them as strings in an in-memory set
 * that mirrors the TIP_LIST string set in SPUtils storage HOME_TIP. Each check loads the set
 * lazily while it is empty, and on a miss isContainTipId adds and saves the id before answering
 * false.
 */
package com.miridor.home.entrance

import com.obdelia.azeroth.utils.SPUtils

class HomeTipViewHelper{
    companion object{
        private const val HOME_TIP = "home_tip"
        private const val TIP_LIST = "tip_list"

        /**
         * Shared through the companion object; an empty set is treated as not loaded, so it is
         * read from storage again until something is saved.
         */
        private var tipSet = HashSet<String>()

        fun isContainTipId(tipId: Int): Boolean{
            initTipSet()
            // For example, tipId 12 is stored as "12": the first call returns false and saves it,
            // and later calls return true.
            if(tipSet.contains(tipId.toString())){
                return true
            }else{
                saveTipId(tipId)
                return false
            }
        }

        private fun initTipSet(){
            if(tipSet.isEmpty()){
                var set: Set<String>
                // A read failure falls back to an empty set. Copying into a new HashSet gives
                // tipSet its own mutable set, separate from the one SPUtils returned.
                try {
                    set = SPUtils.getInstance(HOME_TIP).getStringSet(TIP_LIST)
                }catch (e: Exception) {
                    e.printStackTrace()
                    set = LinkedHashSet()
                }
                try {
                    tipSet = HashSet(set)
                }catch (e: Exception) {
                    e.printStackTrace()
                    tipSet = HashSet()
                }
            }

        }

        private fun saveTipId(tipId: Int){
            try {
                tipSet.add(tipId.toString())
                // The whole set is written on every save. If saving fails, the in-memory set is
                // reset to empty, which drops this id as well.
                SPUtils.getInstance(HOME_TIP).put(TIP_LIST, tipSet)
            }catch (e: Exception) {
                e.printStackTrace()
                tipSet = HashSet()
            }

        }


    }


}
