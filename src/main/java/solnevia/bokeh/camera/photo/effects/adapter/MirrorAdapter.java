/*
 * Shows mirror thumbnails from a settable asset folder, each drawn over a square background that
 * marks the chosen row. Callers set the folder with setpath, then load names with addList, which
 * replaces the contents and redraws; setSel moves the mark and redraws. Rows are reused through a
 * ViewHolder kept in each view's tag. Each bind reloads the image via the shared ImageLoader with
 * the common Constants options.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class MirrorAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String path;
    /**
     * As an int field it starts at 0, so the first mirror is marked until setSel is called.
     */
    int pos;

    /**
     * Null until the first addList, so addList must run before the adapter is shown, because
     * getCount reads its size.
     */
    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public MirrorAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Only a new row inflates the layout and looks up the image and select views; a recycled
        // convertView already holds its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.background_item, null);
            holder.image = view.findViewById(R.id.iv_back_item);
            holder.select = view.findViewById(R.id.iv_back_select);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options,new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
        // The file name is stored as the image's tag so code holding the view can tell which
        // mirror it shows.
        holder.image.setTag(items.get(position));
        // The chosen row gets the cyan selected square and every other row the plain square. Both
        // cases are set, so a recycled view is always reset.
        if(pos == position) holder.select.setBackgroundResource(R.drawable.btn_square_back_selec_cyan);
        else holder.select.setBackgroundResource(R.drawable.btn_square_back);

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
     * ArrayList. Every name is then copied in and the view redraws.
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

    public String getPath() {
        return path;
    }

    /**
     * Does not redraw, so set the folder before addList for its redraw to use it.
     */
    public void setpath(String path) {
        this.path = path;
    }

    static class ViewHolder {
        public ImageView image;
        public ImageView select;
    }

    /**
     * An index outside the list leaves every row on the plain square.
     */
    public void setSel(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

}
