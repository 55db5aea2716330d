package com.bridarel.langooo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;

import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AesUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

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

    /** The picker the screen opened answers with a picture from the device; waits until the screen's upload is answered. */
    public static void pickPicture(Activity screen, int requestCode, String name) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(file.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, medias));
        waitUntil(() -> screen.findViewById(R.id.dialog_view) == null || !screen.findViewById(R.id.dialog_view).isShown());
    }

    /** The condition, read while the stand-in's server threads are not changing its store (they lock it). */
    private static boolean holds(BooleanSupplier condition) {
        synchronized (TestServer.get().store()) {
            return condition.getAsBoolean();
        }
    }
}
