/*
 * Renders a string as a QR code bitmap with ZXing and can paste a scaled logo over its centre.
 * createQrCode encodes the text as UTF-8 into a BitMatrix of the requested size and copies it
 * pixel by pixel into an ARGB_8888 Bitmap. overlayLogo then draws that bitmap onto a fresh canvas
 * and draws the logo on top, scaled to a fifth of the QR width around the centre. Both methods
 * return null on their failure paths, so callers that chain them must check the result.
 */
package com.bridarel.langooo_lib.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    /***
     * 将字符串转为二维码图片
     *
     * @param str
     *            二维码对应的字符串
     * @param widthPix
     *            图片的宽度
     * @param heightPix
     *            图片的长度
     * @return 生成的二维码图片
     */
    public static Bitmap createQrCode(String str, int widthPix, int heightPix) {
        try {
            // Null or empty text returns null without calling the encoder.
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }
            // 生成二维矩阵,编码时指定大小
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // 下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            /**
             * 必须使用两层嵌套循环来构造二维码图片对象。由于生成的二维码是一个每行每列的数据都是布尔类型的二维码数据。
             * 但是当前我们要使用的构造Bitmap的方法是一维的int数组，因此必须将二维bool数组转为一维的int数组。 写嵌套循环构造Bitmap的代码：
             */
            int[] pixels = new int[widthPix * heightPix];
            // Fills row by row: index y * widthPix + x matches the stride passed to setPixels
            // below. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            // 创建位图并填充像素
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The scale factor makes the drawn logo one fifth of the QR width, so a 500 px code with a 200
     * px logo uses 500 / 5 / 200 = 0.5. Scaling about the QR centre, with the logo drawn centred
     * in unscaled coordinates, keeps the scaled logo centred.
     */
    public static Bitmap overlayLogo(Bitmap qr, Bitmap logo) {
        if (qr == null)
            return null;
        // A missing logo, or one with zero size, returns the original QR bitmap unchanged, while a
        // zero-sized QR bitmap returns null.
        if (qr == null || logo == null) {
            return qr;
        }
        int qrWidth = qr.getWidth(); // 二维码图片的宽
        int qrHeight = qr.getHeight();// 二维码图片的高
        int logoWidth = logo.getWidth(); // logo图片的宽
        int logoHeight = logo.getHeight();// logo图片的高

        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qr;
        }
        // 获取合成比例,logo宽度为二维码宽度的1/5
        float roate = qrWidth * 1.0f / 5.0f / logoWidth;

        // 获取二维码的画布
        Bitmap newPic = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Bitmap result = null;
        try {
            // If drawing throws, result stays null and null is returned in place of a partly drawn
            // bitmap.
            Canvas canvas = new Canvas(newPic);
            // 首先将二维码的绘制到画布上
            canvas.drawBitmap(qr, 0, 0, null);
            // 调整图形缩放的中心为二维码的中心点
            canvas.scale(roate, roate, qrWidth / 2, qrHeight / 2);

            /**
             * 绘制logo,坐标为二维码与logo宽(高)之差除以2
             **/
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            // 保存画布状态
            canvas.save();
            // 恢复画布状态
            canvas.restore();
            result = newPic;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return result;
    }
}
