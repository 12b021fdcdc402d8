// stand-in for androidmads.library.qrgenearator.QRGContents of QRGenerator (com.github.androidmads:QRGenerator, not served
// by Maven Central): the content type the app passes.
package androidmads.library.qrgenearator;

public final class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
