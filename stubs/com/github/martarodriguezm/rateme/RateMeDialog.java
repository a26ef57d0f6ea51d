/*
 * Stand-in for the rate-me library, which no registry here serves (see README): a dialog with the
 * app's icon and name, a 5-star bar, Rate, Share and a close control. Every outcome reaches the
 * OnRatingListener as a RatingAction.
 */
package com.github.martarodriguezm.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {
    private String packageName;
    private String appName;
    private int headerBackgroundColor = Color.DKGRAY;
    private int bodyBackgroundColor = Color.WHITE;
    private int bodyTextColor = Color.BLACK;
    private int rateButtonPressedColor = Color.GRAY;
    private String feedbackEmail;
    private int appIcon;
    private boolean showShareButton;
    private boolean showOKButtonByDefault;
    private OnRatingListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(headerBackgroundColor);
        ImageView icon = new ImageView(context);
        icon.setImageResource(appIcon);
        header.addView(icon);
        TextView title = new TextView(context);
        title.setText(appName);
        title.setTextColor(Color.WHITE);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> finish(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, 0));
        header.addView(close);
        root.addView(header);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBackgroundColor);
        TextView question = new TextView(context);
        question.setText("How would you rate " + appName + "?");
        question.setTextColor(bodyTextColor);
        body.addView(question);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        body.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button rate = new Button(context);
        rate.setText("Rate");
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedColor));
        rateBackground.addState(new int[0], new ColorDrawable(Color.LTGRAY));
        rate.setBackground(rateBackground);
        rate.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> rate.setVisibility(View.VISIBLE));
        rate.setOnClickListener(v -> rate(stars.getRating()));
        body.addView(rate);
        if (showShareButton) {
            Button share = new Button(context);
            share.setText("Share");
            share.setOnClickListener(v -> {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "market://details?id=" + packageName);
                startActivity(Intent.createChooser(send, "Share " + appName));
                finish(OnRatingListener.RatingAction.SHARED_APP, stars.getRating());
            });
            body.addView(share);
        }
        root.addView(body);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void rate(float rating) {
        Context context = getActivity();
        if (rating >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            RateMeDialogTimer.setRated(context);
            finish(OnRatingListener.RatingAction.RATED_IN_STORE, rating);
        } else if (feedbackEmail == null) {
            finish(OnRatingListener.RatingAction.LOW_RATING, rating);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage("Would you tell us what to improve?")
                    .setPositiveButton("Yes", (d, w) -> {
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail))
                                .putExtra(Intent.EXTRA_SUBJECT, appName));
                        notifyListener(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    })
                    .setNegativeButton("No", (d, w) -> notifyListener(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating))
                    .show();
            dismiss();
        }
    }

    private void finish(OnRatingListener.RatingAction action, float rating) {
        notifyListener(action, rating);
        dismiss();
    }

    private void notifyListener(OnRatingListener.RatingAction action, float rating) {
        if (listener != null) {
            listener.onRating(action, rating);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyListener(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK, 0);
    }

    public static class Builder {
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String packageName, String appName) {
            dialog.packageName = packageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int icon) {
            dialog.appIcon = icon;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            dialog.showOKButtonByDefault = show;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.listener = listener;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
