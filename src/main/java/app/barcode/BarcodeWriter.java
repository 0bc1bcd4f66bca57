/*
 * Encodes a string into a ZXing bit matrix for the given barcode format, taking a raw map of
 * options.
 */
package app.barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

public interface BarcodeWriter {
    BitMatrix encode(String str, BarcodeFormat barcodeFormat, Map map) throws WriterException;
}
