/*
 * An editable text piece of an article. setText changes it in place, while copy gives a separate
 * piece with the same text, so editing one does not change the other.
 */
package com.miridor.article;

class ArticlePieceTextModel extends ArticlePieceModel implements Cloneable {

    private String text;

    public static ArticlePieceTextModel createWithText(String text){
        return new ArticlePieceTextModel(text);
    }

    private ArticlePieceTextModel(String text){
        super();
        this.type = TYPE_TEXT;
        this.text = text;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public ArticlePieceTextModel copy() {

        return ArticlePieceTextModel.createWithText(this.text);

    }

    @Override
    public boolean equalTo(ArticlePieceModel model) {
        ArticlePieceTextModel textModel = (ArticlePieceTextModel)model;

        // The argument must be a text piece whose text is non-null, or this throws.
        return textModel.text.equals(text);
    }
}
