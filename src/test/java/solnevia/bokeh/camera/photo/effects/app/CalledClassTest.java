/*
 * Checks when ShareActivity brings up the rate dialog and what each answer in it does. started
 * counts app starts through RateMeDialogTimer and then moves the recorded first start back by a
 * number of days. Starts accumulate within a test because the preferences persist. rateDialog runs
 * the main looper so the dialog fragment is committed before it is looked up by tag.
 */
package solnevia.bokeh.camera.photo.effects.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.github.martarodriguezm.rateme.OnRatingListener;
import com.github.martarodriguezm.rateme.OnRatingListener.RatingAction;
import com.github.martarodriguezm.rateme.RateMeDialogTimer;

import java.util.EnumSet;

import solnevia.bokeh.camera.photo.effects.activity.ShareActivity;

/**
 * The rate prompt that ShareActivity asks for, and what each answer does.
 */
@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // rate_type is static, so each test starts it from 0.
        ShareActivity.rate_type = 0;
    }

    /** Counts app starts, the first of them the given number of days ago. */
    private void started(int starts, int daysAgo) {
        for (int start = 0; start < starts; start++) {
            RateMeDialogTimer.onStart(context);
        }
        // 86,400,000 ms is one day, so started(6, 3) records six starts with the first one three
        // days ago.
        context.getSharedPreferences("rate_me", Context.MODE_PRIVATE).edit()
                .putLong("first_start", System.currentTimeMillis() - daysAgo * 86_400_000L).commit();
    }

    private static Fragment rateDialog(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private static Fragment rateDialogOnShare() {
        return rateDialog(Robolectric.buildActivity(ShareActivity.class).setup().get());
    }

    @Test
    public void shareAsksForARatingOnceTheTimerAllows() {
        started(6, 3);
        // Six starts and three days are enough for the prompt.
        assertNotNull(rateDialogOnShare());
    }

    @Test
    public void shareAsksNothingTooEarlyOrOnceRated() {
        started(5, 3);
        // Five starts are too few. One more start makes six, but with the first start moved to two
        // days ago it is too early. The next case keeps six starts at three days but marks the app
        // rated, so no dialog appears.
        assertNull(rateDialogOnShare());
        started(1, 2);
        assertNull(rateDialogOnShare());
        started(0, 3);
        context.getSharedPreferences("rate_me", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
        assertNull(rateDialogOnShare());
    }

    @Test
    public void showRateMeIgnoresTheTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalledClass.showRateMe(activity);
        assertNotNull(rateDialog(activity));
    }

    @Test
    public void listedAnswersResetRateTypeAndClearTheOptOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalledClass.showRateMe(activity);
        // The listener CalledClass gave the dialog is read from the fragment's field, so it can be
        // called with each action directly.
        OnRatingListener listener = ReflectionHelpers.getField(rateDialog(activity), "listener");
        EnumSet<RatingAction> listed = EnumSet.of(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, RatingAction.SHARED_APP,
                RatingAction.DISMISSED_WITH_BACK_OR_CLICK, RatingAction.DISMISSED_WITH_CROSS);
        for (RatingAction action : RatingAction.values()) {
            ShareActivity.rate_type = 5;
            RateMeDialogTimer.setOptOut(context, true);
            // Before each call, rate_type is set to 5 and the opt-out is set, so both effects of
            // the answer can be seen. The rating value of 2 plays no part in the outcome.
            listener.onRating(action, 2);
            boolean reset = listed.contains(action);
            // Only the four listed actions set rate_type to -1 and clear the opt-out; every other
            // action leaves both unchanged.
            assertEquals(action.name(), reset ? -1 : 5, ShareActivity.rate_type);
            // shouldShowRateDialog with no days and no starts asks only whether the user opted out
            assertEquals(action.name(), reset, RateMeDialogTimer.shouldShowRateDialog(context, 0, 0));
        }
    }
}
