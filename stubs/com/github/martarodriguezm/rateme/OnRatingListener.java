/*
 * Stand-in for the rate-me library, which no registry here serves (see README): the listener
 * that RateMeDialog tells how the user answered.
 */
package com.github.martarodriguezm.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        /** Rated with 4 or 5 stars and sent to the store page. */
        RATED_IN_STORE,
        /** Rated with fewer stars where no feedback address was given. */
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }

    void onRating(RatingAction action, float rating);
}
