/*
 * Callback contract for reporting which category position was chosen.
 */
package com.miridor.business.filter;

/**
 *
 * 分类选择器
 */

public interface CategorySelector {
	void onCategorySelected(int position);
}
