package com.bridarel.langooo;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Screen tests' session: a user signed in as the app does it, and waiting for the server's answers. */
public final class TestSession {

    private TestSession() {
    }

    /** Signs the user of that phone in as LoginCodeActivity does: the code sent, /user/login, the decrypted user kept. */
    public static UserBean signIn(String phone) {
        TestServer.get();
        ApiService api = ApiClient.getInstance().getApiService();
        api.sendLoginVerificationCode(new VerificationCodeRequestBean(phone)).blockingFirst();
        String sealed = api.login(new LoginRequestBean(1, phone, TestServer.get().lastSmsCode(phone))).blockingFirst().getResult().getAesencoderStr();
        UserBean user = new Gson().fromJson(AesUtils.decrypt("AES_KEY_PLACEHOLDER", sealed), UserBean.class);
        SessionHelper.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers come back on Rx io threads); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The condition, read while the stand-in's server threads are not changing its store (they lock it). */
    private static boolean holds(BooleanSupplier condition) {
        synchronized (TestServer.get().store()) {
            return condition.getAsBoolean();
        }
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    public static void giveResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of the list's data item at position (after the adapter's header, if any). */
    public static View row(RecyclerView list, int position) {
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
