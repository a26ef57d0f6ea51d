/*
 * Lists shape thumbnails loaded from a single assets folder into plain image views. The adapter
 * holds no items until addList copies in file names, and setpath sets the folder that getView
 * joins with each name. Two more paths, for an overlay and an overlay mask, are only stored here
 * and handed back through getters for other code to read alongside the shape list. setSel stores a
 * position without triggering a redraw, and getView draws every row the same way.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.constants.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ShapeAdapter extends BaseAdapter {

    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * The context.
     */
    Context context;

    /**
     * The asset file names.
     */
    private List<String> items;
    /**
     * Only path feeds the URIs built in getView. pathOverlay and pathOverlayMask are held for
     * callers through their getters and setters.
     */
    String path, pathOverlay,pathOverlayMask ;
    /**
     * The layout inflater.
     */
    private LayoutInflater inflater;

    /**
     * The image loader.
     */
    private ImageLoader imageLoader;

    int pos;

    /**
     * Instantiates a new shape adapter.
     *
     * @param context the context
     */
    public ShapeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();

    }

    public int getCount() {
        return items.size();
    }


    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A recycled row is reused when one is passed in. Otherwise a new row is inflated and its
     * holder is kept as the tag.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        View vi = view;


        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.sticker_item, null);
            holder.image = vi.findViewById(R.id.ivSticker);
            vi.setTag(holder);
        }
        Log.e("Shape Path","assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) vi.getTag();


        // Every listener callback is empty, so a failed or cancelled load leaves the view as the
        // image loader and options leave it.
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // Tags the image with its file name, so code holding only the view can tell which shape it
        // shows.
        holder.image.setTag(items.get(position));

        return vi;
    }

    static class ViewHolder {

        public ImageView image;
    }

    /**
     * Empties the list in place without notifying the view.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty list is cleared and reused. A null or empty list is replaced by a new ArrayList,
     * which also covers the first call. The names are copied in, then the rows are refreshed.
     */
    public void addList(List<String> listitems) {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<>();

        items.addAll(listitems);

        notifyDataSetChanged();
    }


    public String getPath() {
        return path;
    }

    public String getPathOverlay() {
        return pathOverlay;
    }

    public String getPathOverlayMask(){
        return pathOverlayMask ;
    }

    /**
     * Does not redraw, so call it before addList, whose refresh then uses this folder.
     */
    public void setpath(String path) {
        this.path = path;
    }

    /**
     * Stored only. This adapter builds no URI from it.
     */
    public void setpathOverlay(String pathOverlay) {
        this.pathOverlay = pathOverlay;
    }

    public void setpathOverlayMask(String pathOverlayMask) {
        this.pathOverlayMask = pathOverlayMask;
    }

    /**
     * Unlike the other setters of selection, this one does not call notifyDataSetChanged, so the
     * visible rows are not redrawn.
     */
    public void setSel(int p){
        pos = p;
    }
}
