/*
 * Declares an empty public class whose only member is the implicit default constructor.
 */
package com.miridor.business.activity.detailview;

public class ShowDetailRefundContentViewMarker {

}
