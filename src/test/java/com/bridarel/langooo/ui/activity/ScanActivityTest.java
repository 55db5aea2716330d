/*
 * Robolectric tests scan an image picked from the gallery, starting from the Mine tab. mineTab
 * signs in, grants the camera permission and taps the scan button until the scanner has been
 * started for a result. pick answers the scanner's gallery request with a file URI, and qr draws a
 * real QR code into a PNG with ZXing. The scanner's result intent is then handed back to the main
 * screen, and the screen that main starts next, if any, is checked.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** Scan from the Mine tab: the QR code's URL opens in the web view. */
    @Test
    public void scannedUrlOpensInTheWebView() throws Exception {
        MainTabActivity main = mineTab();
        // The request intent is kept, because receiveResult must be given the same intent to route
        // the answer back to main.
        ShadowActivity.IntentForResult scanning = shadowOf(main).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanning.intent).setup().get();
        pick(scan, qr("http://webview.demoapp.example/#/invite?code=8"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Main only sees the scanner's result once it is passed back here.
        shadowOf(main).receiveResult(scanning.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL travels in the "data" bundle under "url", unchanged from the code's text.
        assertEquals("http://webview.demoapp.example/#/invite?code=8", web.getBundleExtra("data").getString("url"));
    }

    /** A picture without a code keeps the scanner open with a notice; a code that holds no web address opens nothing. */
    @Test
    public void noCodeOrNoUrlOpensNothing() throws Exception {
        MainTabActivity main = mineTab();
        ShadowActivity.IntentForResult scanning = shadowOf(main).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanning.intent).setup().get();
        File blank = File.createTempFile("blank", ".png");
        // A new TYPE_INT_RGB image starts with every pixel zero, so the 60x60 picture is plain
        // black and holds no code.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", blank);
        pick(scan, blank);
        assertFalse(scan.isFinishing());
        // No code means the scanner does not finish and shows the scan_no_code toast.
        assertEquals(scan.getString(R.string.scan_no_code), ShadowToast.getTextOfLatestToast());

        pick(scan, qr("invite code 8"));
        // Text that is not a web address is still returned, under SCAN_RESULT.
        assertEquals("invite code 8", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
        // Clearing earlier starts makes the null check below depend only on this result.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(scanning.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A signed-in user taps the Mine tab's scan button with the camera allowed; the scanner is started for its result. */
    private static MainTabActivity mineTab() {
        TestSession.signIn("13800000001");
        // The permission is granted before main is built, so the scan button's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Each poll taps the button if the Mine view has created it yet, and stops once a
        // start-for-result is queued; peek leaves that request for the caller to take.
        Screens.waitFor(() -> {
            View scan = main.findViewById(R.id.imbtn_scan);
            if (scan != null) {
                scan.performClick();
            }
            return shadowOf(main).peekNextStartedActivityForResult() != null;
        });
        return main;
    }

    /** The user picks the image in the gallery the scanner opens. */
    private static void pick(ScanActivity scan, File image) {
        scan.findViewById(R.id.tv_scan_album).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        // The album button must start an ACTION_GET_CONTENT request; the reply carries the image's
        // file URI as its data.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static File qr(String text) throws Exception {
        // Encodes the text into a 200x200 module matrix, the same size as the image drawn below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black pixels and the rest white.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
