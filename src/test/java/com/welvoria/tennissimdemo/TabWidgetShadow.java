package com.welvoria.tennissimdemo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Host shim for the tests: Robolectric's TabHost records each tab but puts no indicator in the
 * TabWidget, where a phone puts one holding the platform's icon view. This adds that indicator,
 * so that ParentTab and PlayTab can dress their tabs; the tabs' activities are started by the
 * tests themselves, as Robolectric embeds none.
 */
@Implements(TabHost.class)
public class TabWidgetShadow extends ShadowTabHost {

	@RealObject
	private TabHost host;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		LinearLayout indicator = new LinearLayout(host.getContext());
		ImageView icon = new ImageView(host.getContext());
		icon.setId(android.R.id.icon);
		indicator.addView(icon);
		host.getTabWidget().addView(indicator);
	}
}
