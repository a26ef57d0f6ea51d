/*
 * Exercises Ads through MainActivity's Share and Back and through direct calls with each kind of
 * next step. The static click counter is reset before each activity is built, and running the main
 * looper lets an ad finish loading. An ad counts as shown when the latest dialog is still showing.
 * Closing it clicks a view in that dialog, and the assertions check that the next step runs only
 * then.
 */
package solnevia.bokeh.camera.photo.effects.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.nostra13.universalimageloader.core.ImageLoader;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.activity.MainActivity;
import solnevia.bokeh.camera.photo.effects.activity.ShareActivity;

/**
 * The interstitial shown before the next step, from MainActivity's Share and Back and through Ads' own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The click counter is static: every test starts it as a fresh app does.
        ReflectionHelpers.setStaticField(Ads.class, "countClickInterstitial", 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad on screen, or null. */
    private static Dialog shownAd() {
        // A dialog that was closed still comes back from getLatestDialog, so only a showing one
        // counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void closeAd() {
        // Takes the first child of the dialog's content and clicks that layout's second child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) shownAd().findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        idle();
    }

    @Test
    public void shareOpensShareActivityOnlyAfterTheAdIsClosed() {
        // Running the looper first lets the ad load, so Share has one to show.
        idle();
        activity.findViewById(R.id.share).performClick();
        assertNotNull(shownAd());
        assertNull(shadowOf(activity).getNextStartedActivity());
        closeAd();
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishesMainActivity() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdShowsOnTheThirdCallAndFinishesOnlyOnceClosed() {
        // With the counter reset to 1, the first two calls show no ad and finish the activity at
        // once, while the third shows one.
        Ads ads = new Ads(activity);
        idle();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ads.showInterstitial(first);
        ads.showInterstitial(first);
        assertNull(shownAd());
        assertTrue(first.isFinishing());
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        ads.showInterstitial(third);
        assertFalse(third.isFinishing());
        closeAd();
        assertTrue(third.isFinishing());
    }

    @Test
    public void withNoAdReadyTheNextStepRunsAtOnce() {
        Ads ads = new Ads(activity);
        // No idle follows, so no ad has loaded. Each of the three overloads then runs its step at
        // once: finishing, starting the class, or starting the given intent itself.
        ReflectionHelpers.setStaticField(Ads.class, "countClickInterstitial", 3);
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
        ads.showInterstitial(ShareActivity.class);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ads.showInterstitial(intent);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        assertNull(shownAd());
    }

    @Test
    public void selfInterstitialShowsAReadyAdAndLoadsTheNext() {
        Ads ads = new Ads(activity);
        // Before the looper runs no ad is ready, so nothing shows.
        ads.selfInterstitial(null);
        assertNull(shownAd());
        idle();
        ads.selfInterstitial(null);
        Dialog first = shownAd();
        assertNotNull(first);
        closeAd();
        ads.selfInterstitial(null);
        // A new dialog shows without another idle, so the next ad was already loading after the
        // first showed. selfInterstitial never finishes the activity, even with a null argument.
        assertTrue(shownAd() != null && shownAd() != first);
        assertFalse(activity.isFinishing());
    }
}
