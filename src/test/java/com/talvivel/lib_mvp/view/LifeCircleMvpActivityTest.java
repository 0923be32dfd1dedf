package com.talvivel.lib_mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import app.lifecycle.BaseView;
import app.session.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A presenter built on a screen hears that screen's lifecycle, with the intent's extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LifeCircleMvpActivityTest {

    public static class Screen extends LifeCircleMvpActivity {
        Recorder presenter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            presenter = new Recorder(this);
            super.onCreate(savedInstanceState);
        }
    }

    static class Recorder extends BasePresenter<BaseView> {
        final List<String> heard = new ArrayList<>();

        Recorder(BaseView view) {
            super(view);
        }

        @Override
        public void onCreate(Bundle saved, Intent intent, Bundle extras) {
            heard.add("create:" + extras.getString("peer"));
        }

        @Override
        public void onResume() {
            heard.add("resume");
        }

        @Override
        public void onPause() {
            heard.add("pause");
        }

        @Override
        public void onDestroy() {
            heard.add("destroy");
            super.onDestroy();
        }
    }

    @Test
    public void presentersHearTheScreensLifecycle() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class,
                new Intent().putExtra("peer", "u42")).setup();
        Recorder presenter = controller.get().presenter;
        assertSame(controller.get(), presenter.getView());
        controller.pause().stop().destroy();
        assertEquals("[create:u42, resume, pause, destroy]", presenter.heard.toString());
        assertEquals(0, controller.get().getCallbacks().callbacks.size());
    }
}
