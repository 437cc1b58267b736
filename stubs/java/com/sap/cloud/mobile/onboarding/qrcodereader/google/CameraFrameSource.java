// Stand-in for the camera (a device) behind the QR code reader of the onboarding library: a plain stand-in that lets
// the scanner run without a camera. What the camera sees is handed in as an image (showImage/showFrame); each frame
// goes to the barcode detector, here ZXing (ML Kit's detector needs native code that does not load on the JVM), and
// the first barcode found reaches the listener of the open camera on the main thread as a Play services Barcode.
// A FrameListener (the Compose scanners' camera preview) gets the frame itself and hands it to its own detector.
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;

public final class CameraFrameSource {
    public interface Listener {
        void onBarcode(Barcode barcode);
    }

    /** A camera whose frames go to the opener's own detector; true when it read something in the frame. */
    public interface FrameListener extends Listener {
        boolean onFrame(Bitmap frame);

        @Override
        default void onBarcode(Barcode barcode) {
        }
    }

    private static CameraFrameSource open;
    private final Listener listener;

    private CameraFrameSource(Listener listener) {
        this.listener = listener;
    }

    /** Opens the camera; each barcode it reads goes to the listener until stop. */
    public static synchronized CameraFrameSource start(Listener listener) {
        open = new CameraFrameSource(listener);
        return open;
    }

    public synchronized void stop() {
        if (open == this) open = null;
    }

    /** The camera sees the image in this file; true when a barcode was read and handed to an open camera's listener. */
    public static boolean showImage(String path) throws IOException {
        Bitmap frame;
        try (FileInputStream in = new FileInputStream(path)) {
            frame = BitmapFactory.decodeStream(in);
        }
        return frame != null && showFrame(frame);
    }

    public static boolean showFrame(Bitmap frame) {
        CameraFrameSource camera;
        synchronized (CameraFrameSource.class) {
            camera = open;
        }
        if (camera == null) return false;
        if (camera.listener instanceof FrameListener) return ((FrameListener) camera.listener).onFrame(frame);
        Barcode barcode = detect(frame);
        if (barcode == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> camera.listener.onBarcode(barcode));
        return true;
    }

    /** ZXing's reading of the frame, or null when it holds no barcode. */
    public static Result decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }

    static Barcode detect(Bitmap frame) {
        Result result = decode(frame);
        if (result == null) return null;
        Barcode barcode = new Barcode();
        barcode.rawValue = result.getText();
        barcode.displayValue = result.getText();
        barcode.valueFormat = result.getText().startsWith("http") ? Barcode.URL : Barcode.TEXT;
        switch (result.getBarcodeFormat()) {
            case QR_CODE: barcode.format = Barcode.QR_CODE; break;
            case EAN_13: barcode.format = Barcode.EAN_13; break;
            case EAN_8: barcode.format = Barcode.EAN_8; break;
            case CODE_128: barcode.format = Barcode.CODE_128; break;
            case DATA_MATRIX: barcode.format = Barcode.DATA_MATRIX; break;
            default: barcode.format = Barcode.ALL_FORMATS;
        }
        return barcode;
    }
}
