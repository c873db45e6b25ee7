/*
 * An empty final class that declares no fields or methods.
 */
package com.miridor.business.activity.detailview;

public final class ShowDetailRefundContentView$$ExternalSyntheticBackport0 {
}
