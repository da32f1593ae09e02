/*
 * Lets the real TabHost, TabWidget and TabActivity code run under Robolectric and gives each tab a
 * real activity. Host, Spec, Tab and Group replace Robolectric's default shadows with empty ones,
 * so the framework's own methods run. Local replaces LocalActivityManager: it builds one
 * controller per tab id the first time startActivity sees that id, and keeps at most the shown tab
 * resumed, following the host's dispatchResume and dispatchPause, which may come before or after a
 * tab is started.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.LinkedHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test stand-in for the device's tab host. Robolectric's own shadows fake TabHost and TabActivity
 * (no tab indicators, no tab activities), and the platform cannot launch an embedded activity on
 * the host. With these shadows (@Config(shadows = {Tabs.Host.class, Tabs.Spec.class, Tabs.Tab.class,
 * Tabs.Group.class, Tabs.Local.class})) the real TabHost, TabWidget and TabActivity run, and each tab's
 * activity is launched through Robolectric and shown in the tab content, as LocalActivityManager does.
 */
public final class Tabs {

	private Tabs() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tab extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	/** Single-activity mode: the shown tab's activity is resumed with the host, the one left is paused. */
	@Implements(LocalActivityManager.class)
	public static class Local {
		/**
		 * Controllers by tab id, in first-start order; each lives until dispatchDestroy.
		 */
		private final LinkedHashMap<String, ActivityController<? extends Activity>> tabs = new LinkedHashMap<>();
		private String current;
		/**
		 * Follows the host's state, so a tab started while the host is paused is only created and
		 * started, and is resumed on the next dispatchResume.
		 */
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> tab = tabs.get(id);
			if (tab == null) {
				try {
					// The activity class is the one named in the intent's component; create, start
					// and postCreate run only on this first visit.
					tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalArgumentException(e);
				}
				tabs.put(id, tab.create().start().postCreate(null));
			}
			// Starting the current id again returns its window with no lifecycle calls.
			if (!id.equals(current)) {
				if (resumed && current != null)
					tabs.get(current).pause();
				current = id;
				if (resumed)
					tab.resume();
			}
			// TabHost puts this window's decor view into the tab content.
			return tab.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : tabs.get(current).get();
		}

		@Implementation
		protected String getCurrentId() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return tabs.containsKey(id) ? tabs.get(id).get() : null;
		}

		@Implementation
		protected void dispatchCreate(Bundle state) {
		}

		@Implementation
		protected Bundle saveInstanceState() {
			return null;
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null)
				tabs.get(current).resume();
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (resumed && current != null)
				tabs.get(current).pause();
			resumed = false;
		}

		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Destroys every tab ever started and forgets them, so a later startActivity builds
			// new ones.
			for (ActivityController<? extends Activity> tab : tabs.values())
				tab.destroy();
			tabs.clear();
			current = null;
		}
	}
}
