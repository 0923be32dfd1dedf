/*
 * Shows one of three web pages (agreement, privacy or FAQ) inside an embedded browser below a
 * titled toolbar. initViews injects the title and type arguments, turns the saved locale into a
 * language name, chooses the page address from the type, and then loads that page into mWebViewLl.
 * Only the FAQ page shows the extra FAQ section. The contact link opens the feedback screen.
 */
package com.ralvadex.seeuchat.detail.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.session.FragmentLayout;
import app.util.LocaleUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;

@Route(path = "/detail/web_view_activity")
@FragmentLayout(layoutId = 2131492960)
public class WebViewActivity extends BaseCallActivity {

    @Autowired(name = "title")
    public String title;

    @Autowired(name = "type")
    public String type;

    @BindView(R.id.web_view_ll)
    public LinearLayout mWebViewLl;

    @BindView(R.id.common_back_iv)
    public ImageView mCommonBackIv;

    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.faq_ll)
    public LinearLayout mFaqLl;

    @BindView(R.id.contact_us_tv)
    public TextView mContactUsTv;
    /**
     * initViews always overwrites this with the locale's language code before anything reads it.
     */
    public String language = "english";

    @Override
    public void initViews() {
        // Injection happens here rather than in onCreate, so title and type are only valid from
        // this point on.
        ARouter.getInstance().inject(this);
        mCommonTitleTv.setText(title);
        String savedLanguage = SPUtils.getInstance().getString("language", "");
        Locale locale = LocaleUtils.getLocale(savedLanguage);
        language = locale.getLanguage();
        // Four codes become full language names, and any other code, such as "en", stays a
        // two-letter code. For example, a saved Tamil setting gives "ta", which becomes "Tamil"
        // and then a FAQ query of language=Tamil.
        switch (language) {
            case "hi":
                language = "hindi";
                break;
            case "id":
                language = "Indonesian";
                break;
            // "in" is the legacy code the platform reports for Indonesian.
            case "in":
                language = "Indonesian";
                break;
            case "ta":
                language = "Tamil";
                break;
        }

        String urlPath = null;
        // Any type other than these three leaves urlPath unset. Only faq adds the language query
        // and makes mFaqLl visible; the other pages leave that section as the layout defines it.
        switch (type) {
            case "agreement":
                urlPath = "http://www.service.example:800/app/dist/index.html#/agreement";
                break;
            case "privacy":
                urlPath = "http://www.service.example:800/app/dist/index.html#/privacy";
                break;
            case "faq":
                urlPath = "http://www.service.example:800/app/dist/index.html#/faq" + "?language=" + language;
                mFaqLl.setVisibility(View.VISIBLE);
                break;
        }

        // Embed the web page into mWebViewLl and load it
        PreAgentWeb agent = AgentWeb.with(this)
                .setAgentWebParent(mWebViewLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb();
        // Runs before the page load; the load goes through agent.go with urlPath, which may be
        // null.
        agent.ready();
        agent.go(urlPath);
        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the feedback screen by its route path without finishing this page, so pressing
        // back returns here.
        mContactUsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/set/feedback_activity").navigation();
            }
        });
    }
}
