/*
 * Runs the photo-frame editing screen. A photo picked from the gallery is cropped square through
 * UCrop and shown in img_set_arrived, next to a frame drawable from the png_shape_array resource
 * list. The photo can be dragged, pinch-scaled and rotated by touch, recoloured with one of eleven
 * photofilters presets, faded with the opacity seek bar, and overlaid with text and image stickers
 * inside sticker_container. The views, bitmap_to_edit, the frame index and the panel flags are
 * static, so the static helpers such as changeframe and the show_/hide_ methods work without an
 * instance, but only after onCreate has bound the views. Saving draws sticker_container into a
 * bitmap, writes it as a JPEG and opens SaveActivity with the file name.
 */
package com.jalnelor.panographicframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.ThumbnailCallback;
import com.jalnelor.panographicframe.adpters.StikAdpter;
import com.jalnelor.panographicframe.adpters.ThumbnailsAdpter;
import com.jalnelor.panographicframe.adpters.wallpaperadpter;
import com.jalnelor.panographicframe.other.Method;
import com.jalnelor.panographicframe.other.RealPathUtil;
import com.jalnelor.panographicframe.stikerview.StickerImageView;
import com.jalnelor.panographicframe.stikerview.StickerTextView;
import com.yalantis.ucrop.UCrop;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the touch listener for img_set_arrived, attached in set_sample_shape, and is handed to
 * ThumbnailsAdpter as itself, so that a picked filter thumbnail can come back to onThumbnailClick
 * through the ThumbnailCallback interface.
 */
public class EditingActivity extends AppCompatActivity implements View.OnTouchListener, ThumbnailCallback {

    static {
        // The photofilters processFilter calls below rely on this native library, so it loads once
        // when the class is first initialised. If the library is missing, System.loadLibrary
        // throws and the class cannot be used at all.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Set to the activity in onCreate. Being static, it keeps pointing at the most recently
     * created EditingActivity, and every static helper and listener that needs resources or a
     * Context reads it.
     */
    public static Context mContext;
    /**
     * img_set_arrived holds the photo being edited and takes the touch matrix, the filtered bitmap
     * and the opacity. img_set_frame shows the current drawable from png_shape_list.
     */
    public static ImageView img_set_frame, img_set_arrived;
    public static LinearLayout ll_text_container, ll_opacity_container;
    public static LinearLayout ll_filter_container, ll_editing_tools_container;
    public static HorizontalScrollView ll_text_style_scroll_container;
    public static HorizontalScrollView ll_sticker_category_scroll_container;
    /**
     * Request code that onActivityResult compares against to tell the gallery pick apart from
     * UCrop.REQUEST_CROP.
     */
    private final int MY_PICK_IMAGE = 5;
    public static Bitmap bitmap_to_Show;
    /**
     * Gesture states for onTouch. NONE follows any finger lifting, DRAG follows the first finger
     * down, and ZOOM follows a second finger landing more than 10 px from the first.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Set from the application context on each onCreate.
     */
    public static String PACKAGE_NAME;
    public Activity activity;
    RelativeLayout sticker_container;
    /**
     * Index into png_shape_list of the frame in use. It is read from the "frameposition" extra in
     * onCreate and replaced by changeframe, and it also chooses the layout rule that anchors
     * img_set_arrived.
     */
    public static int currant_Active_frame_is = 0;
    /**
     * Frame drawable ids in png_shape_array order, rebuilt by fill_shape_in_list. An entry that is
     * not a resource is stored as -1.
     */
    public static ArrayList<Integer> png_shape_list = new ArrayList<>();
    public static ArrayList png_shape_bit = new ArrayList();
    /**
     * Unfiltered source image: the default_frame drawable at first, then each successful crop.
     * Filter thumbnails and onThumbnailClick both read from it.
     */
    public static Bitmap bitmap_to_edit;
    public static Bitmap bitmap_to_edit_with_shape;
    public static int show_frames = 0;
    public static int show_filter = 0;
    public static int show_text = 0;
    public static int show_opacity = 0;
    public static int show_text_style_scroll = 0;
    public static int show_sticker_category_scroll = 0;
    /**
     * Tap counters that step 0, 1, 2. The tap that finds the counter at 2 resets it to 0 and calls
     * Method.ShowInterstitialAds, so that call happens on the 3rd, 6th, 9th tap and so on of
     * frames, filter thumbnails and sticker items respectively.
     */
    public static int thumbnailadcounter = 0;
    public static int shapeadcounter = 0;
    public static int stickadcategorycounter = 0;

    public static LinearLayout ll_frames_covers;
    AlertDialog.Builder dialog_builder;
    ArrayList items = new ArrayList();
    String m_Text = "";
    /**
     * Its progress goes straight to img_set_arrived's image alpha, so only values from 0 to 255
     * are meaningful.
     */
    public static SeekBar my_opacity_seekbar;
    private int pending_count;
    private Bitmap edit_bitmap;
    int counter_g = 0;
    /**
     * Each counter grows by one per sticker added and is stored as that sticker's tag, so tags
     * count up from 0 per kind. Deleting a sticker neither reuses nor renumbers tags.
     */
    int text_sticker_counter = 0;
    int image_sticker_counter = 0;
    int counter_j = 0;
    int counter_k = 0;
    /**
     * Stickers currently on screen. Each is added when created and removed together with its view
     * on delete, so the loops that hide controls or change fonts reach only live stickers.
     */
    ArrayList<StickerImageView> stickerImageViews = new ArrayList<>();
    ArrayList<StickerTextView> stickerTextViews = new ArrayList<>();
    ArrayList spareList = new ArrayList();
    // typefaces loaded in store_font()
    ArrayList<Typeface> typefaces = new ArrayList<>();
    /**
     * Centred editing area sized by editing_cover_padding. Tapping it deselects stickers.
     */
    private RelativeLayout editing_cover;
    private ImageView fin;
    private RelativeLayout rl_select_from_gallery, rl_select_frame, rl_select_filter, rl_select_text, rl_select_style, rl_Add_text, rl_color;
    private RelativeLayout rl_select_sticker;
    private RelativeLayout rl_tools_container;
    /**
     * Font rows. The numbering skips 11, so rl_fs12, rl_fs13 and rl_fs14 map to typefaces indexes
     * 10, 11 and 12.
     */
    private RelativeLayout rl_fs1, rl_fs2, rl_fs9, rl_fs14, rl_fs4, rl_fs5, rl_fs6, rl_fs7, rl_fs8, rl_fs3, rl_fs10, rl_fs12, rl_fs13;
    /**
     * Sticker category buttons, each loading one R.array.categoryN into mygridView.
     */
    private RelativeLayout rl_cat_2, rl_cat_3, rl_cat_4, rl_cat_7, rl_cat_8, rl_cat_9;
    private RelativeLayout rl_Save, rl_back_to_main;
    private LinearLayout ll_top_bar_container;

    private TextView txt_fs_1, txt_fs_2, txt_fs_3, txt_fs_4, txt_fs_5, txt_fs_6, txt_fs_7, txt_fs_8, txt_fs_9, txt_fs_10, txt_fs_12, txt_fs_13, txt_fs_14;

    /**
     * matrix is the photo's current transform. savedMatrix is a snapshot taken when a gesture
     * starts, and every move rebuilds matrix from it, so each delta is measured from the gesture
     * start instead of piling up event by event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();


    // declare modes here
    private int mode = NONE;
    /**
     * First finger position at ACTION_DOWN, the origin for drag offsets.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the two fingers when zoom began, used as the scaling pivot.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing when zoom began. The scale applied later is the current spacing divided by
     * this value.
     */
    private float oldDist = 1f;
    /**
     * Angle of the line between the two fingers when the second one landed. The rotation applied
     * is the current angle minus this.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Non-null only from a second finger landing until any finger lifts. It holds both pointers' x
     * and y values and gates the rotation step.
     */
    private float[] lastEvent = null;
    /**
     * View of the latest onTouch event, which receives the updated matrix.
     */
    private ImageView touchedView;

    /**
     * Copy of the touched view, redrawn on every onTouch event.
     */
    private Bitmap viewBitmap;
    private wallpaperadpter mAdapter;
    /**
     * Grid showing the chosen sticker category, filled by setstickershere.
     */
    private GridView mygridView;
    /**
     * Frame resource array from R.array.png_shape_array, read by fill_shape_in_list.
     */
    public TypedArray png_shape_array;
    private RecyclerView recyclerView;

    /**
     * Horizontal strip of filter previews. It gets its layout manager in initHorizontalList and
     * its adapter in bindDataToAdapter.
     */
    RecyclerView thumbListView;

    /**
     * The Handler is created on the thread running onCreate, so the posted Runnable runs on that
     * same thread once the current message has finished, after thumbListView has its layout
     * manager. Each filter processes its own 100x100 copy of bitmap_to_edit. The thumbnail and
     * filter lists are built in the same loop order, so thumbnail i always belongs to filter i
     * when they reach ThumbnailsAdpter.
     */
    private void bindDataToAdapter(final Bitmap either) {

        // Passed to the filter factories that take a Context.
        final Application application = getApplication();

        Handler handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The 11 filters in source order, each previewed on a small copy of the photo.
                ArrayList<Filter> filters = new ArrayList<>();
                filters.add(getAdeleFilter());
                filters.add(getAmazonFilter(application));
                filters.add(getAprilFilter(application));
                filters.add(getAudreyFilter());
                filters.add(getClarendon());
                filters.add(getCruzFilter());
                filters.add(getHaanFilter(application));
                filters.add(getMarsFilter());
                filters.add(getMetropolis());
                filters.add(getOldManFilter(application));
                filters.add(getRiseFilter(application));
                ArrayList<Bitmap> thumbnails = new ArrayList<>();
                for (int i = 0; i < filters.size(); i++) {
                    // createScaledBitmap squeezes the image to exactly 100x100 whatever its shape,
                    // so a 1000x500 photo previews squashed to a square. A freshly scaled copy per
                    // filter means no filter ever receives another filter's result as input.
                    thumbnails.add(filters.get(i).processFilter(Bitmap.createScaledBitmap(bitmap_to_edit, 100, 100, false)));
                }
                // This activity is passed as the third argument. Since it implements
                // ThumbnailCallback, onThumbnailClick is where a chosen filter gets applied to the
                // full image.
                thumbListView.setAdapter(new ThumbnailsAdpter(thumbnails, filters, EditingActivity.this));
            }
        });
    }

    /**
     * Title-cases every run of ASCII letters: the first letter goes to upper case and the rest to
     * lower case. appendReplacement copies the gaps between runs, and appendTail copies the rest
     * after the last run, so for example "hELLO wORLD-x" becomes "Hello World-X". Without
     * UNICODE_CASE, [a-z] matches only ASCII letters, so an accented letter ends a run. An empty
     * string gives "", and letters never contain the $ or \ that appendReplacement would treat
     * specially.
     */
    final String capitalize(String str) {
        StringBuffer buffer = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find()) {
            m.appendReplacement(buffer, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        return m.appendTail(buffer).toString();
    }

    /**
     * Switches to frame position. It first counts the tap toward the every-third-tap
     * Method.ShowInterstitialAds call, then stores the index. Next it re-anchors img_set_arrived
     * in its RelativeLayout with one rule chosen by position, and finally shows
     * png_shape_list.get(position). A position outside the list throws at that last line, after
     * the index and the layout have already changed. Being static, it depends on onCreate having
     * bound img_set_arrived and img_set_frame and set mContext.
     */
    public static void changeframe(int position) {
        if (shapeadcounter == 2) {
            shapeadcounter = 0;
            Method.ShowInterstitialAds(mContext);
        } else {
            shapeadcounter = shapeadcounter + 1;
        }
        currant_Active_frame_is = position;
        RelativeLayout.LayoutParams params;
        // Clear the earlier frame's rule first (addRule(verb, 0): removeRule needs API 17).
        params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        // Frames 0, 1, 5, 6, 11 and 18, and any value not listed, anchor to the top. Frames 2, 3,
        // 4, 8, 12 and 14 anchor to the bottom. Frames 7, 9, 10, 13, 15, 16, 17, 19 and 20 are
        // centred. For example, position 12 adds ALIGN_PARENT_BOTTOM. Passing the same params
        // object back to setLayoutParams requests a new layout so the rule takes effect.
        if (position == 0 || position == 1) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 2) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 3) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 4) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 5 || position == 6) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 7) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 8) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 9) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 10) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 11) {

            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 12) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 13) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 14) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 15) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 16) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 17) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 18) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (position == 19) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);
        } else if (position == 20) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);
        } else {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);
        }
        img_set_frame.setImageResource(png_shape_list.get(EditingActivity.currant_Active_frame_is));
    }

    /**
     * processFilter runs the subfilters in the order they were added, so the call order inside
     * each factory is part of the look. This preset is a single saturation step.
     */
    public static Filter getAdeleFilter() {
        Filter myFilter = new Filter();

        myFilter.addSubFilter(new SaturationSubfilter(-100));

        return myFilter;
    }

    /**
     * Contrast 1.2 first, then a single curve. Each Point is an (input, output) pair on the 0 to
     * 255 scale, for example (36, 99) raises input 36 to 99, and the endpoints stay fixed at (0,0)
     * and (255,255).
     */
    public static Filter getAmazonFilter(Context context) {

        // The curve is passed as the last of the four curve arguments, with the other three null.
        Point[] rgb = {new Point(0, 0), new Point(11, 40), new Point(36, 99),
                new Point(86, 151), new Point(167, 209), new Point(255, 255)};

        Filter myFilterA = new Filter();
        myFilterA.addSubFilter(new ContrastSubfilter(1.2f));
        myFilterA.addSubFilter(new ToneCurveSubfilter(null, null, null, rgb));

        return myFilterA;

    }

    /**
     * Contrast 1.5, brightness +5 and a vignette of 150 run before the curves. rl_aprilG goes in
     * the second curve slot and rgb_aprilR in the fourth, with slots one and three null.
     */
    public static Filter getAprilFilter(Context c) {

        Point[] rgb_aprilR = {new Point(0, 0), new Point(39, 70), new Point(150, 200),
                new Point(255, 255)};
        Point[] rgb_aprilG = {new Point(0, 0), new Point(45, 64), new Point(170, 190),
                new Point(255, 255)};

        Filter myFilter = new Filter();

        myFilter.addSubFilter(new ContrastSubfilter(1.5f));
        myFilter.addSubFilter(new BrightnessSubfilter(5));
        myFilter.addSubFilter(new VignetteSubfilter(c, 150));
        myFilter.addSubFilter(new ToneCurveSubfilter(null,
                rgb_aprilG, null, rgb_aprilR));
        return myFilter;
    }

    /**
     * Same first three steps as getCruzFilter (saturation -100, contrast 1.3, brightness +20),
     * followed by one curve in the second slot that maps input 124 to 138.
     */
    public static Filter getAudreyFilter() {
        Filter myFilterA = new Filter();

        Point[] rgb_audrey = {new Point(0, 0), new Point(124, 138), new Point(255, 255)};
        myFilterA.addSubFilter(new SaturationSubfilter(-100));
        myFilterA.addSubFilter(new ContrastSubfilter(1.3f));
        myFilterA.addSubFilter(new BrightnessSubfilter(20));
        myFilterA.addSubFilter(new ToneCurveSubfilter(null, rgb_audrey, null, null));

        return myFilterA;

    }

    /**
     * Contrast 1.5 and brightness -10, then three curves in slots two to four with slot one null.
     * Each curve lifts its middle points above the diagonal; the third, for example, maps 33 to 86
     * and 126 to 220.
     */
    public static Filter getClarendon() {

        Point[] rgb_clarendonR = {new Point(0, 0), new Point(56, 68), new Point(196, 206),
                new Point(255, 255)};
        Point[] rgb_clarendonG = {new Point(0, 0), new Point(46, 77), new Point(160, 200),
                new Point(255, 255)};
        Point[] rgb_clarendonB = {new Point(0, 0), new Point(33, 86), new Point(126, 220),
                new Point(255, 255)};

        Filter myFilter = new Filter();
        myFilter.addSubFilter(new ContrastSubfilter(1.5f));
        myFilter.addSubFilter(new BrightnessSubfilter(-10));
        myFilter.addSubFilter(new ToneCurveSubfilter(null, rgb_clarendonR, rgb_clarendonG, rgb_clarendonB));

        return myFilter;
    }

    /**
     * Saturation, contrast and brightness only, without a curve or vignette.
     */
    public static Filter getCruzFilter() {
        Filter myFilter = new Filter();

        myFilter.addSubFilter(new SaturationSubfilter(-100));
        myFilter.addSubFilter(new ContrastSubfilter(1.3f));
        myFilter.addSubFilter(new BrightnessSubfilter(20));
        return myFilter;
    }

    /**
     * Contrast 1.3, brightness +60 and a vignette of 200, then one curve in the third slot that
     * maps input 113 to 142.
     */
    public static Filter getHaanFilter(Context c) {

        Point[] rgb_haanB = {new Point(0, 0), new Point(113, 142), new Point(255, 255)};

        Filter myFilter = new Filter();

        myFilter.addSubFilter(new ContrastSubfilter(1.3f));
        myFilter.addSubFilter(new BrightnessSubfilter(60));
        myFilter.addSubFilter(new VignetteSubfilter(c, 200));
        myFilter.addSubFilter(new ToneCurveSubfilter(null, null, rgb_haanB, null));


        return myFilter;

    }

    /**
     * Scales bm to exactly newWidth x newHeight, ignoring aspect ratio, with the height parameter
     * coming before the width. For example, a 400x200 bitmap with newHeight 100 and newWidth 100
     * scales x by 0.25 and y by 0.5. The false flag turns off bilinear filtering, so pixels are
     * sampled rather than smoothed.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        // The float casts keep the ratios fractional; integer division would turn 100/400 into 0.
        matrix.postScale(((float) newWidth / width), ((float) newHeight / height));
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Two steps: contrast 1.5, then brightness +10.
     */
    public static Filter getMarsFilter() {
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new ContrastSubfilter(1.5f));
        myFilter.addSubFilter(new BrightnessSubfilter(10));
        return myFilter;
    }

    /**
     * Saturation gets -1.0 here rather than the -100 used by getAdeleFilter, followed by contrast
     * 1.7 and brightness +70.
     */
    public static Filter getMetropolis() {
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new SaturationSubfilter(-1.0f));
        myFilter.addSubFilter(new ContrastSubfilter(1.7f));
        myFilter.addSubFilter(new BrightnessSubfilter(70));

        return myFilter;

    }

    /**
     * Brightness comes first in this preset, then saturation .8, contrast 1.3 and a vignette of
     * 100, with a colour overlay as the last step.
     */
    public static Filter getOldManFilter(Context c) {
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new BrightnessSubfilter(30));
        myFilter.addSubFilter(new SaturationSubfilter(.8f));
        myFilter.addSubFilter(new ContrastSubfilter(1.3f));
        myFilter.addSubFilter(new VignetteSubfilter(c, 100));
        myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .1f));
        return myFilter;
    }

    /**
     * Uses the same two curves in the same slots as getAprilFilter, but with stronger contrast
     * (1.9 against 1.5), brightness (+60 against +5) and vignette (200 against 150).
     */
    public static Filter getRiseFilter(Context c) {

        Point[] rgb_aprilR = {new Point(0, 0), new Point(39, 70), new Point(150, 200),
                new Point(255, 255)};
        Point[] rgb_aprilG = {new Point(0, 0), new Point(45, 64), new Point(170, 190),
                new Point(255, 255)};

        Filter myFilter = new Filter();

        myFilter.addSubFilter(new ContrastSubfilter(1.9f));
        myFilter.addSubFilter(new BrightnessSubfilter(60));
        myFilter.addSubFilter(new VignetteSubfilter(c, 200));
        myFilter.addSubFilter(new ToneCurveSubfilter(null,
                rgb_aprilG, null, rgb_aprilR));

        return myFilter;
    }

    /**
     * Each hide_* helper clears its flag and sets its container GONE, which also releases the
     * container's layout space, whereas INVISIBLE would keep it.
     */
    public static void hide_filter_cover() {
        show_filter = 0;
        ll_filter_container.setVisibility(View.GONE);

    }

    public static void hide_frames_cover() {
        show_frames = 0;
        ll_frames_covers.setVisibility(View.GONE);
    }

    public static void hide_opacity_cover() {
        show_opacity = 0;
        ll_opacity_container.setVisibility(View.GONE);
    }

    public static void hide_sticker_category_scroll_cover() {
        show_sticker_category_scroll = 0;
        ll_sticker_category_scroll_container.setVisibility(View.GONE);
    }

    public static void hide_text_cover() {
        show_text = 0;
        ll_text_container.setVisibility(View.GONE);
    }

    public static void hide_text_style_scroll_cover() {
        show_text_style_scroll = 0;
        ll_text_style_scroll_container.setVisibility(View.GONE);
    }

    /**
     * Gives the thumbnail strip a horizontal layout manager that starts at item 0 and then posts
     * the data binding. thumbListView must already be found, which initUIWidgets does just before
     * calling this.
     */
    private void initHorizontalList(final Bitmap either) {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EditingActivity.this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(horizontalLayoutManager);
        // Tells the RecyclerView that adapter changes never alter its own size, so item updates
        // skip a full relayout of the strip.
        thumbListView.setHasFixedSize(true);
        bindDataToAdapter(either);
    }

    /**
     * Looks up two views that bind_all already bound, then builds the filter strip. It runs once,
     * at the end of set_sample_shape, after bitmap_to_edit has been set for the thumbnails to
     * read.
     */
    private void initUIWidgets(Bitmap edit_bitmap) {
        thumbListView = (RecyclerView) findViewById(R.id.thumbnails);
        img_set_arrived = (ImageView) findViewById(R.id.img_set_arrived);
        initHorizontalList(edit_bitmap);
    }

    /**
     * Determine the midpoint between the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Sums first and halves afterwards, so fingers at (100, 200) and (300, 400) give (200,
        // 300). At least two pointers must be down, or getX(1) throws.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        // atan2 of the vector from pointer 1 to pointer 0 gives an angle between -180 and 180
        // degrees. Pointers at (0, 0) and (10, 10) give dx = -10, dy = -10 and -135 degrees. Only
        // the difference from startRotation is applied, so the reference direction cancels out.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Each show_* helper is the inverse of its hide_* partner: it sets the flag to 1 and the
     * container VISIBLE. show_filter_cover is the only one that is an instance method.
     */
    public static void show_frames_cover() {
        show_frames = 1;
        ll_frames_covers.setVisibility(View.VISIBLE);
    }

    public static void show_opacity_cover() {
        show_opacity = 1;
        ll_opacity_container.setVisibility(View.VISIBLE);
    }

    public static void show_sticker_category_scroll_cover() {
        show_sticker_category_scroll = 1;
        ll_sticker_category_scroll_container.setVisibility(View.VISIBLE);
    }

    public static void show_text_cover() {
        show_text = 1;
        ll_text_container.setVisibility(View.VISIBLE);
    }

    public static void show_text_style_scroll_cover() {
        show_text_style_scroll = 1;
        ll_text_style_scroll_container.setVisibility(View.VISIBLE);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers: 30 px apart in x and 40 px in y
        // give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Chooses the RealPathUtil helper by API level (below 11, 11 to 18, or 19 and above) and
     * returns whatever that helper produces.
     */
    private String uriToFilename(Uri uri) {
        String path = null;

        if (Build.VERSION.SDK_INT < 11) {
            path = RealPathUtil.getRealPathFromURI_BelowAPI11(this, uri);
        }

        // SDK >= 11 && SDK < 19
        else if (Build.VERSION.SDK_INT < 19) {
            path = RealPathUtil.getRealPathFromURI_API11to18(this, uri);
        }

        // SDK >= 19 (Android 4.4)
        else {
            path = RealPathUtil.getRealPathFromURI_API19(this, uri);
        }

        return path;
    }

    /**
     * Returns a listener that maps a tapped font row, or its label, to a typefaces index: rl_fs1
     * or txt_fs_1 gives 0, up to rl_fs10 giving 9, then rl_fs12, rl_fs13 and rl_fs14 give 10, 11
     * and 12. It shows inView's controls and changes the font of that one sticker only, whereas
     * the rl_fsN listeners in onCreate change every text sticker. store_font must have filled all
     * 13 typefaces first, or get throws.
     */
    final View.OnClickListener createTextClickListener(final StickerTextView inView, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getId() == rl_fs1.getId() || v.getId() == txt_fs_1.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(0));
                } else if (v.getId() == rl_fs2.getId() || v.getId() == txt_fs_2.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(1));
                } else if (v.getId() == rl_fs3.getId() || v.getId() == txt_fs_3.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(2));
                } else if (v.getId() == rl_fs4.getId() || v.getId() == txt_fs_4.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(3));
                } else if (v.getId() == rl_fs5.getId() || v.getId() == txt_fs_5.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(4));
                } else if (v.getId() == rl_fs6.getId() || v.getId() == txt_fs_6.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(5));
                } else if (v.getId() == rl_fs7.getId() || v.getId() == txt_fs_7.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(6));
                } else if (v.getId() == rl_fs8.getId() || v.getId() == txt_fs_8.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(7));
                } else if (v.getId() == rl_fs9.getId() || v.getId() == txt_fs_9.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(8));
                } else if (v.getId() == rl_fs10.getId() || v.getId() == txt_fs_10.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(9));
                } else if (v.getId() == rl_fs12.getId() || v.getId() == txt_fs_12.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(10));
                } else if (v.getId() == rl_fs13.getId() || v.getId() == txt_fs_13.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(11));
                } else if (v.getId() == rl_fs14.getId() || v.getId() == txt_fs_14.getId()) {
                    inView.setControlsVisibility(true);
                    inView.setTypefacein(typefaces.get(12));
                }
            }
        };
    }

    /**
     * Adds the sticker to sticker_container, which makes it part of what viewToBitmap captures on
     * save. The caller is responsible for also recording it in stickerImageViews.
     */
    public void addStickerview(StickerImageView stui) {
        sticker_container.addView(stui);

    }

    public void add_tv_Stickerview(StickerTextView stv) {

        sticker_container.addView(stv);
    }

    /**
     * Resolves every view the screen uses. It must run right after setContentView and before any
     * listener, helper or static method touches these fields. findViewById returns null for an id
     * missing from activity_editing, and that null surfaces only when the field is first used.
     */
    public void bind_all() {
        editing_cover = (RelativeLayout) findViewById(R.id.editing_cover);
        sticker_container = (RelativeLayout) findViewById(R.id.sticker_container);
        rl_select_from_gallery = (RelativeLayout) findViewById(R.id.rl_select_from_gallery);
        img_set_arrived = (ImageView) findViewById(R.id.img_set_arrived);
        img_set_frame = (ImageView) findViewById(R.id.img_set_frame);
        recyclerView = (RecyclerView) findViewById(R.id.frames_recycler_view);
        ll_frames_covers = (LinearLayout) findViewById(R.id.ll_frames_cover);
        ll_filter_container = (LinearLayout) findViewById(R.id.ll_filter_container);
        ll_text_container = (LinearLayout) findViewById(R.id.ll_text_container);
        ll_editing_tools_container = (LinearLayout) findViewById(R.id.ll_editing_tools_container);
        rl_select_frame = (RelativeLayout) findViewById(R.id.rl_select_frame);
        rl_select_filter = (RelativeLayout) findViewById(R.id.rl_select_filter);
        findViewById(R.id.rl_top_filter_image);
        thumbListView = (RecyclerView) findViewById(R.id.thumbnails);
        rl_select_text = (RelativeLayout) findViewById(R.id.rl_select_text);
        rl_select_style = (RelativeLayout) findViewById(R.id.rl_select_style);
        rl_select_sticker = (RelativeLayout) findViewById(R.id.rl_select_sticker);
        rl_tools_container = (RelativeLayout) findViewById(R.id.rl_tools_container);
        rl_Add_text = (RelativeLayout) findViewById(R.id.rl_Add_text);
        rl_color = (RelativeLayout) findViewById(R.id.rl_color);
        ll_opacity_container = (LinearLayout) findViewById(R.id.ll_opacity_container);

        ll_text_style_scroll_container = (HorizontalScrollView) findViewById(R.id.ll_text_style_scroll_container);
        ll_sticker_category_scroll_container = (HorizontalScrollView) findViewById(R.id.ll_sticker_category_scroll_container);
        my_opacity_seekbar = (SeekBar) findViewById(R.id.my_opacity_seekbar);
        // add font

        rl_fs1 = (RelativeLayout) findViewById(R.id.rl_fs1);
        rl_fs2 = (RelativeLayout) findViewById(R.id.rl_fs2);
        rl_fs3 = (RelativeLayout) findViewById(R.id.rl_fs3);
        rl_fs4 = (RelativeLayout) findViewById(R.id.rl_fs4);
        rl_fs5 = (RelativeLayout) findViewById(R.id.rl_fs5);
        rl_fs6 = (RelativeLayout) findViewById(R.id.rl_fs6);
        rl_fs7 = (RelativeLayout) findViewById(R.id.rl_fs7);
        rl_fs8 = (RelativeLayout) findViewById(R.id.rl_fs8);
        rl_fs9 = (RelativeLayout) findViewById(R.id.rl_fs9);
        rl_fs10 = (RelativeLayout) findViewById(R.id.rl_fs10);
        rl_fs12 = (RelativeLayout) findViewById(R.id.rl_fs12);
        rl_fs13 = (RelativeLayout) findViewById(R.id.rl_fs13);
        rl_fs14 = (RelativeLayout) findViewById(R.id.rl_fs14);
        txt_fs_1 = (TextView) findViewById(R.id.txt_fs_1);
        txt_fs_2 = (TextView) findViewById(R.id.txt_fs_2);
        txt_fs_3 = (TextView) findViewById(R.id.txt_fs_3);
        txt_fs_4 = (TextView) findViewById(R.id.txt_fs_4);
        txt_fs_5 = (TextView) findViewById(R.id.txt_fs_5);
        txt_fs_6 = (TextView) findViewById(R.id.txt_fs_6);
        txt_fs_7 = (TextView) findViewById(R.id.txt_fs_7);
        txt_fs_8 = (TextView) findViewById(R.id.txt_fs_8);
        txt_fs_9 = (TextView) findViewById(R.id.txt_fs_9);
        txt_fs_10 = (TextView) findViewById(R.id.txt_fs_10);
        txt_fs_12 = (TextView) findViewById(R.id.txt_fs_12);
        txt_fs_13 = (TextView) findViewById(R.id.txt_fs_13);
        txt_fs_14 = (TextView) findViewById(R.id.txt_fs_14);

        //add rl sticker categories
        rl_cat_2 = (RelativeLayout) findViewById(R.id.rl_cat_2);
        rl_cat_3 = (RelativeLayout) findViewById(R.id.rl_cat_3);
        rl_cat_4 = (RelativeLayout) findViewById(R.id.rl_cat_4);
        rl_cat_7 = (RelativeLayout) findViewById(R.id.rl_cat_7);
        rl_cat_8 = (RelativeLayout) findViewById(R.id.rl_cat_8);
        rl_cat_9 = (RelativeLayout) findViewById(R.id.rl_cat_9);
        rl_Save = (RelativeLayout) findViewById(R.id.rl_Save);


        mygridView = (GridView) findViewById(R.id.sticker_grid_view);
        rl_back_to_main = (RelativeLayout) findViewById(R.id.rl_back_to_main);
    }

    /**
     * Both screen-size helpers read mContext's resource DisplayMetrics and report the full display
     * in pixels. onCreate passes the width to editing_cover_padding.
     */
    public int currant_screen_height() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public int currant_screen_width() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Returns the screen to its resting state by hiding every sticker's controls and all six
     * panels along with their flags. Most buttons and listeners call this first, so at most one
     * panel or sticker is active afterwards. ll_editing_tools_container is left as it is.
     */
    public void disablethings() {
        for (int i = 0; i < stickerTextViews.size(); i++) {
            stickerTextViews.get(i).setControlsVisibility(false);
        }
        for (int i = 0; i < stickerImageViews.size(); i++) {
            stickerImageViews.get(i).setControlsVisibility(false);
        }
        hide_frames_cover();
        hide_filter_cover();
        hide_text_cover();
        hide_opacity_cover();
        hide_text_style_scroll_cover();
        hide_sticker_category_scroll_cover();
    }

    /**
     * Does only the sticker part of disablethings, so deselecting stickers this way leaves any
     * open panel in place.
     */
    public void disble_controls() {
        for (int i = 0; i < stickerTextViews.size(); i++) {
            stickerTextViews.get(i).setControlsVisibility(false);
        }
        for (int i = 0; i < stickerImageViews.size(); i++) {
            stickerImageViews.get(i).setControlsVisibility(false);
        }
    }

    /**
     * Sizes editing_cover from the display width read here: the width is 90% of the screen width
     * and the height is that value plus 305 px, centred in the parent. On a screen 1080 px wide
     * that gives 972 x 1277.
     */
    public void editing_cover_padding(int currant_value) {
        int screen_width_avil = (int) (0.90 * mContext.getResources().getDisplayMetrics().widthPixels);
        Log.v("screenwidthavil", "" + screen_width_avil);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(screen_width_avil + 305, screen_width_avil);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The constructor received (width + 305, width). These two assignments swap the values so
        // the extra 305 px goes on the height.
        relativeParams.height = screen_width_avil + 305;
        relativeParams.width = screen_width_avil;
        editing_cover.setLayoutParams(relativeParams);

    }


    /**
     * Reads the frame ids into a new png_shape_list, then shows them in recyclerView through a
     * horizontal wallpaperadpter. If reading throws, the list keeps whatever was added so far; if
     * obtainTypedArray itself throws, the earlier static list stays in place. onCreate runs this
     * before set_sample_shape reads the list.
     */
    public void fill_shape_in_list() {
        try {
            png_shape_array = getResources().obtainTypedArray(R.array.png_shape_array);
            // A new list instead of clearing the old one, so a list an earlier instance handed to
            // its adapter is left untouched.
            png_shape_list = new ArrayList<>();
            for (int i = 0; i < png_shape_array.length(); i++) {
                int resId = png_shape_array.getResourceId(i, -1);
                png_shape_list.add(resId);
            }
        } catch (Exception e) {
        }

        mAdapter = new wallpaperadpter(png_shape_list, mContext);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        // With no change animation, updated frame items appear at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Keeps up to six frame views that have scrolled off screen ready to show again without
        // rebinding.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(mAdapter);
        recyclerView.invalidate();

    }

    /**
     * Result flow in two steps. A gallery pick (MY_PICK_IMAGE) is forwarded to UCrop for a square
     * crop, and UCrop's REQUEST_CROP result becomes the new photo. Results other than RESULT_OK do
     * not change the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == MY_PICK_IMAGE) {
                // The content Uri of the picked image.
                Uri selectedImageURI = data.getData();
                String extStore = Environment.getExternalStorageDirectory().getAbsolutePath();

                // The crop is fixed at 1:1 and capped at 1000x1000 px, and the output goes to a
                // cropedimage path under the external storage root. start() opens the crop screen,
                // whose result comes back here with UCrop.REQUEST_CROP.
                UCrop.of(selectedImageURI, Uri.fromFile(new File(extStore + "/cropedimage/")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(1000, 1000)
                        .start(EditingActivity.this);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Any exception while loading the crop is swallowed. If it happens before
                // bitmap_to_edit is assigned, the previous photo and source image stay in place.
                try {
                    Method.ShowInterstitialAds(EditingActivity.mContext);
                    final Uri resultUri = UCrop.getOutput(data);
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // Later filter picks in onThumbnailClick start from this full-size crop.
                    bitmap_to_edit = bitmap;
                    img_set_arrived.setImageBitmap(bitmap);
                    img_set_frame.setImageResource(png_shape_list.get(EditingActivity.currant_Active_frame_is));
                } catch (Exception e) {
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    /**
     * The order of steps matters. The layout comes first, then mContext, which the static helpers
     * and the adapters built here read, then bind_all. The frame list is filled next, because
     * set_sample_shape indexes it with the frame position from the intent. store_font must fill
     * typefaces before any font row can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        mContext = this;
        activity = EditingActivity.this;
        bind_all();
        Method.ShowInterstitialAds(mContext);

        fill_shape_in_list();
        // A missing "frameposition" extra selects frame 0. An index beyond png_shape_list makes
        // set_sample_shape throw.
        currant_Active_frame_is = getIntent().getIntExtra("frameposition", 0);

        set_sample_shape();

        // The seek bar starts fully opaque. Its change listener is attached further down, so this
        // setProgress does not change the image's alpha.
        my_opacity_seekbar.setProgress(255);
        PACKAGE_NAME = getApplicationContext().getPackageName();

        final int currant_width = currant_screen_width();
        editing_cover_padding(currant_width);

        store_font();

        // Opens the system image picker filtered to images. The pick comes back to
        // onActivityResult with MY_PICK_IMAGE.
        rl_select_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent photoPickerIntent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, MY_PICK_IMAGE);

            }
        });

        rl_back_to_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping an empty part of the sticker area closes every panel and deselects all stickers.
        sticker_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablethings();

            }
        });

        // Each toolbar button below follows one pattern. It closes every panel and sticker handle
        // through disablethings(), sets its own panel, highlights itself in orange and resets the
        // other buttons to white. Its flag is read before disablethings() resets it, so a second
        // tap on the button of the open panel closes that panel.
        rl_select_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int was_shown = show_frames;
                disablethings();
                if (was_shown == 1) {
                    hide_frames_cover();
                    ll_editing_tools_container.setVisibility(View.VISIBLE);
                    ll_frames_covers.setVisibility(View.GONE);

                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));

                    rl_select_frame.setEnabled(false);
                    rl_select_sticker.setEnabled(false);
                    rl_select_filter.setEnabled(false);


                } else {
                    // Opening hides the tools row, shows the frames strip and re-enables the
                    // frame, sticker, filter and text buttons.
                    show_frames_cover();
                    ll_editing_tools_container.setVisibility(View.GONE);
                    ll_frames_covers.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.color_orangeyellow));

                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setEnabled(true);
                    rl_select_sticker.setEnabled(true);
                    rl_select_filter.setEnabled(true);
                    rl_select_text.setEnabled(true);

                }
            }
        });
        rl_select_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int was_shown = show_filter;
                disablethings();
                if (was_shown == 1) {
                    hide_filter_cover();
                    ll_editing_tools_container.setVisibility(View.VISIBLE);

                    rl_select_filter.setEnabled(false);
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    // The white colour set just above is replaced by this drawable, so the
                    // drawable is what the closed filter button shows.
                    rl_select_filter.setBackground(getResources().getDrawable(R.drawable.background));

                } else {
                    show_filter_cover();
                    rl_select_filter.setEnabled(false);
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.color_orangeyellow));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_editing_tools_container.setVisibility(View.GONE);
                    rl_select_filter.setEnabled(true);

                }
            }
        });

        rl_select_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int was_shown = show_text;
                disablethings();
                if (was_shown == 1) {
                    hide_text_cover();
                    ll_editing_tools_container.setVisibility(View.VISIBLE);
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_text.setEnabled(false);
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(false);
                    rl_select_sticker.setEnabled(false);
                    // After the disable-then-enable sequence, all five toolbar buttons end up
                    // enabled.
                    rl_select_text.setEnabled(true);
                    rl_select_style.setEnabled(true);
                    rl_select_frame.setEnabled(true);
                    rl_select_filter.setEnabled(true);
                    rl_select_sticker.setEnabled(true);

                } else {
                    show_text_cover();

                    // While the text panel is open, the frame, filter and style buttons are
                    // disabled; the text and sticker buttons keep whatever state they had.
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(false);
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.color_orangeyellow));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_editing_tools_container.setVisibility(View.GONE);

                }
            }
        });

        rl_select_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int was_shown = show_text_style_scroll;
                disablethings();
                if (was_shown == 1) {
                    hide_text_style_scroll_cover();
                    ll_editing_tools_container.setVisibility(View.VISIBLE);

                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_text.setEnabled(false);
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(false);
                    rl_select_sticker.setEnabled(false);
                    // As in the text branch, all five buttons end up enabled.
                    rl_select_style.setEnabled(true);
                    rl_select_frame.setEnabled(true);
                    rl_select_filter.setEnabled(true);
                    rl_select_text.setEnabled(true);
                    rl_select_sticker.setEnabled(true);
                } else {
                    show_text_style_scroll_cover();
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.color_orangeyellow));
                    ll_editing_tools_container.setVisibility(View.GONE);
                    // Only rl_select_style stays enabled while this panel is open.
                    rl_select_text.setEnabled(false);
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(true);
                    rl_select_sticker.setEnabled(false);
                }
            }
        });

        rl_select_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int was_shown = show_sticker_category_scroll;
                disablethings();
                if (was_shown == 1) {
                    hide_sticker_category_scroll_cover();
                    ll_editing_tools_container.setVisibility(View.VISIBLE);

                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_text.setEnabled(false);
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(false);
                    rl_select_sticker.setEnabled(false);
                    // These calls end with every button enabled except rl_select_style, which
                    // stays disabled.
                    rl_select_sticker.setEnabled(true);
                    rl_select_frame.setEnabled(true);
                    rl_select_text.setEnabled(true);
                    rl_select_filter.setEnabled(true);
                } else {
                    show_sticker_category_scroll_cover();
                    rl_select_text.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_frame.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_filter.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_select_sticker.setBackgroundColor(getResources().getColor(R.color.color_orangeyellow));
                    rl_select_style.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_editing_tools_container.setVisibility(View.GONE);
                    // Only rl_select_sticker stays enabled while the sticker panel is open.
                    rl_select_text.setEnabled(false);
                    rl_select_frame.setEnabled(false);
                    rl_select_filter.setEnabled(false);
                    rl_select_style.setEnabled(false);
                    rl_select_sticker.setEnabled(true);
                }

            }
        });

        // Tapping the editing area deselects stickers but leaves any open panel as it is.
        editing_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disble_controls();
            }
        });

        // Opens a text dialog. A new StickerTextView is built each time the dialog opens, but it
        // only reaches stickerTextViews and the container if ADD is pressed with non-empty text,
        // so Cancel, or ADD with nothing typed, discards it.
        rl_Add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablethings();
                dialog_builder = new AlertDialog.Builder(activity);
                dialog_builder.setTitle("TEXT");

                final EditText edittext = new EditText(mContext);
                final StickerTextView stv = new StickerTextView(mContext);
                // The field auto-capitalises sentences and grows to at most 10 lines tall.
                edittext.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                edittext.setMaxLines(10);
                dialog_builder.setView(edittext);


                dialog_builder.setPositiveButton("ADD", new DialogInterface.OnClickListener() {
                    String USerstring = "";

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        USerstring = edittext.getText().toString();
                        // Only emptiness is checked, so text made of spaces alone still becomes a
                        // sticker.
                        if (USerstring.length() > 0) {
                            stv.setText(USerstring);
                            stickerTextViews.add(stv);
                            stv.setTag(text_sticker_counter);

                            // Delete removes the sticker from both the list and the container.
                            // Edit hides every text sticker's controls, shows this one's and
                            // copies its text back into the dialog's field.
                            stv.setOperationListener(new StickerTextView.OperationListener() {
                                @Override
                                public void onDeleteClick() {
                                    edittext.setText("");
                                    stickerTextViews.remove(stv);
                                    sticker_container.removeView(stv);
                                }

                                @Override
                                public void onEdit(StickerTextView sticker) {
                                    edittext.setText(sticker.getText());
                                    for (int i = 0; i < stickerTextViews.size(); i++) {
                                        stickerTextViews.get(i).setControlsVisibility(false);
                                    }
                                    stv.setControlsVisibility(true);
                                }
                            });
                            // Added as the last child, so it draws above earlier stickers.
                            sticker_container.addView(stv);

                            // New text stickers start with their controls hidden.
                            disble_controls();
                            text_sticker_counter = text_sticker_counter + 1;
                        }
                    }
                });

                // Cancel calls Method.ShowInterstitialAds, ignoring any exception it throws, then
                // closes panels and sticker handles.
                dialog_builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Method.ShowInterstitialAds(EditingActivity.mContext);
                        } catch (Exception e) {
                        }

                        disablethings();
                    }
                });

                dialog_builder.show();
            }
        });

        // Each progress value goes straight to setImageAlpha, with 0 fully transparent and 255
        // opaque. Only the photo fades; the frame and stickers keep their opacity.
        my_opacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                //set new value in img_arrived
                img_set_arrived.setImageAlpha(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Releasing the thumb runs disablethings, which also hides the opacity panel.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                disablethings();
            }
        });

        // Any touch on the bar runs disablethings, which hides the opacity panel. Returning false
        // lets the SeekBar still handle the touch and move its thumb.
        my_opacity_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disablethings();
                return false;
            }
        });

        // Opens the opacity panel after disablethings has closed every other panel.
        rl_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                disablethings();
                show_opacity_cover();
            }

        });

        //font 1
        rl_fs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike createTextClickListener, each of these row listeners changes the font of
                // every text sticker on screen. rl_fsN uses typefaces index N-1 up to rl_fs10;
                // image stickers are not touched.
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(0));
                }
            }
        });
        //font 2
        rl_fs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(1));
                }
            }
        });
        //font 3
        rl_fs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(2));
                }
            }
        });
        //font 4
        rl_fs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(3));
                }
            }
        });
        //font 5
        rl_fs5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(4));
                }
            }
        });
        //font 6
        rl_fs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(5));
                }
            }
        });

        //font 7
        rl_fs7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(6));
                }
            }
        });

        //font 8
        rl_fs8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(7));
                }
            }
        });

        //font 9
        rl_fs9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(8));
                }
            }
        });

        //font 10
        rl_fs10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(9));
                }
            }
        });

        // There is no rl_fs11, so rl_fs12 uses index 10, and rl_fs13 and rl_fs14 use 11 and 12.
        rl_fs12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(10));
                }
            }
        });

        rl_fs13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(11));
                }
            }
        });

        rl_fs14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < stickerTextViews.size(); i++) {
                    stickerTextViews.get(i).setTypefacein(typefaces.get(12));
                }
            }
        });

        // Each category button obtains a new TypedArray of that category's sticker ids on every
        // tap and hands it to setstickershere, which keeps it for both the grid adapter and the
        // item-click listener.
        rl_cat_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category2));
            }
        });

        rl_cat_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category3));

            }
        });

        rl_cat_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category4));
            }
        });

        rl_cat_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category7));

            }
        });

        rl_cat_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category8));
            }
        });

        rl_cat_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setstickershere(getResources().obtainTypedArray(R.array.category9));

            }
        });


        // Captures what sticker_container draws at its current size, writes it to the fixed
        // temp.jpeg file and opens SaveActivity. Views outside sticker_container are not part of
        // the saved image.
        rl_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = viewToBitmap(sticker_container);
                String saved = saveImageUri(mContext, bitmap);
                // Without a written file there is nothing for the save screen to show.
                if (saved != null) {
                    Intent intent = new Intent(mContext, SaveActivity.class);
                    // The extra is the bare name "temp.jpeg" returned by saveImageUri, not a full
                    // path.
                    intent.putExtra("image_saved", saved);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Counts the tap toward the every-third-tap Method.ShowInterstitialAds call, then shows the
     * chosen filter applied to a full-size copy of bitmap_to_edit.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        if (thumbnailadcounter == 2) {
            thumbnailadcounter = 0;
            Method.ShowInterstitialAds(mContext);
        } else {
            thumbnailadcounter = thumbnailadcounter + 1;
        }

        // Filtering always starts from bitmap_to_edit, the last cropped or default image, never
        // from an earlier filter's output. Picking filters one after another therefore does not
        // stack them.
        // Drawing into a new ARGB_8888 bitmap hands processFilter a mutable copy. bitmap_to_edit
        // stays unfiltered whatever processFilter does with its argument.
        Bitmap destBitmap = Bitmap.createBitmap(bitmap_to_edit.getWidth(), bitmap_to_edit.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        canvas.drawBitmap(bitmap_to_edit, 0, 0, null);
        Bitmap bitmap = filter.processFilter(destBitmap);
        img_set_arrived.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the photo first closes panels and deselects stickers.
        disablethings();
        ImageView view = (ImageView) v;
        touchedView = view;


        // Handling touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // One finger down: snapshot the matrix, remember the point and start dragging from it.
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            // Zoom starts only when the fingers are more than 10 px apart, which also keeps
            // oldDist well away from zero before it is used as a divisor.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // The finger positions and the start angle are recorded even when the fingers are
                // too close to start zooming. Rotation, however, is applied only inside the ZOOM
                // branch.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);
                break;
            // Any finger lifting ends the gesture. If one finger stays down, mode remains NONE, so
            // that finger does nothing until it is lifted and pressed again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset since ACTION_DOWN: a finger moving from (100, 100) to (130, 80)
                // translates the saved matrix by (30, -20).
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // Scale is the current spacing over oldDist around mid, so fingers going from
                    // 150 px to 300 px apart double the size. A spacing of 10 px or less skips the
                    // scale step for this event.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Evaluated as (lastEvent != null and two pointers) or three pointers, because
                    // && binds tighter than ||. In both cases the angle comes from pointers 0 and
                    // 1 only.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        // The rotation is the angle change since the second finger landed. Its
                        // pivot is the matrix translation (values[2], values[5]) plus half the
                        // view size times values[0]. With translation (50, 40), values[0] = 2 and
                        // a 200x100 view, the pivot is (250, 140).
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        touchedView.setImageMatrix(matrix);

        // creating bitmap from view
        viewBitmap = Bitmap.createBitmap(touchedView.getWidth(), touchedView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(viewBitmap);
        touchedView.draw(canvas);

        return true;
    }

    /**
     * Saves the current sticker_container rendering the same way as the Save button and returns
     * "temp.jpeg", or null if writing failed.
     */
    public String print() {
        return saveImageUri(this, viewToBitmap(sticker_container));
    }

    /**
     * Always writes to <external storage>/.temp/temp.jpeg at JPEG quality 90, replacing the
     * previous save. Returns the file name, or null when the JPEG could not be written.
     */
    public String saveImageUri(Context inContext, Bitmap inImage) {

        String path = Environment.getExternalStorageDirectory().toString();
        File dir = new File(path + "/.temp/");
        // The result of mkdirs is not checked. If the directory cannot be created,
        // FileOutputStream throws and the catch returns null.
        dir.mkdirs();
        File file = new File(dir, "temp.jpeg");
        String picName = file.getPath();
        Uri outputFileUri = Uri.fromFile(file);
        boolean written;
        try {
            FileOutputStream fout = new FileOutputStream(file);
            // compress returns false when it cannot encode the bitmap. The stream is still flushed
            // and closed, and the method then returns null.
            written = inImage.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return written ? "temp.jpeg" : null;
    }

    /**
     * Shows the default_frame drawable as the starting photo and stores it as bitmap_to_edit, then
     * makes this activity the photo's touch listener. It then anchors img_set_arrived for the
     * current frame with the same position table as changeframe, shows that frame, and builds the
     * filter thumbnails last, once bitmap_to_edit is in place.
     */
    public void set_sample_shape() {
        Resources res = getResources(); //resource handle
        // decodeResource scales the drawable for the screen density, so the bitmap's pixel size
        // can differ from the image file's.
        Bitmap fullImage = BitmapFactory.decodeResource(res, R.drawable.default_frame);
        img_set_arrived.setImageBitmap(fullImage);
        img_set_arrived.setOnTouchListener(this);

        bitmap_to_edit = fullImage;
        // A blank ARGB_8888 bitmap the size of fullImage. It is passed to initUIWidgets, while the
        // thumbnails themselves are built from bitmap_to_edit.
        Bitmap bit = Bitmap.createBitmap(fullImage.getWidth(), fullImage.getHeight(), Bitmap.Config.ARGB_8888);
        img_set_arrived.setImageBitmap(fullImage);
        RelativeLayout.LayoutParams params;
        // The same mapping as changeframe: for example frame 2 anchors to the bottom and frame 7
        // is centred.
        if (currant_Active_frame_is == 0 || currant_Active_frame_is == 1) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 2) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 3) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 4) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 5 || currant_Active_frame_is == 6) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 7) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 8) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 9) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 10) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 11) {

            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 12) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 13) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 14) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 15) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 16) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 17) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 18) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);

        } else if (currant_Active_frame_is == 19) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);
        } else if (currant_Active_frame_is == 20) {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_set_arrived.setLayoutParams(params);
        } else {
            params = (RelativeLayout.LayoutParams) img_set_arrived.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            img_set_arrived.setLayoutParams(params);
        }
        // Throws if the frame index from the intent lies outside png_shape_list.
        img_set_frame.setImageResource(png_shape_list.get(EditingActivity.currant_Active_frame_is));

        initUIWidgets(bit);
    }

    /**
     * Shows one sticker category in mygridView and makes each grid tap add a new StickerImageView
     * to sticker_container. It first hides the text stickers' controls. The item-click listener is
     * replaced on every call and reads the inarray of the latest call.
     */
    public void setstickershere(final TypedArray inarray) {
        for (int i = 0; i < stickerTextViews.size(); i++) {
            stickerTextViews.get(i).setControlsVisibility(false);
        }

        // An empty array keeps whatever adapter the grid already had.
        if (inarray.length() > 0) {

            mygridView.setAdapter(new StikAdpter(EditingActivity.this, inarray));
        }

        mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int i, long arg3) {

                // getResourceId returns -1 for a non-resource entry.
                final int sticker_full_id = inarray.getResourceId(i, -1);

                if (stickadcategorycounter == 2) {
                    stickadcategorycounter = 0;
                    Method.ShowInterstitialAds(mContext);
                } else {
                    stickadcategorycounter = stickadcategorycounter + 1;
                }
                // Every grid tap builds a new sticker, so tapping the same item twice adds two
                // copies.
                final StickerImageView stui = new StickerImageView(EditingActivity.this);
                stui.setImageResource(sticker_full_id);
                stickerImageViews.add(stui);
                stui.setTag(image_sticker_counter);
                // Touching or clicking a sticker leaves only its own controls showing. Returning
                // false from onTouch lets the sticker's own touch handling and the click still
                // run.
                stui.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        for (int i = 0; i < stickerImageViews.size(); i++) {
                            stickerImageViews.get(i).setControlsVisibility(false);
                        }
                        disablethings();
                        stui.setControlsVisibility(true);
                        return false;
                    }
                });


                stui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < stickerImageViews.size(); i++) {
                            stickerImageViews.get(i).setControlsVisibility(false);
                        }
                        disablethings();
                        stui.setControlsVisibility(true);
                    }
                });

                // Delete removes both the view and the list entry. onEdit shows controls only on
                // the sticker it receives.
                stui.setOperationListener(new StickerImageView.OperationListener() {
                    public void onDeleteClick() {
                        sticker_container.removeView(stui);
                        stickerImageViews.remove(stui);
                    }

                    public void onEdit(StickerImageView sticker) {
                        for (int l = 0; l < stickerImageViews.size(); l++) {
                            stickerImageViews.get(l).setControlsVisibility(false);
                        }
                        sticker.setControlsVisibility(true);
                    }
                });
                // Added as the last child, so it draws above earlier stickers. disablethings then
                // hides every sticker's controls, including the new one's, and closes the sticker
                // panel.
                addStickerview(stui);
                image_sticker_counter = image_sticker_counter + 1;
                disablethings();
            }
        });
    }

    /**
     * Sets the flag that lets a second tap on the filter button close the panel.
     */
    public void show_filter_cover() {
        show_filter = 1;
        ll_filter_container.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the 13 asset fonts in a fixed order that the font listeners depend on: typefaces index
     * i holds font i+1. Each row label previews its own font; txt_fs_12 shows font11, which
     * matches rl_fs12's index 10. createFromAsset throws if a file is missing, which stops
     * onCreate before any listener is attached.
     */
    public void store_font() {
        Typeface font01 = Typeface.createFromAsset(getAssets(), "fonts/acratica.otf");
        typefaces.add(font01);
        Typeface font02 = Typeface.createFromAsset(getAssets(), "fonts/adinekirnberg.ttf");
        typefaces.add(font02);
        Typeface font03 = Typeface.createFromAsset(getAssets(), "fonts/alluraregular.ttf");
        typefaces.add(font03);
        Typeface font04 = Typeface.createFromAsset(getAssets(), "fonts/alpha.ttf");
        typefaces.add(font04);
        Typeface font05 = Typeface.createFromAsset(getAssets(), "fonts/bastardilla.ttf");
        typefaces.add(font05);
        Typeface font06 = Typeface.createFromAsset(getAssets(), "fonts/mf.ttf");
        typefaces.add(font06);
        Typeface font07 = Typeface.createFromAsset(getAssets(), "fonts/deftonestylus.ttf");
        typefaces.add(font07);
        Typeface font08 = Typeface.createFromAsset(getAssets(), "fonts/goodfoot.ttf");
        typefaces.add(font08);
        Typeface font09 = Typeface.createFromAsset(getAssets(), "fonts/hemera.ttf");
        typefaces.add(font09);
        Typeface font10 = Typeface.createFromAsset(getAssets(), "fonts/oilbats.ttf");
        typefaces.add(font10);
        Typeface font11 = Typeface.createFromAsset(getAssets(), "fonts/rb.ttf");
        typefaces.add(font11);
        Typeface font12 = Typeface.createFromAsset(getAssets(), "fonts/vs.ttf");
        typefaces.add(font12);
        Typeface font13 = Typeface.createFromAsset(getAssets(), "fonts/bao.ttf");
        typefaces.add(font13);

        //add font 01
        txt_fs_1.setTypeface(font01);
        //add font 02
        txt_fs_2.setTypeface(font02);
        //add font 03
        txt_fs_3.setTypeface(font03);
        //add font 04
        txt_fs_4.setTypeface(font04);
        //add font 05
        txt_fs_5.setTypeface(font05);
        //add font 06
        txt_fs_6.setTypeface(font06);
        //add font 07
        txt_fs_7.setTypeface(font07);
        //add font 08
        txt_fs_8.setTypeface(font08);
        //add font 09
        txt_fs_9.setTypeface(font09);
        //add font 10
        txt_fs_10.setTypeface(font10);
        //add font 11
        txt_fs_12.setTypeface(font11);
        //add font 12
        txt_fs_13.setTypeface(font12);
        //add font 13
        txt_fs_14.setTypeface(font13);

    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, 4 bytes per pixel,
     * so a 1000x1000 view takes 4,000,000 bytes. A view that has not been laid out yet has size 0,
     * and createBitmap throws.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view's background and its children as they appear now, including any
        // visible sticker controls.
        view.draw(canvas);
        return bitmap;
    }
}
