/*
 * Shows round light thumbnails from a settable asset folder and outlines the chosen one. Callers
 * set the folder with setpath, then load names with addList, which replaces the contents and
 * redraws; setSel moves the outline and redraws. Rows are reused through a ViewHolder kept in each
 * view's tag. Each bind reloads the image via the shared ImageLoader with the common Constants
 * options.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.constants.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LightAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String path;
    int drawableId;
    /**
     * Starts at 0, so the first light is outlined until setSel picks another.
     */
    int pos = 0;

    /**
     * Null until the first addList, so addList must run before the adapter is shown, because
     * getCount reads its size.
     */
    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public LightAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        this.drawableId = R.drawable.btn_square_back_selec_indigo;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.background_item, null);
            holder.image = view.findViewById(R.id.iv_back_item);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        holder = (ViewHolder) view.getTag();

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
        // The file name is stored as the view's tag so code holding the view can tell which item
        // it shows.
        holder.image.setTag(items.get(position));
        // The chosen row gets an accent border and every other row a transparent one. Setting both
        // cases stops a recycled circle view from keeping an old border.
        if(pos == position) holder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));
        else holder.image.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent));
        return view;
    }

    public void clear() {
        // Empties the list in place without notifying the view.
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    /**
     * A list that has items is emptied and reused; a null or empty one is replaced by a new
     * ArrayList. Every given name is then copied in and the view redraws.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    /**
     * Does not redraw, so the folder must be set before addList triggers the redraw that uses it.
     */
    public void setpath(String path) {
        this.path = path;
    }

    static class ViewHolder {
        public CircleImageView image;
    }

    /**
     * An index outside the list, such as -1, leaves every border transparent.
     */
    public void setSel(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
}
