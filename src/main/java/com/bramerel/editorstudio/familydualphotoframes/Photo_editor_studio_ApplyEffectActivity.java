/*
 * Runs a two-photo frame editor: two photos sit under a frame overlay inside one FrameLayout, and
 * each photo has its own touch listener and matrix for drag, pinch-zoom and rotate, while toolbar
 * buttons toggle panels for stickers, effects, brightness and text. onCreate reads the screen size
 * first, then findViews decodes the two starting photos, then the frame, sticker and effect strips
 * are built from asset folders. A frame picked in the frame picker comes back through
 * onActivityResult, which reloads the overlay and moves both photo slots to coordinates from
 * Photo_editor_studio_PhotoDimension. Stickers and text stickers are added as child views of frm
 * and tracked in mViews and mTextViews, with mCurrent and mTextCurrent marking the one in edit.
 * Saving clears edit state, captures frm's drawing cache as a JPEG in a folder named after the
 * app, and opens a preview of the saved file.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.editorstudio.familydualphotoframes.colorpicker.Photo_editor_studio_ColorPickerView;
import com.bramerel.editorstudio.familydualphotoframes.dimen.Photo_editor_studio_Model;
import com.bramerel.editorstudio.familydualphotoframes.dimen.Photo_editor_studio_PhotoDimension;
import com.bramerel.editorstudio.familydualphotoframes.effect.Photo_editor_studio_Effect;
import com.bramerel.editorstudio.familydualphotoframes.effect.Photo_editor_studio_effectModel;
import com.bramerel.editorstudio.familydualphotoframes.sticker.Photo_editor_studio_CRU_InfotechListDataBinder;
import com.bramerel.editorstudio.familydualphotoframes.sticker.Photo_editor_studio_CRU_InfotechSticker;
import com.bramerel.editorstudio.familydualphotoframes.sticker.Photo_editor_studio_CRU_InfotechSticker_Text;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The annotation silences the lint warning for the setOnTouchListener calls on img1 and img2,
 * whose handlers never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class Photo_editor_studio_ApplyEffectActivity extends Activity {

    /**
     * Slot geometry for the current frame, filled by setBitmap from the static model list at index
     * Currentposition.
     */
    Photo_editor_studio_Model photo_editor_studio_Model;
    private EditText entr;
    Photo_editor_studio_CircleImageView circle;
    /**
     * X1/Y1 and X2/Y2 are the left and top margins of img1 and img2; w and h are the screen width
     * and height in pixels; selectedColor is the last color picked, applied only when the color OK
     * button is pressed.
     */
    int X1, Y1, X2, Y2, w, h, selectedColor;
    /**
     * Holds one entry per effect thumbnail; SetFilter reads only its size, so its order must match
     * the 0–17 branches of MyFilter and FilterPhoto.
     */
    ArrayList<Photo_editor_studio_effectModel> effectList;
    /**
     * File names in the emoji and frame asset folders, in the order AssetManager.list returned
     * them; list indexes are the sticker and frame positions.
     */
    List<String> StickerList, frameList;
    /**
     * Gesture states for img1: DRAG moves the photo, ZOOM scales and rotates it with two fingers,
     * NONE ignores moves until the next first finger goes down.
     */
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    /**
     * Starts in DRAG, but ACTION_DOWN sets it again at the start of every gesture.
     */
    int mode = DRAG;
    /**
     * matrix is the live transform of img1; savedMatrix is its snapshot at the start of a drag or
     * pinch, and every move rebuilds matrix from that snapshot instead of adding to it.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * start is the first finger's position at ACTION_DOWN, and mid is the midpoint of the two
     * fingers, used as the zoom pivot.
     */
    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Non-null only between a second finger going down and a finger lifting; while set, pinch
     * moves also rotate the image.
     */
    float[] lastEvent = null;
    /**
     * Finger spacing at the start of a pinch, the divisor of the zoom scale.
     */
    private float oldDist = 1f;
    private float newRot = 0f;
    /**
     * Angle of the finger pair, in degrees, when the pinch started; the rotation applied is the
     * current angle minus this.
     */
    float d = 0f;
    private Photo_editor_studio_CRU_InfotechSticker_Text mTextCurrent;
    private ArrayList<View> mTextViews;
    /**
     * Static, so the selected sticker and the sticker list outlive this instance; findViews gives
     * mViews a new list on each create.
     */
    public static Photo_editor_studio_CRU_InfotechSticker mCurrent;
    public static ArrayList<View> mViews;
    private FrameLayout frm;
    private ImageView ivOverlay, btight;
    private SeekBar brightSlider;
    private LinearLayout addTxt, stickerlinear, effectLinear;
    private HorizontalScrollView horizonatlEffext, stickerhorizontal;
    private ImageView text, Effext, sticker, fram, img1, img2, save;
    private RelativeLayout circle_lay, textpicker, okkk, colorPicker, seekbarlay;
    String applicationName, path;
    Bitmap imgebit1, imgebit2, frameBit;
    /**
     * Request codes for startActivityForResult; onActivityResult handles only RESULT_FORIMAGE and
     * RESULT_FOR_FRAME.
     */
    public static final int RESULT_FROM_TXT = 20;
    public static final int RESULT_FOR_TEXTSTICKER = 10;
    public static final int RESULT_FOR_STICKER = 1;
    public static final int RESULT_FORIMAGE = 30;
    public static final int RESULT_FOR_FRAME = 45;
    /**
     * Pick which slot receives a photo returned with RESULT_FORIMAGE; both start true, so the
     * first slot is tried first.
     */
    Boolean flag_bit1 = true, flag_bit2 = true;
    InterstitialAd entryInterstitialAd;
    String[] mySticker = null, MyFrame = null;
    /**
     * fontFiles keeps full asset file names for loading, and fontNames gets its extensions
     * stripped for display; both come from the same listing, so index i names the same font in
     * both.
     */
    String[] fontNames, fontFiles;
    DisplayMetrics Dm;
    private Photo_editor_studio_ColorPickerView photo_editor_studio_ColorPickerView;
    File file;
    private File GalleryFolder;
    private File mFileTemp;
    ImageView coor_cancle, cancle;
    public ImageView color_ok;
    Spinner dropdown;
    /**
     * Index of the current frame in the frame asset list and in the dimension model list;
     * findViews overwrites it with the shared frame id.
     */
    int Currentposition = 0;
    /**
     * Gesture state for img2, kept apart from img1's so the two photos move independently; these
     * mirror the img1 fields above.
     */
    int mode1 = DRAG1;
    Matrix matrix2 = new Matrix();
    Matrix savedMatrix1 = new Matrix();
    PointF start1 = new PointF();
    PointF mid1 = new PointF();
    float[] lastEvent1 = null;
    private float oldDist1 = 1f;
    private float newRot1 = 0f;
    float d1 = 0f;
    /**
     * Same values as NONE, DRAG and ZOOM, used only by img2's listener.
     */
    static final int NONE1 = 5;
    static final int DRAG1 = 6;
    static final int ZOOM1 = 7;
    /**
     * The composed image captured from frm, set just before saveImage writes it.
     */
    Bitmap bmp;
    Typeface typeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor_studio_activity_apply_effect);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        entryInterstitialAd.loadAd(adRequest);

        // The screen size must be known before findViews, because findViews sizes the starting
        // photos from h.
        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;

        // Shared through static helper fields so other screens can read the screen size.
        Photo_editor_studio_UtilsHelper.screen_height = h;
        Photo_editor_studio_UtilsHelper.screen_width = w;

        // The temp file goes to external storage when it is mounted, else to the app's private
        // files folder.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), Photo_editor_studio_UtilsHelper.TEMP_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), Photo_editor_studio_UtilsHelper.TEMP_FILE_NAME);
        }

        // findViews binds every view field and decodes the starting photos; the code below it uses
        // those fields.
        try {
            findViews();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The same folder is listed twice so the display names can be edited without changing the
        // file names used for loading.
        AssetManager am = getAssets();
        try {
            fontFiles = am.list("fonts");
            fontNames = am.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // replaceAll takes a regular expression, so each pattern removes the extension text
        // wherever it matches in the name.
        int index;
        for (index = 0; index < fontNames.length; index++)
            fontNames[index] = fontNames[index].replaceAll(".ttf", "");
        for (index = 0; index < fontNames.length; index++)
            fontNames[index] = fontNames[index].replaceAll(".otf", "");

        // The adapter gets both arrays in the same order, so a spinner position maps back to
        // fontFiles.
        dropdown.setAdapter(new Photo_editor_studio_CRU_InfotechListDataBinder(this, fontFiles, fontNames));

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parentView, View selectedItemView, int position, long id) {
                // Loads the font by its full file name from the fonts asset folder and applies it
                // to the text entry, so the text bitmap made on OK uses it.
                String name = fontFiles[position];

                typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + name);
                entr.setTypeface(typeFace);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Strip and start-up setup come from assets: the sticker strip, the effect strip, then the
        // frame at Currentposition scaled to the screen and the photo slots for that frame.
        try {
            mySticker = getAssets().list("emoji");
            MyFrame = getAssets().list("frame");
            StickerList = Arrays.asList(mySticker);
            frameList = Arrays.asList(MyFrame);
            setSticker();
            setEffext();
            // Currentposition must be a valid index into the frame list here; an out-of-range id
            // from findViews throws before the slots are placed.
            frameBit = getBitmapFromAsset("frame", frameList.get(Currentposition));
            frameBit = Photo_editor_studio_UtilsHelper.ResizeBitmap(frameBit, w, h);
            ivOverlay.setImageBitmap(frameBit);
            setBitmap(Currentposition);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The color circle and the layout around it both open the color picker in place of the
        // text panel.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPicker.setVisibility(View.VISIBLE);
                textpicker.setVisibility(View.GONE);
            }
        });

        circle_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPicker.setVisibility(View.VISIBLE);
                textpicker.setVisibility(View.GONE);
            }
        });

        // Setting up the touch listeners for touch and drag of imageview
        img1.setOnTouchListener(new View.OnTouchListener() {

            // Clears sticker edit state on every touch of the photo, so handles on stickers do not
            // stay active while the photo is moved.
            public boolean onTouch(View v, MotionEvent event) {

                hideView();

                ImageView view = (ImageView) v;
                // ACTION_MASK removes the pointer index bits, so the second finger's POINTER_DOWN
                // and POINTER_UP match the cases below.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // MATRIX scale type is set on first touch so that setImageMatrix takes
                        // effect from then on.
                        img1.setScaleType(ImageView.ScaleType.MATRIX);
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Example: fingers at (100,100) and (200,100) give oldDist 100, mid
                        // (150,100) and a start angle d of 180 degrees.
                        oldDist = spacing(event);
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        d = rotation(event);
                        break;
                    // Lifting any finger ends the gesture; the remaining finger does not drag
                    // until a new ACTION_DOWN takes a fresh snapshot.
                    case MotionEvent.ACTION_UP:
                        case
                                MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drag example: a touch at (10,10) that moves to (30,25) translates the
                        // snapshot by (20,15).
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                        } else if (mode == ZOOM) {
                            // Zoom needs exactly two fingers; with a third finger down, moves
                            // leave the matrix unchanged.
                            if (event.getPointerCount() == 2) {
                                float newDist = spacing(event);
                                matrix.set(savedMatrix);
                                // Distances of 10 pixels or less skip scaling. Example: fingers
                                // spread from 100 to 200 pixels apart give scale 2 about mid.
                                if (newDist > 10f) {
                                    float scale = (newDist / oldDist);
                                    matrix.postScale(scale, scale, mid.x, mid.y);// creating effect of zoom
                                }
                                // Rotation turns about the centre of the measured view, not about
                                // the finger midpoint used for zoom.
                                if (lastEvent != null) {
                                    newRot = rotation(event);
                                    float r = newRot - d;
                                    matrix.postRotate(r, img1.getMeasuredWidth() / 2, img1.getMeasuredHeight() / 2);
                                }
                            }
                        }
                }
                // The matrix is applied after every event, including down and up, where it is
                // unchanged.
                view.setImageMatrix(matrix);
                return true;
            }
        });

        // Same gesture handling as img1, using the second set of state so each photo keeps its own
        // transform.
        img2.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                hideView();

                ImageView view = (ImageView) v;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        img2.setScaleType(ImageView.ScaleType.MATRIX);
                        savedMatrix1.set(matrix2);
                        start1.set(event.getX(), event.getY());
                        mode1 = DRAG1;
                        lastEvent1 = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist1 = spacing(event);
                        savedMatrix1.set(matrix2);
                        midPoint(mid1, event);
                        mode1 = ZOOM1;
                        lastEvent1 = new float[4];
                        lastEvent1[0] = event.getX(0);
                        lastEvent1[1] = event.getX(1);
                        lastEvent1[2] = event.getY(0);
                        lastEvent1[3] = event.getY(1);
                        d1 = rotation(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        mode1 = NONE1;
                        lastEvent1 = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode1 == DRAG1) {
                            matrix2.set(savedMatrix1);
                            matrix2.postTranslate(event.getX() - start1.x, event.getY() - start1.y);
                        } else if (mode1 == ZOOM1) {
                            if (event.getPointerCount() == 2) {
                                float newDist = spacing(event);
                                matrix2.set(savedMatrix1);
                                if (newDist > 10f) {
                                    float scale = (newDist / oldDist1);
                                    matrix2.postScale(scale, scale, mid1.x, mid1.y);// creating effect of zoom
                                }
                                if (lastEvent1 != null) {
                                    newRot1 = rotation(event);
                                    float r = newRot1 - d1;
                                    matrix2.postRotate(r, img2.getMeasuredWidth() / 2, img2.getMeasuredHeight() / 2);
                                }
                            }
                        }
                }
                view.setImageMatrix(matrix2);
                return true;
            }
        });

        // Closes the other panels, sets the shared frame flag for the picker, then opens the frame
        // picker; the result arrives as RESULT_FOR_FRAME.
        fram.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideView();

                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.setVisibility(View.GONE);
                }

                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                }

                if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                    horizonatlEffext.setVisibility(View.GONE);
                }

                Photo_editor_studio_UtilsHelper.flag = true;

                Intent i1 = new Intent(Photo_editor_studio_ApplyEffectActivity.this, Photo_editor_studio_SelectPhotoFrame.class);
                startActivityForResult(i1, RESULT_FOR_FRAME);

                // The interstitial shows only if it has loaded by now; otherwise the click goes on
                // without it.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        // Toggles the sticker strip and closes the brightness and effect panels, so at most these
        // one panel stays open.
        sticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideView();

                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.setVisibility(View.GONE);
                }

                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                } else {
                    stickerhorizontal.setVisibility(View.VISIBLE);
                }

                if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                    horizonatlEffext.setVisibility(View.GONE);
                }
            }
        });

        // Forces the soft keyboard for the text entry, since tapping it alone may not open it
        // after focus changes.
        entr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                entr.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


            }
        });

        // Toggles the text panel; when opening, focus goes to the text entry. The other panels are
        // closed either way.
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideView();

                if (textpicker.getVisibility() == View.VISIBLE) {
                    textpicker.setVisibility(View.GONE);
                } else {
                    textpicker.setVisibility(View.VISIBLE);
                    entr.setFocusable(true);
                    entr.requestFocus();
                }

                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.setVisibility(View.GONE);
                }

                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                }

                if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                    horizonatlEffext.setVisibility(View.GONE);
                }
            }
        });

        Effext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideView();

                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.setVisibility(View.GONE);
                }

                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                }

                // Effects are offered only when both photos decoded; a missing photo gives a toast
                // instead.
                if (imgebit1 != null && imgebit2 != null) {
                    if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                        horizonatlEffext.setVisibility(View.GONE);
                    } else {
                        horizonatlEffext.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Set Photo In Frame", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The brightness panel has the same guard as effects: both photo bitmaps must exist.
        btight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideView();

                if (imgebit1 != null && imgebit2 != null) {
                    if (seekbarlay.getVisibility() == View.VISIBLE) {
                        seekbarlay.setVisibility(View.GONE);
                    } else {
                        seekbarlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Set Photo In Frame", Toast.LENGTH_SHORT).show();
                }
                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                }

                if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                    horizonatlEffext.setVisibility(View.GONE);
                }

            }
        });

        brightSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // p is an int, so both divisions truncate.
                int p = progress;

                if (p < 50) {
                    p = 1 - (p / 50);
                } else if (p < 100) {

                    p = 1 + ((p / 100) * 9);
                }
                // The brightness offset is progress minus 50, so progress 50 adds nothing and each
                // step above or below shifts every color channel by one. Each call starts from the
                // stored imgebit1 and imgebit2, so moves replace the last adjustment instead of
                // stacking on it.
                Bitmap new_bm1 = setBrightness(imgebit1, p - 1.0f, brightSlider.getProgress() - 50);
                img1.setImageBitmap(new_bm1);
                Bitmap new_bm2 = setBrightness(imgebit2, p - 1.0f, brightSlider.getProgress() - 50);
                img2.setImageBitmap(new_bm2);
            }
        });

        // Closes all panels and clears sticker edit state before capturing, so the saved image
        // shows the current layout of frm.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (seekbarlay.getVisibility() == View.VISIBLE) {
                    seekbarlay.setVisibility(View.GONE);
                }

                if (stickerhorizontal.getVisibility() == View.VISIBLE) {
                    stickerhorizontal.setVisibility(View.GONE);
                }

                if (horizonatlEffext.getVisibility() == View.VISIBLE) {
                    horizonatlEffext.setVisibility(View.GONE);
                }

                hideView();
                applicationName = getResources().getString(R.string.app_name);
                // The folder is named from the app name read on the line above, so that read must
                // come first.
                GalleryFolder = createFolder();

                // bmp must be set before saveImage, which compresses this field.
                bmp = getFrameBitmap();
                // On success the preview gets the saved file path and this editor finishes; on
                // failure the editor stays open.
                if (saveImage()) {
                    Toast.makeText(getApplicationContext(), "Image Saved in " + applicationName, Toast.LENGTH_SHORT).show();
                    Intent intent3 = new Intent(Photo_editor_studio_ApplyEffectActivity.this, Photo_editor_studio_PreviewImageActivity.class);
                    intent3.putExtra("imageID", path);
                    startActivity(intent3);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
                }

                // The ad is checked after the save, whether or not it succeeded.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        // Turns the entered text into a text sticker: the EditText is drawn through its drawing
        // cache into a bitmap, the panel closes, and the bitmap goes to addStickerText.
        okkk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When the field holds no text, the panel closes with a toast and no sticker is
                // added.
                if (entr.getText().toString().equalsIgnoreCase("")) {
                    textpicker.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Enter Text to add", Toast.LENGTH_SHORT).show();
                } else {
                    // Focus is dropped while the view is drawn and restored afterwards.
                    entr.setFocusable(false);
                    entr.buildDrawingCache();
                    entr.setDrawingCacheEnabled(true);
                    // The bitmap is created from the cache before caching is switched off on the
                    // next line.
                    Bitmap tvImage = Bitmap.createBitmap(entr.getDrawingCache());
                    entr.setDrawingCacheEnabled(false);
                    entr.refreshDrawableState();
                    textpicker.setVisibility(View.GONE);
                    entr.setFocusable(true);
                    entr.requestFocus();
                    addStickerText(tvImage);
                }
            }
        });

        // Closes the text panel without adding a sticker; the typed text stays in the field.
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textpicker.setVisibility(View.GONE);
            }
        });
        // Each color change from the picker updates the preview and selectedColor, but the text
        // color changes only on OK.
        photo_editor_studio_ColorPickerView.setColorListener(new Photo_editor_studio_ColorPickerView.ColorListener() {
            @Override
            public void onColorSelected(int color) {

                setLayoutColor(color);
            }
        });

        // Applies the picked color to the circle and the text entry, then returns from the color
        // picker to the text panel.
        color_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                circle.setColorFilter(selectedColor);
                entr.setTextColor(selectedColor);
                colorPicker.setVisibility(View.GONE);
                textpicker.setVisibility(View.VISIBLE);
            }
        });

        // Returns to the text panel without applying; selectedColor keeps the last picked value,
        // so a later OK would still apply it.
        coor_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                colorPicker.setVisibility(View.GONE);
                textpicker.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * All entries use the same thumbnail drawable; each effect is shown by MyFilter applying it to
     * its own thumbnail view in SetFilter.
     */
    private void setEffext() {

        effectList = new ArrayList<>();
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.original), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.grey), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.sepia), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.bloom), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.akkao), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.old), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.moon), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.night), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.gold), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.blue), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.charm), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.happy), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.candy), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.smoky), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.green), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.toon), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.moonrise), R.drawable.effect_thumb));
        effectList.add(new Photo_editor_studio_effectModel(getResources().getString(R.string.midnight), R.drawable.effect_thumb));

        SetFilter();

    }

    /**
     * Builds one tappable thumbnail per emoji asset, each stacked over a box image in its own
     * FrameLayout, and adds them to the sticker strip.
     */
    private void setSticker() throws IOException {

        for (int i = 0; i < mySticker.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            // Ids are set to the loop index, so sticker and effect thumbnails share the ids 0, 1,
            // 2 and so on.
            imageView.setId(i);
            imageView.setPadding(10, 10, 10, 10);

            final ImageView img = new ImageView(getApplicationContext());
            img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.images_box));
            // This local container shadows the frm field; stickers themselves are added to the
            // field frm in addSticker.
            FrameLayout frm = new FrameLayout(getApplicationContext());
            img.setPadding(8, 8, 8, 8);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            frm.setLayoutParams(lp1);


            // The thumbnail decodes the asset once here, and a click decodes it again at full size
            // for the sticker.
            imageView.setImageBitmap(getBitmapFromAsset("emoji", StickerList.get(i)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // One set of params is shared by the thumbnail and its box image: 140 by 140 pixels,
            // centered, with 10 and 20 pixel side margins.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(140, 140);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.leftMargin = 10;
            lp.rightMargin = 20;
            final int pos = i;

            imageView.setLayoutParams(lp);
            img.setLayoutParams(lp);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("tag", "click");
                    Bitmap mask = null;
                    try {
                        mask = getBitmapFromAsset("emoji", StickerList.get(pos));
                        // The sticker bitmap is resized with the screen width for both sides.
                        Bitmap m = Photo_editor_studio_UtilsHelper.ResizeBitmap(mask, w, w);
                        addSticker(m);
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "sorry not catch emoji", Toast.LENGTH_LONG).show();
                    }
                }
            });
            frm.addView(img);
            frm.addView(imageView);
            stickerlinear.addView(frm);
        }
    }

    /**
     * Opens name/strName inside the assets, decodes it and closes the stream; BitmapFactory
     * returns null if the data cannot be decoded.
     */
    private Bitmap getBitmapFromAsset(String name, String strName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(name + "/" + strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }

    /**
     * Wraps the bitmap in a sticker view sized to the screen, adds it on top of frm, records it in
     * mViews and makes it the current sticker.
     */
    private void addSticker(Bitmap b) {
        final Photo_editor_studio_CRU_InfotechSticker stickerView1 = new Photo_editor_studio_CRU_InfotechSticker(this);
        stickerView1.setBitmap(b);
        stickerView1.setOperationListener(new Photo_editor_studio_CRU_InfotechSticker.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both the list and frm, so neither holds it
                // afterwards.
                mViews.remove(stickerView1);
                frm.removeView(stickerView1);
            }

            // Moves edit state from the previous sticker to the touched one and clears it on the
            // current text sticker, so only one item is in edit.
            @Override
            public void onEdit(Photo_editor_studio_CRU_InfotechSticker sticker) {
                mCurrent.setInEdit(false);
                mCurrent = sticker;
                mCurrent.setInEdit(true);
                if (mTextCurrent != null)
                    mTextCurrent.setInEdit(false);
            }

            // Moves the sticker to the end of mViews unless it is already last; only the list
            // order changes here, not the child order of frm.
            @Override
            public void onTop(Photo_editor_studio_CRU_InfotechSticker sticker) {
                int position = mViews.indexOf(sticker);
                Log.d("", "");
                if (position != mViews.size() - 1) {
                    Photo_editor_studio_CRU_InfotechSticker stickerTemp = (Photo_editor_studio_CRU_InfotechSticker) mViews.remove(position);
                    mViews.add(mViews.size(), stickerTemp);
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        frm.addView(stickerView1, lp);
        // mCurrent is replaced before fbitmap is set, so the bitmap is stored on the new sticker.
        mViews.add(stickerView1);
        setCurrentEdite(stickerView1);
        mCurrent.fbitmap = b;
    }

    /**
     * Text-sticker counterpart of addSticker, using mTextViews and mTextCurrent.
     */
    private void addStickerText(Bitmap b) {
        final Photo_editor_studio_CRU_InfotechSticker_Text textstickerView1 = new Photo_editor_studio_CRU_InfotechSticker_Text(this);
        textstickerView1.setBitmap(b);
        textstickerView1.setOperationListener(new Photo_editor_studio_CRU_InfotechSticker_Text.OperationListener() {
            @Override
            public void onDeleteClick() {
                mTextViews.remove(textstickerView1);
                frm.removeView(textstickerView1);
            }

            // Mirrors the sticker onEdit: edit moves to this text sticker and is cleared on the
            // current image sticker.
            @Override
            public void onEdit(Photo_editor_studio_CRU_InfotechSticker_Text sticker) {
                mTextCurrent.setInEdit(false);
                mTextCurrent = sticker;
                mTextCurrent.setInEdit(true);
                if (mCurrent != null)
                    mCurrent.setInEdit(false);
            }

            // Reorders mTextViews only, like onTop for image stickers.
            @Override
            public void onTop(Photo_editor_studio_CRU_InfotechSticker_Text sticker) {
                int position = mTextViews.indexOf(sticker);
                Log.d("", "");
                if (position != mTextViews.size() - 1) {
                    Photo_editor_studio_CRU_InfotechSticker_Text stickerTemp = (Photo_editor_studio_CRU_InfotechSticker_Text) mTextViews.remove(position);
                    mTextViews.add(mTextViews.size(), stickerTemp);
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        frm.addView(textstickerView1, lp);
        mTextViews.add(textstickerView1);
        setCurrentTextEdite(textstickerView1);
        mTextCurrent.fbitmap = b;
    }


    /**
     * Clears edit state on the previous sticker, if any, before the new one becomes current.
     */
    private void setCurrentEdite(Photo_editor_studio_CRU_InfotechSticker sticker) {
        if (mCurrent != null)
            mCurrent.setInEdit(false);
        mCurrent = sticker;
    }

    /**
     * Text-sticker counterpart of setCurrentEdite, working on mTextCurrent only.
     */
    private void setCurrentTextEdite(Photo_editor_studio_CRU_InfotechSticker_Text sticker) {
        if (mTextCurrent != null)
            mTextCurrent.setInEdit(false);
        mTextCurrent = sticker;
    }


    /**
     * Places both photo views for the frame at position: each view is screen-sized, offset by the
     * slot's top-left corner from the model list.
     */
    public void setBitmap(int position) {
        // The new instance is not kept; only the static model list on the class is read after it.
        new Photo_editor_studio_PhotoDimension(getApplicationContext());
        photo_editor_studio_Model = Photo_editor_studio_PhotoDimension.photo_editor_studio_Models.get(position);
        X1 = photo_editor_studio_Model.getX1();
        Y1 = photo_editor_studio_Model.getY1();
        X2 = photo_editor_studio_Model.getX2();
        Y2 = photo_editor_studio_Model.getY2();

        // Example: a model with X1 = 40 and Y1 = 120 puts img1's top-left corner 40 pixels right
        // and 120 pixels down inside frm.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = X1;
        params.topMargin = Y1;
        img1.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(w, h);
        params1.leftMargin = X2;
        params1.topMargin = Y2;
        img2.setLayoutParams(params1);
    }

    /**
     * Clears edit state on the current sticker and text sticker; each toolbar action and photo
     * touch calls this first.
     */
    public void hideView() {
        if (mCurrent != null)
            mCurrent.setInEdit(false);
        if (mTextCurrent != null)
            mTextCurrent.setInEdit(false);
    }


    /**
     * Returns a new bitmap of the same size and config with every RGB channel multiplied by
     * contrast and then shifted by brightness; alpha is unchanged and the source bitmap is not
     * modified.
     */
    @SuppressLint("NewApi")
    //Change Brightness code
    public static Bitmap setBrightness(Bitmap bmp, float contrast,
                                       float brightness) {

        // A contrast of 0 would set every channel to just the brightness offset, so it is replaced
        // by 1, which keeps the colors.
        if (contrast == 0) {
            contrast = 1;
        }

        // ColorMatrix clamps results to 0–255. Example: contrast 1 and brightness 20 turn a red
        // value of 100 into 120 and 250 into 255.
        ColorMatrix cm = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});

        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // The filter is applied while drawing the source at the origin onto the new bitmap.
        canvas.drawBitmap(bmp, 0, 0, paint);

        return ret;

    }

    /**
     * Handles results only when the launched screen returned RESULT_OK; other result codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {


                case RESULT_FORIMAGE:
                    // The picked photo is read from a static helper field, not from the intent;
                    // null leaves both photos as they are.
                    if (Photo_editor_studio_UtilsHelper.bits != null) {
                        // With both flags true, a returned photo always replaces the first slot;
                        // the second slot is used only when flag_bit1 is false.
                        if (flag_bit1) {
                            imgebit1 = Photo_editor_studio_UtilsHelper.bits;
                            imgebit1 = Photo_editor_studio_UtilsHelper.ResizeBitmap(imgebit1, h - 200, h - 200);
                            img1.setImageBitmap(imgebit1);
                        } else if (flag_bit2) {
                            imgebit2 = Photo_editor_studio_UtilsHelper.bits;
                            imgebit2 = Photo_editor_studio_UtilsHelper.ResizeBitmap(imgebit2, h - 200, h - 200);
                            img2.setImageBitmap(imgebit2);
                        }
                    }
                    break;

                case RESULT_FOR_FRAME:
                    // The frame flag is cleared before the id is checked, so it resets even when
                    // no frame was chosen.
                    Photo_editor_studio_UtilsHelper.flag = false;
                    // An id of -1 means no frame was chosen and the current frame stays.
                    if (Photo_editor_studio_UtilsHelper.id != -1) {
                        try {
                            // The id indexes the picker's static frame list, and the same id
                            // becomes Currentposition, so the frame asset and the slot geometry
                            // come from the same position.
                            frameBit = getBitmapFromAsset("frame", Photo_editor_studio_SelectPhotoFrame.framelist.get(Photo_editor_studio_UtilsHelper.id));
                            frameBit = Photo_editor_studio_UtilsHelper.ResizeBitmap(frameBit, w, h);
                            ivOverlay.setImageBitmap(frameBit);
                            Currentposition = Photo_editor_studio_UtilsHelper.id;
                            setBitmap(Currentposition);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Index of the last tapped effect; FilterPhoto reads it to choose which effect to apply.
     */
    int filterId;

    /**
     * Builds one thumbnail per effect, each showing its own effect through MyFilter, and wires
     * each click to apply that effect to both photos.
     */
    public void SetFilter() {

        for (int i = 0; i < effectList.size(); i++) {

            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setId(i);
            imageView.setPadding(10, 10, 10, 10);

            final ImageView img = new ImageView(getApplicationContext());

            img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.images_box));
            FrameLayout frm = new FrameLayout(getApplicationContext());
            img.setPadding(8, 8, 8, 8);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            frm.setLayoutParams(lp1);

            imageView.setImageResource(R.drawable.effect_thumb);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(140, 140);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.leftMargin = 10;
            lp.rightMargin = 20;
            // Captured per iteration so each click listener keeps its own index.
            final int id = i;

            imageView.setLayoutParams(lp);
            img.setLayoutParams(lp);
            MyFilter(i, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("tag", "click");
                    filterId = id;
                    FilterPhoto();
                }
            });

            frm.addView(img);
            frm.addView(imageView);
            effectLinear.addView(frm);
        }
    }

    /**
     * Back opens the main screen and finishes this one instead of returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Photo_editor_studio_MainActivity.class);
        startActivity(i);
        finish();
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

    /**
     * Maps an effect index 0–17 to its effect call on the given view; any other index leaves the
     * view unchanged.
     */
    public void MyFilter(int i, ImageView img) {
        if (i == 0) {
            Photo_editor_studio_Effect.original(img);
        } else if (i == 1) {
            Photo_editor_studio_Effect.grey(img);
        } else if (i == 2) {
            Photo_editor_studio_Effect.sepia(img);
        } else if (i == 3) {
            Photo_editor_studio_Effect.bloom(img);
        } else if (i == 4) {
            Photo_editor_studio_Effect.akkao(img);
        } else if (i == 5) {
            Photo_editor_studio_Effect.old(img);
        } else if (i == 6) {
            Photo_editor_studio_Effect.moon(img);
        } else if (i == 7) {
            Photo_editor_studio_Effect.night(img);
        } else if (i == 8) {
            Photo_editor_studio_Effect.gold(img);
        } else if (i == 9) {
            Photo_editor_studio_Effect.blue(img);
        } else if (i == 10) {
            Photo_editor_studio_Effect.charm(img);
        } else if (i == 11) {
            Photo_editor_studio_Effect.happy(img);
        } else if (i == 12) {
            Photo_editor_studio_Effect.candy(img);
        } else if (i == 13) {
            Photo_editor_studio_Effect.smoky(img);
        } else if (i == 14) {
            Photo_editor_studio_Effect.green(img);
        } else if (i == 15) {
            Photo_editor_studio_Effect.toon(img);
        } else if (i == 16) {
            Photo_editor_studio_Effect.moonrise(img);
        } else if (i == 17) {
            Photo_editor_studio_Effect.midnight(img);
        }
    }

    /**
     * Applies the effect for filterId to both photo views, using the same index mapping as
     * MyFilter; an index outside 0–17 does nothing.
     */
    public void FilterPhoto() {

        if (filterId == 0) {
            Photo_editor_studio_Effect.original(img1);
            Photo_editor_studio_Effect.original(img2);
        } else if (filterId == 1) {
            Photo_editor_studio_Effect.grey(img1);
            Photo_editor_studio_Effect.grey(img2);
        } else if (filterId == 2) {
            Photo_editor_studio_Effect.sepia(img1);
            Photo_editor_studio_Effect.sepia(img2);
        } else if (filterId == 3) {
            Photo_editor_studio_Effect.bloom(img1);
            Photo_editor_studio_Effect.bloom(img2);
        } else if (filterId == 4) {
            Photo_editor_studio_Effect.akkao(img1);
            Photo_editor_studio_Effect.akkao(img2);
        } else if (filterId == 5) {
            Photo_editor_studio_Effect.old(img1);
            Photo_editor_studio_Effect.old(img2);
        } else if (filterId == 6) {
            Photo_editor_studio_Effect.moon(img1);
            Photo_editor_studio_Effect.moon(img2);
        } else if (filterId == 7) {
            Photo_editor_studio_Effect.night(img1);
            Photo_editor_studio_Effect.night(img2);
        } else if (filterId == 8) {
            Photo_editor_studio_Effect.gold(img1);
            Photo_editor_studio_Effect.gold(img2);
        } else if (filterId == 9) {
            Photo_editor_studio_Effect.blue(img1);
            Photo_editor_studio_Effect.blue(img2);
        } else if (filterId == 10) {
            Photo_editor_studio_Effect.charm(img1);
            Photo_editor_studio_Effect.charm(img2);
        } else if (filterId == 11) {
            Photo_editor_studio_Effect.happy(img1);
            Photo_editor_studio_Effect.happy(img2);
        } else if (filterId == 12) {
            Photo_editor_studio_Effect.candy(img1);
            Photo_editor_studio_Effect.candy(img2);
        } else if (filterId == 13) {
            Photo_editor_studio_Effect.smoky(img1);
            Photo_editor_studio_Effect.smoky(img2);
        } else if (filterId == 14) {
            Photo_editor_studio_Effect.green(img1);
            Photo_editor_studio_Effect.green(img2);
        } else if (filterId == 15) {
            Photo_editor_studio_Effect.toon(img1);
            Photo_editor_studio_Effect.toon(img2);
        } else if (filterId == 16) {
            Photo_editor_studio_Effect.moonrise(img1);
            Photo_editor_studio_Effect.moonrise(img2);
        } else if (filterId == 17) {
            Photo_editor_studio_Effect.midnight(img1);
            Photo_editor_studio_Effect.midnight(img2);
        }
    }

    /**
     * Binds the view fields and loads the starting photos from paths held in the shared helper, so
     * it must run after h is set.
     */
    private void findViews() throws IOException {
        frm = (FrameLayout) findViewById(R.id.frm);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        ivOverlay = (ImageView) findViewById(R.id.iv_Overlay);
        seekbarlay = (RelativeLayout) findViewById(R.id.seekbarlay);
        circle_lay = (RelativeLayout) findViewById(R.id.circle_lay);

        horizonatlEffext = (HorizontalScrollView) findViewById(R.id.horizonatlEffext);
        effectLinear = (LinearLayout) findViewById(R.id.effectLinear);

        stickerhorizontal = (HorizontalScrollView) findViewById(R.id.stickerhorizontal);
        stickerlinear = (LinearLayout) findViewById(R.id.stickerlinear);

        brightSlider = (SeekBar) findViewById(R.id.bright_slider);

        fram = (ImageView) findViewById(R.id.fram);

        sticker = (ImageView) findViewById(R.id.sticker);
        text = (ImageView) findViewById(R.id.text);
        Effext = (ImageView) findViewById(R.id.Effext);
        btight = (ImageView) findViewById(R.id.btight);
        save = (ImageView) findViewById(R.id.save);
        mTextViews = new ArrayList<View>();
        // A new sticker list is made on each create, replacing any list left in the static field.
        mViews = new ArrayList<View>();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // decodeFile returns null when the path cannot be decoded; the effect and brightness
        // buttons check for that before use.
        imgebit1 = BitmapFactory.decodeFile(Photo_editor_studio_UtilsHelper.path1, bmOptions);
        // Both sides are resized with the screen height minus 200 pixels.
        imgebit1 = Photo_editor_studio_UtilsHelper.ResizeBitmap(imgebit1, h - 200, h - 200);
        BitmapFactory.Options bmOptions1 = new BitmapFactory.Options();
        imgebit2 = BitmapFactory.decodeFile(Photo_editor_studio_UtilsHelper.path2, bmOptions1);
        imgebit2 = Photo_editor_studio_UtilsHelper.ResizeBitmap(imgebit2, h - 200, h - 200);
        img1.setImageBitmap(imgebit1);
        img2.setImageBitmap(imgebit2);

        textpicker = (RelativeLayout) findViewById(R.id.textpicker);
        colorPicker = (RelativeLayout) findViewById(R.id.colorPicker);
        addTxt = (LinearLayout) findViewById(R.id.add_txt);
        entr = (EditText) findViewById(R.id.ed);
        okkk = (RelativeLayout) findViewById(R.id.ok);
        cancle = (ImageView) findViewById(R.id.cancle);
        circle = (Photo_editor_studio_CircleImageView) findViewById(R.id.circle);
        dropdown = (Spinner) findViewById(R.id.spinner1);
        mTextViews = new ArrayList<View>();

        photo_editor_studio_ColorPickerView = (Photo_editor_studio_ColorPickerView) findViewById(R.id.colorPickerView);
        color_ok = (ImageView) findViewById(R.id.color_ok);
        coor_cancle = (ImageView) findViewById(R.id.color_cancle);

        selectedColor= Color.BLACK;
        // The starting frame comes from the shared id, which must be a valid frame index when
        // onCreate loads the frame.
        Currentposition = Photo_editor_studio_UtilsHelper.id;

    }

    /**
     * Distance between the first two pointers; example: (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Writes the midpoint of the first two pointers into point; example: (100,100) and (200,300)
     * give (150,200).
     */
    private void midPoint(PointF point, MotionEvent event) {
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
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives -180 to 180 degrees; example: pointer 0 at (200,100) and pointer 1 at
        // (100,100) give 0, and swapping them gives 180.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes bmp as a JPEG to a new timestamped path, announces it to the media scanner, and
     * returns whether all steps ran without an exception.
     */
    private boolean saveImage() {

        boolean flag;
        // Sets the path field that the save click later passes to the preview screen.
        path = getOutPutPath();
        file = new File(path);

        // Any file already at the path is deleted before writing.
        if (file.exists()) file.delete();
        try {

            FileOutputStream fos = new FileOutputStream(file);

            // Quality 80 of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            // The file is passed both to MediaScannerConnection and to the scan broadcast, so
            // gallery apps can list the new image.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpg"}, null);
            refreshGallery(file);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Sends the media scanner broadcast for one file through its file URI.
     */
    private void refreshGallery(File file) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }


    /**
     * Builds GalleryFolder/img_<current time in ms>.jpg; GalleryFolder must be set by createFolder
     * first.
     */
    public String getOutPutPath() {
        return GalleryFolder.getAbsolutePath() + "/" + "img_" + System.currentTimeMillis() + ".jpg";
    }


    /**
     * Creates a folder named after the app at the external storage root if it does not exist, and
     * returns it whether or not creation worked.
     */
    private File createFolder() {
        File baseDir;

        baseDir = Environment.getExternalStorageDirectory();

        File appFolder = new File(baseDir, applicationName);

        if (!appFolder.exists())
            appFolder.mkdirs();

        return appFolder;
    }

    /**
     * Captures frm with all its children, including the photos and any stickers added to it, as
     * one bitmap.
     */
    public Bitmap getFrameBitmap() {
        frm.postInvalidate();
        frm.setDrawingCacheEnabled(true);
        frm.buildDrawingCache();

        // The bitmap is made from the cache before the cache is destroyed on the next line.
        Bitmap bm = Bitmap.createBitmap(frm.getDrawingCache());
        frm.destroyDrawingCache();
        return bm;
    }

    /**
     * Shows the hex code from the picker view and the color as a background swatch, and stores the
     * color for the OK button.
     */
    private void setLayoutColor(int color) {
        TextView textview = (TextView) findViewById(R.id.textView);
        textview.setText("#" + photo_editor_studio_ColorPickerView.getColorHtml());
        selectedColor = color;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        linearLayout.setBackgroundColor(color);
    }
}
