/*
 * Prints a list of bitmaps through the Android print framework, one bitmap per PDF page. onLayout
 * creates a PrintedPdfDocument for the chosen attributes and reports the page count. onWrite then
 * draws each bitmap onto its own page, writes the PDF to the destination and closes the document.
 * mPdfDocument is shared between the two callbacks, so onWrite relies on an earlier onLayout, and
 * the field is null again after every write.
 */
package com.alvabex.treasy.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
    PrintedPdfDocument mPdfDocument;
    Activity activity;
    List<Bitmap> mBitMapList;

    public MyPrintDocumentAdapter(Activity activity, List<Bitmap> mBitMapList) {
        this.activity = activity;
        this.mBitMapList = mBitMapList;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback,
            Bundle metadata) {
        // Each layout pass builds a new document, so page size and margins follow newAttributes.
        mPdfDocument = new PrintedPdfDocument(activity, newAttributes);
        if (cancellationSignal.isCanceled()) {  //响应取消请求
            callback.onLayoutCancelled();
            return;
        }
        //计算打印的页数
        int pages = mBitMapList.size();
        // An empty list fails the layout instead of producing an empty PDF; three bitmaps, for
        // example, report a page count of 3. The true passed to onLayoutFinished tells the
        // framework the layout changed, so it asks for a fresh write.
        if (pages > 0) {
            //返回正在创建PDF文件
            PrintDocumentInfo info = new PrintDocumentInfo
                    .Builder("volunteer.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pages)
                    .build();
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed("Page count calculation failed.");
        }
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
            CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Cancellation is checked after each page is started. On cancel the document is closed and
        // set to null, so another write needs a new onLayout first.
        for (int i = 0; i < mBitMapList.size(); i++) {
            // Start a page
            PdfDocument.Page page = mPdfDocument.startPage(i);
            if (cancellationSignal.isCanceled()) {
                //响应打印取消请求
                callback.onWriteCancelled();
                mPdfDocument.close();
                mPdfDocument = null;
                return;
            }
            //使用图片创建PDF页面
            drawPage(page, i);

            //完成页面
            mPdfDocument.finishPage(page);
        }
        // The finally block closes and clears the document on success and on IOException alike; on
        // failure the early return keeps onWriteFinished from also being reported.
        try {
            //将内容写入文件
            mPdfDocument.writeTo(
                    new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            mPdfDocument.close();
            mPdfDocument = null;
        }
        //响应写入的成功完成请求
        callback.onWriteFinished(pageRanges);

    }

    /**
     * Draws the bitmap at the page's top-left corner at its own pixel size through an identity
     * Matrix, with no scaling to fit the page.
     */
    private void drawPage(PdfDocument.Page page, int pageNum) {
        //获得一个画布对象
        Canvas canvas = page.getCanvas();
        page.getInfo().getPageHeight();
        //创建画笔
        Paint paint = new Paint();
        //设置画笔颜色
        paint.setColor(Color.BLACK);
        //设置文本大小
        paint.setTextSize(5);
        //将图片绘制在画布上
        canvas.drawBitmap(mBitMapList.get(pageNum), new Matrix(), paint);
    }
}
