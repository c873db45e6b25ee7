// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): the decoders the app registers and
// which one players use.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerConfig {
    /**
     * These values are only stored and nothing reads them, unlike PlayerBase, whose players load
     * the chosen plan's decoder class.
     */
    private static final Map<Integer, DecoderPlan> plans = new LinkedHashMap<>();
    private static int defaultPlanId;
    private static boolean useDefaultNetworkEventProducer;

    private PlayerConfig() {
    }

    public static synchronized void addDecoderPlan(DecoderPlan plan) {
        plans.put(plan.getId(), plan);
    }

    public static synchronized void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static synchronized void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }
}
