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

public class OverlayAdapter extends BaseAdapter {

    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * The context.
     */
    Context context;
    /**
     * The highlighted position. Starting at 0 gives the first thumbnail the accent border before
     * any selection is made.
     */
    int pos = 0 ;
    /**
     * The asset file names.
     */
    private List<String> items;
    int drawableId;
    /**
     * Asset folder that getView joins with each file name. Setting it does not by itself redraw
     * the rows already shown.
     */
    String path ;
    /**
     * The layout inflater.
     */
    private LayoutInflater inflater;

    /**
     * The image loader.
     */
    private ImageLoader imageLoader;


    /**
     * Instantiates a new overlay adapter.
     *
     * @param context the context
     */
    public OverlayAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.btn_square_back_selec_indigo;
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
     * holder is kept as the tag for later calls.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        View vi = view;


        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.background_item, null);
            holder.image = vi.findViewById(R.id.iv_back_item);
            vi.setTag(holder);
        }
        holder = (ViewHolder) vi.getTag();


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
        holder.image.setTag(items.get(position));

        // Both branches set the border, so a recycled view drops the accent of the row it showed
        // before. The transparent colour hides the border but keeps the circle.
        if(pos==position){
            holder.image.setBorderColor(ContextCompat.getColor(context,R.color.colorAccent));

        }else{
            holder.image.setBorderColor(ContextCompat.getColor(context,android.R.color.transparent));

        }

        return vi;
    }

    static class ViewHolder {

        public CircleImageView image;
    }

    /**
     * Empties the list without notifying the view. The same list object is returned by getList and
     * reused by addList.
     */
    public void clear(){
        if(items!=null&& items.size()>0)
            items.clear();
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up on the next
     * redraw.
     */
    public List<String> getList(){
        return items;
    }

    /**
     * A non-empty list is cleared and reused. A null or empty list is replaced by a new one, so a
     * list taken earlier from getList stops tracking the adapter in that case. The names are
     * copied in, and a null listitems throws from addAll.
     */
    public void addList(List<String> listitems){
        if(items!=null && items.size()>0)
            items.clear();
        else
            items = new ArrayList<>();

        items.addAll(listitems);

        notifyDataSetChanged();
    }

    public void setDrawableId(int drawableid){
        this.drawableId = drawableid;
        notifyDataSetChanged();
    }

    public String getPath(){
        return  path;
    }

    /**
     * Does not redraw, so calling it before addList lets the refresh that addList triggers use the
     * new folder.
     */
    public void  setpath(String path){
        this.path = path;
    }

    /**
     * Moves the accent border to position p. Positions outside the list simply match no row.
     */
    public void setSel(int p){
        pos = p;
        notifyDataSetChanged();
    }

}
