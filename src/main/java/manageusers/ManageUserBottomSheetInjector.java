/*
 * Declares the no-argument injection call the bottom sheet casts its component to.
 */
package manageusers;

public interface ManageUserBottomSheetInjector {
    void injectManageUsers();
}
