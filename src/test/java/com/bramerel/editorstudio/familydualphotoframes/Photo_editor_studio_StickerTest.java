/*
 * Robolectric tests for the photo editor's stickers. Each test opens a fresh editor, adds image or
 * text stickers into the `frm` container and drives them with synthetic touch events. The results
 * are checked through the view tree, the activity's static `mViews` and `mCurrent` fields, and the
 * pixels of the picture that saving produces. Image stickers must move, scale, delete and come to
 * the front, and a text sticker must take the chosen font and colour.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.assertColor;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.drag;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.openEditor;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.save;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerel.editorstudio.familydualphotoframes.sticker.Photo_editor_studio_CRU_InfotechSticker;
import com.bramerel.editorstudio.familydualphotoframes.sticker.Photo_editor_studio_CRU_InfotechSticker_Text;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_StickerTest {

    /**
     * `FRAME1` is the colour expected where no sticker covers a saved pixel, and `YELLOW` where
     * the sticker does; `assertColor` allows each channel to differ by less than 40, so JPEG
     * rounding still passes.
     */
    private static final int FRAME1 = 0xC2185B, YELLOW = 0xFFC107;
    private Photo_editor_studio_ApplyEffectActivity editor;
    private ViewGroup frm;

    @Before
    public void openTheEditor() throws Exception {
        // `openEditor` writes both photos and resets the helper's static fields before building
        // the activity, so no test sees another's stickers.
        editor = openEditor();
        frm = editor.findViewById(R.id.frm);
    }

    /**
     * Idling the main looper lets posted work, such as visibility changes and toasts, finish
     * before the test asserts on it.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each strip entry is a `FrameLayout` whose second child takes the click, and the new sticker
     * is expected to be appended as the last child of `frm`.
     */
    private View addSticker(int index) {
        ViewGroup strip = editor.findViewById(R.id.stickerlinear);
        ((FrameLayout) strip.getChildAt(index)).getChildAt(1).performClick();
        return frm.getChildAt(frm.getChildCount() - 1);
    }

    @Test
    public void aStickerMovesScalesAndGoesWithItsDeleteControl() {
        click(R.id.sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerhorizontal).getVisibility());
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.stickerlinear)).getChildCount());
        View sticker = addSticker(0); // circle.png, shown 160 px wide from (80, 80)
        assertTrue(sticker instanceof Photo_editor_studio_CRU_InfotechSticker);

        // Dragging by (10, 20) moves the 160 px box from (80, 80)–(240, 240) to (90, 100)–(250,
        // 260), so pixel (160, 95) lies just above its top edge and still shows the frame.
        drag(sticker, 160, 160, 170, 180); // now from (90, 100) to (250, 260)
        assertColor(FRAME1, save(editor).getPixel(160, 95));
        drag(sticker, 170, 180, 170, 180); // a tap, after saving, shows its controls again
        // The centre is (170, 180), and the handle sits 80 px from it on each axis; ending at
        // (290, 300) makes that 120 px, a factor of 1.5, so the box grows to 240 px and spans (50,
        // 60)–(290, 300), now covering (160, 95).
        drag(sticker, 250, 260, 290, 300); // the handle, half as far again from the centre
        Bitmap saved = save(editor);
        assertColor(YELLOW, saved.getPixel(160, 95));
        assertColor(YELLOW, saved.getPixel(170, 180));

        // The first press selects the sticker so that its controls show; the second lands on the
        // new top-left corner (50, 60), where the delete control sits after scaling.
        touch(sticker, MotionEvent.ACTION_DOWN, 170, 180);
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 60); // its delete control
        assertEquals(-1, frm.indexOfChild(sticker));
        assertEquals(0, Photo_editor_studio_ApplyEffectActivity.mViews.size());
    }

    @Test
    public void aTouchedStickerComesToTheFrontAndATouchBesideItGoesOnToThePhoto() {
        click(R.id.sticker);
        View lower = addSticker(0);
        View upper = addSticker(1);
        // (10, 400) is outside the upper sticker, so it does not consume the event and
        // `dispatchTouchEvent` returns false, leaving the touch to the views below.
        assertFalse(touch(upper, MotionEvent.ACTION_DOWN, 10, 400));
        touch(lower, MotionEvent.ACTION_DOWN, 160, 160);
        // Being the last child puts the sticker on top of the drawing order, and the touch also
        // makes it the activity's current sticker.
        assertEquals(lower, frm.getChildAt(frm.getChildCount() - 1));
        assertEquals(lower, Photo_editor_studio_ApplyEffectActivity.mCurrent);
    }

    @Test
    public void typedTextInTheChosenFontAndColourBecomesATextSticker() {
        click(R.id.text);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textpicker).getVisibility());
        // Pressing ok with empty text only shows a toast and closes the picker, adding no sticker.
        click(R.id.ok);
        assertEquals("Enter Text to add", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.textpicker).getVisibility());

        click(R.id.text);
        EditText text = editor.findViewById(R.id.ed);
        text.setText("Hello");
        Spinner fonts = editor.findViewById(R.id.spinner1);
        assertEquals(2, fonts.getAdapter().getCount());
        // Idling runs the spinner's selection callback, which must give the `EditText` a typeface
        // other than that of the first item.
        fonts.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(((TextView) fonts.getAdapter().getView(0, null, fonts)).getTypeface(), text.getTypeface());

        click(R.id.circle);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorPicker).getVisibility());
        View palette = editor.findViewById(R.id.colorPickerView);
        touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() / 3f, palette.getHeight() / 2f); // green
        int green = ((ColorDrawable) editor.findViewById(R.id.linearLayout).getBackground()).getColor();
        assertTrue(Integer.toHexString(green), Color.green(green) > 200 && Color.red(green) < 60 && Color.blue(green) < 60);
        // The label shows the colour as `#` followed by six upper-case hex digits, with alpha
        // masked off.
        assertEquals(String.format("#%06X", green & 0xFFFFFF), ((TextView) editor.findViewById(R.id.textView)).getText().toString());
        // Confirming applies the colour to the text and returns to the text picker; the later
        // cancel must leave that colour unchanged.
        click(R.id.color_ok);
        assertEquals(green, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textpicker).getVisibility());
        click(R.id.circle);
        touch(palette, MotionEvent.ACTION_DOWN, palette.getWidth() * 2 / 3f, palette.getHeight() / 2f);
        click(R.id.color_cancle);
        assertEquals(green, text.getCurrentTextColor());

        click(R.id.ok);
        View first = frm.getChildAt(frm.getChildCount() - 1);
        assertTrue(first instanceof Photo_editor_studio_CRU_InfotechSticker_Text);
        // A second text sticker now lies above the first, so the touch that follows tests that a
        // lower sticker is brought forward.
        click(R.id.text);
        click(R.id.ok);
        // The lower text sticker comes to the front when touched.
        touch(first, MotionEvent.ACTION_DOWN, 160, 85);
        assertEquals(first, frm.getChildAt(frm.getChildCount() - 1));
    }
}
