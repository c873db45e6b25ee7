/*
 * An article piece that refers to an activity. Its factory copies all five fields in. equalTo
 * compares id, name, poster and timeRange but not venueCityId. It casts its argument to this
 * class, so callers must pass a piece of the same type, and non-null strings on the argument. copy
 * builds a new piece with all five fields.
 */
package com.miridor.article;

class ArticlePieceActivityModel extends ArticlePieceModel {

    public int id;
    public int venueCityId;
    public String poster;
    public String name;
    public String timeRange;

    public static ArticlePieceActivityModel createWithActivity(int id, String name, String poster, String timeRange, int venueCityId){
        return new ArticlePieceActivityModel(id, name, poster, timeRange, venueCityId);
    }

    private ArticlePieceActivityModel(int id, String name, String poster, String timeRange, int venueCityId){
        super();
        this.type = TYPE_ACTIVITY;
        this.id = id;
        this.venueCityId = venueCityId;
        this.name = name;
        this.poster = poster;
        this.timeRange = timeRange;
    }

    @Override
    public boolean equalTo(ArticlePieceModel model) {
        ArticlePieceActivityModel activityModel = (ArticlePieceActivityModel)model;

        return activityModel.id == id
                && activityModel.name.equals(name)
                && activityModel.poster.equals(poster)
                && activityModel.timeRange.equals(timeRange);
    }

    @Override
    public ArticlePieceModel copy() {
        return ArticlePieceActivityModel.createWithActivity(id, name, poster, timeRange, venueCityId);
    }
}
