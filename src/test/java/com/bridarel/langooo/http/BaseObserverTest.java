/*
 * Sends requests through a test screen's apiService to the test server and records which
 * BaseObserver callback each answer reaches. The Rx io and main-thread schedulers are swapped for
 * trampoline in setUp, so a subscription finishes before send returns. The test also subscribes to
 * EventBus to catch the event code posted on logout. Signing in asks for an SMS code, logs in with
 * the code the server recorded, and decrypts the returned user.
 */
package com.bridarel.langooo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.api.base.BaseResponse;
import com.bridarel.langooo.base.BaseActivityTest;
import com.bridarel.langooo.server.ApiServer;
import com.bridarel.langooo.ui.bean.EncryptionUserInfoBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.InitAPPDataRequestBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AesUtils;
import com.bridarel.langooo.utils.DeviceTokenUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Requests through a screen's apiService to the server stand-in, and how BaseObserver routes the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private ApiServer server;
    private BaseActivityTest.Screen screen;
    /**
     * Stays null until an EventMsgBean is posted; a later event overwrites an earlier one.
     */
    private Integer eventCode;

    /** What reached the observer: "ok <result>" or "<code> <message>". */
    private final class Recorder<T> extends BaseObserver<T> {
        /**
         * Null until a callback runs, which lets a test tell that neither ran.
         */
        String got;
        T result;

        Recorder() {
            // Bound to the screen built in setUp, so a Recorder may only be made after setUp.
            super(screen);
        }

        @Override
        public void onSuccess(T t, String msg) {
            result = t;
            got = "ok";
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            got = errorCode + " " + errorMsg;
        }
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        // With trampoline, subscribeOn and observeOn run on the test thread; tearDown resets both,
        // so later tests are not left with it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        // Paired with the unregister in tearDown, so a finished test instance does not keep
        // receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Subscribe
    public void onEvent(EventMsgBean event) {
        eventCode = event.getCode();
    }

    private <T> Recorder<T> send(Observable<BaseResponse<T>> request) {
        Recorder<T> recorder = new Recorder<>();
        // Wraps the request in the screen's schedulers and lifecycle binding, as app code does;
        // with trampoline it completes inside subscribe.
        request.compose(screen.bindSchedulers(screen.<BaseResponse<T>>bindToLifecycle())).subscribe(recorder);
        return recorder;
    }

    private UserBean signIn(String phone) {
        // Requesting the code first is what gives the server a code for lastSmsCode to return.
        send(screen.apiService.sendLoginVerificationCode(new VerificationCodeRequestBean(phone)));
        Recorder<EncryptionUserInfoBean> login = send(screen.apiService.login(new LoginRequestBean(1, phone, server.lastSmsCode(phone))));
        // The login result holds the user as an encrypted string, which is decrypted and parsed
        // with Gson.
        return new Gson().fromJson(AesUtils.decrypt("AES_KEY_PLACEHOLDER", login.result.getAesencoderStr()), UserBean.class);
    }

    @Test
    public void signedInRequestCarriesTheSessionHeaders() {
        UserBean user = signIn("13900000001");
        // Sets the signed-in user whose session the next request is expected to carry.
        SessionHelper.setUser(user);

        // the token header names the user; the deviceToken header keys the device the app reports
        Recorder<EncryptionUserInfoBean> init = send(screen.apiService.updateInitData(new InitAPPDataRequestBean()));
        assertEquals("ok", init.got);
        UserBean again = new Gson().fromJson(AesUtils.decrypt("AES_KEY_PLACEHOLDER", init.result.getAesencoderStr()), UserBean.class);
        // The server resolved the request to the same user that signed in.
        assertEquals(user.getUid(), again.getUid());
        String deviceToken = DeviceTokenUtils.getDeviceToken(screen);
        // The server holds a device row whose uuid equals the device token the app reports.
        assertFalse(server.store().where("devices", "uuid", deviceToken).isEmpty());
    }

    @Test
    public void failuresReachOnFailureOrStaySilent() {
        // a wrong SMS code: the server's message goes to onFailure and is shown
        send(screen.apiService.sendLoginVerificationCode(new VerificationCodeRequestBean("13900000002")));
        Recorder<EncryptionUserInfoBean> login = send(screen.apiService.login(new LoginRequestBean(1, "13900000002", "x")));
        // Code and message are joined by a space, giving "422 验证码错误".
        assertEquals("422 验证码错误", login.got);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // -4001 and -7002 end silently
        for (String code : new String[] {"-4001", "-7002"}) {
            Recorder<String> quiet = new Recorder<>();
            // Feeds a parsed response straight to onNext without a request; the raw BaseResponse
            // type is accepted by the unchecked call.
            quiet.onNext(new Gson().fromJson("{\"code\":" + code + ",\"message\":\"m\"}", BaseResponse.class));
            // Neither onSuccess nor onFailure ran.
            assertNull(quiet.got);
        }

        // a transport error reports CODE_UNKNOWN
        Recorder<String> offline = new Recorder<>();
        offline.onError(new ConnectException("refused"));
        // The exception's message follows the code: CODE_UNKNOWN, a space, then "refused".
        assertEquals(ResultCode.CODE_UNKNOWN + " refused", offline.got);
    }

    @Test
    public void expiredTokenLogsOut() {
        // A token the server never issued, for an arbitrary uid.
        SessionHelper.setUser(new Gson().fromJson("{\"uid\":3,\"authenticationToken\":\"never-given-out\"}", UserBean.class));

        Recorder<EncryptionUserInfoBean> init = send(screen.apiService.updateInitData(new InitAPPDataRequestBean()));
        // Only the prefix is checked, since the message text comes from the server.
        assertTrue(init.got.startsWith(ResultCode.CODE_TOKEN_EXPIRED + " "));
        assertNull(SessionHelper.getUser());
        // Logging out also posts the LOGOUT event code to EventBus.
        assertEquals(Integer.valueOf(EventCode.LOGOUT), eventCode);
    }
}
