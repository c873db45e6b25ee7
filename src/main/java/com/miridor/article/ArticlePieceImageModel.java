/*
 * An article piece holding one image string. equalTo casts its argument to this class and compares
 * the strings. copy returns a new piece with the same string.
 */
package com.miridor.article;

class ArticlePieceImageModel extends ArticlePieceModel {
    public String image;

    public static ArticlePieceImageModel createWithImage(String image){
        return new ArticlePieceImageModel(image);
    }

    private ArticlePieceImageModel(String image){
        super();

        this.type = TYPE_IMAGE;
        this.image = image;
    }

    @Override
    public boolean equalTo(ArticlePieceModel model) {
        return ((ArticlePieceImageModel) model).image.equals(image);
    }

    @Override
    public ArticlePieceModel copy() {

        return ArticlePieceImageModel.createWithImage(image);
    }
}
