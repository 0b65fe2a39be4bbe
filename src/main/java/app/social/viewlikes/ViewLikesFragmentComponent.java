/*
 * Declares the argument-less injection call that HiltViewLikesBottomSheetFragment makes on first
 * attach.
 */
package app.social.viewlikes;

public interface ViewLikesFragmentComponent {

  void injectViewLikesFragment();
}
