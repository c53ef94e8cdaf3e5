// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (dm7 barcode scanner), which no registry
// here serves. There is no camera to read from: the code comes from the field this view shows,
// typed and confirmed by the user, or from scan(code).
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.zxing.Result;

/**
 * The scanner's preview. While the camera is started and the preview runs, each code read goes to
 * the result handler, and the preview stops until resumeCameraPreview is called.
 */
public class ZXingScannerView extends FrameLayout {

    /** Told of each code read. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraStarted;
    private boolean previewRunning;
    private boolean flash;
    private final EditText codeInput;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        codeInput = new EditText(context);
        codeInput.setHint("Código de barras");
        codeInput.setTextColor(Color.WHITE);
        codeInput.setHintTextColor(Color.LTGRAY);
        codeInput.setSingleLine(true);
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.setOnEditorActionListener((view, actionId, event) -> {
            scan(codeInput.getText().toString());
            return true;
        });
        addView(codeInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
        previewRunning = true;
    }

    public void stopCamera() {
        cameraStarted = false;
        previewRunning = false;
    }

    /** Reads codes again, after the preview stopped on one; handler receives them from now on. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewRunning = cameraStarted;
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    public boolean getFlash() {
        return flash;
    }

    /** A code read by the scanner; ignored while the camera or its preview is stopped. */
    public void scan(String code) {
        if (!cameraStarted || !previewRunning || resultHandler == null || code.isEmpty()) {
            return;
        }
        previewRunning = false;
        resultHandler.handleResult(new Result(code));
    }
}
