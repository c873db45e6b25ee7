/*
 * Names the article piece kinds, using the same numbers 1 to 3 as ArticlePieceModel's TYPE_
 * constants.
 */
package com.miridor.article;

public enum ArticlePieceType {

    Text(1),
    Image(2),
    Activity(3);

    private int value = 0;

    private ArticlePieceType(int value){
        this.value = value;
    }

    public int value(){
        return this.value;
    }
}
