/*
 * Pairs one actor with a count of the activities that actor has, for the actor-recommendation
 * section of the home data.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.miridor.lib.base.BaseModel;

/**
 *演员推荐
 */
public class HotActorsBean extends BaseModel {

    private static final long serialVersionUID = -7507031649618476686L;
    /**
     * fastjson reads this field from the JSON key actorVO, so renaming the Java field actorBean
     * does not affect parsing.
     */
    @JSONField(name ="actorVO")
    private ActorBean actorBean;
    /**
     *演出数量
     */
    private int activityCount;

    public ActorBean getActorBean() {
        return actorBean;
    }

    public void setActorBean(ActorBean actorBean) {
        this.actorBean = actorBean;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
}
