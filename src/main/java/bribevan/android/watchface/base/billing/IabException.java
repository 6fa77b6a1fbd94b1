/*
 * Checked exception type that declares no fields, constructors or methods.
 */
package bribevan.android.watchface.base.billing;

public class IabException extends Exception {

}
