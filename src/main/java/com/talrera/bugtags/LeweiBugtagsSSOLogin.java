/*
 * Signs the bug reporter in, in two ways: restoring an existing reporter session in the
 * background, or showing a WebView activity where the user signs in on the sign-in site and is
 * sent on to the project site. Restoring checks ReporterSession state, refreshes it through
 * LeweiDirectReporter, retries queued crash reports and reports ready, login required or temporary
 * failure on the main thread. The interactive path passes the caller's account provider, name and
 * listener to the activity through static PendingLogin fields, since an Intent cannot carry them.
 * Once a project page loads, the activity finds the account, copies the WebView cookies into a
 * ReporterSession on a worker thread and calls the listener.
 */
package com.talrera.bugtags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LeweiBugtagsSSOLogin {
    private LeweiBugtagsSSOLogin() {
    }

    /**
     * Supplies the account to report with; a non-blank value from it wins over the one the page
     * reports through the JavaScript bridge.
     */
    public interface AccountProvider {
        String account();
    }

    /**
     * Told at most once per shown activity, on the UI thread: onCompleted with the trimmed account
     * after the session is built, or onCancelled when the user leaves with back.
     */
    public interface Listener {
        void onCompleted(String account);
        void onCancelled();
    }

    /**
     * Results of prepareActiveSession, always delivered on the main thread.
     */
    public interface SessionPreparationListener {
        void onReady();
        void onLoginRequired();
        void onTemporaryFailure(Exception e);
    }

    /**
     * lock guards pendingListeners and sessionPreparing, which together keep at most one refresh
     * thread running; callers arriving while it runs are queued and get its result.
     */
    private static final Object lock = new Object();
    private static final List<SessionPreparationListener> pendingListeners = new ArrayList<>();
    private static boolean sessionPreparing;

    /**
     * Same as the three-argument form with an empty account name.
     */
    public static void prepareActiveSession(Context context, final SessionPreparationListener listener) {
        prepareActiveSession(context, "", listener);
    }

    /**
     * Answers without a network call when it can: a null context or an invalid project session
     * means login required, and an existing web login means ready. Otherwise one background thread
     * refreshes; if three callers arrive before it ends, the first starts it, the other two only
     * join pendingListeners, and all three get the same result. Only the first caller's
     * accountName is used.
     */
    public static void prepareActiveSession(final Context context, String accountName, final SessionPreparationListener listener) {
        if (listener == null) {
            // A missing listener throws at once, because there would be nothing to deliver a
            // result to.
            throw new IllegalArgumentException("listener is required");
        }
        if (context == null) {
            notifyOnMainThread(listener, 1, null);
            return;
        }

        final Context appContext = context.getApplicationContext();
        ReporterSession session = new ReporterSession(appContext);
        if (session.isWebLoggedIn()) {
            notifyOnMainThread(listener, 0, null);
            return;
        }
        if (!session.isProjectSessionValid()) {
            notifyOnMainThread(listener, 1, null);
            return;
        }

        synchronized (lock) {
            pendingListeners.add(listener);
            if (sessionPreparing) {
                return;
            }
            sessionPreparing = true;
        }

        final ReporterSession finalSession = session;
        final String finalAccountName = accountName == null ? "" : accountName.trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as 2, the temporary-failure code, so any exception other than
                // SessionExpiredException leaves it there, including one from retryPendingReports
                // after a successful refresh.
                int result = 2;
                Exception failure = null;
                try {
                    LeweiDirectReporter.refreshSession(finalSession, finalAccountName);
                    LeweiBugtagsCrashReporter.retryPendingReports(appContext);
                    // The result comes from session state after the refresh, not from the refresh
                    // call: still not web-logged-in means 1.
                    result = finalSession.isWebLoggedIn() ? 0 : 1;
                } catch (LeweiDirectReporter.SessionExpiredException e) {
                    // An expired session drops the stored mobile tokens and is reported as login
                    // required, not as a failure.
                    finalSession.clearMobileTokens();
                    result = 1;
                } catch (Exception e) {
                    failure = e;
                }

                final int finalResult = result;
                final Exception finalFailure = failure;
                List<SessionPreparationListener> notifications;
                // Copying and clearing the queue and resetting the flag in one locked step means a
                // caller arriving after this starts a new thread instead of joining a list that is
                // never notified again.
                synchronized (lock) {
                    notifications = new ArrayList<>(pendingListeners);
                    pendingListeners.clear();
                    sessionPreparing = false;
                }
                for (SessionPreparationListener pending : notifications) {
                    notifyOnMainThread(pending, finalResult, finalFailure);
                }
            }
        }, "AcmeSessionPreparation").start();
    }

    /**
     * Reads only the stored web-login state, with no network call; a null context gives false.
     */
    public static boolean hasActiveSession(Context context) {
        return context != null && new ReporterSession(context.getApplicationContext()).isWebLoggedIn();
    }

    /**
     * Signs out through LeweiDirectReporter on the calling thread; a null context is ignored.
     */
    public static void clearSession(Context context) {
        if (context == null) {
            return;
        }
        LeweiDirectReporter.signOut(new ReporterSession(context.getApplicationContext()));
    }

    /**
     * Posts through a main-looper Handler even when already on the main thread, so a listener
     * never runs inside the caller's own call.
     */
    private static void notifyOnMainThread(final SessionPreparationListener listener, final int result, final Exception failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatchResult(result, listener, failure);
            }
        });
    }

    // 0: session ready, 1: login required, otherwise a temporary failure
    private static void dispatchResult(final int result, final SessionPreparationListener listener, final Exception failure) {
        if (result == 0) {
            listener.onReady();
        } else if (result == 1) {
            listener.onLoginRequired();
        } else {
            // When no exception was captured an IllegalStateException stands in for it, so
            // onTemporaryFailure never receives null.
            listener.onTemporaryFailure(
                    failure == null ? new IllegalStateException("Unable to restore the reporter session") : failure
            );
        }
    }

    public static void present(Activity activity, AccountProvider account, Listener listener) {
        present(activity, account, "", listener);
    }

    /**
     * Overwrites whatever an earlier call stored, then starts the activity, which reads those
     * values; account may be null, leaving only the page-reported account.
     */
    public static void present(Activity activity, AccountProvider account, String accountName, Listener listener) {
        if (activity == null || listener == null) {
            throw new IllegalArgumentException("activity and listener are required");
        }
        PendingLogin.store(account, accountName, listener);
        activity.startActivity(new Intent(activity, LeweiBugtagsSSOLoginActivity.class));
    }

    /**
     * Static handoff from present to the activity. accountName is the caller's name, passed to
     * issueSessionFor and refreshSession, while the listener gets the resolved account. clear runs
     * once the activity reaches a result, so an activity opened afterwards finishes at once.
     */
    static final class PendingLogin {
        static AccountProvider account;
        static String accountName;
        static Listener listener;

        static void store(AccountProvider account, String accountName, Listener listener) {
            PendingLogin.account = account;
            // Null becomes empty and spaces are trimmed, as in prepareActiveSession.
            PendingLogin.accountName = accountName == null ? "" : accountName.trim();
            PendingLogin.listener = listener;
        }

        static void clear() {
            account = null;
            accountName = null;
            listener = null;
        }
    }

    /**
     * Full-screen WebView with a round back button on top; the first result reached sets finished
     * and closes it.
     */
    public static final class LeweiBugtagsSSOLoginActivity extends Activity {
        /**
         * The sign-in site and the project site; the settings bugtags.sso.public and
         * bugtags.sso.project point them elsewhere (e.g. a stand-in on this machine).
         */
        private static final String PUBLIC_ORIGIN = System.getProperty("bugtags.sso.public", "https://public.acme.example");
        private static final String PROJECT_ORIGIN = System.getProperty("bugtags.sso.project", "https://xiangmu.acme.example");
        /**
         * The project SSO address is passed whole as the goto value, so Uri.encode escapes it
         * again: ':' and '/' become %3A and %2F, and return_to=%2F becomes return_to%3D%252F.
         */
        private static final String LOGIN_URL = PUBLIC_ORIGIN + "/login/index?goto=" + Uri.encode(PROJECT_ORIGIN + "/public-sso/login?return_to=%2F");
        /**
         * Set once a result is reached; later page events, retries and button presses then do
         * nothing.
         */
        private boolean finished;
        /**
         * True while buildSession runs; proceed ignores back presses and accounts in that time.
         */
        private boolean creatingSession;
        /**
         * Keeps at most one delayed account retry queued.
         */
        private boolean accountRetryPending;
        /**
         * Last non-blank account reported by the page; empty until the bridge saves one.
         */
        private String savedAccount = "";
        /**
         * One worker thread, so buildSession runs off the UI thread and one at a time.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        /**
         * Exposed to page script as window.LeweiBugtagsLogin; WebView calls its method on a thread
         * other than the UI thread. Blank values are ignored so clearing a field does not erase an
         * account already seen.
         */
        private final class LoginBridge {
            @JavascriptInterface
            public void saveAccount(String account) {
                if (account != null && !account.trim().isEmpty()) {
                    savedAccount = account.trim();
                }
            }
        }

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Nothing pending, as after an earlier attempt cleared PendingLogin, means no one
            // would get a result, so the activity closes right away.
            if (PendingLogin.listener == null) {
                Toast.makeText(this, "Login session is no longer available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.WHITE);
            final WebView webView = new WebView(this);
            webView.setBackgroundColor(Color.WHITE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // The name must match window.LeweiBugtagsLogin used by the collectAccount script.
            webView.addJavascriptInterface(new LoginBridge(), "LeweiBugtagsLogin");
            webView.setWebViewClient(new WebViewClient() {
                // On each finished page: restyle if it is the login page, hook the account inputs,
                // then look up the account if this is a logged-in project page. evaluateJavascript
                // runs asynchronously, so an account this page's script saves may not have arrived
                // when the lookup first reads it; the delayed retry covers that.
                @Override public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    applyLoginPageStyle(view, url);
                    collectAccount(view);
                    scheduleAccountLookup(view, url);
                }

                // Returning false keeps every navigation, including redirects between the two
                // sites, inside this WebView, so its cookies are the ones createSession reads.
                @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return false;
                }
            });
            root.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            Button back = new Button(this);
            back.setText("←");
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            back.setTextColor(0xff6541d8);
            back.setGravity(Gravity.CENTER);
            back.setAllCaps(false);
            back.setContentDescription("Back");
            GradientDrawable backBackground = new GradientDrawable();
            backBackground.setShape(GradientDrawable.OVAL);
            backBackground.setColor(0xffede7ff);
            back.setBackground(backBackground);
            back.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    onBackClicked(view);
                }
            });
            // A 44 dp circle anchored top-start, 28 dp from the top and 12 dp from the left.
            FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(
                    dpToPx(44),
                    dpToPx(44),
                    Gravity.TOP | Gravity.START
            );
            backParams.topMargin = dpToPx(28);
            backParams.leftMargin = dpToPx(12);
            root.addView(back, backParams);
            setContentView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            webView.loadUrl(LOGIN_URL);
        }

        /**
         * Back always cancels, except while a session is being built, when proceed ignores it.
         */
        @Override public void onBackPressed() {
            proceed(null);
        }

        @Override protected void onDestroy() {
            // shutdownNow interrupts a buildSession still running and drops any queued one.
            executor.shutdownNow();
            super.onDestroy();
        }

        private int dpToPx(int dp) {
            // Rounds to the nearest pixel; 44 dp at density 2.75 gives 121 px.
            return Math.round(dp * getResources().getDisplayMetrics().density);
        }

        // Restyles the SSO login page for the in-app WebView.
        private void applyLoginPageStyle(WebView view, String url) {
            // Other pages, the project site included, are left as they are.
            if (!isLoginPageUrl(url)) {
                return;
            }
            // The script first looks for its own style element and stops if found, so running it
            // again on the same document adds nothing twice. Beyond CSS it inserts a heading and a
            // note before the form, marks the first input row and the third (captcha) row, hides
            // every form-group after the first, relabels the submit button, and adds a status line
            // that resets whenever the captcha image reloads.
            String js = "(function(){"
                    + "if(document.getElementById('lewei-bugtags-login-style'))return;"
                    + "var style=document.createElement('style');"
                    + "style.id='lewei-bugtags-login-style';"
                    + "style.textContent='html,body{min-height:100%;margin:0;background:#f5f6fa!important;color:#2a2637;font-family:sans-serif;}"
                    + "body{background-image:none!important}"
                    + ".container{box-sizing:border-box;display:block!important;width:100%;height:auto!important;min-height:100vh;padding:74px 22px 30px!important}"
                    + ".container:before{content:\"Acme  测试缺陷上报\";display:block;text-align:center;font-size:30px;line-height:1.3;letter-spacing:.08em;color:#2a2637}"
                    + ".container:after{content:\"登录后以当前测试人员身份提交项目缺陷\";display:block;position:absolute;top:120px;left:22px;right:22px;text-align:center;font-size:14px;color:#81798f}"
                    + ".login-screen{box-sizing:border-box;max-width:none!important;width:100%;margin-top:76px;padding:24px 22px 22px!important;border-radius:20px!important;background:#fff!important;box-shadow:0 6px 16px rgba(42,38,55,.16)}"
                    + ".lewei-login-heading{margin:0 0 7px;font-size:22px;line-height:1.4;color:#2a2637}"
                    + ".lewei-login-copy{margin:0 0 18px;font-size:13px;line-height:1.65;color:#747084}"
                    + ".input-group{display:flex!important;width:100%!important;margin:14px 0 0!important}"
                    + ".lewei-first-field{margin-top:0!important}"
                    + ".input-group-addon{display:none!important}"
                    + ".form-control{box-sizing:border-box!important;float:none!important;width:100%!important;height:44px!important;padding:0 15px!important;border:1px solid #e4e1ec!important;border-radius:12px!important;background:#f9f9fc!important;box-shadow:none!important;font-size:16px!important;color:#2a2637!important}"
                    + ".lewei-captcha-row{display:grid!important;grid-template-columns:minmax(0,1fr) 126px;gap:12px}"
                    + ".lewei-captcha-row .input-group-addon:last-child{display:block!important;width:126px!important;height:52px!important;padding:0!important;border:1px solid #e4e1ec!important;border-radius:12px!important;overflow:hidden;background:#f9f9fc!important}"
                    + ".lewei-captcha-row .form-control{height:52px!important}"
                    + ".lewei-captcha-row img{width:100%!important;height:100%!important;object-fit:contain}"
                    + ".form-group{text-align:center!important;margin:14px 0 0!important}"
                    + ".form-group .submit{box-sizing:border-box;width:100%!important;height:54px!important;border:0!important;border-radius:14px!important;background:#8057f6!important;color:#fff!important;font-size:16px!important;box-shadow:none!important}"
                    + ".lewei-secondary-action{display:none!important}"
                    + "#lewei-bugtags-status{margin-top:16px;font-size:13px;color:#81798f;text-align:left}"
                    + "#errtips,.toast-center-center{max-width:calc(100vw - 44px)!important}';"
                    + "document.head.appendChild(style);"
                    + "var form=document.getElementById('login-form');"
                    + "var loginForm=document.querySelector('.login-form');"
                    + "if(loginForm&&form){"
                    + "var heading=document.createElement('div');heading.className='lewei-login-heading';heading.textContent='艾克米账号登录';"
                    + "var copy=document.createElement('div');copy.className='lewei-login-copy';copy.textContent='账号、密码和验证码只会通过 HTTPS 发送至艾克米。登录信息由安全页面处理；验证码可点击刷新。';"
                    + "loginForm.insertBefore(heading,form);loginForm.insertBefore(copy,form);}"
                    + "var rows=form?form.querySelectorAll('.input-group'):[];"
                    + "if(rows[0])rows[0].classList.add('lewei-first-field');"
                    + "if(rows[2])rows[2].classList.add('lewei-captcha-row');"
                    + "var groups=form?form.querySelectorAll('.form-group'):[];"
                    + "for(var i=1;i<groups.length;i++)groups[i].classList.add('lewei-secondary-action');"
                    + "var button=document.querySelector('.submit');"
                    + "if(button)button.textContent='登录并继续';"
                    + "if(form&&!document.getElementById('lewei-bugtags-status')){"
                    + "var status=document.createElement('div');status.id='lewei-bugtags-status';status.textContent='请输入图片中的 4 位验证码';"
                    + "var submitGroup=button&&button.parentElement;form.insertBefore(status,submitGroup||null);}"
                    + "var captcha=document.getElementById('code-img');"
                    + "if(captcha){captcha.alt='刷新验证码';captcha.title='点击刷新验证码';"
                    + "captcha.addEventListener('load',function(){var status=document.getElementById('lewei-bugtags-status');if(status)status.textContent='请输入图片中的 4 位验证码';});}"
                    + "})()";
            view.evaluateJavascript(js, null);
        }

        /**
         * Acts only on a logged-in project page before any result. A known account goes straight
         * to proceed; otherwise one retry runs 400 ms later, and page finishes before then queue
         * no more.
         */
        private void scheduleAccountLookup(WebView view, String url) {
            if (finished || !isAuthenticatedUrl(url)) {
                return;
            }
            String account = resolveAccount();
            if (!account.isEmpty()) {
                proceed(account);
                return;
            }
            if (accountRetryPending) {
                return;
            }
            accountRetryPending = true;
            // postDelayed on the view runs the retry on the UI thread.
            view.postDelayed(new Runnable() {
                @Override public void run() {
                    retryAccountLookup();
                }
            }, 400);
        }

        /**
         * The flag is cleared first so a later page finish can schedule again. If the account is
         * still unknown the user is told, and nothing retries until another project page finishes.
         */
        private void retryAccountLookup() {
            accountRetryPending = false;
            String account = resolveAccount();
            if (!finished && !account.isEmpty()) {
                proceed(account);
            } else if (!finished) {
                Toast.makeText(this, "Unable to identify the Acme account. Please return and sign in again.", Toast.LENGTH_LONG).show();
            }
        }

        // Reports the account typed into or shown on the page back through the JS bridge.
        private void collectAccount(WebView view) {
            // Watches inputs matched by any of five name or id selectors; an input matched twice
            // is saved twice but gets its listeners once, because the data-lewei-bugtags-account
            // flag marks it. It also reads the name shown in the profile menu, so a page showing
            // the signed-in user supplies the account without typing.
            String js = "(function(){"
                    + "var selectors=['input[name=account]','input[name=username]','input[name=user]','input[id*=account]','input[id*=username]'];"
                    + "var inputs=[];for(var i=0;i<selectors.length;i++){inputs=inputs.concat([].slice.call(document.querySelectorAll(selectors[i])));}"
                    + "function save(value){if(value){window.LeweiBugtagsLogin.saveAccount(value);}}"
                    + "for(var j=0;j<inputs.length;j++){var input=inputs[j];save(input.value);"
                    + "if(!input.dataset.leweiBugtagsAccount){input.dataset.leweiBugtagsAccount='1';"
                    + "input.addEventListener('input',function(){save(this.value);});"
                    + "input.addEventListener('change',function(){save(this.value);});"
                    + "input.addEventListener('blur',function(){save(this.value);});}}"
                    + "var profile=document.querySelector('.account-menu-trigger-copy strong,.account-menu-profile strong');"
                    + "if(profile){save(profile.textContent);}})()";
            view.evaluateJavascript(js, null);
        }

        private void onBackClicked(View view) {
            proceed(null);
        }

        /**
         * Shared exit for cancel and success. A null or blank account cancels: the listener is
         * read before PendingLogin.clear empties it, the activity finishes, then onCancelled runs.
         * A real account starts building the session instead, and finished stays false until that
         * succeeds.
         */
        private void proceed(String account) {
            if (finished || creatingSession) {
                return;
            }
            Listener listener = PendingLogin.listener;
            if (account == null || account.trim().isEmpty()) {
                finished = true;
                PendingLogin.clear();
                finish();
                if (listener != null) {
                    listener.onCancelled();
                }
                return;
            }
            createSession(account.trim(), listener);
        }

        private void createSession(final String accountName, final Listener listener) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are read here on the UI thread and handed to the worker as plain strings.
            cookieManager.flush();
            final String publicCookie = cookieManager.getCookie(PUBLIC_ORIGIN + "/");
            final String projectCookie = cookieManager.getCookie(PROJECT_ORIGIN + "/");
            // Without a project-site cookie there is no session to build; the user stays on the
            // page with creatingSession still false, so a later page finish can try again.
            if (projectCookie == null || projectCookie.trim().isEmpty()) {
                Toast.makeText(this, "艾克米项目会话未建立，请重新登录", Toast.LENGTH_LONG).show();
                return;
            }

            creatingSession = true;
            Toast.makeText(this, "正在建立安全上报会话…", Toast.LENGTH_SHORT).show();
            executor.execute(new Runnable() {
                @Override public void run() {
                    buildSession(accountName, publicCookie, projectCookie, listener);
                }
            });
        }

        /**
         * Runs on the worker thread. Saves the WebView cookies as the session, then issues and
         * refreshes it under PendingLogin.accountName, the name given to present, while the
         * listener later gets the resolved accountName. Queued crash reports are retried before
         * completing, and any exception, one from that retry included, sends the user back to the
         * login page.
         */
        private void buildSession(final String accountName, final String publicCookie, final String projectCookie, final Listener listener) {
            try {
                ReporterSession session = new ReporterSession(getApplicationContext());
                session.saveSession(accountName, publicCookie == null ? "" : publicCookie, projectCookie);
                LeweiDirectReporter.issueSessionFor(session, PendingLogin.accountName);
                LeweiDirectReporter.refreshSession(session, PendingLogin.accountName);
                LeweiBugtagsCrashReporter.retryPendingReports(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        complete(listener, accountName);
                    }
                });
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        onSessionFailed();
                    }
                });
            }
        }

        /**
         * The host and port must be the sign-in site's, ignoring case, and the path must start with /login/index. A
         * malformed URL counts as not the login page.
         */
        private boolean isLoginPageUrl(String url) {
            try {
                URI uri = new URI(url);
                String host = uri.getAuthority() == null ? "" : uri.getAuthority().toLowerCase(Locale.ROOT);
                String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
                return authority(PUBLIC_ORIGIN).equals(host) && path.startsWith("/login/index");
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Any page on the project site whose path has no login or signin segment counts as logged
         * in. A malformed URL counts as not logged in.
         */
        private boolean isAuthenticatedUrl(String url) {
            try {
                URI uri = new URI(url);
                String host = uri.getAuthority() == null ? "" : uri.getAuthority().toLowerCase(Locale.ROOT);
                String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
                // Substring tests on the lower-cased path: /projects/1 counts as logged in, while
                // /public-sso/login and /help/signin-faq do not.
                return authority(PROJECT_ORIGIN).equals(host)
                        && !path.contains("/public-sso/login")
                        && !path.contains("/login")
                        && !path.contains("/signin");
            } catch (Exception e) {
                // Also covers a null url, for which new URI throws.
                return false;
            }
        }

        /**
         * Host and port of an origin, as URI.getAuthority gives them for a page on it.
         */
        private static String authority(String origin) {
            // Throws when a configured origin has no authority; both callers catch it and answer
            // false.
            return URI.create(origin).getAuthority().toLowerCase(Locale.ROOT);
        }

        /**
         * The provider's non-blank answer wins, trimmed; otherwise savedAccount, where empty means
         * unknown.
         */
        private String resolveAccount() {
            if (PendingLogin.account != null) {
                String account = PendingLogin.account.account();
                if (account != null && !account.trim().isEmpty()) {
                    return account.trim();
                }
            }
            return savedAccount;
        }

        /**
         * Runs on the UI thread after buildSession succeeds. The finished check stops a second
         * result after a cancel; the listener was captured in proceed, so clearing PendingLogin
         * here does not lose it.
         */
        private void complete(Listener listener, String accountName) {
            if (finished) {
                return;
            }
            creatingSession = false;
            finished = true;
            PendingLogin.clear();
            finish();
            if (listener != null) {
                listener.onCompleted(accountName);
            }
        }

        /**
         * Signing out drops the half-built session, and resetting creatingSession lets the
         * reloaded login page lead to another attempt.
         */
        private void onSessionFailed() {
            creatingSession = false;
            LeweiBugtagsSSOLogin.clearSession(getApplicationContext());
            Toast.makeText(this, "安全上报会话建立失败，请重新登录", Toast.LENGTH_LONG).show();
            reloadLoginPage();
        }

        private void reloadLoginPage() {
            // No field holds the WebView, so it is found again under the content root.
            ViewGroup root = findViewById(android.R.id.content);
            WebView webView = findWebView(root);
            if (webView != null) {
                webView.loadUrl(LOGIN_URL);
            }
        }

        /**
         * Depth-first; returns the first WebView found, or null.
         */
        private WebView findWebView(ViewGroup root) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child instanceof WebView) {
                    return (WebView) child;
                }
                if (child instanceof ViewGroup) {
                    WebView nested = findWebView((ViewGroup) child);
                    if (nested != null) {
                        return nested;
                    }
                }
            }
            return null;
        }
    }
}
