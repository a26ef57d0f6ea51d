/*
 * Checks how each menu adapter holds its file list: whether a later change to the caller's list
 * shows in the adapter, and whether clear empties that list. It also checks whether clear notifies
 * observers. The path-based menus are reached through MainActivity's tool strip, while the others
 * are built directly with the activity as context.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.activity.MainActivity;

/**
 * How the menus hold their lists: the path-based ones copy what addList gets, the others keep the caller's list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterListsTest {

    @After
    public void stopImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /** Counts the notifications an adapter sends. */
    private static int[] watch(BaseAdapter adapter) {
        // A one-element array lets the anonymous observer increment a count that the caller can
        // still read.
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    @Test
    public void pathMenusCopyTheirListAndClearQuietly() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tools = activity.findViewById(R.id.tool_grid);
        GridView menu = activity.findViewById(R.id.menu_grid);
        // live effects, lights, mirrors, overlays, textures, shapes
        for (int tool : new int[]{0, 1, 2, 4, 5, 8}) {
            tools.performItemClick(tools.getChildAt(tool), tool, 0);
            shadowOf(Looper.getMainLooper()).idle();
            BaseAdapter adapter = (BaseAdapter) menu.getAdapter();
            List<String> list = new ArrayList<>(Arrays.asList("a.png", "b.png"));
            // addList and clear are called reflectively because no shared type declares them for
            // all these adapters.
            adapter.getClass().getMethod("addList", List.class).invoke(adapter, list);
            list.add("c.png");
            // Adding c.png after addList leaves the count at 2, which shows that addList took a
            // copy.
            assertEquals(adapter.getClass().getSimpleName(), 2, adapter.getCount());
            int[] changes = watch(adapter);
            adapter.getClass().getMethod("clear").invoke(adapter);
            assertEquals(0, adapter.getCount());
            assertEquals(3, list.size());
            // clear empties the adapter without notifying observers and leaves the caller's three
            // entries untouched.
            assertEquals(0, changes[0]);
        }
    }

    @Test
    public void listedMenusKeepTheCallersList() throws Exception {
        // The activity only serves as a context for the adapters.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Function<List<String>, BaseAdapter>> menus = Arrays.asList(
                list -> new MenuFilterAdapter(activity, list, "filter_s", R.color.colorAccent),
                list -> new MenuTextureAdapter(activity, list, "texture_menu_s", R.color.colorAccent),
                list -> new OutilAdapter(activity, list, "outils_s", R.color.colorAccent),
                list -> new MirrorRatioAdapter(activity, list));
        for (Function<List<String>, BaseAdapter> menu : menus) {
            List<String> list = new ArrayList<>(Arrays.asList("1.png", "2.png"));
            BaseAdapter adapter = menu.apply(list);
            list.add("3.png");
            // The file added after construction is counted, so the adapter holds the caller's list
            // itself.
            assertEquals(adapter.getClass().getSimpleName(), 3, adapter.getCount());
            int[] changes = watch(adapter);
            adapter.getClass().getMethod("clear").invoke(adapter);
            // clear empties the caller's list, and, as with the path-based menus, sends no
            // notification.
            assertTrue(list.isEmpty());
            assertEquals(0, changes[0]);
        }
    }
}
