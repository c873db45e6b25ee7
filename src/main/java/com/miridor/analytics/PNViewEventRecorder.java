/*
 * Sends analytics events through PNLogUploader and tags each one with the screen label that
 * PNSchemeMap gives for a class. Each onClick and onScroll overload first resolves a label, either
 * from a View's hosting Activity or from a Class. It then hands off to its String overload, which
 * fixes the action text. onLog lets the caller choose the action instead.
 */
package com.miridor.analytics;

import android.app.Activity;
import android.view.View;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.lib.log.PNLogUploader;

public class PNViewEventRecorder {


    public static void onLog(String action, String event, Class clazz){

        // A null class is dropped without logging anything.
        if(clazz == null){

            return;
        }

        PNLogUploader.INSTANCE.uploadLog(
                action,
                event,
                PNSchemeMap.INSTANCE.getSchemeName(clazz.getName())
        );
    }

    public static void onClick(String event, View view){

        Activity activity = ActivityUtils.getActivity(view);

        // Stays "" when no Activity is found for the view, so the event is still sent, just
        // without a screen label.
        String schemeName = "";

        if(activity != null){
            schemeName = PNSchemeMap.INSTANCE.getSchemeName(activity.getLocalClassName());
        }

        PNViewEventRecorder.onClick(event, schemeName);
    }

    public static void onClick(String event, Class clazz){

        if(clazz == null){

            return;
        }

        String schemeName = PNSchemeMap.INSTANCE.getSchemeName(clazz.getName());

        PNViewEventRecorder.onClick(event, schemeName);
    }


    public static void onClick(String event, String schemeName){

        // The action text is fixed for each gesture, so all click events share one action and
        // differ only by event and label.
        PNLogUploader.INSTANCE.uploadLog(
                "点击",
                event,
                schemeName
        );

    }

    public static void onScroll(String event, View view){

        Activity activity = ActivityUtils.getActivity(view);

        String schemeName = "";

        if(activity != null){
            schemeName = PNSchemeMap.INSTANCE.getSchemeName(activity.getLocalClassName());
        }

        PNViewEventRecorder.onScroll(event, schemeName);
    }

    public static void onScroll(String event, Class clazz){

        String schemeName = PNSchemeMap.INSTANCE.getSchemeName(clazz.getName());

        PNViewEventRecorder.onScroll(event, schemeName);
    }


    public static void onScroll(String event, String schemeName){

        PNLogUploader.INSTANCE.uploadLog(
                "滑动",
                event,
                schemeName
        );

    }

}
