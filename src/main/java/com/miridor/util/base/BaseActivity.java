/*
 * Base screen that installs a custom title bar, reports its lifecycle to BaseApplication and
 * MobclickAgent, and can hold back its content until an account is logged in. onCreate reports
 * creation, builds the title bar, registers for account events, and then either starts a login or
 * calls initFragment, which puts the fragment from getBaseFragment into a full-screen FrameLayout.
 * The private loaded flag links onCreate and onAccountChanged so the fragment is set up once.
 * getPageName and getMyUrl name the screen from its intent data or, failing that, from a data
 * entry in the packaged manifest, cached per class.
 */
package com.miridor.util.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miridor.account.AccountListener;
import com.miridor.account.AccountService;
import com.miridor.android.R;
import com.miridor.util.titlebar.BaseTitleBar;
import com.miridor.util.titlebar.DefaultTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * example to use launch mode
 * <p/>
 * 1.获取参数
 * <p/>
 * Uri uri = getIntent().getData();
 * String id = uri.getQueryParameter("id");//获得参数
 * <p/>
 * 2.关于Host ： 当前Activity 的类名称
 * <p/>
 * <p/>
 * <activity android:name=".ui.personal.PersonalSettingActivity">
 * <intent-filter>
 * <action android:name="android.intent.action.VIEW"/>
 * <category android:name="android.intent.category.DEFAULT"/>
 * <category android:name="android.intent.category.BROWSABLE"/>
 * <data
 * android:scheme="soltebex"
 * android:host="PersonalSettingActivity"/>
 * </intent-filter>
 * </activity>
 * <p/>
 * <p/>
 *
 * @see {@link BaseApplication}
 */
public class BaseActivity extends FragmentActivity implements AccountListener {
    /**
     * Null when createDefaultTitleBar returns null, so code outside the title-bar branch checks it
     * before use.
     */
    protected BaseTitleBar mTitleBar;
    /**
     * Parent taken from the title_bar_container layout; the title bar is inserted at index 0 of
     * it.
     */
    private ViewGroup mTitleBarContainer;
    private ViewGroup.LayoutParams mTitleParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.instance().onActivityCreated(this);
        initTitleBar();
        AccountService.getInstance().addListener(this);
        // When login is required and no profile exists, content is deferred: onAccountChanged
        // builds it once a profile appears, and onLoginCanceled finishes the screen if none does.
        if (isNeedLogin() && AccountService.getInstance().profile() == null) {
            AccountService.getInstance().login(this);
        } else {
            initFragment();
            loaded = true;
        }
    }

    /**
     * Window features must be requested before any content is set, so this runs before
     * initFragment; a subclass returning null from createDefaultTitleBar gets a window with no
     * title at all.
     */
    private void initTitleBar() {
        mTitleBar = createDefaultTitleBar();
        if (mTitleBar == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            // A placeholder content view is set so the custom title layout can be applied and its
            // container found; initFragment later replaces this content.
            setContentView(new ViewStub(this));
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_container);
            try {
                // Any exception from the lookup or the cast is rethrown as "Missing
                // TitleBarContainer!".
                mTitleBarContainer = (ViewGroup) findViewById(R.id.title_bar_container);
            } catch (Exception e) {
                throw new RuntimeException("Missing TitleBarContainer!");
            }
            mTitleParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleBarContainer.addView(mTitleBar, 0, mTitleParams);

            // Pushes the activity's current title through the setTitle override below into the
            // title bar.
            setTitle(getTitle());

            // The left button shows the back drawable and acts like the system back key.
            mTitleBar.setLLButton(null, R.drawable.btn_back, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.instance().onActivityDestroyed(this);
        // Pairs with addListener in onCreate so the account service stops calling back into a
        // destroyed screen.
        AccountService.getInstance().removeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.instance().onActivityPaused(this);
        // The name passed to onPageEnd is read from getPageName, the same source onResume uses for
        // onPageStart.
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume raises the application's active count; the matching decrement from
        // onActivityPaused arrives about 100 ms later through its handler.
        BaseApplication.instance().onActivityResumed(this);
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    /**
     * Called during super.onCreate; subclasses override it to supply another bar or return null
     * for a window with no title.
     */
    public BaseTitleBar createDefaultTitleBar() {
        return new DefaultTitleBar(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a bar the title is dropped rather than passed to the framework; with a bar,
        // title must be non-null for toString.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title.toString());
        }
    }


    @Override
    public void onAccountChanged(AccountService sender) {
        // Only a screen still waiting for login reacts: loaded stays false only after the login
        // branch of onCreate, and the flag stops later account changes from replacing the fragment
        // again.
        if (isNeedLogin() && !loaded && sender.profile() != null) {
            initFragment();
            loaded = true;
        }
    }

    @Override
    public void onProfileChanged(AccountService sender) {
    }

    @Override
    public void onLoginCanceled(AccountService sender) {
        // Closes a login-gated screen when login is abandoned without a profile.
        if (isNeedLogin() && sender.profile() == null) {
            finish();
        }
    }

    /**
     * Set true after initFragment has run, from either onCreate or onAccountChanged, even when no
     * fragment was supplied.
     */
    private boolean loaded = false;

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * False by default; subclasses return true to require a logged-in profile before content is
     * built.
     */
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    public void finish() {
        InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (localInputMethodManager != null) {
            // Hides the soft keyboard of the decor window before closing so it does not stay over
            // the next screen.
            localInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    //替换fragment
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment tagged "baseFragment" that the manager already holds, such as one
        // restored after recreation, and asks getBaseFragment only when none exists.
        Fragment f = fm.findFragmentByTag("baseFragment");
        if (f == null) {
            f = getBaseFragment();
        }
        if (f != null) {
            // A new FrameLayout with id android.R.id.primary replaces the whole content, including
            // the placeholder stub, and becomes the fragment container.
            FrameLayout dummyView = new FrameLayout(this);
            dummyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dummyView.setId(android.R.id.primary);
            setContentView(dummyView);

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(android.R.id.primary, f, "baseFragment");
            // Allowing state loss lets the commit proceed even when called after the activity's
            // state was saved, as can happen from onAccountChanged.
            ft.commitAllowingStateLoss();
        }
    }

    public Fragment getBaseFragment() {
        // With null, initFragment leaves the content untouched.
        return null;
    }

    /**
     * 使用uri 进行跳转
     *
     * @param urlSchema
     */
    public void startActivity(String urlSchema) {
        // The string is parsed as a URI and sent as ACTION_VIEW, so it resolves against manifest
        // intent filters like the one in the class comment.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSchema)));
    }

    /**
     * 使用uri 进行跳转
     *
     * @param urlSchema
     * @param requestCode
     */
    public void startActivityForResult(String urlSchema, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSchema)), requestCode);
    }

    /**
     * 获得当前页面的pagy 标识 soltebex://aa 则 aa 就是pageName
     */
    public String getPageName() {
        return getIntent().getData() != null ? getIntent().getData().getHost() : getMyUrl();
    }

    public String getMyUrl() {
        String myUrl;
        if (getIntent().getDataString() != null) {
            myUrl = getIntent().getDataString();
        } else {
            String cn = getClass().getName();
            myUrl = getManifestUrl(cn);
            if (myUrl == null) {
                myUrl = "class://" + cn;
            }
        }
        return myUrl;
    }

    /**
     * Static, so parsed results are kept across activity instances for the life of the process.
     */
    private static final HashMap<String, String> manifestUrlMapping = new HashMap<String, String>();

    private String getManifestUrl(String cn) {
        String url = manifestUrlMapping.get(cn);
        if (url == null) {
            XmlResourceParser parser = null;
            try {
                // Reads the packaged binary manifest through the asset manager and walks it token
                // by token.
                parser = getAssets().openXmlResourceParser("AndroidManifest.xml");
                int parserEvent = parser.getEventType();
                String name = null;
                boolean inActivity = false;

                // The labeled loop ends by break ex on a match or at END_DOCUMENT; a plain break
                // only leaves the switch.
                ex:
                while (true) {
                    switch (parserEvent) {
                        case XmlResourceParser.START_TAG:
                            // A data tag counts only inside an intent-filter of the activity whose
                            // resolved name equals cn.
                            if (inActivity && cn.equals(name) && parser.getName().equals("data")) {
                                String scheme = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "scheme");
                                String host = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "host");
                                if (!(scheme == null || host == null)) {
                                    // Schemes starting with "http", which includes https, are
                                    // skipped so the search goes on to a custom scheme in a later
                                    // data tag.
                                    if (scheme.startsWith("http")) {
                                        // not include http scheme
                                    } else {
                                        url = scheme + "://" + host;
                                        break ex;
                                    }
                                }
                            }
                            if (parser.getName().equals("activity")) {
                                name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                                // Relative names are expanded with the package name: with package
                                // com.example, ".ui.Foo" becomes "com.example.ui.Foo", matching
                                // getClass().getName().
                                if (name != null && name.startsWith(".")) {
                                    name = getPackageName() + name;
                                }
                            }
                            if (parser.getName().equals("intent-filter")) {
                                inActivity = true;
                            }
                            break;
                        case XmlResourceParser.END_TAG:
                            if (parser.getName().equals("activity")) {
                                // Clearing the name at each activity's end keeps a data tag in a
                                // later activity from matching.
                                name = null;
                            }
                            if (parser.getName().equals("intent-filter")) {
                                inActivity = false;
                            }
                            break;
                        case XmlResourceParser.END_DOCUMENT:
                            break ex;
                        default:
                            break;
                    }
                    parserEvent = parser.nextToken();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
            manifestUrlMapping.put(cn, url);
        }
        return url;
    }

}
