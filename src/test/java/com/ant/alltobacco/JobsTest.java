/*
 * Drives the app's screens under Robolectric by chaining real intents. The launcher's tab specs
 * give the intents for ListActivity, a tapped row gives the intent for ListClassActivity, and a
 * tapped category row gives the one for ViewStarActivity. Each helper call builds a fresh
 * activity, so nothing passes between steps except intent extras. The tests pin the extras that
 * carry the chain (top_id, class_id, name, id), row counts and texts read from the app's data, and
 * how the record page steps and wraps.
 */
package com.ant.alltobacco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/** The app's jobs, each started the way the app starts it: from the launcher, a tab, a row or a button. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so its
     * views and adapters exist on return.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds a whole launcher just to read a tab's content intent, so list screens start with
     * exactly the extras the tab would give them.
     */
    private static Intent tab(String tag) {
        TabHost host = start(AllTobaccoActivity.class, null).getTabHost();
        return shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
    }

    /**
     * ListActivity and ListClassActivity both use toplistview, so this serves either screen.
     */
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.toplistview);
    }

    /**
     * Reads the row's backing map rather than its view. String.valueOf turns a missing name into
     * "null", so an absent key fails the comparison instead of throwing.
     */
    private static String row(Activity activity, int pos) {
        return String.valueOf(((Map<?, ?>) list(activity).getAdapter().getItem(pos)).get("name"));
    }

    /** Taps a row and returns the intent the tap started. */
    private static Intent tap(Activity activity, int pos) {
        // The view is null and the row id equals the position. getNextStartedActivity removes the
        // intent it returns, so each tap should be read once.
        list(activity).performItemClick(null, pos, pos);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsThreeTabsAndTheGradeList() {
        TabHost host = start(AllTobaccoActivity.class, null).getTabHost();
        // Each entry is tag, indicator label, and the top_id extra the tab's ListActivity
        // receives.
        String[][] tabs = {{"city", "档次排名", "1"}, {"dress", "品牌排名", "2"}, {"valua", "产地分类", "3"}};
        for (String[] t : tabs) {
            ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(t[0]));
            assertEquals(t[1], spec.getIndicatorLabel());
            assertNotNull(spec.getIndicatorIcon());
            Intent intent = spec.getContentAsIntent();
            assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(t[2], intent.getStringExtra("top_id"));
        }
        ListActivity grades = start(ListActivity.class, tab("city"));
        assertEquals(4, list(grades).getCount());
        assertEquals("顶级烟（1000元以上/条）", row(grades, 0));
    }

    @Test
    public void tabListsShowNamedRowsWithPicturesAndATapOpensTheCategory() {
        String[] tags = {"city", "dress", "valua"};
        int[] counts = {4, 50, 25};
        for (int i = 0; i < 3; i++) {
            ListActivity activity = start(ListActivity.class, tab(tags[i]));
            // The first animation on layout_main must be an AlphaAnimation, so the screen fades
            // in.
            assertTrue(shadowOf((View) activity.findViewById(R.id.layout_main)).getAnimations().get(0) instanceof AlphaAnimation);
            ListAdapter adapter = list(activity).getAdapter();
            assertEquals(counts[i], adapter.getCount());
            // Inflates the last row (index 3, 49 and 24), which checks the adapter reaches the end
            // of each list and shows the same name the row's map holds.
            View view = adapter.getView(counts[i] - 1, null, list(activity));
            assertEquals(row(activity, counts[i] - 1), ((TextView) view.findViewById(R.id.star_name)).getText().toString());
            assertNotNull(((ImageView) view.findViewById(R.id.star_img)).getDrawable());

            // class_id is i + 1, the same value as the tab's top_id, so a category screen knows
            // which of the three lists it came from.
            Intent next = tap(activity, 1);
            assertEquals(ListClassActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(row(activity, 1), next.getStringExtra("name"));
            assertEquals(String.valueOf(i + 1), next.getStringExtra("class_id"));
        }
    }

    @Test
    public void everyTabRowGetsItsOwnPicture() {
        ListActivity activity = start(ListActivity.class, tab("valua"));
        // getData(3) returns the same rows as the third tab; each row carries its own Bitmap, so
        // rows 7 and 8 must not share one object.
        List<Map<String, Object>> regions = activity.getData(3);
        assertEquals("海南", regions.get(8).get("name"));
        assertTrue(regions.get(8).get("img") instanceof Bitmap);
        assertNotSame(regions.get(7).get("img"), regions.get(8).get("img"));
    }

    @Test
    public void categoryListsTheMatchingRecordsNumberedInFileOrder() {
        ListActivity grades = start(ListActivity.class, tab("city"));
        ListClassActivity top = start(ListClassActivity.class, tap(grades, 0));
        // The title is the tab's label, a colon, then the tapped row's name.
        assertEquals("档次排名:顶级烟（1000元以上/条）", top.getTitle().toString());
        assertEquals(3, list(top).getCount());
        // Rows are numbered from 1 in the order they appear in the data, not by record id.
        assertEquals("1.中华（大中华）", row(top, 0));
        assertEquals("3.苏烟（铂晶）", row(top, 2));
        // A category row's view is itself a TextView showing the same numbered text.
        assertEquals("1.中华（大中华）", ((TextView) list(top).getAdapter().getView(0, null, list(top))).getText().toString());

        ListActivity brands = start(ListActivity.class, tab("dress"));
        ListClassActivity rank3 = start(ListClassActivity.class, tap(brands, 2));
        assertEquals("品牌排名:3", rank3.getTitle().toString());
        assertEquals("2.中华（硬）", row(rank3, 1));
        // Brand row 0 matches no records and gives an empty list.
        assertEquals(0, list(start(ListClassActivity.class, tap(brands, 0))).getCount());

        ListActivity regions = start(ListActivity.class, tab("valua"));
        ListClassActivity jiangsu = start(ListClassActivity.class, tap(regions, 15));
        assertEquals("产地分类:江苏", jiangsu.getTitle().toString());
        assertEquals(3, list(jiangsu).getCount());

        Intent record = tap(jiangsu, 1);
        assertEquals(ViewStarActivity.class.getName(), record.getComponent().getClassName());
        // The second Jiangsu row opens record id "4", so the id extra is the record's own id, not
        // its position in the list.
        assertEquals("4", record.getStringExtra("id"));
        assertEquals("3", record.getStringExtra("class_id"));

        // No category data exists for class_id 4, and the screen still starts with an empty list.
        Intent noFile = new Intent().putExtra("class_id", "4").putExtra("name", "江苏");
        assertEquals(0, list(start(ListClassActivity.class, noFile)).getCount());
    }

    /**
     * Walks the app's path: tab, then a list row, then a category row, each started from the
     * intent the previous tap produced.
     */
    private static ViewStarActivity openRecord(String tag, int tabRow, int categoryRow) {
        ListClassActivity category = start(ListClassActivity.class, tap(start(ListActivity.class, tab(tag)), tabRow));
        return start(ViewStarActivity.class, tap(category, categoryRow));
    }

    @Test
    public void recordPageShowsItsFieldsPictureAndTitle() {
        ViewStarActivity page = openRecord("dress", 6, 0);
        assertEquals("品牌排名:熊猫（典藏版）", page.getTitle().toString());
        assertEquals("熊猫（典藏版）", text(page, R.id.label_name));
        assertEquals("档次:顶级烟（1000元以上/条）", text(page, R.id.label_dangci));
        // Brand and rank share one label, separated by two spaces.
        assertEquals("品牌:熊猫  排名:7", text(page, R.id.label_pinpai));
        assertEquals("产地:上海", text(page, R.id.label_chandi));
        assertEquals("类型:烤烟型", text(page, R.id.label_leixing));
        assertEquals("规格:84mm×20支", text(page, R.id.label_guige));
        assertEquals("售价:1500元/条", text(page, R.id.label_shoujia));
        assertEquals("条码:6901028000031", text(page, R.id.label_tiaoma));
        assertEquals("厂家:上海烟草集团", text(page, R.id.label_changjia));
        assertNotNull(((ImageView) page.findViewById(R.id.label_img)).getDrawable());
    }

    @Test
    public void prevAndNextStepThroughTheFileAndWrap() {
        ViewStarActivity page = openRecord("valua", 0, 0);
        assertEquals("产地分类:黄山（硬经典皖烟）", page.getTitle().toString());
        Button next = (Button) page.findViewById(R.id.next);
        // Both buttons take half the screen width less 20 pixels, for example (480 − 20) / 2 =
        // 230.
        int width = (page.getResources().getDisplayMetrics().widthPixels - 20) / 2;
        assertEquals(width, next.getMinWidth());
        assertEquals(width, ((Button) page.findViewById(R.id.prev)).getMinWidth());

        next.performClick();
        // Next closes the current page and starts a new one, so pages do not stack.
        assertTrue(page.isFinishing());
        Intent step = shadowOf(page).getNextStartedActivity();
        assertEquals("2", step.getStringExtra("id"));
        // Stepping keeps class_id, so the next record comes from the same data as the current one.
        assertEquals("3", step.getStringExtra("class_id"));
        ViewStarActivity second = start(ViewStarActivity.class, step);
        assertEquals("红双喜（吉祥龙凤）", text(second, R.id.label_name));

        second.findViewById(R.id.prev).performClick();
        assertEquals("1", shadowOf(second).getNextStartedActivity().getStringExtra("id"));
        // putExtra changes step in place, so this reuses the same intent with id "1".
        ViewStarActivity first = start(ViewStarActivity.class, step.putExtra("id", "1"));
        first.findViewById(R.id.prev).performClick();
        // Prev from id 1 wraps to 1193, the other end of this class's records.
        assertEquals("1193", shadowOf(first).getNextStartedActivity().getStringExtra("id"));
    }
}
