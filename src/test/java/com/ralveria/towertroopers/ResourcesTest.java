/*
 * Robolectric tests over the resources of the app and three library R classes. One test walks
 * every generated constant by reflection and checks that the resource table maps each id back to
 * the same type and entry name. The rest inflate ad layouts and compare the views' drawables and
 * texts with expected resource ids, through small helpers that share one Resources instance.
 */
package com.ralveria.towertroopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit creates a new test instance per test method, so each test reads resources through its
     * own copy of this field.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyConstantOfEachRNamesItsResource() throws Exception {
        // Each nested class of an R class is one resource type (string, drawable, layout and so
        // on), and its public fields hold that type's ids.
        Class<?>[] rs = {R.class, com.android.vending.billing.R.class,
                com.zenbevio.purchasing.R.class, com.zenbevio.purchasing.googleplay.R.class};
        for (Class<?> r : rs) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so they are read with a null receiver.
                    int id = field.getInt(null);
                    // For example the id in R.string.app_name must report the type name "string"
                    // and the entry name "app_name".
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(field.getName(), res.getResourceEntryName(id));
                }
            }
        }
    }

    private View inflate(int layout) {
        // Inflating with a null parent returns the layout's root view itself, unattached.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private void assertText(View view, int string) {
        // The view must be a TextView or the cast throws; the text is compared as a String because
        // getText may return a styled CharSequence.
        assertEquals(res.getString(string), ((TextView) view).getText().toString());
    }

    private void assertDrawable(Drawable drawable, int resId) {
        // The Robolectric shadow records which resource id a drawable was loaded from, so the
        // check compares ids rather than images.
        assertEquals(resId, shadowOf(drawable).getCreatedFromResId());
    }

    @Test
    public void audioToggleShowsWavesAndMuteCharacter() {
        View root = inflate(R.layout.unityads_button_audio_toggle);
        ImageView waves = root.findViewById(R.id.unityAdsMuteButtonSpeakerWaves);
        assertDrawable(waves.getDrawable(), R.drawable.unityads_icon_speaker_waves);
        assertText(root.findViewById(R.id.unityAdsMuteButtonSpeakerX), R.string.unityads_mute_character);
    }

    @Test
    public void pauseButtonShowsItsBackground() {
        View button = inflate(R.layout.unityads_button_pause).findViewById(R.id.unityAdsPauseButton);
        assertDrawable(button.getBackground(), R.drawable.unityads_background_button_pause);
    }

    @Test
    public void pausedViewShowsPlayIconAndTapToContinue() {
        ViewGroup root = (ViewGroup) inflate(R.layout.unityads_view_video_paused);
        // The children are found by position, so reordering the layout's children breaks this test
        // even when the resources stay the same.
        assertDrawable(((ImageView) root.getChildAt(0)).getDrawable(), R.drawable.unityads_icon_play);
        assertText(root.getChildAt(1), R.string.unityads_tap_to_continue);
    }

    @Test
    public void playViewShowsVideoTextsAndCountDown() {
        View root = inflate(R.layout.unityads_view_video_play);
        assertTrue(root.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        assertText(root.findViewById(R.id.unityAdsVideoSkipText), R.string.unityads_skip_video_text);
        assertText(root.findViewById(R.id.unityAdsVideoBufferingText), R.string.unityads_buffering_text);
        ViewGroup countDown = root.findViewById(R.id.unityAdsVideoCountDown);
        // Lookups go through countDown, so these three views must sit inside the countdown group,
        // not elsewhere in the layout.
        assertText(countDown.findViewById(R.id.unityAdsVideoTimeLeftPrefix), R.string.unityads_video_end_prefix);
        assertText(countDown.findViewById(R.id.unityAdsVideoTimeLeftText), R.string.unityads_default_video_length_text);
        assertText(countDown.findViewById(R.id.unityAdsVideoTimeLeftSuffix), R.string.unityads_video_end_suffix);
        assertTrue(root.findViewById(R.id.unityAdsAudioToggleView) instanceof ViewGroup);
    }
}
