package solnevia.bokeh.camera.photo.effects.activity;

import android.app.Activity;
import android.os.Bundle;

import solnevia.bokeh.camera.photo.effects.app.CalledClass;

/**
 * The screen opened by Share. It asks for a rating once the rate timer allows it.
 */
public class ShareActivity extends Activity {

    /**
     * Set to -1 by the rating listener of CalledClass once the user has answered the rate dialog.
     */
    public static int rate_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalledClass.RateUs(this);
    }
}
