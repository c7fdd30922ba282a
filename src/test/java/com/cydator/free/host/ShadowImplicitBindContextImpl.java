package com.cydator.free.host;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host part: Robolectric refuses every implicit service Intent, while the platform refuses one
 * only for apps that target Lollipop or later. This shadow follows the platform's rule, so that
 * Farm3 binds its services by implicit Intent as the app does on a phone.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowImplicitBindContextImpl extends ShadowContextImpl {

	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
				>= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}
}
