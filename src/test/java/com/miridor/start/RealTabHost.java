package com.miridor.start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own TabHost run under Robolectric (named in robolectric.properties): Robolectric's legacy
 * ShadowTabHost keeps tab specs in a list of its own, puts their indicators on the host instead of its TabWidget
 * and answers no TabWidget for a host inside a fragment, so a FragmentTabHost page (the seller's tickets) showed no
 * tabs to touch. No method is replaced here.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab spec likewise keeps its real indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
