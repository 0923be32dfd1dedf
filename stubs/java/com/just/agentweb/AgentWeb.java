// Stand-in for AgentWeb (com.just.agentweb, Justson/AgentWeb), which no registry serves: hands on
// to android's WebView. The builder puts a WebView (JavaScript on, links kept in it) with a thin
// progress bar as its indicator into the given parent; PreAgentWeb.go() loads the page.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;

public final class AgentWeb {

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(activity, parent, lp);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams lp;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(activity, parent, lp);
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams lp;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(activity, parent, lp);
        }
    }
}
