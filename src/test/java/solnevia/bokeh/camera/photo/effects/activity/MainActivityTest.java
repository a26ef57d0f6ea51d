/*
 * Drives a real MainActivity under Robolectric by tapping the tool strip and menu grid, then reads
 * the laid-out rows. Each tap goes through performItemClick and then runs the main looper, so work
 * posted by the click is done before the assertions. Image tests poll with await, because
 * thumbnails arrive from a background pool. The image loader is destroyed after each test so the
 * next activity can initialise it again.
 */
package solnevia.bokeh.camera.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.function.BooleanSupplier;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.adapter.FxLiveAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.LayoutAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.LightAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MenuFilterAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MenuTextureAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MirrorAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.MirrorRatioAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.OverlayAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.ShapeAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.StickerCatAdapter;
import solnevia.bokeh.camera.photo.effects.adapter.TextureAdapter;

/**
 * One test a menu, each started from MainActivity: tap the menu's tool, tap a row, read the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GridView tools;
    private GridView menu;

    @Before
    public void start() {
        // setup runs the activity through to visible, so both grids have laid out their rows and
        // getChildAt finds them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tools = activity.findViewById(R.id.tool_grid);
        menu = activity.findViewById(R.id.menu_grid);
    }

    @After
    public void stopImageLoader() {
        // The next test's activity initialises the singleton again with its own context.
        ImageLoader.getInstance().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapTool(int tool) {
        // The child view is passed along with the position, as a real tap would, and the position
        // decides which tool or row is chosen.
        tools.performItemClick(tools.getChildAt(tool), tool, 0);
        idle();
    }

    private void tapRow(int row) {
        menu.performItemClick(menu.getChildAt(row), row, 0);
        idle();
    }

    /**
     * getChildAt counts from the first visible row, so the row index equals the position only
     * while the grid sits at its top.
     */
    private <T extends View> T inRow(int row, int id) {
        return menu.getChildAt(row).findViewById(id);
    }

    private int color(int id) {
        return activity.getColor(id);
    }

    /** Images load on a background pool and arrive through the main looper: wait for them, a bounded while. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 tries of 10 ms, about five seconds. On timeout it returns quietly and the
        // assertions that follow report the failure.
        for (int tries = 0; tries < 500 && !done.getAsBoolean(); tries++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * An empty menu counts as all shown.
     */
    private boolean allShown(int id) {
        for (int row = 0; row < menu.getChildCount(); row++) {
            if (this.<ImageView>inRow(row, id).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void toolStripAccentsTheTappedToolOnly() {
        String[] labels = activity.getResources().getStringArray(R.array.outilText);
        tapTool(3);
        for (int tool = 0; tool < tools.getChildCount(); tool++) {
            TextView label = tools.getChildAt(tool).findViewById(R.id.tv_stickercat_item);
            assertEquals(labels[tool], label.getText().toString());
            // Tapping tool 3 must accent only its label, with every other label white. The labels
            // are also checked against outilText, which ties the strip order to that array.
            assertEquals(color(tool == 3 ? R.color.colorAccent : R.color.white), label.getCurrentTextColor());
        }
    }

    @Test
    public void eachToolShowsItsOwnMenu() throws Exception {
        String[] folders = {"fx", "light", "mirror", "mirrorratio", "overlay", "texture", "texture_menu", "filter", "shape",
                "layout", "sticker_cat"};
        Class<?>[] menus = {FxLiveAdapter.class, LightAdapter.class, MirrorAdapter.class, MirrorRatioAdapter.class,
                OverlayAdapter.class, TextureAdapter.class, MenuTextureAdapter.class, MenuFilterAdapter.class, ShapeAdapter.class,
                LayoutAdapter.class, StickerCatAdapter.class};
        // There are eleven tools, one per folder below.
        assertEquals(folders.length, tools.getChildCount());
        for (int tool = 0; tool < folders.length; tool++) {
            tapTool(tool);
            assertSame(menus[tool], menu.getAdapter().getClass());
            // Each menu has one row per file in its asset folder; the folder name labels any
            // failure.
            assertEquals(folders[tool], activity.getAssets().list(folders[tool]).length, menu.getChildCount());
        }
    }

    @Test
    public void liveEffectsBlankTheTappedThumbnail() throws InterruptedException {
        // The live effects menu is already showing, since onCreate selects tool 0. Thumbnails are
        // awaited first, so the empty row 2 afterwards comes from the tap, not from an image still
        // loading.
        await(() -> allShown(R.id.iv_back_item));
        tapRow(2);
        assertEquals("Original", this.<TextView>inRow(0, R.id.iv_back_text).getText().toString());
        assertEquals("F2", this.<TextView>inRow(2, R.id.iv_back_text).getText().toString());
        assertNull(this.<ImageView>inRow(2, R.id.iv_back_item).getDrawable());
        // The tapped row gets a select background, while row 0 has none and row 1 keeps its
        // thumbnail.
        assertNotNull(inRow(2, R.id.iv_back_select).getBackground());
        assertNotNull(this.<ImageView>inRow(1, R.id.iv_back_item).getDrawable());
        assertNull(inRow(0, R.id.iv_back_select).getBackground());
    }

    @Test
    public void roundMenusBorderTheTappedRowInAccent() {
        // Tools 1, 4 and 5 are lights, overlays and textures. Each menu's tapped row 2 gets an
        // accent border, while row 0 stays transparent.
        for (int tool : new int[]{1, 4, 5}) {
            tapTool(tool);
            tapRow(2);
            assertEquals(color(R.color.colorAccent), this.<CircleImageView>inRow(2, R.id.iv_back_item).getBorderColor());
            assertEquals(Color.TRANSPARENT, this.<CircleImageView>inRow(0, R.id.iv_back_item).getBorderColor());
        }
    }

    @Test
    public void mirrorsFrameTheTappedRowInCyan() {
        tapTool(2);
        tapRow(1);
        Drawable cyan = activity.getDrawable(R.drawable.btn_square_back_selec_cyan);
        Drawable plain = activity.getDrawable(R.drawable.btn_square_back);
        // Drawables are compared through their bitmaps because getDrawable returns a new Drawable
        // object on each call.
        assertSame(((BitmapDrawable) cyan).getBitmap(), ((BitmapDrawable) inRow(1, R.id.iv_back_select).getBackground()).getBitmap());
        assertSame(((BitmapDrawable) plain).getBitmap(), ((BitmapDrawable) inRow(0, R.id.iv_back_select).getBackground()).getBitmap());
    }

    @Test
    public void labelledMenusColourTheTappedLabel() {
        // tool, its labels, selected colour, plain colour
        int[][] menus = {
                {3, R.array.mirrorratiotext, R.color.textLightCyan, R.color.white},
                {6, R.array.BackgroundText, R.color.colorAccent, R.color.colorlightGray},
                {7, R.array.BackgroundText, R.color.colorAccent, R.color.white}};
        for (int[] m : menus) {
            tapTool(m[0]);
            tapRow(1);
            String[] labels = activity.getResources().getStringArray(m[1]);
            for (int row = 0; row < menu.getChildCount(); row++) {
                TextView label = inRow(row, R.id.tv_stickercat_item);
                assertEquals(labels[row], label.getText().toString());
                assertEquals(color(row == 1 ? m[2] : m[3]), label.getCurrentTextColor());
            }
        }
    }

    @Test
    public void shapesAndStickerCategoriesAreTaggedWithTheirFiles() throws Exception {
        tapTool(8);
        String[] shapes = activity.getAssets().list("shape");
        for (int row = 0; row < shapes.length; row++) {
            // Each shape row carries its file name as its tag.
            assertEquals(shapes[row], inRow(row, R.id.ivSticker).getTag());
        }
        tapTool(10);
        String[] categories = activity.getAssets().list("sticker_cat");
        StickerCatAdapter adapter = (StickerCatAdapter) menu.getAdapter();
        for (int row = 0; row < categories.length; row++) {
            assertEquals(categories[row], inRow(row, R.id.iv_stickercat_item).getTag());
            // Category rows are tagged with their file names too, and getItem returns the same
            // name.
            assertEquals(categories[row], adapter.getItem(row));
        }
    }

    @Test
    public void layoutsLoadTheTappedRowFromTheSelectedFolder() throws InterruptedException {
        tapTool(9);
        tapRow(1);
        // The wait includes the white check because row 1 may still show its old image until the
        // reload arrives.
        await(() -> allShown(R.id.ivSticker) && pixel(inRow(1, R.id.ivSticker)) == Color.WHITE);
        // the layout_s placeholders are white, the layout ones are not
        assertEquals(Color.WHITE, pixel(inRow(1, R.id.ivSticker)));
        assertTrue(pixel(inRow(0, R.id.ivSticker)) != Color.WHITE);
    }

    private static int pixel(ImageView image) {
        // This expects a BitmapDrawable at least 21 pixels on each side.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(20, 20);
    }
}
