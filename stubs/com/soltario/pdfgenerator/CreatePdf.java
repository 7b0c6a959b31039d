// Stand-in for the HTML-to-PDF generator library: writes the text of the HTML content (tags
// stripped) line by line onto pages of the chosen size with android.graphics.pdf.PdfDocument.
package com.soltario.pdfgenerator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.text.Html;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CreatePdf {

    public interface PdfCallbackListener {
        void onFailure(String errorMsg);

        void onSuccess(String filePath);
    }

    private static final float MARGIN = 36f;
    private static final float TEXT_SIZE = 12f;

    private final Context context;
    private String pdfName;
    private boolean printDialog;
    private String contentBaseUrl;
    private PrintAttributes.MediaSize pageSize = PrintAttributes.MediaSize.ISO_A4;
    private String content;
    private String filePath;
    private PdfCallbackListener callbackListener;

    public CreatePdf(Context context) {
        this.context = context;
    }

    /** The file name without ".pdf". */
    public CreatePdf setPdfName(String pdfName) {
        this.pdfName = pdfName;
        return this;
    }

    /** Kept, but no print dialog is opened: the host has no print service. */
    public CreatePdf openPrintDialog(boolean open) {
        this.printDialog = open;
        return this;
    }

    /** Kept, but unused: only the text of the content is drawn, so nothing is fetched. */
    public CreatePdf setContentBaseUrl(String baseUrl) {
        this.contentBaseUrl = baseUrl;
        return this;
    }

    public CreatePdf setPageSize(PrintAttributes.MediaSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The HTML to print. */
    public CreatePdf setContent(String content) {
        this.content = content;
        return this;
    }

    /** The folder to write into; it is created if missing. */
    public CreatePdf setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public CreatePdf setCallbackListener(PdfCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        return this;
    }

    /**
     * Writes filePath/pdfName.pdf, then calls onSuccess with its path, or onFailure with the
     * reason, before returning.
     */
    public void create() {
        if (content == null || pdfName == null || filePath == null || pageSize == null) {
            fail("Content, PDF name, file path and page size must all be set");
            return;
        }
        File folder = new File(filePath);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            fail("Couldn't create folder " + folder);
            return;
        }
        File file = new File(folder, pdfName + ".pdf");
        String text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString();
        // Page size in points: 72 to the inch, the media size is in thousandths of an inch.
        int width = Math.round(pageSize.getWidthMils() * 72f / 1000f);
        int height = Math.round(pageSize.getHeightMils() * 72f / 1000f);

        PdfDocument document = new PdfDocument();
        try {
            Paint paint = new Paint();
            paint.setTextSize(TEXT_SIZE);
            float lineHeight = paint.descent() - paint.ascent();
            float textWidth = width - 2 * MARGIN;
            int pageNumber = 1;
            PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(width, height, pageNumber).create());
            float y = MARGIN - paint.ascent();
            for (String line : text.split("\n", -1)) {
                int start = 0;
                do {
                    // A line wider than the page is wrapped; at least one character per row.
                    int count = paint.breakText(line, start, line.length(), true, textWidth, null);
                    count = Math.max(1, Math.min(count, line.length() - start));
                    if (y + paint.descent() > height - MARGIN) {
                        document.finishPage(page);
                        pageNumber++;
                        page = document.startPage(
                                new PdfDocument.PageInfo.Builder(width, height, pageNumber).create());
                        y = MARGIN - paint.ascent();
                    }
                    Canvas canvas = page.getCanvas();
                    if (start < line.length()) {
                        canvas.drawText(line, start, start + count, MARGIN, y, paint);
                    }
                    y += lineHeight;
                    start += count;
                } while (start < line.length());
            }
            document.finishPage(page);
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (IOException | RuntimeException e) {
            fail("Couldn't write " + file + ": " + e.getMessage());
            return;
        } finally {
            document.close();
        }
        if (callbackListener != null) {
            callbackListener.onSuccess(file.getAbsolutePath());
        }
    }

    private void fail(String message) {
        if (callbackListener != null) {
            callbackListener.onFailure(message);
        }
    }
}
