// Stand-in for the AdMogo ad SDK (not served by any registry): a plain banner area that shows
// no ads and uses no network; a click on it calls the listener's onClickAd().
package com.admogo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdMogoLayout extends FrameLayout {
	private AdMogoListener listener;

	public AdMogoLayout(Activity activity, String appId) {
		super(activity);
		setMinimumHeight(48);
		setBackgroundColor(Color.DKGRAY);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAd();
				}
			}
		});
	}

	public void setAdMogoListener(AdMogoListener adMogoListener) {
		listener = adMogoListener;
	}
}
