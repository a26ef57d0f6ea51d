/*
 * Builds and shows a styled rating dialog from the rateme library, either when that library's
 * timer allows it and the app is unrated, or unconditionally. The listener reacts to dismissals,
 * shares and refused feedback by setting ShareActivity.rate_type to -1 and passing false to the
 * timer's opt-out setting. The Context passed in must be an Activity, because the dialog is shown
 * through its fragment manager.
 */
package solnevia.bokeh.camera.photo.effects.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.activity.ShareActivity;

import com.github.martarodriguezm.rateme.OnRatingListener;
import com.github.martarodriguezm.rateme.RateMeDialog;
import com.github.martarodriguezm.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {


    public static void RateUs(Context context) {
        // Shows the rate dialog once the timer allows it and the app was not rated yet
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)) {
            if (!RateMeDialogTimer.wasRated(context)) {
                showCustomRateMeDialog(context);
            }
        }
    }

    public static void showRateMe(Context context) {

        showCustomRateMeDialog(context);

    }

    private static void showCustomRateMeDialog(final Context mContext) {
        RateMeDialog dialog = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Matching is by enum constant name. Any other action, such as a submitted
                        // rating, leaves both values unchanged.
                        if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS").contains(action.name())) {
                            ShareActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);

                        }
                    }

                    // The listener is Parcelable. It reports no special contents and writes no
                    // fields, so nothing from this anonymous class goes into a parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .build();

        // The cast throws ClassCastException if a non-Activity Context, such as the application
        // context, is passed.
        dialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }


}
