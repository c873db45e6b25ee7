/*
 * Ten named styles for seat map layers; plain values only.
 */
package com.miridor.business.purchase.view.seatmap;

public enum MapStyle {
    Text,
    FillWhite,
    FillIdentity,
    Row,
    SectionSpot,
    RowSpot,
    Outline,
    FillSection,
    Line,
    StageText,
}
