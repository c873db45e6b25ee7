/*
 * An enum singleton that holds two sparse maps keyed by int id, a played-flag map and a seek map,
 * each seeded with key 0, and sends view logs to a feed service. sendViewLog builds a JSON body of
 * type and subjectId and enqueues it with Retrofit, which returns at once; callers never learn the
 * outcome.
 */
package com.miridor.video;

import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum VideoLogManager {
    INSTANCE;

    private SparseIntArray hashMapVideoPlayed;
    private SparseLongArray hashMapVideoSeek;

    VideoLogManager(){
        // Runs once, when INSTANCE is first used, so the maps exist before any getter is called.
        init();
    }

    private void init(){
        initHashMapVideoPlayed();
        initHashMapVideoSeek();
    }

    private void initHashMapVideoPlayed(){
        hashMapVideoPlayed = new SparseIntArray();

        hashMapVideoPlayed.put(0,0);
    }


    private void initHashMapVideoSeek(){
        hashMapVideoSeek = new SparseLongArray();

        hashMapVideoSeek.put(0,0);
    }

    public SparseIntArray getHashMapVideoPlayed() {
        return hashMapVideoPlayed;
    }

    /**
     * Setters swap the map for every caller, since all share INSTANCE.
     */
    public void setHashMapVideoPlayed(SparseIntArray hashMapVideoPlayed) {
        this.hashMapVideoPlayed = hashMapVideoPlayed;
    }

    public SparseLongArray getHashMapVideoSeek() {
        return hashMapVideoSeek;
    }

    public void setHashMapVideoSeek(SparseLongArray hashMapVideoSeek) {
        this.hashMapVideoSeek = hashMapVideoSeek;
    }

    public void sendViewLog(int type, int subjectId) {
        // The service is created on each call, and the request runs asynchronously after enqueue.
        FeedService videoService = OkHttpUtil.createService(FeedService.class);
        JSONObject json = new JSONObject();

        json.put("type", type);
        json.put("subjectId", subjectId);

        Call<JSONObject> call = videoService.videoPlayView(json);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    response.isSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

}
