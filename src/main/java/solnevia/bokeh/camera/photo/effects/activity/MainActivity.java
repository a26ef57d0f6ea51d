/*
 * Builds eleven menu adapters from asset folder listings and a tool strip from the outils folder,
 * then shows one menu at a time in a grid above the strip. Tapping a tool goes through selectTool,
 * which records the tool index, marks it in the strip and puts that tool's adapter on the menu
 * grid. Tapping a menu row reads the same index to pick the matching setSel in menuSelections.
 * Share and Back both go through Ads, which decides whether an interstitial shows before the next
 * step runs.
 */
package solnevia.bokeh.camera.photo.effects.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.GridView;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.adapter.FxLiveAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.LayoutAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.LightAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MenuFilterAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MenuTextureAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MirrorAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MirrorRatioAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.OutilAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.OverlayAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.ShapeAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.StickerCatAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.TextureAdapter;
import solnevia.bokeh.camera.photo.effects.app.Ads;

import com.github.martarodriguezm.rateme.RateMeDialogTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * The start: the tool strip at the bottom, the chosen tool's menu above it and a Share button.
 */
public class MainActivity extends Activity {

    private Ads ads;
    private OutilAdapter outilAdapter;
    private GridView menuGrid;
    /**
     * One menu a tool, in the order of the outils files and the outilText labels.
     */
    private BaseAdapter[] menus;
    /**
     * Each menu's own setSel, at the same index as the menu.
     */
    private IntConsumer[] menuSelections;
    /**
     * Index into both menus and menuSelections. Only selectTool writes it, and the menu click
     * listener reads it at click time.
     */
    private int tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The image loader is a process-wide singleton that the adapters load thumbnails through,
        // so it is initialised only when no earlier creation has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Each creation counts as one app start for the rate timer, which ShareActivity consults
        // later.
        RateMeDialogTimer.onStart(this);
        ads = new Ads(this);

        // The path-based adapters get their folder through setpath and their files through
        // addList. addList copies the list, while the constructor-built adapters below keep the
        // list they are given.
        FxLiveAdapter fx = new FxLiveAdapter(this);
        fx.setpath("fx");
        fx.addList(list("fx"));
        LightAdapter light = new LightAdapter(this);
        light.setpath("light");
        light.addList(list("light"));
        MirrorAdapter mirror = new MirrorAdapter(this);
        mirror.setpath("mirror");
        mirror.addList(list("mirror"));
        MirrorRatioAdapter mirrorRatio = new MirrorRatioAdapter(this, list("mirrorratio"));
        OverlayAdapter overlay = new OverlayAdapter(this);
        overlay.setpath("overlay");
        overlay.addList(list("overlay"));
        TextureAdapter texture = new TextureAdapter(this);
        texture.setpath("texture");
        texture.addList(list("texture"));
        MenuTextureAdapter textureMenu = new MenuTextureAdapter(this, list("texture_menu"), "texture_menu_s", R.color.colorAccent);
        MenuFilterAdapter filter = new MenuFilterAdapter(this, list("filter"), "filter_s", R.color.colorAccent);
        ShapeAdapter shape = new ShapeAdapter(this);
        shape.setpath("shape");
        shape.addList(list("shape"));
        LayoutAdapter layout = new LayoutAdapter(this, list("layout"), "layout");
        StickerCatAdapter stickerCat = new StickerCatAdapter(this, list("sticker_cat"), "sticker_cat", R.color.colorAccent,
                getResources().getStringArray(R.array.BackgroundText));
        // The order must match the outils asset files and the outilText labels, since a tool's
        // strip position is the index used here. A new tool needs an entry at the same index in
        // both arrays.
        menus = new BaseAdapter[]{fx, light, mirror, mirrorRatio, overlay, texture, textureMenu, filter, shape, layout, stickerCat};
        menuSelections = new IntConsumer[]{fx::setSel, light::setSel, mirror::setSel, mirrorRatio::setSel, overlay::setSel,
                texture::setSel, textureMenu::setSel, filter::setSel, shape::setSel, layout::setSel, stickerCat::setSel};

        List<String> tools = list("outils");
        outilAdapter = new OutilAdapter(this, tools, "outils_s", R.color.colorAccent);
        GridView toolGrid = findViewById(R.id.tool_grid);
        // One column per tool file keeps the whole strip on a single row.
        toolGrid.setNumColumns(tools.size());
        toolGrid.setAdapter(outilAdapter);
        toolGrid.setOnItemClickListener((parent, view, position, id) -> selectTool(position));
        menuGrid = findViewById(R.id.menu_grid);
        // The tool field is read when the tap happens, so the tap reaches whichever menu is
        // showing then.
        menuGrid.setOnItemClickListener((parent, view, position, id) -> menuSelections[tool].accept(position));
        // ShareActivity is not started here: Ads starts it, after any interstitial is closed.
        findViewById(R.id.share).setOnClickListener(v -> ads.showInterstitial(ShareActivity.class));
        // This must run after outilAdapter and menuGrid are assigned, because selectTool uses
        // both.
        selectTool(0);
    }

    /**
     * The adapters are reused, so a menu shown again keeps the row chosen in it earlier.
     */
    private void selectTool(int position) {
        tool = position;
        outilAdapter.setSel(position);
        menuGrid.setAdapter(menus[position]);
    }

    /**
     * The file names of one asset folder, in a list the adapters may change.
     */
    private List<String> list(String folder) {
        // Arrays.asList is fixed-size, so it is wrapped in an ArrayList. The constructor-built
        // adapters keep this list, and their clear empties it, which would fail on a fixed-size
        // list.
        try {
            return new ArrayList<>(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            // A folder that cannot be listed yields an empty menu instead of stopping the
            // activity.
            Log.e("MainActivity", "cannot list the asset folder " + folder, e);
            return new ArrayList<>();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called: Ads finishes this activity itself, after the ad is closed when one
        // shows.
        ads.showInterstitial(this);
    }
}
