/*
 * Serializable summary of a tour: its id, poster, title, number of activities, an intellectual
 * property id and an actor id. All are set and read with plain accessors, and none is derived.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HotTourBean implements Serializable{

    private int tourId;
    private String tourPoster;
    private String tourTitle;
    /**
     * Stored exactly as given, unlike StationBean.Tour, which counts its activities from its list
     * on each call.
     */
    private int activityCount;
    private int tourIntellectualPropertyId;
    /**
     * An int here, while ActorQrBean keeps the actor id as a String, so moving a value between
     * them needs parsing or formatting.
     */
    private int actorId;

    public void setTourId(int tourId){
        this.tourId = tourId;
    }
    public int getTourId(){
        return tourId;
    }
    public void setTourPoster(String tourPoster){
        this.tourPoster = tourPoster;
    }
    public String getTourPoster(){
        return tourPoster;
    }
    public void setTourTitle(String tourTitle){
        this.tourTitle = tourTitle;
    }
    public String getTourTitle(){
        return tourTitle;
    }
    public void setActivityCount(int activityCount){
        this.activityCount = activityCount;
    }
    public int getActivityCount(){
        return activityCount;
    }
    public void setTourIntellectualPropertyId(int tourIntellectualPropertyId){
        this.tourIntellectualPropertyId = tourIntellectualPropertyId;
    }
    public int getTourIntellectualPropertyId(){
        return tourIntellectualPropertyId;
    }

    public int getActorId() {
        return actorId;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }
}
