package com.miridor.lib.model;

/**
 * Articles about a show.
 */
public class ShowFeedPagination extends Pagination<FeedBean> {
}
