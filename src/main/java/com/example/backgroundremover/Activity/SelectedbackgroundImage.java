/*
 * Lets the user place a new background behind the image at Utils.filepath, chosen either from a
 * photo in device storage or from a color in a resource array, then saves the result as a PNG and
 * moves on to ShareActivity. onCreate reads every image path from MediaStore into gallerylist
 * before initView runs, because the photo adapter and its click listener both index into that
 * list. initView loads the foreground into iv_image, fills two horizontal lists whose click
 * callbacks set rv_layout's background and hide the list, and wires the toggle, back and done
 * buttons. On done, the drawing cache of rv_image becomes Utils.bmpMain, and AsyncInsertData
 * writes it off the main thread to a timestamped file, which it publishes in Utils.savedImage for
 * the next screen.
 */
package com.example.backgroundremover.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.backgroundremover.Constant.Utils;
import com.example.backgroundremover.R;
import com.example.backgroundremover.View.MultiTouchListener;
import com.example.backgroundremover.View.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectedbackgroundImage extends AppCompatActivity {
    RelativeLayout rv_gallery, rv_color, rv_image;
    /**
     * Paths of all images from MediaStore, filled once in onCreate; the same instance is handed to
     * ImageAdapter, so a click position in the list indexes straight into it.
     */
    ArrayList<String> gallerylist;
    ColorAdapter colorAdapter;
    ColorAdapter.OnColorAdapterListener colorAdapterListener;
    RecyclerView rec_image, rec_color;
    ImageAdapter adapter;
    ImageAdapter.OnPhotoAdapterListener listener;
    ImageView iv_image, iv_done, ivBack;
    RelativeLayout rv_layout;
    /**
     * Set by the background save; null after a failed write, which onPostExecute reads as the
     * failure signal.
     */
    File sdImageFile;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedbackground_image);
        // Must run before initView, which builds the adapter and listener around this list.
        gallerylist = getAllShownImagesPath(SelectedbackgroundImage.this);
        cd = new ConnectionDetector(SelectedbackgroundImage.this);
        // When adname matches Fb_Inter, the interstitial held by Intertial_44 is shown and adname
        // is overwritten, so this branch runs again only if adname is set back.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter) )
        {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="b";
        }Addbind();
        initView();
    }

    private void Addbind() {
        RelativeLayout fl_adplaceholder = findViewById(R.id.BannerContainer);
        // The shared static count is written first and then passed to Banner_11 with the container
        // view.
        All_Banner_Data.ads_count_BANNER = Click_advertise.selectbackground_banner;
        new Banner_11(0, SelectedbackgroundImage.this, fl_adplaceholder, All_Banner_Data.ads_count_BANNER);
    }

    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        iv_done = findViewById(R.id.iv_done);
        ivBack = findViewById(R.id.ivBack);
        rv_gallery = findViewById(R.id.rv_gallery);
        rv_color = findViewById(R.id.rv_color);
        rv_layout = findViewById(R.id.rv_layout);
        rv_image = findViewById(R.id.rv_image);
        rec_image = findViewById(R.id.rec_image);
        rec_color = findViewById(R.id.rec_color);

        // Memory and disk caching are both skipped, so a file rewritten at the same path is read
        // fresh each time; both listener methods return false, which leaves Glide to place the
        // result or error into iv_image as usual.
        Glide.with(SelectedbackgroundImage.this).load(Utils.filepath).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_image);

        // Gives the foreground image its own touch handling, separate from the background set on
        // rv_layout.
        iv_image.setOnTouchListener(new MultiTouchListener(iv_image, false));


        listener = new ImageAdapter.OnPhotoAdapterListener() {
            @Override
            public void onItemPhotoClick(int position) {
                // The position reported by ImageAdapter indexes this list, the same one the
                // adapter displays.
                String bgImg = gallerylist.get(position);
                Log.e("SELECETEDGALERY", bgImg + ":");
                // The photo is scaled to the current size of rv_layout, so this only gives a
                // usable bitmap after layout, when the width and height are above zero. decodeFile
                // returns null for a null or unreadable path; such a pick changes nothing.
                Bitmap photo = BitmapFactory.decodeFile(bgImg, new BitmapFactory.Options());
                if (photo == null) {
                    return;
                }
                // The aspect ratio is not kept: a 3000x4000 photo in a 1080x1080 layout becomes
                // 1080x1080.
                Bitmap scaled = Bitmap.createScaledBitmap(photo, rv_layout.getWidth(), rv_layout.getHeight(), true);
                BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), scaled);
                rv_layout.setBackground(bmpDrawable);
                // The list is hidden once a background has been picked; the gallery button shows
                // it again.
                rec_image.setVisibility(View.GONE);
            }
        };

        adapter = new ImageAdapter(SelectedbackgroundImage.this, gallerylist, listener);
        adapter.notifyDataSetChanged();
        rec_image.setLayoutManager(new LinearLayoutManager(SelectedbackgroundImage.this, LinearLayoutManager.HORIZONTAL, false));
        rec_image.setHasFixedSize(true);
        rec_image.setAdapter(adapter);

        // Captured by the listener below and also passed to ColorAdapter, so a click position maps
        // to the same color that swatch shows.
        List<Integer> colorlist = getColors();
        colorAdapterListener = new ColorAdapter.OnColorAdapterListener() {
            @Override
            public void onItemColorClick(int position) {
                int color = colorlist.get(position);
                // Replaces any photo background set earlier, since both pickers write rv_layout's
                // background.
                rv_layout.setBackgroundColor(color);
                rec_color.setVisibility(View.GONE);
            }
        };


        colorAdapter = new ColorAdapter(SelectedbackgroundImage.this, colorlist, colorAdapterListener);
        colorAdapter.notifyDataSetChanged();
        rec_color.setLayoutManager(new LinearLayoutManager(SelectedbackgroundImage.this, LinearLayoutManager.HORIZONTAL, false));
        rec_color.setHasFixedSize(true);
        rec_color.setAdapter(colorAdapter);

        // The two toggles keep at most one picker list visible at a time.
        rv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rec_color.setVisibility(View.GONE);
                rec_image.setVisibility(View.VISIBLE);
            }
        });

        rv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rec_color.setVisibility(View.VISIBLE);
                rec_image.setVisibility(View.GONE);
            }
        });

        // Both lists are hidden before leaving, then the normal back handling runs.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rec_color.setVisibility(View.GONE);
                rec_image.setVisibility(View.GONE);
                onBackPressed();

            }
        });

        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the cache enabled, getDrawingCache renders rv_image, the view whose pixels
                // become the saved image.
                rv_image.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(rv_image.getDrawingCache());
                if (b != null) {
                    // Utils.bmpMain is the bitmap that doInBackground compresses, so it has to be
                    // set before the task starts.
                    Utils.bmpMain = b;
                }
                // The Handler is made on the main thread, so the cache is switched off there one
                // second later, after the bitmap has been built from it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_image.setDrawingCacheEnabled(false);
                    }
                }, 1000);
                // The file write runs on a worker thread; the progress dialog and the navigation
                // run on the main thread in onPreExecute and onPostExecute.
                new AsyncInsertData().execute();
            }
        });
    }

    /**
     * Each string in R.array.colors goes through Color.parseColor, for example "#FF0000" gives
     * 0xFFFF0000; an entry it cannot parse throws IllegalArgumentException and onCreate fails.
     */
    public List<Integer> getColors() {
        Context context = getApplicationContext();
        String[] mColors = context.getResources().getStringArray(R.array.colors);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mColors.length; i++) {
            list.add(Color.parseColor(mColors[i]));
        }
        return list;
    }

    /**
     * One swatch per color in colorlist; a tap sends the adapter position to the listener given at
     * construction.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

        Context context;
        List<Integer> colorlist;
        OnColorAdapterListener listener;

        public ColorAdapter(Context context, List<Integer> colorlist, OnColorAdapterListener listener) {
            this.context = context;
            this.colorlist = colorlist;
            this.listener = listener;
            Log.e("SIZEEE", colorlist.size() + ":");
        }

        @NonNull
        @Override
        public ColorAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.selected_color_item, parent, false);
            return new ColorAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorAdapter.MyViewHolder holder, int position) {
            // Each row is only a background color; the row layout has no other content set here.
            holder.ll_rvcolor.setBackgroundColor(colorlist.get(position));
        }

        @Override
        public int getItemCount() {
            return colorlist.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_rvcolor;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                ll_rvcolor = itemView.findViewById(R.id.ll_rvcolor);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // MyViewHolder is an inner class, so it reads the adapter's listener
                        // field, which the constructor set before any holder exists.
                        listener.onItemColorClick(getPosition());
                    }
                });
            }
        }

        public interface OnColorAdapterListener {
            void onItemColorClick(int position);
        }
    }

    /**
     * One thumbnail per path in gallerylist; a tap sends the position to OnPhotoAdapterListener,
     * and the activity looks the path up again.
     */
    public static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        Context context;
        ArrayList<String> gallerylist;
        OnPhotoAdapterListener listener;

        public ImageAdapter(Context context, ArrayList<String> gallerylist, OnPhotoAdapterListener listener) {
            this.context = context;
            this.gallerylist = gallerylist;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ImageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.selected_gallery_image, parent, false);
            return new ImageAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageAdapter.MyViewHolder holder, int position) {
            // Thumbnails skip both Glide caches, so each bind decodes the file again, including
            // when a row scrolls back into view.
            Glide.with(context).load(gallerylist.get(position)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    return false;
                }
            }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_rvimage);
        }

        @Override
        public int getItemCount() {
            return gallerylist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_rvimage;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_rvimage = itemView.findViewById(R.id.iv_rvimage);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemPhotoClick(getPosition());
                    }
                });
            }
        }

        public interface OnPhotoAdapterListener {
            void onItemPhotoClick(int position);
        }
    }


    /**
     * Queries EXTERNAL_CONTENT_URI with no selection and no sort order, so it returns every image
     * row in the provider's default order; the result is the DATA column of each row, or an empty
     * list when there are no rows.
     */
    private ArrayList<String> getAllShownImagesPath(AppCompatActivity activity) {
        Uri uri;
        Cursor cursor;
        int column_index_data;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent rather
        // than returning -1.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // Fails early if the folder-name column is missing
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // The cursor starts before the first row, so the first moveToNext lands on row one and the
        // loop ends after the last row.
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);

            listOfAllImages.add(absolutePathOfImage);
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * A single-use task: onPreExecute shows the dialog, doInBackground writes Utils.bmpMain to
     * disk, and onPostExecute dismisses the dialog and either reports failure or moves on.
     */
    class AsyncInsertData extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MyProgressDialog.show(SelectedbackgroundImage.this, "Please wait...", "Save Image");
        }

        @Override
        public String doInBackground(String... arrData) {
            try {
                // The folder is named after the app's name string and sits at the root of external
                // storage.
                String path = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);
                File mainDir = new File(path);
                // The result of mkdirs is ignored; if the folder cannot be made, the stream below
                // throws and the catch clears sdImageFile.
                mainDir.mkdirs();
                // Names resolve to the second, for example a save at 14:05:09 gives IMG, the date,
                // then _140509.png; two saves within the same second write to the same name.
                String imgTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                sdImageFile = new File(mainDir, "IMG" + imgTimeStamp + ".png");
                FileOutputStream fileOutputStream = new FileOutputStream(sdImageFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                Utils.bmpMain.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

            } catch (Exception e) {
                // A failed write leaves no file behind, and onPostExecute then publishes nothing.
                e.printStackTrace();
                if (sdImageFile != null) {
                    sdImageFile.delete();
                }
                sdImageFile = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            MyProgressDialog.dismiss();
            if (sdImageFile == null) {
                // The editor stays open, so the user can try again.
                Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_LONG).show();
                return;
            }
            // Published before finishing, since ShareActivity reads Utils.savedImage as it starts.
            Utils.savedImage = sdImageFile;
            // This screen is finished before the next one starts, so going back from ShareActivity
            // does not return here.
            finish();
            All_Banner_Data.ads_count_Inter = Click_advertise.selectbackground_inter;
            // With a connection, Intertial_44.AdShowQue is given ShareActivity.class as the next
            // screen; without one, ShareActivity is started directly when an activity resolves for
            // the intent.
            if (cd.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0,SelectedbackgroundImage.this, SelectedbackgroundImage.this, ShareActivity.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                Intent intent = new Intent(SelectedbackgroundImage.this, ShareActivity.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

        }
    }
}
