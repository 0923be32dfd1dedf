/*
 * A language picker where six switches act as a single-choice group. initViews connects each
 * switch's toggle-on callback to onLanguageSelected with that switch's code. It also opens the
 * switch matching the code saved under "language", with an empty value meaning the system switch,
 * and sets up the back arrow and title. applyLanguage then closes every open switch, opens the
 * tapped one, posts LanguageChangedEvent, saves the code, returns RESULT_OK and finishes.
 * SetActivity's onActivityResult responds to that result by recreating itself.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.github.iielse.switchbutton.SwitchView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import app.session.FragmentLayout;
import app.event.LanguageChangedEvent;

@Route(path = "/set/language_activity")
@FragmentLayout(layoutId = R.layout.activity_set_language)
public class SetLanguageActivity extends BaseCallActivity {
    @BindView(R.id.common_back_iv)
    public ImageView mCommonBackIv;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.language_system_sv)
    public SwitchView mLanguageSystemSv;
    @BindView(R.id.language_english_sv)
    public SwitchView mLanguageEnglishSv;
    @BindView(R.id.language_hindi_sv)
    public SwitchView mLanguageHindiSv;
    @BindView(R.id.language_hindi_english_sv)
    public SwitchView mLanguageHindiEnglishSv;
    @BindView(R.id.language_indonesian_sv)
    public SwitchView mLanguageIndonesianSv;
    @BindView(R.id.language_tamil_sv)
    public SwitchView mLanguageTamilSv;

    /**
     * A static forwarder called by every switch listener; all selection logic lives in
     * applyLanguage.
     */
    public static void onLanguageSelected(SetLanguageActivity activity, SwitchView switchView, String language) {
        activity.applyLanguage(switchView, language);
    }

    /**
     * Each listener passes its own field, not the view argument it receives, to
     * onLanguageSelected.
     */
    @Override
    public void initViews() {
        // Only toggleToOn reacts; toggleToOff is left empty on every
        // switch.
        mLanguageSystemSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The empty code pairs with the system switch, and it is also the value initViews
                // falls back to when no language is stored.
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageSystemSv, "");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });

        mLanguageEnglishSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // These codes must match the cases in the switch further down exactly, or a saved
                // choice will not reopen its switch.
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageEnglishSv, "en");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });

        mLanguageHindiSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageHindiSv, "in");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });

        mLanguageHindiEnglishSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageHindiEnglishSv, "en_in");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });

        mLanguageIndonesianSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageIndonesianSv, "id");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });

        mLanguageTamilSv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onLanguageSelected(SetLanguageActivity.this, SetLanguageActivity.this.mLanguageTamilSv, "ta");
            }

            @Override
            public void toggleToOff(SwitchView view) {
            }
        });


        // Read with a default of "" so that a fresh install or a wiped store opens the system
        // switch. A stored code outside the six cases opens no switch.
        String language = SPUtils.getInstance().getString("language", "");
        switch (language) {
            case "":
                mLanguageSystemSv.setOpened(true);
                break;
            case "en":
                mLanguageEnglishSv.setOpened(true);
                break;
            case "in":
                mLanguageHindiSv.setOpened(true);
                break;
            case "en_in":
                mLanguageHindiEnglishSv.setOpened(true);
                break;
            case "id":
                mLanguageIndonesianSv.setOpened(true);
                break;
            case "ta":
                mLanguageTamilSv.setOpened(true);
                break;
        }

        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommonTitleTv.setText(R.string.language_settings);
    }

    public final void applyLanguage(SwitchView localSwitchView, String localLanguage) {
        // Every open switch is closed first, so only the switch opened below stays on. For
        // example, with English saved and Tamil tapped, English closes here and Tamil is opened
        // afterwards.
        if (mLanguageSystemSv.isOpened()) {
            mLanguageSystemSv.setOpened(false);
        }

        if (mLanguageEnglishSv.isOpened()) {
            mLanguageEnglishSv.setOpened(false);
        }

        if (mLanguageHindiSv.isOpened()) {
            mLanguageHindiSv.setOpened(false);
        }

        if (mLanguageHindiEnglishSv.isOpened()) {
            mLanguageHindiEnglishSv.setOpened(false);
        }

        if (mLanguageIndonesianSv.isOpened()) {
            mLanguageIndonesianSv.setOpened(false);
        }

        if (mLanguageTamilSv.isOpened()) {
            mLanguageTamilSv.setOpened(false);
        }

        // Opening the switch, saving the code and finishing happen together, so the stored code
        // and the visible switch agree.
        if (!localSwitchView.isOpened()) {
            // An event carrying LanguageChangedEvent(true) is posted before the save and finish.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LanguageChangedEvent(true));
            localSwitchView.setOpened(true);
            // Saved under the same key that initViews reads, so reopening this screen shows the
            // new choice.
            SPUtils.getInstance().put("language", localLanguage);
            // RESULT_OK is what makes SetActivity recreate itself. The back arrow finishes without
            // setting a result, so no recreate follows.
            SetLanguageActivity.this.setResult(RESULT_OK);
            SetLanguageActivity.this.finish();
        }
    }
}
