package solnevia.bokeh.camera.photo.effects.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {

    /**
     * The display options every menu adapter loads its asset thumbnails with.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder().cacheInMemory(true).build();
}
