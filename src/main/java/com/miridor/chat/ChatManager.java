/*
 * Logs the app into the Hyphenate chat client (EMClient) with credentials fetched from the
 * backend, and logs in again whenever the account changes. The single instance registers an
 * account listener when it is built. Any account change calls loginOut, whose success callback
 * calls loginChatService(false). That call fetches either user or visitor credentials and passes
 * them to loginEmc. When autoLogin is true and an earlier chat session exists, that session is
 * kept unless its current user is not a numeric id.
 */
package com.miridor.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ChatService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();
    private final String TAG = ChatManager.class.getName();

    /**
     * Only onAccountChanged acts: it logs out, and loginOut's success callback then logs in again
     * with the new account's credentials.
     */
    private ChatManager() {
        AccountService.getInstance().addListener(new AccountListener() {
            @Override
            public void onAccountChanged(AccountService service) {
                loginOut();
            }

            @Override
            public void onProfileChanged(AccountService service) {
            }

            @Override
            public void onLoginCanceled(AccountService service) {
            }
        });
    }

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the credential lookup on IO threads and emits at most one credential object, which the
     * subscriber below turns into a chat login. Nothing is emitted when an earlier session is
     * reused.
     */
    public void loginChatService(boolean autoLogin) {
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final ObservableEmitter<JSONObject> emitter) throws Exception {
                // Reuse path: auto-login was asked for and a chat session already exists, so no
                // credentials are fetched and the stream simply completes.
                if (autoLogin && EMClient.getInstance().isLoggedInBefore()) {
                    if (AccountService.getInstance().isLogined()) {
                        try {
                            // 当前聊天账号不是数字 id 时退出并重新登录
                            Integer.parseInt(EMClient.getInstance().getCurrentUser());
                        } catch (NumberFormatException e) {
                            // A current user such as "abc" fails parseInt. loginOut then runs, and
                            // its success callback starts a fresh login with autoLogin false.
                            loginOut();
                        }
                    }
                    Log.d(TAG, "LoggedInBefore");
                    // Completes even when loginOut was triggered, because the new login is started
                    // separately from loginOut's callback.
                    emitter.onComplete();
                } else {
                    if (AccountService.getInstance().isLogined()) {
                        getChatUser(emitter);
                    } else {
                        // Visitor path: credentials are keyed by the device id, and only onNext
                        // and onError are forwarded to the outer emitter.
                        OkHttpUtil.createService(ChatService.class)
                                .fetchChatVisitorLoginInfo(AccountService.getInstance().getDeviceId())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new Observer<JSONObject>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        emitter.onNext(jsonObject);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // When the response has no userName, the account's user id is used, or the
                        // device id for a visitor.
                        String username = (String) jsonObject.get("userName");
                        if (TextUtils.isEmpty(username)) {
                            if (AccountService.getInstance().isLogined()) {
                                username = AccountService.getInstance().userId() + "";
                            } else {
                                username = AccountService.getInstance().getDeviceId();
                            }
                        }
                        String password = (String) jsonObject.get("password");
                        // loginEmc still replaces this name with the device id when no account is
                        // logged in.
                        loginEmc(username, password);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Errors are only logged, and no retry is made.
                            Log.e(TAG, e.getMessage());
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches credentials for the logged-in account and forwards only its result or error to the
     * outer emitter.
     */
    private void getChatUser(final ObservableEmitter<JSONObject> emitter) {
        OkHttpUtil.createService(ChatService.class)
                .fetchChatUserLoginInfo()
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        emitter.onNext(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loginEmc(String username, String password) {
        // For a visitor the device id always becomes the login name, overriding what the server or
        // the fallback supplied. For an account the name passes through unchanged.
        username = AccountService.getInstance().isLogined() ? username + "" : AccountService.getInstance().getDeviceId();
        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d(TAG, "登录成功");
                // Loads locally stored conversations into memory once the login succeeds.
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                Log.d(TAG, "登录聊天服务器失败:" + message);
            }
        });
    }

    /**
     * The true argument unbinds the device push token. A fresh login starts only on logout
     * success, so a failed logout triggers no login.
     */
    public void loginOut() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                loginChatService(false);
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
