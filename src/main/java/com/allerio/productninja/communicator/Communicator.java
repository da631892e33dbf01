/*
 * Central place for starting the app's screens. Each public method names one target activity and
 * forwards the caller's context and optional extras to one of two private helpers. Those helpers
 * build an explicit Intent for the target and start it. Only the catalogs screen is launched with
 * FLAG_ACTIVITY_CLEAR_TOP; every other target is started with the intent's default flags. Any data
 * the target reads must be put into the Bundle before the call.
 */
package com.allerio.productninja.communicator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.DetailActivityNew;
import com.allerio.productninja.activity.FullViewImageActivity;
import com.allerio.productninja.activity.HelpActivity;
import com.allerio.productninja.activity.HelpVideoFullScreenActivity;
import com.allerio.productninja.activity.ImageGalleryActivity;
import com.allerio.productninja.activity.KeywordCategoryWheelActivity;
import com.allerio.productninja.activity.PrepToSendActivity;
import com.allerio.productninja.activity.ProductKnowledgeActivity;
import com.allerio.productninja.activity.SearchActivity;
import com.allerio.productninja.activity.StartNewCatalogActivity;
import com.allerio.productninja.activity.ViewLotsActivity;

public class Communicator {

	public static void catalogsActivity(Context context, Bundle bundle) {
		// With clear-top, if a CatalogsActivity is already in the task, the activities above it
		// are finished instead of a second copy being stacked on top of them.
		callIntentWithBundleClrTop(context, bundle, CatalogsActivity.class);
	}

    public static void productKnowledgeActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, ProductKnowledgeActivity.class);
    }

	public static void helpActivity(Context context, Bundle bundle) {
		callIntentWithBundle(context, bundle, HelpActivity.class);
	}

    public static void helpVideoFullScreenActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, HelpVideoFullScreenActivity.class);
    }

    public static void viewLotsActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, ViewLotsActivity.class);
    }

    public static void imageGalleryActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, ImageGalleryActivity.class);
    }

    public static void fullViewImageActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, FullViewImageActivity.class);
    }

    public static void startNewCatalogActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, StartNewCatalogActivity.class);
    }

    public static void prepToSendActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, PrepToSendActivity.class);
    }

    public static void searchActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, SearchActivity.class);
    }
    public static void detailActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, DetailActivityNew.class);
    }
    public static void keywordCategoryWheelActivity(Context context, Bundle bundle) {
        callIntentWithBundle(context, bundle, KeywordCategoryWheelActivity.class);
    }
	/**
	 * Documentation - method calls an intent and carry bundle value With
	 * Clear Top flag
	 *
	 * @param context
	 * @param bundle
	 * @param activityClass
	 */
	private static void callIntentWithBundleClrTop(Context context, Bundle bundle, Class<?> activityClass) {
		Intent i = new Intent(context, activityClass);
		// A null bundle is allowed and simply launches the screen with no extras.
		if (bundle != null) {
			i.putExtras(bundle);
		}
		// setFlags replaces any flags already on the intent rather than adding to them.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * Documentation - method calls an intent with bundle value
	 *
	 * @param context
	 * @param bundle
	 * @param activityClass
	 */
	private static void callIntentWithBundle(Context context, Bundle bundle, Class<?> activityClass) {
		// The intent is explicit: the target class is fixed, so no resolution by action or
		// category takes place.
		Intent i = new Intent(context, activityClass);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		context.startActivity(i);
	}

}
