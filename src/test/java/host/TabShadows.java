/*
 * Robolectric shadows registered against tab classes, so the platform code runs in place of the
 * stock recording versions. Local activities are then really created inside a TabActivity. The
 * last shadow stops the platform's sandbox check from being reached with a null context.
 */
package host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part, not the app's: Robolectric's stock shadows of TabHost, TabSpec, TabActivity and
 * ActivityGroup only record intents, so no tab activity would ever be created. These empty
 * overrides let the platform's own TabHost and LocalActivityManager run. Registered in
 * robolectric.properties.
 */
public class TabShadows {
	/**
	 * Extending ShadowViewGroup keeps the usual view-group shadow for TabHost while dropping only
	 * the tab-specific one.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Extending ShadowActivity keeps shadowOf(...).getNextStartedActivity() working on tab hosts,
	 * which the tests rely on.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/** SDK 35 asks this with a null context for every local activity; none is a sandbox one. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so every local activity is started as an ordinary one.
			return false;
		}
	}
}
