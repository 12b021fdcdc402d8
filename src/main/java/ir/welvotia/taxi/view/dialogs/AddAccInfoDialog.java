/*
 * Empty class that declares no fields, methods or constructors.
 */
package ir.welvotia.taxi.view.dialogs;

public class AddAccInfoDialog {
}
