package solnevia.bokeh.camera.photo.effects.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial ad and routes the caller's next step (finish, open a screen) to run after
 * the ad closes, or right away if no ad is ready.
 */
public class Ads {
    private Context mContext;
    /**
     * Static, so the click count is shared by every Ads instance.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;
    private InterstitialAd mmInterstitialAd;

    public Ads(@NonNull Context mContext) {
        this.mContext = mContext;
        // The decoded bytes become the ad unit id.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzc2OTY4ODkzNjE=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(mContext);
        mmInterstitialAd.setAdUnitId(new String(data));
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void showInterstitial(Context context) {
        countClickIntertitial++;
        // The counter starts at 1 and is raised first, so an ad shows on the third call (count 4),
        // then every third call after the reset.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            newmInterstitialAd(context);
            countClickIntertitial = 1;
        } else {
            // With no ad shown, the activity finishes at once instead of after the ad closes.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    public void showInterstitial(Class<?> classtype) {
        countClickIntertitial++;
        // No threshold here: a loaded ad always shows, and the shared counter is reset.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(classtype);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, classtype));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial++;

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * The intent is never used, and nothing happens if no ad is loaded.
     */
    public void selfInterstitial(Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    /*shows the interstitial and loads a new one once it is closed*/
    private void selfInvokerInter() {
        // setAdListener replaces any earlier listener, so only the latest action runs on close.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close keeps an ad ready for the next call.
                mmInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Context context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }


    private void newmInterstitialAd(final Class<?> classType) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, classType));
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }


}
