/*
 * Component entry point the community-switch base calls once; it takes no fragment argument.
 */
package injection.communityswitch;

public interface CommunitySwitchInjector {
	void injectCommunitySwitchFragment();
}
