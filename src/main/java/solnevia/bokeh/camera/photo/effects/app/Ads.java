/*
 * Manages one interstitial ad. The ad is requested when the object is built and requested again
 * each time it closes. When the ad has loaded, the public methods show it and hold back a
 * follow-up step until it closes: finishing the calling activity or starting another screen. When
 * no ad is ready, they run that step at once. A static click counter throttles only the Context
 * overload, but all three showInterstitial overloads advance it and reset it.
 */
package solnevia.bokeh.camera.photo.effects.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private Context mContext;
    /**
     * Starts at 1 and goes back to 1 after each shown ad. Being static, it is shared by every
     * instance.
     */
    private static int countClickInterstitial = 1;
    private int maxInterstitial = 4;
    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context mContext) {
        this.mContext = mContext;
        // The ad unit id is kept Base64-encoded and is decoded to a String before use.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzc2OTY4ODkzNjE=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(data));
        // Loading is asynchronous, so isLoaded stays false until it finishes and earlier calls
        // take the no-ad path.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void showInterstitial(Context context) {
        countClickInterstitial++;
        // With the counter at 1, calls raise it to 2, 3 and then 4, so the third call shows a
        // loaded ad. If no ad is loaded by then, the counter keeps climbing and the next call that
        // finds a loaded ad shows it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial >= maxInterstitial) {
            showAdThen(context);
            countClickInterstitial = 1;
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    public void showInterstitial(Class<?> classtype) {
        countClickInterstitial++;
        // There is no threshold here, so any loaded ad is shown, and the shared counter is still
        // reset.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(classtype);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, classtype));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickInterstitial++;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    public void selfInterstitial(Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAd();
        }
    }

    /*shows the interstitial and loads a new one once it is closed*/
    private void showAd() {
        // Each show installs a new listener that replaces the previous one, so only the latest
        // caller's follow-up runs. Reloading in onAdClosed keeps an ad ready for the next call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }


    private void showAdThen(final Class<?> classType) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, classType));
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }


}
