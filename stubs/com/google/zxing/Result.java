// Stand-in for com.google.zxing.Result (ZXing), the decoded code a barcode scanner hands over; the
// scanner library it comes with is not served here.
package com.google.zxing;

/** A decoded barcode: its text. */
public final class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
