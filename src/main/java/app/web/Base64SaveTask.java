/*
 * Saves a file that a page passed as base64 text, in two stages selected by mode. The mode-0 task,
 * built with the bridge as the first argument, checks the bridge's currentUrl supplier and only
 * then queues a mode-1 copy on the bridge's executor. The mode-1 task, built with the data first,
 * strips any data-URL prefix, enforces size limits, cleans the file name and MIME type, and calls
 * saveToDownloads. Each path through the mode-1 stage ends with one message passed to showError.
 */
package app.web;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.Base64;

import fr.easypresence.easyconv.EasyConvDownloadBridge;
import fr.easypresence.easyconv.R;

public final class Base64SaveTask implements Runnable {

    /**
     * A value of 0 means check, then queue; 1 means decode and save. The two constructors differ
     * only in argument order and in the mode they set.
     */
    public final int mode;
    public final String data;
    public final EasyConvDownloadBridge bridge;
    public final String fileName;
    public final String mimeType;

    public Base64SaveTask(String dataUrlOrBase64, EasyConvDownloadBridge easyConvDownloadBridge, String fileName, String mimeType) {
        this.mode = 1;
        this.data = dataUrlOrBase64;
        this.bridge = easyConvDownloadBridge;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public Base64SaveTask(EasyConvDownloadBridge easyConvDownloadBridge, String data, String fileName, String mimeType) {
        this.mode = 0;
        this.bridge = easyConvDownloadBridge;
        this.data = data;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EasyConvDownloadBridge easyConvDownloadBridge = this.bridge;
                Q0.e_2.e(easyConvDownloadBridge, "this$0");
                // Only save while the current page belongs to the trusted site
                if (UrlUtils.isTrustedUrl(easyConvDownloadBridge.currentUrl.invoke())) {
                    easyConvDownloadBridge.executor.execute(new Base64SaveTask(this.data, easyConvDownloadBridge, this.fileName, this.mimeType));
                    return;
                }
                return;
            default:
                String dataUrlOrBase64 = this.data;
                String fileName = this.fileName;
                EasyConvDownloadBridge easyConvDownloadBridge2 = this.bridge;
                Q0.e_2.e(easyConvDownloadBridge2, "this$0");
                Context context = easyConvDownloadBridge2.context;
                try {
                    String base64 = dataUrlOrBase64;
                    // Everything up to and including "base64," is removed, so
                    // "data:image/png;base64,iVBOR" becomes "iVBOR"; text without the marker is
                    // decoded as given.
                    int markerIndex = dataUrlOrBase64.indexOf("base64,");
                    if (markerIndex != -1) {
                        base64 = dataUrlOrBase64.substring("base64,".length() + markerIndex, dataUrlOrBase64.length());
                    }
                    // The encoded length is capped before decoding, so an oversized string is
                    // rejected without allocating its decoded bytes.
                    if (base64.length() > 6991530) {
                        String fileTooLarge = context.getString(R.string.error_download_failed);
                        Q0.e_2.d(fileTooLarge, "getString(...)");
                        easyConvDownloadBridge2.showError(fileTooLarge);
                        return;
                    }
                    // Invalid base64 makes Base64.decode throw, which ends in the catch below with
                    // the failure message.
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                    Q0.e_2.b(bytes);
                    // Empty results and anything over 5242880 decoded bytes are refused.
                    if (bytes.length == 0 || bytes.length > 5242880) {
                        String fileTooLarge2 = context.getString(R.string.error_download_failed);
                        Q0.e_2.d(fileTooLarge2, "getString(...)");
                        easyConvDownloadBridge2.showError(fileTooLarge2);
                        return;
                    }
                    String safeName = UrlUtils.sanitizeFileName(fileName, "easyconv-fichier");
                    String mime = this.mimeType;
                    if (mime != null) {
                        mime = StringsKt.trim(mime).toString();
                        // A blank type, or one starting with text/html in any case, such as
                        // "TEXT/HTML; charset=utf-8", is replaced by application/octet-stream
                        // below.
                        if (mime.length() <= 0 || mime.regionMatches(true, 0, "text/html", 0, 9)) {
                            mime = null;
                        }
                    }
                    if (mime == null) {
                        mime = "application/octet-stream";
                    }
                    easyConvDownloadBridge2.saveToDownloads(bytes, safeName, mime);
                    // The success message uses the sanitized file name, not the name the page
                    // supplied.
                    String string = context.getString(R.string.download_saved, safeName);
                    Q0.e_2.d(string, "getString(...)");
                    easyConvDownloadBridge2.showError(string);
                    return;
                } catch (Exception unused) {
                    String fileTooLarge3 = context.getString(R.string.error_download_failed);
                    Q0.e_2.d(fileTooLarge3, "getString(...)");
                    easyConvDownloadBridge2.showError(fileTooLarge3);
                    return;
                }
        }
    }
}
