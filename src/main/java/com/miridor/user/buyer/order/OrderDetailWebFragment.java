package com.miridor.user.buyer.order;

import com.miridor.web.PNWebFragment;

/**
 * Order detail web page: the shop's order-detail H5 named by the "url" argument, shown with the
 * app's web fragment (login cookies, JS bridges, title bar).
 */
public class OrderDetailWebFragment extends PNWebFragment {
}
