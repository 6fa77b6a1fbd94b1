/*
 * Class that declares no fields or methods and holds no state.
 */
package bribevan.android.watchface.base.billing;

public class Inventory {

}
