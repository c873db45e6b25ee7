/*
 * Base for article pieces. Each subclass sets type to one of the TYPE_ constants in its
 * constructor.
 */
package com.miridor.article;

public abstract class ArticlePieceModel {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_ACTIVITY = 3;

    public int type;

    public abstract ArticlePieceModel copy();
    public abstract boolean equalTo(ArticlePieceModel model);

}
