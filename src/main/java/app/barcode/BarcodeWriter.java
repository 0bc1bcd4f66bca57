package app.barcode;

import com.google.zxing.WriterException;

import java.util.Map;

import matrix.BitGrid;

public interface BarcodeWriter {
    /**
     * The map is raw, so hint key and value types are not checked at compile time.
     */
    BitGrid encode(String str, CodeFormat barcodeFormat, Map map) throws WriterException;
}
