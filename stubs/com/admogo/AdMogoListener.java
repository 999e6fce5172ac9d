// Stand-in for the AdMogo ad SDK (not served by any registry): the listener the banner calls.
package com.admogo;

public interface AdMogoListener {
	void onClickAd();

	void onFailedReceiveAd();

	void onReceiveAd();
}
