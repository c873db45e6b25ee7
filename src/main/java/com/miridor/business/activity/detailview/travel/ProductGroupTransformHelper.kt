/*
 * Flattens grouped products into list rows, either as typed rows for the multi-type adapter or as
 * a plain product list. In the typed form, each group adds one content row per product. Unless the
 * first page shows everything, a group with three or more products also gets a trailing
 * bottom-button row. A running position counter starts at the caller's startIndex. It keys the
 * returned map from each group's first row position to its type name, and it fills the bottom
 * row's list of hidden positions, so both match the adapter positions of the rows produced.
 */
package com.miridor.business.activity.detailview.travel

import com.miridor.lib.model.ProductBean
import com.miridor.lib.model.ProductBottomItemWithStateWrapperBean
import com.miridor.lib.model.ProductGroupBean
import com.miridor.lib.model.ProductWithDisplayWrapperBean
import com.miridor.lib.model.ProductWithMultiTypeBean

class ProductGroupTransformHelper {

    companion object {
        fun transformProductGroupListIntoProductWithMultiTypeList(startIndex: Int,
                                                                  productGroupList: List<ProductGroupBean>,
                                                                  firstPageFullDisplay: Boolean):
                Pair<List<ProductWithMultiTypeBean>, Map<Int, String>> {
            val recordMap = kotlin.collections.HashMap<Int, String>()
            val productList = kotlin.collections.ArrayList<ProductWithMultiTypeBean>()

            var currentIndex = startIndex
            for (itemGroupBean in productGroupList) {
                // A missing type name is recorded as an empty string.
                recordMap[currentIndex] = itemGroupBean.productTypeName ?: ""

                // Each group must carry a non-null productList, or the !! throws.
                val dataList = itemGroupBean.productList!!
                for (i in dataList.indices) {
                    val bean = when (firstPageFullDisplay) {
                        true -> generateProductWithDisplayWrapperBeanWithoutIndexLimit(i, dataList)
                        false -> generateProductWithDisplayWrapperBean(i, dataList)
                    }
                    productList.add(ProductWithMultiTypeBean(ProductWithMultiTypeBean.TYPE_CONTENT, bean, null))
                }

                if (firstPageFullDisplay.not()) {
                    val productBottomItemWithStateWrapperBean = generateProductBottomItemWithStateWrapperBean(currentIndex, dataList.size)
                    productBottomItemWithStateWrapperBean?.let {
                        productList.add(ProductWithMultiTypeBean(ProductWithMultiTypeBean.TYPE_BOTTOM_BUTTON, null, it))
                        // The bottom row takes a position too, so the counter moves one extra.
                        // Example: with startIndex 0 and four products, the products fill rows
                        // 0–3, the bottom row sits at 4 and the next group starts at 5.
                        currentIndex++
                    }
                }

                currentIndex += dataList.size
            }

            return Pair(productList, recordMap)
        }

        private fun generateProductWithDisplayWrapperBean(index: Int, dataList: List<ProductBean>): ProductWithDisplayWrapperBean {
            return ProductWithDisplayWrapperBean().apply {
                // Only the first two products of a group start visible. The rest are exactly the
                // positions listed in the bottom item's indexList.
                this.isProductDisplay = (index <= 1)
                this.productBean = dataList[index]
            }
        }

        private fun generateProductWithDisplayWrapperBeanWithoutIndexLimit(index: Int, dataList: List<ProductBean>): ProductWithDisplayWrapperBean {
            return ProductWithDisplayWrapperBean().apply {
                this.isProductDisplay = true
                this.productBean = dataList[index]
            }
        }

        private fun generateProductBottomItemWithStateWrapperBean(indexBegin: Int,
                                                                  dataListSize: Int):
                ProductBottomItemWithStateWrapperBean? {
            // Groups of two or fewer have no hidden rows and so get no bottom row.
            // ShowDetailTravelBottomItem uses the same cut-off (totalNum > 2).
            if (dataListSize < 3) {
                return null
            }

            return ProductBottomItemWithStateWrapperBean().apply {
                // 数据个数
                this.totalNum = dataListSize
                // 索引范围
                this.indexList = kotlin.collections.ArrayList()
                // Collects the positions of the third product onward. Example: indexBegin 5 and
                // size 4 give i = 3 and 4, so positions 7 and 8, which are the products at indices
                // 2 and 3.
                for (i in 3..dataListSize) {
                    this.indexList!!.add(indexBegin + i - 1)
                }

            }
        }

        fun transformProductGroupListIntoProductBeanList(startIndex: Int,
                                                         productGroupList: List<ProductGroupBean>?)
                : List<ProductBean> {
            // A null group list yields an empty list. Groups without a productList are skipped,
            // and null products are dropped, keeping group order.
            productGroupList?.let {
                val list = ArrayList<ProductBean>()

                val filterProductGroupBeforeIndex5List =
                        productGroupList.mapNotNull { if (it.productList == null) null else it }

                filterProductGroupBeforeIndex5List.forEach { itemGroupBean ->
                    itemGroupBean.productList!!.filterNotNull().forEach { list.add(it) }
                }

                return list
            }

            return ArrayList()
        }
    }
}
